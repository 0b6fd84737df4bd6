/*
 * Defines the base binding for the pulse survey list screen. It exposes the toolbar, the TabLayout
 * and the ViewPager that the layout gives ids, and holds one bindable list-page view model. Static
 * inflate and bind overloads turn the layout id into a binding through ViewDataBinding, supplying
 * DataBindingUtil's default component when none is given. The subclass passes the three views to
 * the protected constructor and implements setViewModel. getViewModel reads back the field that
 * setter writes.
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
import androidx.viewpager.widget.ViewPager;

import co.norrilin.android.v2.ui.survey.list.PulseSurveyListPageViewModel;
import co.norrilin.culture.reconnect.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The pulse survey list: toolbar, tabs and the pager of lists. Variable viewModel (id 11): the
 * screen's view model, set by the base class.
 */
public abstract class ActivityPulseSurveyListBinding extends ViewDataBinding {
    /**
     * Final and non-null: assigned once from the mapped view array, so it always belongs to this
     * layout.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar tabToolbar;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    protected PulseSurveyListPageViewModel mViewModel;

    /**
     * Parameter order is tabLayout, tabToolbar, viewPager; subclasses must match it when pulling
     * views from their array.
     */
    protected ActivityPulseSurveyListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabLayout
        , Toolbar tabToolbar
        , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.tabToolbar = tabToolbar;
        this.viewPager = viewPager;
    }

    /**
     * Accepts null; the shown implementation stores the value, flags it dirty, notifies listeners
     * and requests a rebind.
     */
    public abstract void setViewModel(@Nullable PulseSurveyListPageViewModel viewModel);

    @Nullable
    public PulseSurveyListPageViewModel getViewModel() {
        // Returns null until a view model has been set.
        return mViewModel;
    }

    @NonNull
    public static ActivityPulseSurveyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static ActivityPulseSurveyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the view to root; false uses a non-null root only for layout
        // parameters.
        return ViewDataBinding.<ActivityPulseSurveyListBinding>inflateInternal(inflater, R.layout.activity_pulse_survey_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPulseSurveyListBinding inflate(@NonNull LayoutInflater inflater) {
        // Default-component form of the detached overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPulseSurveyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false return a view with no parent and no parent-derived layout
        // parameters.
        return ViewDataBinding.<ActivityPulseSurveyListBinding>inflateInternal(inflater, R.layout.activity_pulse_survey_list, null, false, component);
    }

    public static ActivityPulseSurveyListBinding bind(@NonNull View view) {
        // Forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPulseSurveyListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from activity_pulse_survey_list.
        return (ActivityPulseSurveyListBinding)bind(component, view, R.layout.activity_pulse_survey_list);
    }
}
