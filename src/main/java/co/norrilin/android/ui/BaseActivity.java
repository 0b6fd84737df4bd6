/*
 * Base activity that publishes each lifecycle step into a BehaviorSubject, which bindToLifecycle
 * and bindUntilEvent use to end Rx streams. onCreate must run first: it sets up the string
 * provider, the inflaters and the update manager that the other members use. setContentView binds
 * ButterKnife views right after the layout is inflated. checkForAppUpdate asks the store for
 * update info and, for the IMMEDIATE type, hands every path without a started flow to AppUtils.
 */
package co.norrilin.android.ui;

import android.content.IntentSender;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.util.AppUtils;
import co.norrilin.culture.reconnect.R;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the older screens: emits the activity lifecycle for Rx bindings, binds the ButterKnife
 * views of the layout set by setContentView, localizes keys through the string provider, sets up
 * the toolbar and checks the store for app updates.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Looks up the localized text of a key. */
    public interface Localizer {
        String localize(String key);
    }

    /**
     * BehaviorSubject replays the latest event to each new subscriber, so a binding made
     * mid-lifecycle knows the current step.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Looks the key up through the singleton on each call, so it works before onCreate assigns
     * stringProvider.
     */
    protected final Localizer localizer = key -> StringProvider.getInstance().getString(key);
    protected StringProvider stringProvider;
    protected LayoutInflater inflater;
    /**
     * Holds the same inflater as inflater.
     */
    protected LayoutInflater layoutInflater;
    private AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        stringProvider = StringProvider.getInstance();
        inflater = getLayoutInflater();
        layoutInflater = inflater;
        // Created only here, so calling checkForAppUpdate before onCreate throws a
        // NullPointerException.
        appUpdateManager = AppUpdateManagerFactory.create(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens after super.setContentView, so the layout's views exist. Only this int
        // overload binds; the View overloads do not.
        ButterKnife.bind(this);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        // Pause, stop and destroy are emitted before the super call, so bound streams end while
        // the activity is still whole.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    /** Ends the stream at the lifecycle event that matches the current one (create → destroy, …). */
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Each start event maps to its end: CREATE to DESTROY, START to STOP, RESUME to PAUSE,
        // PAUSE to STOP, STOP to DESTROY. A stream bound in onResume ends at PAUSE. Binding after
        // DESTROY fails with an error.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // Ends at the given event whatever the current step is.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /** Uses the layout's R.id.toolbar, when it has one, as the action bar, with the up arrow. */
    protected void setupToolbar() {
        // With no toolbar in the layout, the up arrow is still turned on for any action bar the
        // theme supplies.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected ActionBar getToolbarActionBar() {
        return getSupportActionBar();
    }

    /** Starts the store's update flow of the given AppUpdateType when an update is available. */
    protected void checkForAppUpdate(int inAppUpdateType) {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // The query runs asynchronously, so the listeners fire after this method returns.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                try {
                    // Request code 1; the flow's result comes back through onActivityResult with
                    // that code.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, inAppUpdateType, this, 1);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    // For IMMEDIATE, a flow that cannot start is treated like an update that is
                    // not available.
                    if (inAppUpdateType == AppUpdateType.IMMEDIATE) {
                        AppUtils.onImmediateUpdateUnavailable(this);
                    }
                }
            } else if (inAppUpdateType == AppUpdateType.IMMEDIATE) {
                // A flexible check with no update available does nothing.
                AppUtils.onImmediateUpdateUnavailable(this);
            }
        });
        // A failed query ends the same way as a missing update.
        appUpdateInfoTask.addOnFailureListener(e -> {
            if (inAppUpdateType == AppUpdateType.IMMEDIATE) {
                AppUtils.onImmediateUpdateUnavailable(this);
            }
        });
    }
}
