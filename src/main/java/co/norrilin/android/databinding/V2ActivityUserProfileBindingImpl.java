/*
 * Attaches the user-profile layout, which has no variables and no observables. The constructor
 * maps the root LinearLayout and the content FrameLayout, and each binding pass only clears the
 * dirty flag. setVariable reports any id as handled without storing a value, and onFieldChange
 * never asks for a rebind.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.norrilin.culture.reconnect.R;

public class V2ActivityUserProfileBindingImpl extends V2ActivityUserProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        // The content view is found by its id and placed in slot 1 of the two-slot array; slot 0
        // is the root.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.content, 1);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public V2ActivityUserProfileBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdToIndex));
    }

    private V2ActivityUserProfileBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 0 observable slots, so nothing is ever registered for change callbacks.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
        );
        // views
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used. It keeps hasPendingBindings true until the next pass
            // clears it.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object variable, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int fieldId, @Nullable final Object value) {
        boolean visited = true;
        return visited;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the flag, which makes hasPendingBindings
        // false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
