/*
 * Exposes the on-board layout's single button and its view-model variable to activity code. The
 * generated subclass supplies both and wires the button. Static inflate and bind methods create or
 * find the binding, filling in DataBindingUtil's default component when a caller gives none.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.onboard.OnBoardViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The first screen before sign-in: one button that opens the sign-in. Variable viewModel (id 11):
 * the screen's view model, set by the base class.
 */
public abstract class V2ActivityOnBoardBinding extends ViewDataBinding {
    /**
     * Bound slot 1 of the layout; the subclass clears its tag and sets the click listener on it.
     */
    @NonNull
    public final Button loginButton;

    /**
     * The click callback reads this field at tap time, so a model set or replaced after inflation
     * is the one used.
     */
    @Bindable
    protected OnBoardViewModel mViewModel;

    /**
     * The subclass passes zero local fields and the button cast from slot 1.
     */
    protected V2ActivityOnBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button loginButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
    }

    public abstract void setViewModel(@Nullable OnBoardViewModel viewModel);

    @Nullable
    public OnBoardViewModel getViewModel() {
        // Null until setViewModel has been called.
        return mViewModel;
    }

    @NonNull
    public static V2ActivityOnBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivityOnBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ActivityOnBoardBinding>inflateInternal(inflater, R.layout.v2_activity_on_board, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivityOnBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivityOnBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller adds the root where needed.
        return ViewDataBinding.<V2ActivityOnBoardBinding>inflateInternal(inflater, R.layout.v2_activity_on_board, null, false, component);
    }

    public static V2ActivityOnBoardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityOnBoardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the on-board layout.
        return (V2ActivityOnBoardBinding)bind(component, view, R.layout.v2_activity_on_board);
    }
}
