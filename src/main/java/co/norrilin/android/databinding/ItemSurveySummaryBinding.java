/*
 * Base binding for a survey summary row. It holds only its ItemPulseSurveySummaryViewModel and
 * exposes no views as fields, so the subclass handles all view access. The inflate overloads build
 * the row from R.layout.item_survey_summary, and the shorter one uses the default binding
 * component.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.survey.summary.ItemPulseSurveySummaryViewModel;
import co.norrilin.culture.reconnect.R;

public abstract class ItemSurveySummaryBinding extends ViewDataBinding {
    protected ItemPulseSurveySummaryViewModel mViewModel;

    protected ItemSurveySummaryBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        // _localFieldCount is the number of observable slots the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ItemPulseSurveySummaryViewModel viewModel);

    public static ItemSurveySummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSurveySummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemSurveySummaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_survey_summary, root, attachToRoot, bindingComponent);
    }
}
