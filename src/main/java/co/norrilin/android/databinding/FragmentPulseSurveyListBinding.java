/*
 * Declares the binding for the survey list layout: a handle to its RecyclerView, the viewModel
 * variable held in mViewModel, and static factories. setViewModel is abstract, so the concrete
 * subclass decides which dirty bits to set and which property id to notify. getViewModel only
 * returns the field, which is null until a model is set. The inflate and bind overloads route
 * through the default component to inflateInternal or the base bind, using the
 * fragment_pulse_survey_list layout id.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.v2.ui.survey.list.listfragment.PulseSurveyListViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * One list of pulse surveys. Variable viewModel (id 11): the list's view model, set by the base
 * fragment.
 */
public abstract class FragmentPulseSurveyListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listSurvey;

    @Bindable
    protected PulseSurveyListViewModel mViewModel;

    protected FragmentPulseSurveyListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView listSurvey) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listSurvey = listSurvey;
    }

    /**
     * Implementations must store the model in mViewModel and schedule a rebind. Null is allowed
     * and clears the model.
     */
    public abstract void setViewModel(@Nullable PulseSurveyListViewModel viewModel);

    @Nullable
    public PulseSurveyListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPulseSurveyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is passed along, so custom adapters registered there apply to this
        // layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static FragmentPulseSurveyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPulseSurveyListBinding>inflateInternal(inflater, R.layout.fragment_pulse_survey_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPulseSurveyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPulseSurveyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent, so the caller must attach it.
        return ViewDataBinding.<FragmentPulseSurveyListBinding>inflateInternal(inflater, R.layout.fragment_pulse_survey_list, null, false, component);
    }

    public static FragmentPulseSurveyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPulseSurveyListBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that the base bind builds for this layout id.
        return (FragmentPulseSurveyListBinding)bind(component, view, R.layout.fragment_pulse_survey_list);
    }
}
