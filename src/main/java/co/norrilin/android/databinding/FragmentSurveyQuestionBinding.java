/*
 * Declares the survey-question layout's binding. It exposes the button and container layout and
 * holds a SurveyQuestionViewModel in a @Bindable field. setModel is left to a concrete subclass,
 * and getModel returns whatever it last stored, or null before any call.
 */
package co.norrilin.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.viewmodel.SurveyQuestionViewModel;

public abstract class FragmentSurveyQuestionBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected SurveyQuestionViewModel model;

    protected FragmentSurveyQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
    }
    public abstract void setModel(@Nullable SurveyQuestionViewModel model);

    @Nullable
    public SurveyQuestionViewModel getModel() {
        return model;
    }
}
