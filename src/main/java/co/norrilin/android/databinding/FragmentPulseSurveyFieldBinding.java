/*
 * Exposes typed handles to four views of the survey answering layout, plus static ways to obtain a
 * binding for it. Overloads that take no component pass DataBindingUtil.getDefaultComponent() to
 * their deprecated counterparts. Those counterparts call inflateInternal or the base bind with the
 * fragment_pulse_survey_field layout id. The concrete subclass hands the views to the protected
 * constructor, and the final fields then hold them for the binding's life.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.ui.widget.NonSwappableViewPager;
import co.norrilin.culture.reconnect.R;

/**
 * The survey answering pages: pager, loading bar and the error block with its retry button. No
 * variables.
 */
public abstract class FragmentPulseSurveyFieldBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout errorView;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final NonSwappableViewPager viewPager;

    /**
     * The four views must be passed in this order. _localFieldCount is the number of observed
     * fields, and the subclass in this package passes 0.
     */
    protected FragmentPulseSurveyFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout errorView
        , ProgressBar loadingView
        , Button retryButton
        , NonSwappableViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.retryButton = retryButton;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentPulseSurveyFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static FragmentPulseSurveyFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPulseSurveyFieldBinding>inflateInternal(inflater, R.layout.fragment_pulse_survey_field, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPulseSurveyFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPulseSurveyFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the returned root is detached and has no parent layout
        // parameters applied.
        return ViewDataBinding.<FragmentPulseSurveyFieldBinding>inflateInternal(inflater, R.layout.fragment_pulse_survey_field, null, false, component);
    }

    /**
     * Use this for a view that is already inflated, such as one handed to a fragment's
     * onViewCreated.
     */
    public static FragmentPulseSurveyFieldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPulseSurveyFieldBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base bind which binding class to build for the view, and the
        // result is cast to this type.
        return (FragmentPulseSurveyFieldBinding)bind(component, view, R.layout.fragment_pulse_survey_field);
    }
}
