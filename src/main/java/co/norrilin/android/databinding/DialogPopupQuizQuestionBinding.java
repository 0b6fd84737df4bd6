/*
 * Gives typed entry points for the dialog_popup_quiz_question layout. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.dialog_popup_quiz_question, and the bind overloads
 * end in the base class bind with that id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.culture.reconnect.R;

/**
 * The binding of dialog_popup_quiz_question.xml, a layout only the mapper names: it has no
 * variables and exposes no views.
 */
public abstract class DialogPopupQuizQuestionBinding extends ViewDataBinding {
    /**
     * Reached only from subclasses; the local field count is handed unchanged to the base class as
     * its count of watched values.
     */
    protected DialogPopupQuizQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogPopupQuizQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static DialogPopupQuizQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root; with false, a non-null root only
        // lends its layout parameters.
        return ViewDataBinding.<DialogPopupQuizQuestionBinding>inflateInternal(inflater, R.layout.dialog_popup_quiz_question, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPopupQuizQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPopupQuizQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the returned root must be added to a container by the
        // caller.
        return ViewDataBinding.<DialogPopupQuizQuestionBinding>inflateInternal(inflater, R.layout.dialog_popup_quiz_question, null, false, component);
    }

    public static DialogPopupQuizQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPopupQuizQuestionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the base class returns the binding made for this layout id.
        return (DialogPopupQuizQuestionBinding)bind(component, view, R.layout.dialog_popup_quiz_question);
    }
}
