package co.norrilin.android.v2.ui.base;

import androidx.lifecycle.ViewModel;

import co.norrilin.android.util.RxBus;
import co.norrilin.android.v2.data.DataManager;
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
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private N navigator;

    public BaseViewModel(DataManager dataManager, SchedulerProvider schedulerProvider) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        compositeDisposable.add(RxBus.getInstance().toObservable()
                .observeOn(schedulerProvider.ui())
                .subscribe(this::onEvent, Throwable::printStackTrace));
    }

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

    @Override
    protected void onCleared() {
        compositeDisposable.dispose();
        super.onCleared();
    }
}
