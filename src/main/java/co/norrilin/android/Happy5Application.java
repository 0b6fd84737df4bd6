/*
 * Static access to the application is ready as soon as onCreate starts, and the library setup
 * follows in a fixed order: Hawk, Prefs, Sentry, ViewPump, then StringProvider. Dagger builds its
 * injector from applicationInjector during super.onCreate. Three flags held only in memory record
 * first launch, an expired session and an organisation switch, and they return to their defaults
 * (firstLaunch true, the others false) in each new process. Feed and user providers are handed out
 * on request through the getters.
 */
package co.norrilin.android;

import com.orhanobut.hawk.Hawk;

import co.norrilin.android.di.DaggerAppComponent;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.provider.UserProvider;
import co.norrilin.android.repository.Repository;
import co.norrilin.android.util.Prefs;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.sentry.Sentry;

/**
 * The application: sets up the stores, the strings, error reporting and the font inflater, and
 * injects the screens through Dagger.
 */
public class Happy5Application extends DaggerApplication {

    /**
     * Null until onCreate runs, and getInstance returns whatever was last assigned, so code that
     * runs before the application is created sees null.
     */
    private static Happy5Application instance;

    private boolean firstLaunch = true;
    private boolean sessionExpired;
    private boolean organizationSwitching;

    public static Happy5Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, which performs the Dagger injection, so anything built
        // during injection already gets a non-null getInstance().
        instance = this;
        super.onCreate();
        // Hawk has to be initialised before any get or put, so doing it here, ahead of every
        // screen, covers each later caller.
        Hawk.init(this).build();
        Prefs.init(this);
        // No DSN: events are dropped until one is configured.
        Sentry.init(options -> options.setDsn(""));
        // The Calligraphy config is left at the builder defaults, so no default font path is set
        // here; the interceptor still takes part in every view inflation that goes through
        // ViewPump.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().build()))
                .build());
        StringProvider.init(this, new Repository());
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.factory().create(this);
    }

    /**
     * Goes through FeedProvider.getInstance instead of constructing an object here, unlike
     * getUserProvider.
     */
    public FeedProvider getFeedProvider() {
        return FeedProvider.getInstance(this);
    }

    public UserProvider getUserProvider() {
        // Each call builds a new UserProvider and a new Repository, so a caller that relies on
        // state inside the provider should keep the returned object rather than call this again.
        return new UserProvider(this, new Repository());
    }

    /**
     * Stays true until setFirstLaunch(false) is called.
     */
    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public boolean isSessionExpired() {
        return sessionExpired;
    }

    public void setSessionExpired(boolean sessionExpired) {
        this.sessionExpired = sessionExpired;
    }

    public boolean isOrganizationSwitching() {
        return organizationSwitching;
    }

    public void setOrganizationSwitching(boolean organizationSwitching) {
        this.organizationSwitching = organizationSwitching;
    }
}
