/*
 * Declares the views of the quiz summary popup that are exposed to callers, together with the
 * model slot, leaving setModel and the view wiring to a subclass.
 */
package co.norrilin.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.norrilin.android.ui.widget.DefaultButton;
import co.norrilin.android.v2.ui.popupquiz.ItemPopupQuizViewModel;
import co.norrilin.android.v2.util.textfont.TextFont;

public abstract class DialogPopupQuizSummaryBinding extends ViewDataBinding {

    // views
    public final DefaultButton btnPopupQuizSummary;
    public final TextFont tvPopupQuizSummaryTotalPoint;
    // variables
    protected ItemPopupQuizViewModel mModel;

    /**
     * Stores the two views passed in by the subclass. _localFieldCount goes to ViewDataBinding and
     * sets how many observables the binding can watch.
     */
    protected DialogPopupQuizSummaryBinding(Object _bindingComponent, View _root,
        int _localFieldCount, DefaultButton btnPopupQuizSummary
        , TextFont tvPopupQuizSummaryTotalPoint
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.btnPopupQuizSummary = btnPopupQuizSummary;
        this.tvPopupQuizSummaryTotalPoint = tvPopupQuizSummaryTotalPoint;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setModel(ItemPopupQuizViewModel Model);
}
