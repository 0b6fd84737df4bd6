/*
 * Binds the pulse-survey start dialog to a PulseSurveyStartViewModel. It watches three of the
 * model's observables, the survey item, the loading flag and the error flag, in local slots 0, 1
 * and 2, each with its own dirty bit. Setting the model or invalidating marks further bits. Each
 * change schedules a rebind, and executeBindings re-reads only the groups whose bits are set: it
 * writes the survey texts, shows the progress bar, and switches between the error and content
 * layouts. Clicks on the three buttons pass through shared OnClickListener instances back into
 * this class, which forwards them to whatever model is current.
 */
package co.norrilin.android.databinding;

import android.view.View;

import co.norrilin.android.generated.callback.OnClickListener;

/**
 * Implements the click callback so that one listener type can serve all three buttons, told apart
 * by source id.
 */
public class DialogPulseSurveyStartBindingImpl extends DialogPulseSurveyStartBinding implements co.norrilin.android.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The due-date container and icon are mapped by id to indices 15 and 16.
        sViewsWithIds.put(co.norrilin.culture.reconnect.R.id.duedate_container, 15);
        sViewsWithIds.put(co.norrilin.culture.reconnect.R.id.image_duedate_icon, 16);
    }

    // views
    private final android.widget.FrameLayout rootLayout;
    private final co.norrilin.android.v2.util.textfont.TextFont dueDateLabelText;
    private final android.widget.TextView errorTitleText;
    private final android.widget.TextView errorMessageText;
    private final android.widget.LinearLayout contentLayout;
    private final co.norrilin.android.v2.util.textfont.TextFont headerText;
    private final co.norrilin.android.v2.util.textfont.TextFont surveyTitleText;
    private final co.norrilin.android.v2.util.textfont.TextFont surveyDescriptionText;
    // listeners
    private final android.view.View.OnClickListener startClickListener;
    private final android.view.View.OnClickListener refreshClickListener;
    private final android.view.View.OnClickListener answerLaterClickListener;

    public DialogPulseSurveyStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the length of the bindings array, indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogPulseSurveyStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three watched observables: item in slot 0, loading in slot 1 and error
        // in slot 2.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[13]
            , (co.norrilin.android.v2.util.textfont.TextFont) bindings[11]
            , (co.norrilin.android.v2.util.textfont.TextFont) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            );
        this.refreshButton.setTag(null);
        this.answerLaterButton.setTag(null);
        this.startButton.setTag(null);
        this.dueDateText.setTag(null);
        this.dueDateInfoText.setTag(null);
        this.errorLayout.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dueDateLabelText = (co.norrilin.android.v2.util.textfont.TextFont) bindings[10];
        this.dueDateLabelText.setTag(null);
        this.errorTitleText = (android.widget.TextView) bindings[2];
        this.errorTitleText.setTag(null);
        this.errorMessageText = (android.widget.TextView) bindings[3];
        this.errorMessageText.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[6];
        this.contentLayout.setTag(null);
        this.headerText = (co.norrilin.android.v2.util.textfont.TextFont) bindings[7];
        this.headerText.setTag(null);
        this.surveyTitleText = (co.norrilin.android.v2.util.textfont.TextFont) bindings[8];
        this.surveyTitleText.setTag(null);
        this.surveyDescriptionText = (co.norrilin.android.v2.util.textfont.TextFont) bindings[9];
        this.surveyDescriptionText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        startClickListener = new OnClickListener(this, 2);
        refreshClickListener = new OnClickListener(this, 1);
        answerLaterClickListener = new OnClickListener(this, 3);
        // Runs after the listeners exist, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask in executeBindings, so the first pass reads all
                // three observables, registers them, and attaches listeners and fixed texts.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 sets the model, and other ids return false.
        if (11 == variableId) {
            setModel((co.norrilin.android.v2.ui.survey.start.PulseSurveyStartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(co.norrilin.android.v2.ui.survey.start.PulseSurveyStartViewModel Model) {
        // Stored before bit 0x8 is set. That bit is part of the 0x19, 0x1a and 0x1c masks, so a
        // new model refreshes every model-driven view.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 for the item, 1 for loading and 2 for
        // error.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((androidx.databinding.ObservableField<co.norrilin.android.v2.ui.survey.start.PulseSurveyStartItem>) object, fieldId);
            case 1 :
                return onChangeIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIsError((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(androidx.databinding.ObservableField<co.norrilin.android.v2.ui.survey.start.PulseSurveyStartItem> Item, int fieldId) {
        // Only field id 0 marks the item bit, and any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.databinding.ObservableBoolean IsLoading, int fieldId) {
        // Only field id 0 marks the loading bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsError(androidx.databinding.ObservableBoolean IsError, int fieldId) {
        // Only field id 0 marks the error bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The model is read at click time, so clicks go to the model set most recently. With no model
     * set, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        co.norrilin.android.v2.ui.survey.start.PulseSurveyStartViewModel model = mModel;
        switch (sourceId) {
            case 1 :
                if (model != null) {
                    model.onRetryClicked();
                }
                break;
            case 2 :
                if (model != null) {
                    model.onStartClicked();
                }
                break;
            case 3 :
                if (model != null) {
                    model.onPostponeClicked();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.norrilin.android.v2.ui.survey.start.PulseSurveyStartViewModel model = mModel;
        java.lang.String modelItemSurveyDueDate = null;
        java.lang.String modelItemSurveyDueDateText = null;
        java.lang.String modelItemSurveyTitle = null;
        java.lang.String modelItemSurveyDescription = null;
        int modelItemCanBeAnsweredButtonVisibility = 0;
        int int_progressBarVISIBLEViewGONE = 0;
        int int_errorLayoutVISIBLEViewGONE = 0;

        // 0x1f covers all five dirty bits, so any change enters the block. The inner masks then
        // choose which observables are read again.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 is the item, model and constant bits, so a loading or error change alone
                // skips re-reading the item.
                if ((dirtyFlags & 0x19L) != 0) {
                        androidx.databinding.ObservableField<co.norrilin.android.v2.ui.survey.start.PulseSurveyStartItem> modelItem = null;
                        co.norrilin.android.v2.ui.survey.start.PulseSurveyStartItem modelItemValue = null;
                        boolean modelItemItemCanBeAnsweredLater = false;

                        if (model != null) {
                            modelItem = model.getSurveyItem();
                        }
                        // Moves slot 0 onto the current model's item field, or onto null, so item
                        // replacements notify onChangeItem.
                        updateRegistration(0, modelItem);

                        if (modelItem != null) {
                            modelItemValue = modelItem.get();
                        }

                        // A null item leaves every text null and the can-postpone flag false.
                        if (modelItemValue != null) {
                            modelItemSurveyDueDateText = modelItemValue.getDueTime();
                            modelItemItemCanBeAnsweredLater = modelItemValue.getCanBePostponed();
                            modelItemSurveyTitle = modelItemValue.getTitle();
                            modelItemSurveyDescription = modelItemValue.getDescription();
                            modelItemSurveyDueDate = modelItemValue.getDueDate();
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(modelItemItemCanBeAnsweredLater) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                        // The Answer Later button is shown only while the item says it can be
                        // postponed, and it is GONE when there is no item.
                        modelItemCanBeAnsweredButtonVisibility = ((modelItemItemCanBeAnsweredLater) ? (View.VISIBLE) : (View.GONE));
                }
                // 0x1a is the loading, model and constant bits.
                if ((dirtyFlags & 0x1aL) != 0) {
                        androidx.databinding.ObservableBoolean modelIsLoading = null;
                        boolean modelIsLoadingGet = false;

                        if (model != null) {
                            modelIsLoading = model.isLoading();
                        }
                        // Registers slot 1 so that a toggle of the loading flag sets bit 0x2.
                        updateRegistration(1, modelIsLoading);

                        if (modelIsLoading != null) {
                            modelIsLoadingGet = modelIsLoading.get();
                        }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(modelIsLoadingGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // A null model or flag leaves the value false, so the progress bar is
                        // GONE.
                        int_progressBarVISIBLEViewGONE = ((modelIsLoadingGet) ? (View.VISIBLE) : (View.GONE));
                }
                // 0x1c is the error, model and constant bits. For example, when the error flag
                // turns true only bit 0x4 is set: 0x4 & 0x19 and 0x4 & 0x1a are 0, so only this
                // group runs.
                if ((dirtyFlags & 0x1cL) != 0) {
                        androidx.databinding.ObservableBoolean modelIsError = null;
                        boolean modelIsErrorGet = false;

                        if (model != null) {
                            modelIsError = model.getErrorVisible();
                        }
                        // Registers slot 2 so that a change to the error flag sets bit 0x4.
                        updateRegistration(2, modelIsError);

                        if (modelIsError != null) {
                            modelIsErrorGet = modelIsError.get();
                        }
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(modelIsErrorGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                        int_errorLayoutVISIBLEViewGONE = ((modelIsErrorGet) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // The listeners and fixed labels are set only on passes after invalidateAll. The listener
        // objects are created once in the constructor and reused.
        if ((dirtyFlags & 0x10L) != 0) {
            this.answerLaterButton.setOnClickListener(answerLaterClickListener);
            co.norrilin.android.v2.util.binding.TextViewBinding.setText(this.answerLaterButton, "Answer Later");
            this.refreshButton.setOnClickListener(refreshClickListener);
            co.norrilin.android.v2.util.binding.TextViewBinding.setText(this.refreshButton, "Refresh");
            this.startButton.setOnClickListener(startClickListener);
            co.norrilin.android.v2.util.binding.TextViewBinding.setText(this.startButton, "Let's get started");
            co.norrilin.android.v2.util.binding.TextViewBinding.setText(this.dueDateLabelText, "This survey will be over in:");
            co.norrilin.android.v2.util.binding.TextViewBinding.setText(this.errorTitleText, "Can\u2019t load your survey");
            co.norrilin.android.v2.util.binding.TextViewBinding.setText(this.errorMessageText, "Please tap refresh to try loading the survey or you can try again later.");
            co.norrilin.android.v2.util.binding.TextViewBinding.setText(this.headerText, "Pulse Survey");
        }
        // The five item-driven writes share one mask, so all of them refresh together.
        if ((dirtyFlags & 0x19L) != 0) {
            this.answerLaterButton.setVisibility(modelItemCanBeAnsweredButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dueDateText, modelItemSurveyDueDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dueDateInfoText, modelItemSurveyDueDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.surveyTitleText, modelItemSurveyTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.surveyDescriptionText, modelItemSurveyDescription);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.errorLayout.setVisibility(int_errorLayoutVISIBLEViewGONE);
            // The content layout is the inverse of the error layout. In the traced error case the
            // error layout becomes VISIBLE and the content layout GONE, and with no model the
            // content stays VISIBLE.
            this.contentLayout.setVisibility(int_errorLayoutVISIBLEViewGONE == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Only the progress bar reacts to the loading flag, and the content and error layouts
            // stay as they were.
            this.progressBar.setVisibility(int_progressBarVISIBLEViewGONE);
        }
    }
    // dirty flag bits: 0x1 item, 0x2 loading state, 0x4 error state, 0x8 model, 0x10 constant texts and listeners
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
