/*
 * Holds the title and description TextViews of the empty survey state, plus the data view that
 * fills them. It also gives typed inflate and bind entry points for v2_item_home_empty_survey. The
 * subclass supplies setDataView and stores the value in mDataView, which getDataView returns; the
 * views are fixed at construction. Entry points without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.culture.reconnect.R;
import co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult.DynamicEmptyStateDataView;

/**
 * The empty state of the active survey list: a title and a message. Variable dataView (id 6).
 */
public abstract class V2ItemHomeEmptySurveyBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    /**
     * Null until setDataView runs, so getDataView returns null before that.
     */
    @Bindable
    protected DynamicEmptyStateDataView mDataView;

    /**
     * descriptionText comes before titleText; the subclass must pass its views in this order or
     * the two texts swap places.
     */
    protected V2ItemHomeEmptySurveyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView descriptionText
        , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * The implementation only records the value and schedules a rebind; the texts change when the
     * rebind runs.
     */
    public abstract void setDataView(@Nullable DynamicEmptyStateDataView dataView);

    @Nullable
    public DynamicEmptyStateDataView getDataView() {
        return mDataView;
    }

    @NonNull
    public static V2ItemHomeEmptySurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemHomeEmptySurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root inflates without parent layout params; attachToRoot true adds the view to
        // root.
        return ViewDataBinding.<V2ItemHomeEmptySurveyBinding>inflateInternal(inflater, R.layout.v2_item_home_empty_survey, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemHomeEmptySurveyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemHomeEmptySurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates detached, with no parent.
        return ViewDataBinding.<V2ItemHomeEmptySurveyBinding>inflateInternal(inflater, R.layout.v2_item_home_empty_survey, null, false, component);
    }

    public static V2ItemHomeEmptySurveyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemHomeEmptySurveyBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the cast narrows the base-class result.
        return (V2ItemHomeEmptySurveyBinding)bind(component, view, R.layout.v2_item_home_empty_survey);
    }
}
