/*
 * Defines the base binding for the pulse survey field screen. It exposes the two views the layout
 * gives ids, a toolbar and a FrameLayout container, and holds one bindable view model. Inflate and
 * bind overloads resolve the layout id and hand it to ViewDataBinding. The concrete subclass
 * supplies the views through the protected constructor and implements setViewModel. The getter
 * here just returns whatever that setter last stored.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.survey.field.PulseSurveyFieldViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The pulse survey screen: toolbar and the container the survey fragment goes into. Variable
 * viewModel (id 11): the screen's view model, set by the base class.
 */
public abstract class ActivityPulseSurveyFieldBinding extends ViewDataBinding {
    /**
     * Final and non-null: fixed once at construction from the mapped views, so it always refers to
     * a view in this layout's tree.
     */
    @NonNull
    public final FrameLayout content;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected PulseSurveyFieldViewModel mViewModel;

    /**
     * Subclasses must pass content before toolbar; both come from the view array built by
     * mapBindings.
     */
    protected ActivityPulseSurveyFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout content
        , Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.toolbar = toolbar;
    }

    /**
     * Null is accepted; the shown implementation stores the value, marks it dirty, notifies
     * listeners and requests a rebind.
     */
    public abstract void setViewModel(@Nullable PulseSurveyFieldViewModel viewModel);

    @Nullable
    public PulseSurveyFieldViewModel getViewModel() {
        // Null until setViewModel has been called, or after it is called with null.
        return mViewModel;
    }

    @NonNull
    public static ActivityPulseSurveyFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static ActivityPulseSurveyFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the view is added to root; when false, a non-null root
        // supplies only layout parameters.
        return ViewDataBinding.<ActivityPulseSurveyFieldBinding>inflateInternal(inflater, R.layout.activity_pulse_survey_field, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPulseSurveyFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // Default-component shorthand for the detached overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPulseSurveyFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Builds the view with no parent, so its root layout parameters are not resolved against
        // one.
        return ViewDataBinding.<ActivityPulseSurveyFieldBinding>inflateInternal(inflater, R.layout.activity_pulse_survey_field, null, false, component);
    }

    public static ActivityPulseSurveyFieldBinding bind(@NonNull View view) {
        // Forwards with the default component; view must be this layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPulseSurveyFieldBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_pulse_survey_field.
        return (ActivityPulseSurveyFieldBinding)bind(component, view, R.layout.activity_pulse_survey_field);
    }
}
