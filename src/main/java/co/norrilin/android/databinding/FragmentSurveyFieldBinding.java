/*
 * Declares the survey-field layout's binding. It exposes the progress bar, the TextFont view that
 * shows the survey title and the non-swappable view pager, and keeps the SurveyViewModel in a
 * @Bindable field that a concrete subclass's setModel fills and getModel returns.
 */
package co.norrilin.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.ui.widget.NonSwappableViewPager;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.android.viewmodel.SurveyViewModel;

public abstract class FragmentSurveyFieldBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextFont textFont;
    @NonNull
    public final NonSwappableViewPager viewPager;
    @Bindable
    protected SurveyViewModel model;

    protected FragmentSurveyFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , TextFont textFont
        , NonSwappableViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.textFont = textFont;
        this.viewPager = viewPager;
    }
    public abstract void setModel(@Nullable SurveyViewModel model);

    @Nullable
    public SurveyViewModel getModel() {
        return model;
    }
}
