/*
 * Keeps the select-value screen in step with a SelectValueViewModel. The model's loading flag sets
 * the progress bar's visibility, its empty flag sets titleView's visibility, its title string
 * becomes titleView's text, and its item list goes to the recycler view through
 * AdapterBinding.setItems. setModel and the four change callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, re-registers
 * listeners on the observables the current model returns, and writes only the views whose bits
 * were set. invalidateAll sets a bit that every mask includes, so the next pass rewrites every
 * view.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.ui.widget.font.HappyDemiTextView;
import co.norrilin.android.ui.widget.font.HappyTextView;
import co.norrilin.android.v2.ui.recognition.value.SelectValueViewModel;
import co.norrilin.android.v2.ui.recognition.value.adapter.V2ItemValueListViewModel;
import co.norrilin.android.v2.util.binding.AdapterBinding;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.culture.reconnect.R;

public class V2ActivitySelectValueBindingImpl extends V2ActivitySelectValueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        // Views that have ids but no bound values get fixed slots 5 to 7 of the eight-slot array
        // that mapBindings fills. Slots 0 to 4 are the bound views the private constructor picks
        // up by index.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.empty, 5);
        viewIdToIndex.put(R.id.text_view_title, 6);
        viewIdToIndex.put(R.id.text_view_message, 7);
    }

    // views
    @NonNull
    private final LinearLayout linearLayout;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final TextFont titleView;
    /**
     * Bits are 0x1 loading, 0x2 items, 0x4 title and 0x8 empty, each set by its change callback,
     * plus 0x10 for a new model and 0x20 for full invalidation. The field starts as -1, with all
     * bits set, and the constructor's invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1;

    public V2ActivitySelectValueBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks root once and fills 8 slots. The private constructor then casts each
        // slot by position, so the slot layout and those casts have to agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdToIndex));
    }

    private V2ActivitySelectValueBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 4 is the number of observable slots, matching localFieldIds 0 to 3 used by onFieldChange
        // and updateRegistration.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[5]
                , (ProgressBar) bindings[4]
                , (RecyclerView) bindings[3]
                , (HappyTextView) bindings[7]
                , (HappyDemiTextView) bindings[6]
        );
        // views
        this.progressBar.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.titleView = (TextFont) bindings[2];
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // invalidateAll runs last so that the first binding pass writes every view. Until that
        // pass runs, dirtyFlags is nonzero and hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object variable, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onLoadingChanged((ObservableBoolean) variable, fieldId);
            }
            case 1: {
                return onItemsChanged((ObservableArrayList<V2ItemValueListViewModel>) variable, fieldId);
            }
            case 2: {
                return onTitleChanged((ObservableField<String>) variable, fieldId);
            }
            case 3: {
                return onEmptyChanged((ObservableBoolean) variable, fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-object change, marks the title bit; any other property id returns
     * false. The other three callbacks follow the same rule for their own bits.
     */
    private boolean onTitleChanged(final ObservableField<String> variable, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    private boolean onEmptyChanged(final ObservableBoolean variable, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8;
                }
                return true;
        }
        return false;
    }

    private boolean onItemsChanged(final ObservableArrayList<V2ItemValueListViewModel> variable, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    private boolean onLoadingChanged(final ObservableBoolean variable, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int fieldId, @Nullable final Object value) {
        // Only variable id 11 is accepted, the same id setModel passes to notifyPropertyChanged.
        // Any other id leaves state untouched and returns false, so the caller knows it was not
        // handled.
        boolean visited = true;
        if (11 == fieldId) {
            setModel((SelectValueViewModel) value);
        } else {
            visited = false;
        }
        return visited;
    }

    /**
     * 0x10 is in every mask checked by executeBindings. A new or null model therefore re-registers
     * all four observables and rewrites every view on the next pass.
     */
    public void setModel(@Nullable final SelectValueViewModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // localize variables for thread safety
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the bits inside one lock means a change that arrives during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        @Nullable final SelectValueViewModel model = this.model;
        boolean loading = false;
        int loadingVal = 0;
        int emptyVal = 0;
        boolean empty = false;
        String titleText = null;
        ObservableField<String> title = null;
        ObservableBoolean loadingObservableBoolean = null;
        ObservableBoolean emptyObservableBoolean = null;
        ObservableArrayList<V2ItemValueListViewModel> items = null;
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: if only the loading observable changed, dirtyFlags is 0x1. 0x1 & 0x31 is
            // nonzero, so loading is re-read and the progress bar updated, while 0x32, 0x34 and
            // 0x38 miss and the other views are left alone.
            if ((dirtyFlags & 0x31L) != 0) {
                // loading
                if (model != null) {
                    loadingObservableBoolean = model.getLoading();
                }
                // Registering the current observable, or null when there is no model, drops the
                // listener on whatever this slot watched before, so an old model no longer
                // triggers rebinds.
                updateRegistration(0, loadingObservableBoolean);
                if (loadingObservableBoolean != null) {
                    loading = loadingObservableBoolean.get();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // A null model or null observable leaves loading false, so the progress bar is
                // GONE.
                loadingVal = loading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // items
                if (model != null) {
                    items = model.getItems();
                }
                updateRegistration(1, items);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // title
                if (model != null) {
                    title = model.getTitle();
                }
                updateRegistration(2, title);
                if (title != null) {
                    titleText = title.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // empty
                if (model != null) {
                    emptyObservableBoolean = model.getEmpty();
                }
                updateRegistration(3, emptyObservableBoolean);
                if (emptyObservableBoolean != null) {
                    empty = emptyObservableBoolean.get();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (empty) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // titleView is VISIBLE only while the empty flag is true; with no model it is
                // GONE.
                emptyVal = empty ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.progressBar.setVisibility(loadingVal);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.titleView.setVisibility(emptyVal);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // titleText stays null when the model or its title field is null, and that null is
            // passed to setText.
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // items is null when there is no model, and it is handed to AdapterBinding.setItems as
            // is.
            AdapterBinding.setItems(this.recyclerView, items);
        }
    }
}
