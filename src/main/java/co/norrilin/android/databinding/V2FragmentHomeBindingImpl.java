/*
 * Keeps the home layout in step with HomeViewModel. Work is requested as bits in mDirtyFlags: 0x1
 * to 0x8 come from the four watched observables through onFieldChange, 0x10 from setViewModel and
 * 0x20 from invalidateAll. executeBindings takes those bits under the lock. Each of its blocks
 * runs only when its mask meets them, and reads the model, re-registers the watched observable and
 * pushes values to the views. Clicks on the five text entries reach _internalCallbackOnClick
 * through OnClickListener objects that carry source ids 1 to 5.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.v2.ui.home.HomeViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_fragment_home.xml to viewModel (id 11). Slot 0 is the root; bound views carry binding_N
 * tags and id-only views are found through sViewsWithIds. The pull-to-refresh layout (binding_4)
 * takes viewModel.refreshListener and follows viewModel.refreshing (local field 0). "View All"
 * (binding_5) calls viewModel.openSurveyList(); the category entries (binding_6 to binding_9) call
 * openRecognitionFeed(), openSurveyFeed(), openFeelingFeed() and openGiveRecognition(), and follow
 * viewModel.recognitionVisibility, pollVisibility and feelingVisibility (local fields 1 to 3).
 */
public class V2FragmentHomeBindingImpl extends V2FragmentHomeBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeScroll, 1);
        sViewsWithIds.put(R.id.rvHighlight, 2);
        sViewsWithIds.put(R.id.rvHome, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final SwipeRefreshLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;

    public V2FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, three id-mapped views and six tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private V2FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves registration slots 0 to 3 for refreshing and the three visibility fields,
        // matching the ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (NestedScrollView) bindings[1]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (SwipeRefreshLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Each listener forwards to _internalCallbackOnClick with its own id, mCallback1 passing 1
        // up to mCallback5 passing 5, and that id picks the model method to call.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask executeBindings tests, so it forces every block, including
                // the texts and click listeners, which no other bit reaches; plain assignment is
                // enough because it supersedes the other bits.
                mDirtyFlags = 0x20L;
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
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in masks 0x31, 0x32, 0x34, 0x38 and 0x30, so a new model re-reads all four
            // observables and the refresh listener, but leaves the texts and click listeners as
            // the 0x20 pass set them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so slot 0 is refreshing and slots
        // 1 to 3 map to bits 0x2, 0x4 and 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelVisibility(0x2L, fieldId);
            case 2 :
                return onChangeViewModelVisibility(0x4L, fieldId);
            case 3 :
                return onChangeViewModelVisibility(0x8L, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.databinding.ObservableBoolean ViewModelRefreshing, int fieldId) {
        // Only fieldId 0, the notice an observable sends when its whole value changes, sets the
        // bit; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shared by the three visibility fields, which differ only in the bit they set.
     */
    private boolean onChangeViewModelVisibility(long flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and zeroing them in one locked step means a change during this pass
            // sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelRefreshing = null;
        boolean viewModelRefreshingGet = false;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        ObservableField<Integer> viewModelRecognitionVisibility = null;
        ObservableField<Integer> viewModelPollVisibility = null;
        ObservableField<Integer> viewModelFeelingVisibility = null;
        // Each visibility starts as GONE, and it stays GONE whenever the model or its field is
        // null.
        int recognitionVisibility = View.GONE;
        int pollVisibility = View.GONE;
        int feelingVisibility = View.GONE;

        // Mask 0x31 matches a change in refreshing alone (0x1), a new model (0x10) or a full pass
        // (0x20).
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                // read viewModel.refreshing
                viewModelRefreshing = viewModel.getRefreshing();
            }
            // Registering even a null value matters: it drops the listener on the previous model's
            // observable, so an old model stops marking this binding dirty.
            updateRegistration(0, viewModelRefreshing);
            if (viewModelRefreshing != null) {
                // read viewModel.refreshing.get()
                viewModelRefreshingGet = viewModelRefreshing.get();
            }
            // The listener is read only for 0x10 or 0x20. On a refreshing-only change (dirtyFlags
            // 0x1) it stays null but is not applied, because the setter block below uses the same
            // 0x30 mask.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                // read viewModel.refreshListener
                viewModelRefreshListener = viewModel.getRefreshListener();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                // read viewModel.recognitionVisibility
                viewModelRecognitionVisibility = viewModel.getRecognitionVisibility();
            }
            updateRegistration(1, viewModelRecognitionVisibility);
            if (viewModelRecognitionVisibility != null) {
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE: a field that
                // exists but holds null shows its entries, while a missing field leaves them GONE.
                recognitionVisibility = ViewDataBinding.safeUnbox(viewModelRecognitionVisibility.get());
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                // read viewModel.pollVisibility
                viewModelPollVisibility = viewModel.getPollVisibility();
            }
            updateRegistration(2, viewModelPollVisibility);
            if (viewModelPollVisibility != null) {
                pollVisibility = ViewDataBinding.safeUnbox(viewModelPollVisibility.get());
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                // read viewModel.feelingVisibility
                viewModelFeelingVisibility = viewModel.getFeelingVisibility();
            }
            updateRegistration(3, viewModelFeelingVisibility);
            if (viewModelFeelingVisibility != null) {
                feelingVisibility = ViewDataBinding.safeUnbox(viewModelFeelingVisibility.get());
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView4.setOnRefreshListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // With mask 0x31, a null model or null observable yields false, so the refresh
            // indicator stops.
            this.mboundView4.setRefreshing(viewModelRefreshingGet);
        }
        // Texts and click listeners are set only on a full pass; a new view model does not reset
        // them.
        if ((dirtyFlags & 0x20L) != 0) {
            StringProvider strings = StringProvider.getInstance();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, strings.getString("View All"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, strings.getString("Recognition"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, strings.getString("Survey"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, strings.getString("Feeling"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, strings.getString("Give Recognition"));
            this.mboundView5.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
            this.mboundView8.setOnClickListener(mCallback4);
            this.mboundView9.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The Recognition and Give Recognition entries share one visibility value.
            this.mboundView6.setVisibility(recognitionVisibility);
            this.mboundView9.setVisibility(recognitionVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView7.setVisibility(pollVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.mboundView8.setVisibility(feelingVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Clicks made before a view model is set are ignored.
        HomeViewModel viewModel = mViewModel;
        // sourceId comes from the listener's constructor: 1 is View All on binding_5, and 2 to 5
        // are the category entries in slot order.
        if (viewModel == null) return;
        switch(sourceId) {
            case 1: viewModel.openSurveyList(); break;
            case 2: viewModel.openRecognitionFeed(); break;
            case 3: viewModel.openSurveyFeed(); break;
            case 4: viewModel.openFeelingFeed(); break;
            case 5: viewModel.openGiveRecognition(); break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
