/*
 * Abstract binding for the post options sheet: it holds one LinearLayout per option row plus the
 * view model, and its static inflate and bind overloads load the option-menu layout through
 * ViewDataBinding, which builds the concrete binding. The subclass constructor hands over the rows
 * already found in the inflated layout. Storing a new view model and redrawing the rows is left to
 * the subclass through the abstract setViewModel.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.feed.optionmenu.OptionMenuViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The post options sheet: one row per option (pin, save, edit, share, report, subscribe, block,
 * delete, highlight, pop-up). Variable viewModel (id 11): the sheet's view model, set by the base
 * class.
 */
public abstract class V2BsdfragmentOptionMenuBinding extends ViewDataBinding {
    /**
     * Public final row fields let callers reach each option row directly, for example to attach
     * listeners; all are assigned once in the constructor and never change.
     */
    @NonNull
    public final LinearLayout llBlock;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final LinearLayout llEdit;

    @NonNull
    public final LinearLayout llHighlight;

    @NonNull
    public final LinearLayout llPin;

    @NonNull
    public final LinearLayout llReport;

    @NonNull
    public final LinearLayout llRepost;

    @NonNull
    public final LinearLayout llSave;

    @NonNull
    public final LinearLayout llSaveVideo;

    @NonNull
    public final LinearLayout llShareFacebook;

    @NonNull
    public final LinearLayout llShareTwitter;

    @NonNull
    public final LinearLayout llSubscribe;

    @NonNull
    public final LinearLayout llTurnOffPopup;

    @NonNull
    public final LinearLayout llTurnOnPopup;

    @NonNull
    public final LinearLayout llUnhighlight;

    @NonNull
    public final LinearLayout llUnpin;

    @NonNull
    public final LinearLayout llUnsave;

    @NonNull
    public final LinearLayout llUnsubscribe;

    @Bindable
    protected OptionMenuViewModel mViewModel;

    /**
     * The row parameters come in alphabetical order of the field names, not slot order, so the
     * concrete binding passes slots 13, 14, 6 and so on; each argument must match the parameter of
     * the same name.
     */
    protected V2BsdfragmentOptionMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llBlock
        , LinearLayout llDelete
        , LinearLayout llEdit
        , LinearLayout llHighlight
        , LinearLayout llPin
        , LinearLayout llReport
        , LinearLayout llRepost
        , LinearLayout llSave
        , LinearLayout llSaveVideo
        , LinearLayout llShareFacebook
        , LinearLayout llShareTwitter
        , LinearLayout llSubscribe
        , LinearLayout llTurnOffPopup
        , LinearLayout llTurnOnPopup
        , LinearLayout llUnhighlight
        , LinearLayout llUnpin
        , LinearLayout llUnsave
        , LinearLayout llUnsubscribe) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBlock = llBlock;
        this.llDelete = llDelete;
        this.llEdit = llEdit;
        this.llHighlight = llHighlight;
        this.llPin = llPin;
        this.llReport = llReport;
        this.llRepost = llRepost;
        this.llSave = llSave;
        this.llSaveVideo = llSaveVideo;
        this.llShareFacebook = llShareFacebook;
        this.llShareTwitter = llShareTwitter;
        this.llSubscribe = llSubscribe;
        this.llTurnOffPopup = llTurnOffPopup;
        this.llTurnOnPopup = llTurnOnPopup;
        this.llUnhighlight = llUnhighlight;
        this.llUnpin = llUnpin;
        this.llUnsave = llUnsave;
        this.llUnsubscribe = llUnsubscribe;
    }

    /**
     * The concrete binding stores the model, sets its dirty bit, raises property id 11 and
     * schedules a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable OptionMenuViewModel viewModel);

    /**
     * Returns whatever was last set, or null.
     */
    @Nullable
    public OptionMenuViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2BsdfragmentOptionMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2BsdfragmentOptionMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads take the binding component as a plain Object and pass it
        // through unchanged.
        return ViewDataBinding.<V2BsdfragmentOptionMenuBinding>inflateInternal(inflater, R.layout.v2_bsdfragment_option_menu, root, attachToRoot, component);
    }

    @NonNull
    public static V2BsdfragmentOptionMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2BsdfragmentOptionMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false: the inflated root is returned without being added
        // anywhere.
        return ViewDataBinding.<V2BsdfragmentOptionMenuBinding>inflateInternal(inflater, R.layout.v2_bsdfragment_option_menu, null, false, component);
    }

    public static V2BsdfragmentOptionMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2BsdfragmentOptionMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of a view inflated from the option-menu layout, or the cast does
        // not hold.
        return (V2BsdfragmentOptionMenuBinding)bind(component, view, R.layout.v2_bsdfragment_option_menu);
    }
}
