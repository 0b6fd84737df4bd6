/*
 * Loads the MainViewModel's logo URL into the logo view and forwards taps on the click area and
 * name view to the model. The logo URL is the only observable and sits in slot 0, setting bit 0x1
 * on change. setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings clears these bits
 * and reloads the image for any of them, while the click listeners are attached only on a pass
 * that includes 0x4.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.ui.widget.font.HappyDemiTextView;
import co.norrilin.android.ui.widget.font.HappyTextView;
import co.norrilin.android.v2.ui.main.MainViewModel;
import co.norrilin.android.v2.util.binding.ImageViewBinding;
import co.norrilin.culture.reconnect.R;

/**
 * Binds MainViewModel to the home dropdown. It implements OnClickListener.Listener so both click
 * callbacks arrive in _internalCallbackOnClick, told apart by source id.
 */
public class HomeDropdownBindingImpl extends HomeDropdownBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Content, name text and description are found by id into slots 4 to 6, which is why
     * mapBindings is given 7 slots. Slots 0 to 3 are found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.home_dropdown_content, 4);
        sViewsWithIds.put(R.id.home_dropdown_name, 5);
        sViewsWithIds.put(R.id.home_dropdown_desc, 6);
    }
    // views
    private final FrameLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // Other Data
    private long mDirtyFlags = -1L;

    public HomeDropdownBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeDropdownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is used, for the logo URL. bindings[3], [1] and [2] become nameView,
        // clickArea and logoView.
        super(bindingComponent, root, 1
            , (HappyDemiTextView) bindings[3]
            , (View) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (HappyTextView) bindings[6]
            , (HappyDemiTextView) bindings[5]
            );
        this.nameView.setTag(null);
        this.clickArea.setTag(null);
        this.logoView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Source ids 1 and 2 are what _internalCallbackOnClick switches on. Callback 1 is attached
        // to clickArea and callback 2 to nameView.
        mCallback2 = new OnClickListener(this, 2);
        // results notification
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted. Any other id returns false.
        if (11 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x2, which lies inside the 0x7 mask, so the next pass calls getLogoUrl on the new
     * model, moves the slot-0 registration and reloads the image. The listeners are not set again,
     * since they read this.viewModel at tap time.
     */
    @Override
    public void setViewModel(MainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLogoUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the URL bit. Any other id returns false and triggers no rebind.
     */
    private boolean onChangeViewModelLogoUrl(ObservableField<String> ViewModelLogoUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.getLogoUrl().get()
        String viewModelGetLogoUrl = null;
        // viewModel
        MainViewModel viewModel = this.viewModel;
        // viewModel.getLogoUrl()
        ObservableField<String> viewModelGetLogoUrl1 = null;

        // Bind Variables
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: only the logo URL changes, so dirtyFlags is 0x1. 0x1 & 0x7 reloads the
            // image, but 0x1 & 0x4 is zero, so the listeners stay as they are.
            if (viewModel != null) {
                // read viewModel.getLogoUrl()
                viewModelGetLogoUrl1 = viewModel.getLogoUrl();
            }
            updateRegistration(0, viewModelGetLogoUrl1);


            if (viewModelGetLogoUrl1 != null) {
                // read viewModel.getLogoUrl().get()
                viewModelGetLogoUrl = viewModelGetLogoUrl1.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            this.nameView.setOnClickListener(mCallback2);
            this.clickArea.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null model or a null URL, null is passed as the URL along with
            // R.drawable.ic_company_placeholder. What is then shown depends on loadImage.
            ImageViewBinding.loadImage(this.logoView, null, null, viewModelGetLogoUrl, null, null, null, R.drawable.ic_company_placeholder, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel is read at the moment of the tap, so a tap before a model is set, or after it
        // is cleared, does nothing. Source 1 (clickArea) calls onFeedClick and source 2 (nameView)
        // calls onSearchClick.
        switch(sourceId) {
            case 1: {
                // viewModel
                MainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFeedClick();
                }
                break;
            }
            case 2: {
                // viewModel
                MainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSearchClick();
                }
                break;
            }
        }
    }
}
