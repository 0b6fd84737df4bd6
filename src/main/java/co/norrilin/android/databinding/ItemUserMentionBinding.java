/*
 * Base binding for a mention row. It exposes the row's root LinearLayout as layout and its
 * TextView as titleView, and holds the current ItemUserMentionViewModel. The inflate overloads
 * build the row from R.layout.item_user_mention, and the shorter one uses the default binding
 * component.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.feed.composer.ItemUserMentionViewModel;
import co.norrilin.culture.reconnect.R;

public abstract class ItemUserMentionBinding extends ViewDataBinding {
    protected ItemUserMentionViewModel mViewModel;

    public final LinearLayout layout;
    public final TextView titleView;

    protected ItemUserMentionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout layout, TextView titleView) {
        // The local field count sizes the base class's table of observable registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.titleView = titleView;
    }

    public abstract void setViewModel(ItemUserMentionViewModel viewModel);

    public static ItemUserMentionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemUserMentionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemUserMentionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_user_mention, root, attachToRoot, bindingComponent);
    }
}
