package co.norrilin.android.util;

/** Gets a T out of an F. */
public interface ObjectGetter<T, F> {
    T get(F from);
}
