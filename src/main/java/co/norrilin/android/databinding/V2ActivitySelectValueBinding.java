/*
 * Gives typed access to the value-picker layout. The subclass constructor hands in five views,
 * which are kept as final public fields for the screen to drive. The SelectValueViewModel is held
 * in the @Bindable field model; writes go through the abstract setModel, and getModel reads the
 * field back. Each inflate and bind path ends in ViewDataBinding with
 * R.layout.v2_activity_select_value, and overloads lacking a component use DataBindingUtil's
 * default one.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.ui.widget.font.HappyDemiTextView;
import co.norrilin.android.ui.widget.font.HappyTextView;
import co.norrilin.android.v2.ui.recognition.value.SelectValueViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The value picker: title, value list, loading bar and empty state. Variable model (id 11).
 */
public abstract class V2ActivitySelectValueBinding extends ViewDataBinding {
    /**
     * Each view field is final and set only by the constructor, so it names the same view for the
     * binding's whole life.
     */
    @NonNull
    public final LinearLayout empty;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HappyTextView textViewMessage;

    @NonNull
    public final HappyDemiTextView textViewTitle;

    @Bindable
    protected SelectValueViewModel model;

    /**
     * Arguments arrive in the same order as the fields and are stored as given.
     */
    protected V2ActivitySelectValueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout empty
        , ProgressBar progressBar
        , RecyclerView recyclerView
        , HappyTextView textViewMessage
        , HappyDemiTextView textViewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empty = empty;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textViewMessage = textViewMessage;
        this.textViewTitle = textViewTitle;
    }

    /**
     * Abstract, so storing a new model is up to the concrete binding.
     */
    public abstract void setModel(@Nullable SelectValueViewModel model);

    @Nullable
    public SelectValueViewModel getModel() {
        // Returns the field as it is, null before any setModel.
        return model;
    }

    @NonNull
    public static V2ActivitySelectValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may supply layout parameters as in LayoutInflater.inflate, and attachToRoot true
        // also adds the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivitySelectValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ActivitySelectValueBinding>inflateInternal(inflater, R.layout.v2_activity_select_value, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivitySelectValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivitySelectValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflate: no parent and no attach, so the root gets no parent layout parameters.
        return ViewDataBinding.<V2ActivitySelectValueBinding>inflateInternal(inflater, R.layout.v2_activity_select_value, null, false, component);
    }

    public static V2ActivitySelectValueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivitySelectValueBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout, chosen by layout id; the cast narrows
        // the result.
        return (V2ActivitySelectValueBinding)bind(component, view, R.layout.v2_activity_select_value);
    }
}
