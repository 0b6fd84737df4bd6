/*
 * Defines the base binding for the pulse survey summary screen. It exposes the toolbar and the
 * RecyclerView of answers that the layout gives ids, and holds one bindable summary view model.
 * Static inflate and bind overloads convert the layout id into a binding through ViewDataBinding,
 * using DataBindingUtil's default component unless one is passed. Views arrive through the
 * protected constructor, and setViewModel is left to the concrete subclass. The getter returns
 * whatever that setter stored.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.v2.ui.survey.summary.PulseSurveySummaryViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The survey summary: toolbar and the list of answers. Variable viewModel (id 11): the screen's
 * view model, set by the base class.
 */
public abstract class ActivityPulseSurveySummaryBinding extends ViewDataBinding {
    /**
     * Final and non-null: taken once from the mapped views at construction, so it stays tied to
     * this layout's tree.
     */
    @NonNull
    public final RecyclerView listAnswer;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected PulseSurveySummaryViewModel mViewModel;

    /**
     * Subclasses pass listAnswer before toolbar, matching this parameter order.
     */
    protected ActivityPulseSurveySummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView listAnswer
        , Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listAnswer = listAnswer;
        this.toolbar = toolbar;
    }

    /**
     * Null is allowed; the concrete class decides how storing it schedules the rebind.
     */
    public abstract void setViewModel(@Nullable PulseSurveySummaryViewModel viewModel);

    @Nullable
    public PulseSurveySummaryViewModel getViewModel() {
        // Null until setViewModel runs with a non-null value.
        return mViewModel;
    }

    @NonNull
    public static ActivityPulseSurveySummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static ActivityPulseSurveySummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true makes the view a child of root; false with a non-null root only
        // borrows its layout parameters.
        return ViewDataBinding.<ActivityPulseSurveySummaryBinding>inflateInternal(inflater, R.layout.activity_pulse_survey_summary, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPulseSurveySummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Default-component shorthand for the detached overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPulseSurveySummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false return a detached view with no parent layout parameters.
        return ViewDataBinding.<ActivityPulseSurveySummaryBinding>inflateInternal(inflater, R.layout.activity_pulse_survey_summary, null, false, component);
    }

    public static ActivityPulseSurveySummaryBinding bind(@NonNull View view) {
        // Forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPulseSurveySummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_pulse_survey_summary.
        return (ActivityPulseSurveySummaryBinding)bind(component, view, R.layout.activity_pulse_survey_summary);
    }
}
