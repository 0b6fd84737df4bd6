package androidx.databinding;

/**
 * The app's binding component. The binding classes here call only static binding adapters, so it
 * has no getters.
 */
public interface DataBindingComponent {
}
