/*
 * Abstract base of the group visibility screen binding: holds the view model reference that
 * V2ActivityGroupVisibilityBindingImpl reads, and hands its constructor arguments to
 * ViewDataBinding.
 */
package co.norrilin.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.group.visibility.GroupVisibilityViewModel;

public abstract class V2ActivityGroupVisibilityBinding extends ViewDataBinding {

    protected GroupVisibilityViewModel mViewModel;

    protected V2ActivityGroupVisibilityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
