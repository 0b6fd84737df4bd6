/*
 * Keeps the survey-question layout in step with a SurveyQuestionViewModel and copies text typed
 * into the answer field back into the model. Seven observable members of the model each have their
 * own slot, and a change in slot n makes onFieldChange set bit 1<<n in mDirtyFlags. setModel sets
 * 0x80 and invalidateAll sets 0x100. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose mask shares a bit with them. Every mask except the lone
 * 0x100 check contains both 0x80 and 0x100, so a new model or a full invalidation rewrites every
 * model-driven view.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.v2.util.binding.EditTextBinding;
import co.norrilin.android.v2.util.binding.TextViewBinding;
import co.norrilin.android.v2.util.textfont.CustomRadioGroup;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.android.viewmodel.PollOptionViewModel;
import co.norrilin.android.viewmodel.SurveyQuestionViewModel;

public class FragmentSurveyQuestionBindingImpl extends FragmentSurveyQuestionBinding  {

    /**
     * Both are null because the layout has no included layouts and no views found only by id, so
     * mapBindings locates every view by its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextFont mboundView1;
    /**
     * The radio group is shown only when the type is "poll" and is filled by
     * SurveyQuestionViewModel.addOptions. The EditText below is shown only for "essay" and is the
     * one view bound in both directions.
     */
    private final CustomRadioGroup mboundView2;
    private final EditText mboundView3;
    private final Button mboundView4;
    private final View mboundView5;
    // Inverse Binding Event Handlers
    private InverseBindingListener answerListener = new InverseBindingListener() {
        // Runs from the EditText's text watcher after each edit. It reads this.model at call time
        // rather than capturing it, so after a later setModel, edits go to the new model's
        // essayText.
        @Override
        public void onChange() {
            // Inverse of model.essayText
            //         is model.essayText.set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // model
            SurveyQuestionViewModel model = FragmentSurveyQuestionBindingImpl.this.model;
            // model.essayText
            ObservableField<String> modelAnswer = null;

            // Text typed into the answer field is pushed back into model.essayText. If the model or
            // its answer field is null, the edit is dropped without error.
            if (model != null) {
                modelAnswer = model.essayText;

                if (modelAnswer != null) {
                    modelAnswer.set(callbackArg_0);
                }
            }
        }
    };
    // Other Data
    private long mDirtyFlags = -1L;

    public FragmentSurveyQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the number of view slots, indices 0 to 6. Index 0 is the root layout and index 6 is
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed to super is the count of observable slots, 0 to 6, used by updateRegistration
     * and onFieldChange, not the view count. bindings[6] and bindings[0] become the base class's
     * button and container.
     */
    private FragmentSurveyQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (Button) bindings[6]
            , (LinearLayout) bindings[0]
            );
        // Each setTag(null) clears the binding tag that mapBindings read to find that view.
        this.button.setTag(null);
        this.container.setTag(null);
        this.mboundView1 = (TextFont) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CustomRadioGroup) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);

        // setRootTag ties the root view to this binding. The invalidateAll that follows makes the
        // first pass run every block, including the one-time hint, watcher and "Back" text.
        setRootTag(root);
        // results notification
        invalidateAll();
    }

    /**
     * Only variable id 4 is accepted, and the value is cast to SurveyQuestionViewModel, so an
     * object of another type throws ClassCastException. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setModel((SurveyQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is stored before 0x80 is marked, so the rebind reads the new instance, re-reads
     * every member and moves all seven registrations to its observables. A null model is allowed:
     * every read is skipped, views receive null, false or View.GONE, and each slot's registration
     * is dropped.
     */
    @Override
    public void setModel(SurveyQuestionViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * mDirtyFlags starts at -1 (all bits set), so the binding counts as pending before its first
     * pass. Once executeBindings zeroes it, only a later field change, setModel or invalidateAll
     * makes this true again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs. Pending bits are replaced by 0x100, which loses nothing because
     * every model-driven mask also contains 0x100.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 visible, 1
     * essayText, 2 enabled, 3 buttonText, 4 options, 5 header, 6 type. Returning true tells the
     * base class to request a rebind. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelAnswer((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelButtonText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeModelOptions((ObservableArrayList<PollOptionViewModel>) object, fieldId);
            case 5 :
                return onChangeModelHeader((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeModelType((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks its slot's bit only for fieldId 0, the id these observables report
     * for a change of their whole value. Any other fieldId returns false, so no rebind follows.
     */
    private boolean onChangeModelVisible(ObservableBoolean ModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAnswer(ObservableField<String> ModelAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(ObservableBoolean ModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelButtonText(ObservableField<String> ModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOptions(ObservableArrayList<PollOptionViewModel> ModelOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHeader(ObservableField<String> ModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelType(ObservableField<String> ModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing mDirtyFlags under the lock means a change arriving while views are being
     * set marks a fresh bit for the next pass instead of being wiped. Example: only essayText
     * changes, so dirtyFlags is 0x2. Only the 0x182 blocks run, re-reading essayText and writing
     * it into the answer field, while 0x2 & 0x181 and every other mask give zero.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        SurveyQuestionViewModel model = this.model;
        // model.onSetOptionAnswer
        SurveyQuestionViewModel.OnSetOptionAnswer modelOnSetOptionAnswer = null;
        // model.visible.get() ? View.VISIBLE : View.GONE
        int modelVisibleVisibility = 0;
        // model.essayText.get()
        String modelAnswerGet = null;
        // model.backClickListener
        View.OnClickListener modelBackClickListener = null;
        // model.header.get()
        String modelHeaderGet = null;
        // model.type.get().equals("poll") ? View.VISIBLE : View.GONE
        int modelTypePollVisibility = 0;
        // model.buttonClickListener
        View.OnClickListener modelButtonClickListener = null;
        // model.buttonText.get()
        String modelButtonTextGet = null;
        // model.enabled.get()
        boolean modelEnabledGet = false;
        // model.options
        ObservableArrayList<PollOptionViewModel> modelOptions = null;
        // model.getSelectedPosition()
        int modelSelectedPosition = 0;
        // model.type.get().equals("essay") ? View.VISIBLE : View.GONE
        int modelTypeEssayVisibility = 0;

        // Bind Variables
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x190 covers options, a new model and full invalidation. The answer callback and
            // selected position are read only here and are not registered, so a change to them
            // alone reaches the group only with the next options change or setModel.
            if ((dirtyFlags & 0x190L) != 0) {
                if (model != null) {
                    // read model.onSetOptionAnswer
                    modelOnSetOptionAnswer = model.onSetOptionAnswer;
                    // read model.getSelectedPosition()
                    modelSelectedPosition = model.getSelectedPosition();
                    // read model.options
                    modelOptions = model.options;
                }
                // Registers the options list in slot 4, replacing the previous list's listener.
                // With a null model, the null value drops the slot's registration.
                updateRegistration(4, modelOptions);
            }
            // visible drives two views together. True gives View.VISIBLE to the button labelled
            // "Back" and to mboundView5, while false, or a missing model or field, gives View.GONE
            // to both.
            if ((dirtyFlags & 0x181L) != 0) {
                // model.visible
                ObservableBoolean modelVisible = null;
                if (model != null) {
                    // read model.visible
                    modelVisible = model.visible;
                }
                updateRegistration(0, modelVisible);

                // model.visible.get()
                boolean modelVisibleGet = false;
                if (modelVisible != null) {
                    // read model.visible.get()
                    modelVisibleGet = modelVisible.get();
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    if (modelVisibleGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read model.visible.get() ? View.VISIBLE : View.GONE
                modelVisibleVisibility = ((modelVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            // essayText is re-read when it changes. Text the user typed has already been stored
            // there by answerListener before this pass runs.
            if ((dirtyFlags & 0x182L) != 0) {
                // model.essayText
                ObservableField<String> modelAnswer = null;
                if (model != null) {
                    // read model.essayText
                    modelAnswer = model.essayText;
                }
                updateRegistration(1, modelAnswer);

                if (modelAnswer != null) {
                    // read model.essayText.get()
                    modelAnswerGet = modelAnswer.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                // model.enabled
                ObservableBoolean modelEnabled = null;
                if (model != null) {
                    // read model.enabled
                    modelEnabled = model.enabled;
                }
                updateRegistration(2, modelEnabled);

                if (modelEnabled != null) {
                    // read model.enabled.get()
                    modelEnabledGet = modelEnabled.get();
                }
            }
            // Both click listeners are plain fields with no registration, so they are read only on
            // setModel or invalidateAll. button takes model.addClickListener and the "Back" button
            // takes model.removeClickListener. A null model clears both.
            if ((dirtyFlags & 0x180L) != 0 && model != null) {
                // read model.removeClickListener
                modelBackClickListener = model.removeClickListener;
                // read model.addClickListener
                modelButtonClickListener = model.addClickListener;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // model.buttonText
                ObservableField<String> modelButtonText = null;
                if (model != null) {
                    // read model.buttonText
                    modelButtonText = model.buttonText;
                }
                updateRegistration(3, modelButtonText);

                if (modelButtonText != null) {
                    // read model.buttonText.get()
                    modelButtonTextGet = modelButtonText.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                // model.header
                ObservableField<String> modelHeader = null;
                if (model != null) {
                    // read model.header
                    modelHeader = model.header;
                }
                updateRegistration(5, modelHeader);

                if (modelHeader != null) {
                    // read model.header.get()
                    modelHeaderGet = modelHeader.get();
                }
            }
            // type decides which input shows: "poll" shows the radio group and hides the EditText,
            // "essay" does the reverse, and null or any other string hides both. The equals checks
            // are case-sensitive, so "Poll" hides the group too.
            if ((dirtyFlags & 0x1c0L) != 0) {
                // model.type
                ObservableField<String> modelType = null;
                if (model != null) {
                    // read model.type
                    modelType = model.type;
                }
                updateRegistration(6, modelType);

                // model.type.get()
                String modelTypeGet = null;
                if (modelType != null) {
                    // read model.type.get()
                    modelTypeGet = modelType.get();
                }

                boolean modelTypeGetEqualsPoll = false;
                boolean modelTypeGetEqualsEssay = false;
                if (modelTypeGet != null) {
                    // read model.type.get().equals("poll")
                    modelTypeGetEqualsPoll = modelTypeGet.equals("poll");
                    // read model.type.get().equals("essay")
                    modelTypeGetEqualsEssay = modelTypeGet.equals("essay");
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                    if (modelTypeGetEqualsPoll) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                    if (modelTypeGetEqualsEssay) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read model.type.get().equals("poll") ? View.VISIBLE : View.GONE
                modelTypePollVisibility = ((modelTypeGetEqualsPoll) ? (View.VISIBLE) : (View.GONE));
                // read model.type.get().equals("essay") ? View.VISIBLE : View.GONE
                modelTypeEssayVisibility = ((modelTypeGetEqualsEssay) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x184L) != 0) {
            // Each of button's properties has its own mask, so a change to enabled alone (0x4)
            // re-runs only setEnabled and leaves its text and listener untouched.
            this.button.setEnabled(modelEnabledGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.button.setOnClickListener(modelButtonClickListener);
            this.mboundView4.setOnClickListener(modelBackClickListener);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.button, modelButtonTextGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelHeaderGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.mboundView2.setVisibility(modelTypePollVisibility);
            this.mboundView3.setVisibility(modelTypeEssayVisibility);
        }
        // Runs on every change to the options list, not only once, passing the group, the list,
        // the answer callback and the selected position to the static addOptions.
        if ((dirtyFlags & 0x190L) != 0) {
            SurveyQuestionViewModel.addOptions(mboundView2, modelOptions, modelOnSetOptionAnswer, modelSelectedPosition);
        }
        // Only a pass where invalidateAll has set 0x100 reaches this block, so the hint, the text
        // watcher and the "Back" label are not set again on setModel or field changes.
        if ((dirtyFlags & 0x100L) != 0) {
            EditTextBinding.setHint(this.mboundView3, "Type your answer here..");

            // Attaching answerListener here is what routes typed text back into model.essayText.
            TextViewBindingAdapter.setTextWatcher(mboundView3, null, null, null, answerListener);

            TextViewBinding.bindText(mboundView4, "Back");
        }
        // Runs after the watcher is attached. TextViewBindingAdapter.setText leaves the view alone
        // when the text is unchanged, so text that answerListener just copied into essayText does
        // not come back and reset the field.
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, modelAnswerGet);
        }
        // mboundView4 and mboundView5 always share one visibility value computed from visible.
        if ((dirtyFlags & 0x181L) != 0) {
            this.mboundView4.setVisibility(modelVisibleVisibility);
            this.mboundView5.setVisibility(modelVisibleVisibility);
        }
    }
}
