package co.norrilin.android.util;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import androidx.databinding.ObservableField;

import io.reactivex.Observable;

/** Data binding fields as Rx streams. */
public final class RxUtil {

    private RxUtil() {
    }

    /** Every later value of the field (null values are skipped); stops listening on dispose. */
    public static <T> Observable<T> toObservable(ObservableField<T> field) {
        return Observable.create(emitter -> {
            OnPropertyChangedCallback callback = new OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                    T value = field.get();
                    if (value != null) {
                        emitter.onNext(value);
                    }
                }
            };
            field.addOnPropertyChangedCallback(callback);
            emitter.setCancellable(() -> field.removeOnPropertyChangedCallback(callback));
        });
    }
}
