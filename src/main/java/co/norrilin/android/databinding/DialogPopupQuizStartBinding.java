/*
 * Exposes the views of the pop-up quiz start dialog as final fields and holds the item view model
 * for them. A subclass constructor passes in the views, and setViewModel is left abstract for a
 * subclass to store the model. getViewModel reads back the stored field. The static inflate and
 * bind overloads resolve a binding for R.layout.dialog_popup_quiz_start, filling in the default
 * component when none is given.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.popupquiz.ItemPopupQuizViewModel;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.culture.reconnect.R;

/**
 * The pop-up quiz start dialog: header, title, the points of this quiz, the total points and the
 * start button. Variable viewModel (id 11).
 */
public abstract class DialogPopupQuizStartBinding extends ViewDataBinding {
    @NonNull
    public final Button btnPopupQuizStartLetTry;

    @NonNull
    public final ImageView btnPopupQuizStartClose;

    @NonNull
    public final FrameLayout flPopupQuizStartHeaderTitleContainer;

    @NonNull
    public final LinearLayout llPopupQuizStartTotalPointContainer;

    @NonNull
    public final TextFont tvPopupQuizStartPoint;

    @NonNull
    public final TextFont tvPopupQuizStartTotalPoint;

    @NonNull
    public final TextFont tvPopupQuizStartTotalPointDescription;

    /**
     * Null until a subclass stores a model through setViewModel.
     */
    @Bindable
    protected ItemPopupQuizViewModel mViewModel;

    /**
     * Each view argument is kept as given in its public field; the fields are final, so a binding
     * keeps the same views for its whole life.
     */
    protected DialogPopupQuizStartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnPopupQuizStartLetTry
        , ImageView btnPopupQuizStartClose
        , FrameLayout flPopupQuizStartHeaderTitleContainer
        , LinearLayout llPopupQuizStartTotalPointContainer
        , TextFont tvPopupQuizStartPoint
        , TextFont tvPopupQuizStartTotalPoint
        , TextFont tvPopupQuizStartTotalPointDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPopupQuizStartLetTry = btnPopupQuizStartLetTry;
        this.btnPopupQuizStartClose = btnPopupQuizStartClose;
        this.flPopupQuizStartHeaderTitleContainer = flPopupQuizStartHeaderTitleContainer;
        this.llPopupQuizStartTotalPointContainer = llPopupQuizStartTotalPointContainer;
        this.tvPopupQuizStartPoint = tvPopupQuizStartPoint;
        this.tvPopupQuizStartTotalPoint = tvPopupQuizStartTotalPoint;
        this.tvPopupQuizStartTotalPointDescription = tvPopupQuizStartTotalPointDescription;
    }

    /**
     * Subclasses decide how the model reaches the views; getViewModel only returns what they
     * stored in mViewModel.
     */
    public abstract void setViewModel(@Nullable ItemPopupQuizViewModel viewModel);

    @Nullable
    public ItemPopupQuizViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogPopupQuizStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static DialogPopupQuizStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated dialog view to root; false with a root uses root
        // only for layout parameters.
        return ViewDataBinding.<DialogPopupQuizStartBinding>inflateInternal(inflater, R.layout.dialog_popup_quiz_start, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPopupQuizStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPopupQuizStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller places the returned root view itself.
        return ViewDataBinding.<DialogPopupQuizStartBinding>inflateInternal(inflater, R.layout.dialog_popup_quiz_start, null, false, component);
    }

    public static DialogPopupQuizStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPopupQuizStartBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast expects the base class to return the binding
        // made for dialog_popup_quiz_start.
        return (DialogPopupQuizStartBinding)bind(component, view, R.layout.dialog_popup_quiz_start);
    }
}
