/*
 * Base binding for a quiz answer row. The constructor fills the icon, title and container views
 * once as final fields, and the viewModel sits in a @Bindable field that getViewModel returns.
 * Setting the model is left abstract, for the concrete class that the mapper creates. The inflate
 * and bind overloads all resolve through R.layout.item_popup_quiz_option, and the short forms
 * supply DataBindingUtil's default component.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.popupquiz.item.question.option.ItemPopupQuizOptionViewModel;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.culture.reconnect.R;

/**
 * One answer option of a pop-up quiz question: selection icon, text and two state marks. Variable
 * viewModel (id 11).
 */
public abstract class ItemPopupQuizOptionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextFont titleView;

    @NonNull
    public final RelativeLayout layout;

    /**
     * Protected so that the concrete setViewModel can write it; getViewModel returns whatever was
     * last stored there.
     */
    @Bindable
    protected ItemPopupQuizOptionViewModel mViewModel;

    protected ItemPopupQuizOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextFont titleView
        , RelativeLayout layout) {
        // The views arrive already looked up and are kept as public final fields, so callers need
        // no findViewById.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.layout = layout;
    }

    public abstract void setViewModel(@Nullable ItemPopupQuizOptionViewModel viewModel);

    @Nullable
    public ItemPopupQuizOptionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemPopupQuizOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static ItemPopupQuizOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaches only when attachToRoot is true, then casts the result to
        // this type.
        return ViewDataBinding.<ItemPopupQuizOptionBinding>inflateInternal(inflater, R.layout.item_popup_quiz_option, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPopupQuizOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPopupQuizOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemPopupQuizOptionBinding>inflateInternal(inflater, R.layout.item_popup_quiz_option, null, false, component);
    }

    /**
     * Use on a view already inflated from item_popup_quiz_option; the layout id picks the binding
     * class.
     */
    public static ItemPopupQuizOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPopupQuizOptionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPopupQuizOptionBinding)bind(component, view, R.layout.item_popup_quiz_option);
    }
}
