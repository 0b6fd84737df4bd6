package co.norrilin.android.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * App-wide event bus: screens send events, view models listen (BaseViewModel hands each event to
 * its onEvent).
 */
public class RxBus {

    private static final RxBus instance = new RxBus();

    private final PublishSubject<Object> bus = PublishSubject.create();

    public static RxBus getInstance() {
        return instance;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
