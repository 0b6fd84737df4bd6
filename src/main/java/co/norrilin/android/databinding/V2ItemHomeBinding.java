/*
 * Exposes the four views of v2_item_home and its view model slot, and gives typed inflate and bind
 * entry points for that layout. The views are handed in once through the constructor and kept in
 * final fields. mViewModel is written only by the subclass's setViewModel, which is abstract here,
 * and getViewModel reads it back. Entry points without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.home.adapter.ItemHomeViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * One home item: its tappable body with title and description, and a dismiss button. Variable
 * viewModel (id 11).
 */
public abstract class V2ItemHomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnDismiss;

    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Null until setViewModel runs, so getViewModel returns null before that.
     */
    @Bindable
    protected ItemHomeViewModel mViewModel;

    /**
     * The views arrive in a fixed order that the subclass must match to the slots it mapped;
     * swapping the two TextViews would still compile and would put the title into the description
     * view.
     */
    protected V2ItemHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnDismiss
        , LinearLayout layoutItem
        , TextView tvDescription
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDismiss = btnDismiss;
        this.layoutItem = layoutItem;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    /**
     * The implementation stores the value, sets a dirty bit and requests a rebind; it does not
     * write the views directly.
     */
    public abstract void setViewModel(@Nullable ItemHomeViewModel viewModel);

    @Nullable
    public ItemHomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot act as in LayoutInflater.inflate; a null root gives a detached
        // view with no parent layout params.
        return ViewDataBinding.<V2ItemHomeBinding>inflateInternal(inflater, R.layout.v2_item_home, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates detached, with no parent.
        return ViewDataBinding.<V2ItemHomeBinding>inflateInternal(inflater, R.layout.v2_item_home, null, false, component);
    }

    public static V2ItemHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from v2_item_home; the cast narrows the base-class result.
        return (V2ItemHomeBinding)bind(component, view, R.layout.v2_item_home);
    }
}
