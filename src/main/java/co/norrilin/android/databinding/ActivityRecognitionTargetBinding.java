/*
 * Declares the binding type for activity_recognition_target and its static ways of obtaining one.
 * Every inflate overload that lacks a component passes DataBindingUtil's default component on, so
 * all paths end in either inflateInternal or bind with the same layout id.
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
 * The binding of activity_recognition_target.xml, a layout only the mapper names: it has no
 * variables and exposes no views.
 */
public abstract class ActivityRecognitionTargetBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observable slots the subclass watches; the implementation
     * passes 0.
     */
    protected ActivityRecognitionTargetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityRecognitionTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static ActivityRecognitionTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflater is given the parent and attachToRoot as they are. When attachToRoot is
        // true, the new view is added to root.
        return ViewDataBinding.<ActivityRecognitionTargetBinding>inflateInternal(inflater, R.layout.activity_recognition_target, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRecognitionTargetBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component and defers to the parentless form below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecognitionTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a view attached to nothing. Its own layout
        // parameters are not resolved against any parent.
        return ViewDataBinding.<ActivityRecognitionTargetBinding>inflateInternal(inflater, R.layout.activity_recognition_target, null, false, component);
    }

    public static ActivityRecognitionTargetBinding bind(@NonNull View view) {
        // Uses the default component, like the parameterless inflate forms.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRecognitionTargetBinding bind(@NonNull View view, @Nullable Object component) {
        // Obtains the binding for view under the activity_recognition_target layout id and casts
        // it to this type.
        return (ActivityRecognitionTargetBinding)bind(component, view, R.layout.activity_recognition_target);
    }
}
