/*
 * Base binding for a survey list row. It keeps the three views the row layout exposes and the
 * current ItemPulseSurveyListViewModel, and its inflate methods build the row from
 * R.layout.item_survey_list. Subclasses supply setViewModel, which stores the model and schedules
 * a rebind.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.survey.list.listfragment.ItemPulseSurveyListViewModel;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.culture.reconnect.R;

public abstract class ItemSurveyListBinding extends ViewDataBinding {
    protected ItemPulseSurveyListViewModel mViewModel;

    public final TextFont titleView;
    public final ImageView iconView;
    public final TextFont subtitleView;

    protected ItemSurveyListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextFont titleView, ImageView iconView,
        TextFont subtitleView) {
        // The local field count tells the base class how many observables the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(ItemPulseSurveyListViewModel viewModel);

    public static ItemSurveyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component, while the deprecated overload lets a
        // caller pass its own. The cast relies on the layout producing this binding type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSurveyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemSurveyListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_survey_list, root, attachToRoot, bindingComponent);
    }
}
