/*
 * Declares the survey-end layout's binding. It exposes the action button and keeps the
 * SurveyViewModel in a @Bindable field that only a concrete subclass's setModel fills.
 */
package co.norrilin.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.ui.widget.DefaultButton;
import co.norrilin.android.viewmodel.SurveyViewModel;

public abstract class FragmentSurveyEndBinding extends ViewDataBinding {
    @NonNull
    public final DefaultButton button;
    @Bindable
    protected SurveyViewModel model;

    protected FragmentSurveyEndBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DefaultButton button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    public abstract void setModel(@Nullable SurveyViewModel model);

}
