/*
 * Keeps the sign-on screen's web view and loading bar in step with an SSOAuthViewModel. Setting
 * the view model, or calling invalidateAll, marks bits in mDirtyFlags and requests a rebind.
 * executeBindings then reads the model, registers its URL field in watch slot 0 and its loading
 * flag in slot 1, and applies each value. A later change to either field comes back through
 * onFieldChange, which sets only that field's bit, so the next rebind redoes only the block that
 * reads it.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.auth.sso.SSOAuthViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Gives the web view the view model's client, loads the view model's URL whenever it is set, and
 * shows the loading bar while the view model is loading.
 */
public class ActivitySsoAuthBindingImpl extends ActivitySsoAuthBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only toolbar_real is found by id, in slot 3. The web view and loading bar are mapped to
        // slots 1 and 2 without an id entry.
        sViewsWithIds.put(R.id.toolbar_real, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySsoAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySsoAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watch slots: 0 for the URL field and 1 for the loading flag,
        // matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2
            , (ProgressBar) bindings[2]
            , (Toolbar) bindings[3]
            , (WebView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These tags are cleared in the same way as the root's, before setRootTag records this
        // binding on root.
        this.webView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit layout is 0x1 for a URL change, 0x2 for a loading change, 0x4 for a
                // replaced view model and 0x8 for everything. Each block in executeBindings tests
                // a mask of the bits it depends on.
                mDirtyFlags = 0x8L;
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
        if (11 == variableId) {
            setViewModel((SSOAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SSOAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in, so a pending field bit or 0x8 is kept alongside the new 0x4.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true asks the base class
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWebUrl(fieldId);
            case 1 :
                return onChangeViewModelLoading(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWebUrl(int fieldId) {
        // Only fieldId 0, the id an ObservableField reports when its whole value changes, marks
        // the URL as dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(int fieldId) {
        // The same rule as for the URL, but the loading flag uses bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        SSOAuthViewModel viewModel = mViewModel;
        // 0xc is 0x4 or 0x8, so the client is recomputed only when the model is replaced or
        // everything is invalidated, never on a URL or loading change.
        if ((dirtyFlags & 0xcL) != 0) {
            WebViewClient value0 = null;
            if (viewModel != null) {
                value0 = viewModel.createWebViewClient();
            }
            // the sign-in pages and the reload menu run JavaScript
            this.webView.getSettings().setJavaScriptEnabled(true);
            // With no view model, value0 stays null and the web view keeps its current client.
            if (value0 != null) {
                this.webView.setWebViewClient(value0);
            }
        }
        // Example: a URL change sets 0x1. Since 0x1 & 0xd is nonzero the URL is reloaded, while
        // 0x1 & 0xc and 0x1 & 0xe are zero, so the client and the bar are left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            String value1 = null;
            ObservableField<String> obs1 = null;
            if (viewModel != null) {
                obs1 = viewModel.getWebUrl();
            }
            // Registers before reading, or unregisters when obs1 is null, so later URL changes
            // reach slot 0. A new model moves the watch to that model's field.
            updateRegistration(0, obs1);
            if (obs1 != null) {
                value1 = obs1.get();
            }
            // A null URL loads nothing, leaving the page that is already shown.
            if (value1 != null) {
                this.webView.loadUrl(value1);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            boolean value2 = false;
            ObservableBoolean obs2 = null;
            if (viewModel != null) {
                obs2 = viewModel.getLoading();
            }
            // Registers the loading flag in slot 1 so that a later change sets bit 0x2 through
            // onFieldChange.
            updateRegistration(1, obs2);
            if (obs2 != null) {
                value2 = obs2.get();
            }
            // With no model or no flag, value2 stays false and the bar is set to GONE, so it takes
            // no space in the layout.
            this.progressBar.setVisibility(value2 ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
