/*
 * Every screen's view model gets the shared DataManager, the schedulers and one
 * CompositeDisposable for its subscriptions. A subscription to the RxBus is made at construction
 * and lasts until onCleared. The navigator is set later by the screen. The shared helpers (pulse
 * survey, highlight, error text) reach it only when it implements BaseNavigator. One process-wide
 * flag keeps the pulse-survey pop-up from being offered again once dismissed.
 */
package co.norrilin.android.v2.ui.base;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import co.norrilin.android.model.datamodel.SurveyDataModel;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.util.RxBus;
import co.norrilin.android.v2.data.DataManager;
import co.norrilin.android.v2.data.event.HighlightEvent;
import co.norrilin.android.v2.util.ErrorUtil;
import co.norrilin.android.v2.util.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the screens' view models: holds the DataManager, the schedulers and the screen's
 * navigator, and hands every event sent on the RxBus to onEvent while the view model lives.
 */
public abstract class BaseViewModel<N> extends ViewModel {

    private final DataManager dataManager;
    private final SchedulerProvider schedulerProvider;
    /**
     * Holds the bus subscription and every request started here or by subclasses. It is disposed
     * in onCleared, and after that, adding a disposable to it disposes that disposable at once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Null until setNavigator is called, so every use here checks it first.
     */
    private N navigator;
    /**
     * Set once the pulse-survey pop-up was dismissed, or a survey the user was sent is shown: the
     * automatic pop-up isn't offered again while the app runs.
     */
    private static boolean pulseSurveyDismissed;

    public BaseViewModel(DataManager dataManager, SchedulerProvider schedulerProvider) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        // Every live view model gets every bus event on the ui scheduler. If onEvent throws,
        // RxJava routes the error to printStackTrace and ends this view model's bus subscription.
        compositeDisposable.add(RxBus.getInstance().toObservable()
                .observeOn(schedulerProvider.ui())
                .subscribe(this::onEvent, Throwable::printStackTrace));
    }

    /**
     * Called for every bus event, whatever its type, so subclasses pick out the events they
     * handle.
     */
    public abstract void onEvent(Object event);

    public DataManager getDataManager() {
        return dataManager;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public N getNavigator() {
        return navigator;
    }

    public void setNavigator(N navigator) {
        this.navigator = navigator;
    }

    public String getErrorMessage(Throwable throwable) {
        return ErrorUtil.INSTANCE.getErrorMessage(throwable);
    }

    public StringProvider getStringProvider() {
        return StringProvider.getInstance();
    }

    // Other names some view models use for the members above.
    public DataManager getApiHelper() {
        return dataManager;
    }

    public DataManager getMDataManger() {
        return dataManager;
    }

    public CompositeDisposable getMCompositeDisposable() {
        return compositeDisposable;
    }

    public String toErrorMessage(Throwable throwable) {
        return getErrorMessage(throwable);
    }

    public String handleError(Throwable throwable) {
        return getErrorMessage(throwable);
    }

    /** Offers the first survey waiting for this user's answer as a pop-up. */
    public void loadPulseSurvey() {
        // No request is made once the pop-up was dismissed or while nobody is logged in.
        if (pulseSurveyDismissed || !dataManager.isLoggedIn()) return;
        compositeDisposable.add(dataManager.getSurveyList("current", null, true, 1)
                .compose(schedulerProvider.applySchedulers())
                .subscribe(page -> {
                    ArrayList<SurveyDataModel> surveys = page.getData();
                    // The flag is checked again because the user may dismiss during the request. A
                    // first survey with a null id, or a navigator that isn't a BaseNavigator,
                    // shows nothing.
                    if (!pulseSurveyDismissed && surveys != null && !surveys.isEmpty() && surveys.get(0).getId() != null
                            && navigator instanceof BaseNavigator) {
                        SurveyDataModel survey = surveys.get(0);
                        ((BaseNavigator) navigator).showPulseSurvey(survey.getId(), survey.getOccurrenceId());
                    }
                }, Throwable::printStackTrace));
    }

    public void onPulseSurveyDismissed() {
        // The field is static, so this applies to all view models for the rest of the process.
        pulseSurveyDismissed = true;
    }

    public int getAppUpdateVersion() {
        // Gives 0 when nothing has been stored yet.
        return Prefs.getInt("appUpdateVersion", 0);
    }

    public void setAppUpdateVersion(int versionCode) {
        // apply writes in the background, and a getAppUpdateVersion right after already sees the
        // new value.
        Prefs.getPrefs().edit().putInt("appUpdateVersion", versionCode).apply();
    }

    public void highlight(Integer postId) {
        // A null post id sends no request.
        if (postId == null) return;
        compositeDisposable.add(dataManager.highlightedPost(postId)
                .compose(schedulerProvider.applySchedulers())
                .subscribe(result -> RxBus.getInstance().send(new HighlightEvent()), this::showError));
    }

    public void unhighlight(Integer postId) {
        if (postId == null) return;
        compositeDisposable.add(dataManager.unHighlightedPost(postId)
                .compose(schedulerProvider.applySchedulers())
                .subscribe(result -> RxBus.getInstance().send(new HighlightEvent()), this::showError));
    }

    private void showError(Throwable throwable) {
        // With no navigator, or one that isn't a BaseNavigator, the error is dropped without a
        // message.
        if (navigator instanceof BaseNavigator) {
            ((BaseNavigator) navigator).showError(getErrorMessage(throwable));
        }
    }

    @Override
    protected void onCleared() {
        // Disposing first stops pending requests and the bus subscription before the view model is
        // gone.
        compositeDisposable.dispose();
        super.onCleared();
    }
}
