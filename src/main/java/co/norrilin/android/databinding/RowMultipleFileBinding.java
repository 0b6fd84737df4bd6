/*
 * Base binding type for a file row. It exposes the four views that callers touch and holds the
 * adapter and file variables, whose setters the concrete subclass implements and applies. The
 * static inflate and bind overloads all target the row_multiple_file layout. The forms without a
 * component argument pass DataBindingUtil's default component on to the deprecated forms, and the
 * result is cast to this type.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.feed.detail.MultipleFilesAdapter;
import co.norrilin.android.viewmodel.FileViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * One attached file of a post: icon, name, download and discard. Variables adapter (id 1) and file
 * (id 7), set by MultipleFilesAdapter.
 */
public abstract class RowMultipleFileBinding extends ViewDataBinding {
    /**
     * The four view fields are final and are set once in the constructor from the mapped layout
     * slots.
     */
    @NonNull
    public final ImageView ivDiscard;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivFileIcon;

    @NonNull
    public final TextView tvFileName;

    /**
     * Set through setAdapter and read by the subclass when a download or discard tap arrives, so a
     * null adapter makes those taps do nothing.
     */
    @Bindable
    protected MultipleFilesAdapter mAdapter;

    /**
     * Supplies the name text and is the file passed along with each adapter callback.
     */
    @Bindable
    protected FileViewModel mFile;

    protected RowMultipleFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDiscard
        , ImageView ivDownload
        , ImageView ivFileIcon
        , TextView tvFileName) {
        // The local field count goes to ViewDataBinding, which sizes its table of observed values
        // from it; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDiscard = ivDiscard;
        this.ivDownload = ivDownload;
        this.ivFileIcon = ivFileIcon;
        this.tvFileName = tvFileName;
    }

    /**
     * The subclass stores the value, sets its dirty bit, notifies property id 1 and requests a
     * rebind.
     */
    public abstract void setAdapter(@Nullable MultipleFilesAdapter adapter);

    @Nullable
    public MultipleFilesAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setFile(@Nullable FileViewModel file);

    @Nullable
    public FileViewModel getFile() {
        return mFile;
    }

    @NonNull
    public static RowMultipleFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static RowMultipleFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout with root as parent, attaching it only when
        // attachToRoot is true, and returns the binding for the new view.
        return ViewDataBinding.<RowMultipleFileBinding>inflateInternal(inflater, R.layout.row_multiple_file, root, attachToRoot, component);
    }

    @NonNull
    public static RowMultipleFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowMultipleFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and leaves the view unattached.
        return ViewDataBinding.<RowMultipleFileBinding>inflateInternal(inflater, R.layout.row_multiple_file, null, false, component);
    }

    public static RowMultipleFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowMultipleFileBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the cast assumes the view was inflated from
        // row_multiple_file.
        return (RowMultipleFileBinding)bind(component, view, R.layout.row_multiple_file);
    }
}
