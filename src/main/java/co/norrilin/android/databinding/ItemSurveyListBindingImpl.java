/*
 * Binds a survey list row to an ItemPulseSurveyListViewModel whose values are four observables.
 * executeBindings fetches each observable, registers it in a local field slot through
 * updateRegistration, and writes the views it drives. When a registered observable changes,
 * onFieldChange maps its slot to a dirty bit and the base class schedules a rebind. mDirtyFlags,
 * shared under the object lock, uses bits 0x1 to 0x8 for slots 0 to 3, 0x10 for a new view model
 * and 0x20 for invalidateAll. Each pass re-reads only the slots whose own bit or a global bit is
 * set.
 */
package co.norrilin.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.v2.ui.survey.list.listfragment.ItemPulseSurveyListViewModel;
import co.norrilin.android.v2.util.binding.TextViewBinding;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.culture.reconnect.R;

public class ItemSurveyListBindingImpl extends ItemSurveyListBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = null;
    }
    // views
    private final CardView mboundView0;
    private final TextFont mboundView3;

    public ItemSurveyListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the card root, 1 subtitleView, 2 iconView, 3 the due-text view and 4
        // titleView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }
    private ItemSurveyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 answered, 1 title, 2 due text and 3 enabled, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 4
            , (TextFont) bindings[4]
            , (ImageView) bindings[2]
            , (TextFont) bindings[1]
            );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextFont) bindings[3];
        this.mboundView3.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone falls inside every block mask below, so one invalidate rebuilds all
            // views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 11 is accepted; other ids return false.
        if (11 == variableId) {
            setViewModel((ItemPulseSurveyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ItemPulseSurveyListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also in every block mask, so a new model re-fetches and re-registers all
            // four observables, which moves the listeners off the old model's observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; a slot outside 0 to 3 is ignored.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelAnswered2((ObservableField<Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangeViewModelSummary((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeViewModelAnswered((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAnswered2(ObservableField<Boolean> ViewModelAnswered2, int fieldId) {
        // fieldId 0 is the whole-value notice an ObservableField sends when set. Only that notice
        // sets bit 0x1, and returning true lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummary(ObservableField<String> ViewModelSummary, int fieldId) {
        // Slot 2 holds the due-text observable, and its bit 0x4 reaches only the text of
        // mboundView3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the ObservableBoolean from getEnabled; a change sets bit 0x8, which drives only
     * titleView's visibility.
     */
    private boolean onChangeViewModelAnswered(ObservableBoolean ViewModelAnswered, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under one lock keeps any change raised during the pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemPulseSurveyListViewModel viewModel = mViewModel;
        String viewModelDueText = null;
        String viewModelTitle = null;
        Drawable viewModelAnswered2JavaLangBooleanFalseIcView = null;
        int viewModelEnabledViewModelEnabledInt8Viewmo = 0;
        ObservableBoolean viewModelAnswered = null;
        String viewModelAnswered2JavaLangBooleanFalseSeeSummaryAnswerN = null;
        boolean viewModelEnabled = false;
        ObservableField<Boolean> viewModelAnswered2 = null;
        boolean viewModelAnswered2JavaLangBooleanFalse = false;
        int viewModelAnswered2AndroidAttrColorViewModelAnswered2JavaLangBooleanF = 0;
        ObservableField<String> viewModelSummary1 = null;
        ObservableField<String> viewModelDueText1 = null;


        if ((dirtyFlags & 0x3fL) != 0) {

                // 0x31 is bit 0x1 plus the two global bits, so the answered value is re-read only
                // when it changed, the model changed, or everything was invalidated.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            viewModelAnswered2 = viewModel.getAnswered();
                        }
                        // updateRegistration moves the slot-0 listener onto this observable, or
                        // clears it when null, so later set calls come back through onFieldChange.
                        updateRegistration(0, viewModelAnswered2);

                        // a missing value counts as not answered
                        viewModelAnswered2JavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelAnswered2 != null ? viewModelAnswered2.get() : null);
                        if (viewModelAnswered2JavaLangBooleanFalse) {
                                dirtyFlags |= 0x80L | 0x800L | 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x40L | 0x400L | 0x1000L;
                        }
                        // An answered row gets ic_survey_checked_24dp, the text View Summary and
                        // colour n800. Otherwise it gets ic_survey_unchecked_24dp, Answer Now and
                        // n000.
                        viewModelAnswered2JavaLangBooleanFalseIcView = viewModelAnswered2JavaLangBooleanFalse ? AppCompatResources.getDrawable(iconView.getContext(), R.drawable.ic_survey_checked_24dp) : AppCompatResources.getDrawable(iconView.getContext(), R.drawable.ic_survey_unchecked_24dp);
                        viewModelAnswered2JavaLangBooleanFalseSeeSummaryAnswerN = viewModelAnswered2JavaLangBooleanFalse ? "View Summary" : "Answer Now";
                        viewModelAnswered2AndroidAttrColorViewModelAnswered2JavaLangBooleanF = viewModelAnswered2JavaLangBooleanFalse ? ViewDataBinding.getColorFromResource(titleView, R.color.n800) : ViewDataBinding.getColorFromResource(titleView, R.color.n000);
                }
                // Mask 0x32: the title observable's value goes to subtitleView, because titleView
                // carries the answered text.
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            viewModelSummary1 = viewModel.getTitle();
                        }
                        updateRegistration(1, viewModelSummary1);
                        if (viewModelSummary1 != null) {
                            viewModelTitle = viewModelSummary1.get();
                        }
                }
                // Mask 0x34: the due text feeds mboundView3, and a null observable leaves that
                // text null.
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            viewModelDueText1 = viewModel.getDueText();
                        }
                        updateRegistration(2, viewModelDueText1);
                        if (viewModelDueText1 != null) {
                            viewModelDueText = viewModelDueText1.get();
                        }
                }
                // Mask 0x38: a null model or a null observable leaves enabled false.
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            viewModelAnswered = viewModel.getEnabled();
                        }
                        updateRegistration(3, viewModelAnswered);
                        if (viewModelAnswered != null) {
                            viewModelEnabled = viewModelAnswered.get();
                        }
                        dirtyFlags |= viewModelEnabled ? 0x200L : 0x100L;

                        // 0 is View.VISIBLE and 8 is View.GONE, so a disabled row removes
                        // titleView from layout while its text and colour still update.
                        viewModelEnabledViewModelEnabledInt8Viewmo = (viewModelEnabled) ? (0) : (8);
                }
        }
        // The writes use the same masks as the reads, so each view is touched only when its inputs
        // may have changed. titleView gets colour, text and icon on 0x31, and its visibility
        // separately on 0x38.
        if ((dirtyFlags & 0x31L) != 0) {
            this.titleView.setTextColor(viewModelAnswered2AndroidAttrColorViewModelAnswered2JavaLangBooleanF);
            TextViewBinding.setText(this.titleView, viewModelAnswered2JavaLangBooleanFalseSeeSummaryAnswerN);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModelAnswered2JavaLangBooleanFalseIcView);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.titleView.setVisibility(viewModelEnabledViewModelEnabledInt8Viewmo);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelDueText);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
