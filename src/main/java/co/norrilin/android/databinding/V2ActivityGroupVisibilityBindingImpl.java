/*
 * Binds the group visibility screen to a GroupVisibilityViewModel. Seven clickable rows each send
 * a fixed visibility string to setVisibility, and two rows are shown or hidden by the view model's
 * observable isPrivate flag. The constructor wraps each row in an OnClickListener carrying a
 * source id from 1 to 7, and _internalCallbackOnClick turns that id into the string. State changes
 * set bits in mDirtyFlags. executeBindings snapshots those bits, recomputes visibility when
 * isPrivate, the view model or the first pass is marked, and binds the fixed texts and listeners
 * only in the first pass.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.v2.ui.group.visibility.GroupVisibilityViewModel;
import co.norrilin.android.v2.util.binding.TextViewBinding;
import co.norrilin.android.v2.util.textfont.TextFont;

public class V2ActivityGroupVisibilityBindingImpl extends V2ActivityGroupVisibilityBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id alone; all 23 views are located through their binding tags.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final TextFont mboundView10;
    private final LinearLayout mboundView11;
    private final TextFont mboundView12;
    private final TextFont mboundView13;
    private final LinearLayout mboundView14;
    private final TextFont mboundView15;
    private final TextFont mboundView16;
    private final LinearLayout mboundView17;
    private final TextFont mboundView18;
    private final TextFont mboundView19;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView20;
    private final TextFont mboundView21;
    private final TextFont mboundView22;
    private final TextFont mboundView3;
    private final TextFont mboundView4;
    private final LinearLayout mboundView5;
    private final TextFont mboundView6;
    private final TextFont mboundView7;
    private final LinearLayout mboundView8;
    private final TextFont mboundView9;
    // variables
    private final View.OnClickListener mCallback4;
    /**
     * mCallbackN carries source id N, given at construction, and every one of them forwards to
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    // observable field bound property
        private boolean setViewModelIsPrivate(ObservableBoolean ViewModelIsPrivate, int fieldId) {
            // ObservableBoolean reports a change to its value with field id 0. Any other id
            // returns false and requests no rebind.
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
            return false;
        }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The view model is read at click time, so setting a new one needs no listener rebinding.
        // A click is ignored while no view model is set, and an unknown source id reaches the
        // default branch and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                GroupVisibilityViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source id 1 comes from mCallback1, which is attached to row mboundView2.
                    viewModel.setVisibility("default");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                GroupVisibilityViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source id 2 comes from mCallback2 on row mboundView5.
                    viewModel.setVisibility("open");
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                GroupVisibilityViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source id 3 comes from mCallback3 on row mboundView8.
                    viewModel.setVisibility("closed");
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                GroupVisibilityViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source id 4 comes from mCallback4 on row mboundView11.
                    viewModel.setVisibility("private");
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                GroupVisibilityViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source id 5 comes from mCallback5 on row mboundView14, one of the two rows
                    // hidden unless isPrivate is true.
                    viewModel.setVisibility("default_moderated");
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                GroupVisibilityViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source id 6 comes from mCallback6 on row mboundView17.
                    viewModel.setVisibility("open_moderated");
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                GroupVisibilityViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source id 7 comes from mCallback7 on row mboundView20.
                    viewModel.setVisibility("closed_moderated");
                }
                break;
            }
            default:
                break;
        }
    }

    public V2ActivityGroupVisibilityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty-three slots, indices 0 to 22, one for each bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private V2ActivityGroupVisibilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observable is registered: isPrivate, under local id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextFont) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextFont) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextFont) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextFont) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextFont) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextFont) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextFont) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextFont) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextFont) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (TextFont) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextFont) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextFont) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextFont) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextFont) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of mask 0x7, so the first pass also reads isPrivate and sets the two
                // rows' visibility, as well as the texts and listeners.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 11 is the binding id of the viewModel variable
        if (11 == variableId) {
            setViewModel((GroupVisibilityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GroupVisibilityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is part of mask 0x7, so a new view model makes isPrivate be read and registered
            // again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the isPrivate registration made in executeBindings.
        switch (localFieldId) {
            case 0 :
                return setViewModelIsPrivate((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock used by their setters keeps a change
            // that arrives mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.isPrivate
        ObservableBoolean viewModelIsPrivate = null;
        // localize variables for thread safety
        GroupVisibilityViewModel viewModel = mViewModel;
        // 0x7 combines isPrivate (0x1), the view model (0x2) and the first pass (0x4).
        long dirtyViewModelIsPrivate = dirtyFlags & 0x7L;
        int viewModelIsPrivateViewVISIBLEViewGONE = 0;

        if (dirtyViewModelIsPrivate != 0) {

                if (viewModel != null) {
                    // read viewModel.isPrivate
                    viewModelIsPrivate = viewModel.isPrivate();
                }
                // Runs even when isPrivate is null, so switching to a different or absent view
                // model drops the registration on the previous observable.
                updateRegistration(0, viewModelIsPrivate);

                // Stays false when there is no view model or no isPrivate, which makes the rows
                // GONE.
                boolean viewModelIsPrivateGet = false;
                if (viewModelIsPrivate != null) {
                    // read viewModel.isPrivate.get()
                    viewModelIsPrivateGet = viewModelIsPrivate.get();
                }
                if (dirtyViewModelIsPrivate != 0) {
                        if (viewModelIsPrivateGet) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                }

                // read viewModel.isPrivate.get() ? View.VISIBLE : View.GONE
                viewModelIsPrivateViewVISIBLEViewGONE = ((viewModelIsPrivateGet) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, isPrivate true makes rows mboundView1 and mboundView14 VISIBLE. False,
            // or no view model, makes both GONE, so they take no space in the layout.
            this.mboundView1.setVisibility(viewModelIsPrivateViewVISIBLEViewGONE);
            this.mboundView14.setVisibility(viewModelIsPrivateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the first pass binds the fixed descriptions and attaches the seven row
            // listeners; none of these depend on the view model.
            TextViewBinding.bindText(this.mboundView10, "Only invited members can join and view posts");
            this.mboundView11.setOnClickListener(mCallback4);
            TextViewBinding.bindText(this.mboundView12, "Private Group");
            TextViewBinding.bindText(this.mboundView13, "Invisible in search and only invited members can join and view posts");
            this.mboundView14.setOnClickListener(mCallback5);
            TextViewBinding.bindText(this.mboundView15, "Default Moderated Group");
            TextViewBinding.bindText(this.mboundView16, "Like default group but only group admin can post a new content");
            this.mboundView17.setOnClickListener(mCallback6);
            TextViewBinding.bindText(this.mboundView18, "Open Moderated Group");
            TextViewBinding.bindText(this.mboundView19, "Anyone can find your group and view post. Only Admin can create post.");
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView20.setOnClickListener(mCallback7);
            TextViewBinding.bindText(this.mboundView21, "Closed Moderated Group");
            TextViewBinding.bindText(this.mboundView22, "Only invited members can join and view post. Only Admin can create post.");
            TextViewBinding.bindText(this.mboundView3, "Default Group");
            TextViewBinding.bindText(this.mboundView4, "This group will automatically be shown up for all users and everyone will be able to post a new content");
            this.mboundView5.setOnClickListener(mCallback2);
            TextViewBinding.bindText(this.mboundView6, "Open Group");
            TextViewBinding.bindText(this.mboundView7, "Anyone can find your group and view posts");
            this.mboundView8.setOnClickListener(mCallback3);
            TextViewBinding.bindText(this.mboundView9, "Closed Group");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.isPrivate
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.isPrivate.get() false
        flag 4 (0x10L): viewModel.isPrivate.get() true
    flag mapping end*/
}
