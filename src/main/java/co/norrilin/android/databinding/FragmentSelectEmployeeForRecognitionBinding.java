/*
 * Declares a binding for the select-employee recognition layout that carries no variables and
 * exposes no views. Only the root is reachable, through getRoot() on the base class. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated versions. Those
 * call inflateInternal or the base bind with the fragment_select_employee_for_recognition layout
 * id, and the result is cast to this type.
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
 * The binding of fragment_select_employee_for_recognition.xml, a layout only the mapper names: it
 * has no variables and exposes no views.
 */
public abstract class FragmentSelectEmployeeForRecognitionBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observed fields, and the subclass passes 0.
     */
    protected FragmentSelectEmployeeForRecognitionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentSelectEmployeeForRecognitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters and the caller attaches
        // the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static FragmentSelectEmployeeForRecognitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSelectEmployeeForRecognitionBinding>inflateInternal(inflater, R.layout.fragment_select_employee_for_recognition, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSelectEmployeeForRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSelectEmployeeForRecognitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view has no parent and is returned unattached.
        return ViewDataBinding.<FragmentSelectEmployeeForRecognitionBinding>inflateInternal(inflater, R.layout.fragment_select_employee_for_recognition, null, false, component);
    }

    public static FragmentSelectEmployeeForRecognitionBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSelectEmployeeForRecognitionBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class, and the cast relies on that id matching this
        // type.
        return (FragmentSelectEmployeeForRecognitionBinding)bind(component, view, R.layout.fragment_select_employee_for_recognition);
    }
}
