/*
 * Concrete binding for a file row. setAdapter and setFile store their value, set a dirty bit and
 * request a rebind, and executeBindings later copies the file name into tvFileName. Two
 * OnClickListener instances, with source ids 1 and 2, are created once and attached to ivDownload
 * and ivDiscard on a full refresh. Both lead into _internalCallbackOnClick, which reads the
 * adapter and file at tap time. The dirty bits are 0x1 for the adapter, 0x2 for the file and 0x4
 * for a full refresh.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.v2.ui.feed.detail.MultipleFilesAdapter;
import co.norrilin.android.viewmodel.FileViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * A tap on download or discard goes to the adapter with this file.
 */
public class RowMultipleFileBindingImpl extends RowMultipleFileBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icon and name views carry no binding tag, so they are found by id and placed in
        // slots 3 and 4. Slots 1 and 2 hold the tagged click targets.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFileIcon, 3);
        sViewsWithIds.put(R.id.tvFileName, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public RowMultipleFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the two click targets and the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowMultipleFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: slot 2 is the discard view and slot 1
        // is the download view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivDownload.setTag(null);
        this.ivDiscard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone triggers both blocks in executeBindings, because the name test uses
                // mask 0x6 and the listener test uses 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the adapter and id 7 the file; any other id is reported as not set.
        if (1 == variableId) {
            setAdapter((MultipleFilesAdapter) variable);
        }
        else if (7 == variableId) {
            setFile((FileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable MultipleFilesAdapter Adapter) {
        // Bit 0x1 is set, but executeBindings tests only 0x6 and 0x4, so a new adapter changes no
        // view and takes effect at the next tap.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setFile(@Nullable FileViewModel File) {
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MultipleFilesAdapter adapter = mAdapter;
        FileViewModel file = mFile;
        // Mask 0x6 covers the file bit and the full-refresh bit. For example, setFile leaves the
        // flags at 0x2, and 0x2 & 0x6 is nonzero, so the name is rewritten. A null file clears the
        // text.
        if ((dirtyFlags & 0x6L) != 0) {
            // the file's name
            this.tvFileName.setText(file != null ? file.getFileName() : null);
        }
        // Listeners are attached only on a full refresh; they do not need reattaching when the
        // variables change because they read mAdapter and mFile when tapped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivDownload.setOnClickListener(mCallback1);
            this.ivDiscard.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId comes from the OnClickListener that fired. Each branch checks the adapter for
        // null, and mFile may still be null when it reaches the adapter.
        switch(sourceId) {
            case 1: {
                MultipleFilesAdapter adapter = mAdapter;
                if (adapter != null) {
                    adapter.onDownloadClick(callbackArg_0, mFile);
                }
                break;
            }
            case 2: {
                MultipleFilesAdapter adapter = mAdapter;
                if (adapter != null) {
                    adapter.onDiscardClick(callbackArg_0, mFile);
                }
                break;
            }
        }
    }
}
