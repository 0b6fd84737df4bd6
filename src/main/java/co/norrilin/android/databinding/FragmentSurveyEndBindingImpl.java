/*
 * Binds the survey-end layout to a SurveyViewModel. The title, subtitle and description
 * observables fill the title, subtitle and button texts, and the model's click listener goes on
 * the button. An empty title also changes the layout: it hides the title and divider and shows the
 * subtitle at 20sp in black; otherwise the title shows and the subtitle is 17sp slate gray.
 * setModel, invalidateAll and onFieldChange only set bits in mDirtyFlags and request a rebind, and
 * executeBindings later consumes the bits and updates the affected views.
 */
package co.norrilin.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.viewmodel.SurveyViewModel;
import co.norrilin.culture.reconnect.R;

public class FragmentSurveyEndBindingImpl extends FragmentSurveyEndBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view needs an id-only slot. All five views are found through their binding tags:
        // container 0, title 1, divider 2, subtitle 3, button 4.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final co.norrilin.android.ui.widget.font.HappyTextView title;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final co.norrilin.android.ui.widget.font.HappyTextView subtitle;

    public FragmentSurveyEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentSurveyEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local fields: slot 0 watches model.title, 1 model.subtitle and 2
        // model.description. The click listener is a plain field and has no slot.
        super(bindingComponent, root, 3
            , (co.norrilin.android.ui.widget.DefaultButton) bindings[4]
            );
        this.button.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.title = (co.norrilin.android.ui.widget.font.HappyTextView) bindings[1];
        this.title.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        this.subtitle = (co.norrilin.android.ui.widget.font.HappyTextView) bindings[3];
        this.subtitle.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x10, which lies inside every mask in executeBindings, so the first
        // pass fills all views. Without a model the title is empty, so the title and divider start
        // hidden.
        invalidateAll();
    }

    // fieldId 0 means the whole observable changed
    private boolean onTitleChanged(androidx.databinding.ObservableField<String> Model, int fieldId) {
        // Slot 0 is model.title. Its bit 0x1 falls in mask 0x19, so a title change refreshes the
        // title text and visibility, the divider, and the subtitle's size, color and bold state
        // together.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<String> Model, int fieldId) {
        // Slot 1 is model.subtitle; bit 0x2 matches only mask 0x1a, so just the subtitle text is
        // rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onButtonTextChanged(androidx.databinding.ObservableField<String> Model, int fieldId) {
        // Slot 2 is model.description, which is shown on the button; bit 0x4 matches only mask
        // 0x1c, so just the button text is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Dispatch is by registration slot; an unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onButtonTextChanged((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId , @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the id of the model variable
        if (4 == variableId) {
            setModel((SurveyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SurveyViewModel Model) {
        // Bit 0x8 is in every mask, so a new model re-reads all three observables, re-registers
        // slots 0 to 2 on them and re-reads the click listener.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change arriving during the update sets
        // fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.norrilin.android.viewmodel.SurveyViewModel model = this.model;
        android.view.View.OnClickListener modelClickListener = null;
        androidx.databinding.ObservableField<String> model2 = null;
        java.lang.String modelSubtitleH = null;
        androidx.databinding.ObservableField<String> model2Title = null;
        float subtitleTextSize = 0;
        java.lang.String modelTitleH = null;
        int titleVisibility = 0;
        androidx.databinding.ObservableField<String> model2Description = null;
        boolean titleIsEmptyH = false;
        int subtitleTextColor = 0;
        java.lang.String modelDescriptionH = null;

        // 0x1f covers bits 0 to 4. For example, a subtitle change alone gives dirtyFlags 0x2,
        // which matches only 0x1a, so only the subtitle text is set again.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                if (model!=null) {
                    // read model.subtitle
                    model2 = model.subtitle;
                }
                updateRegistration(1, model2);


                if (model2 != null) {
                    // read model.subtitle.get()
                    modelSubtitleH = model2.get();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model!=null) {
                        // read model.title
                        model2Title = model.title;
                    }
                    updateRegistration(0, model2Title);


                    if (model2Title != null) {
                        // read model.title.get()
                        modelTitleH = model2Title.get();
                    }
                    // read TextUtils.isEmpty(model.title.get())
                    titleIsEmptyH = android.text.TextUtils.isEmpty(modelTitleH);

                if((dirtyFlags & 0x19L) != 0) {
                    if(titleIsEmptyH) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read TextUtils.isEmpty(model.title.get()) ? 8 : 0
                    titleVisibility = ((titleIsEmptyH) ? (8) : (0));
                    // The empty-title outcome is worked out here and applied all at once below. A
                    // null or empty title gives titleVisibility 8 (GONE), size text_size_20sp and
                    // color black. A title such as "Thanks" gives 0 (VISIBLE), text_size_17sp and
                    // slate_gray.
                    if(titleIsEmptyH) {

                            // read TextUtils.isEmpty(model.title.get()) ? @dimen/text_size_20sp : @dimen/text_size_17sp
                            subtitleTextSize = subtitle.getResources().getDimension(R.dimen.text_size_20sp);
                    } else {

                            // read TextUtils.isEmpty(model.title.get()) ? @dimen/text_size_20sp : @dimen/text_size_17sp
                            subtitleTextSize = subtitle.getResources().getDimension(R.dimen.text_size_17sp);
                    }
                    if(titleIsEmptyH) {

                            // read TextUtils.isEmpty(model.title.get()) ? @color/black : @color/slate_gray
                            subtitleTextColor = ViewDataBinding.getColorFromResource(subtitle, R.color.black);
                    } else {

                            // read TextUtils.isEmpty(model.title.get()) ? @color/black : @color/slate_gray
                            subtitleTextColor = ViewDataBinding.getColorFromResource(subtitle, R.color.slate_gray);
                    }
            }
            // clickListener is read as a plain field with no observable slot, so it reaches the
            // button only on the model bit 0x8 or the all bit 0x10. Reassigning it on the same
            // model does not update the button until setModel or invalidateAll runs.
            if ((dirtyFlags & 0x18L) != 0) {

                if (model!=null) {
                    // read model.clickListener
                    modelClickListener = model.clickListener;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (model!=null) {
                    // read model.description
                    model2Description = model.description;
                }
                updateRegistration(2, model2Description);


                if (model2Description != null) {
                    // read model.description.get()
                    modelDescriptionH = model2Description.get();
                }
            }
        }
        // Writes come after all reads, and each view is updated under the same mask its values
        // were computed under.
        if ((dirtyFlags & 0x18L) != 0) {

            this.button.setOnClickListener(modelClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, modelDescriptionH);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitleH);
            this.title.setVisibility(titleVisibility);
            this.divider.setVisibility(titleVisibility);
            this.subtitle.setTextColor(subtitleTextColor);
            // getDimension returns pixels, and this adapter overload applies the size as pixels.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.subtitle, subtitleTextSize);
            // The bold setting receives the same empty-title flag, so it switches together with
            // the subtitle's size and color.
            co.norrilin.android.v2.util.binding.TextViewBinding.setBold(this.subtitle, titleIsEmptyH);
        }
        // The subtitle text has its own mask, so it is not rewritten when only the title changes,
        // even though the subtitle's style is.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelSubtitleH);
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.title
        flag 1 (0x2L): model.subtitle
        flag 2 (0x4L): model.description
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flags 5, 7, 9 (0x20L, 0x80L, 0x200L): TextUtils.isEmpty(model.title.get()) is false
        flags 6, 8, 10 (0x40L, 0x100L, 0x400L): TextUtils.isEmpty(model.title.get()) is true
    flag mapping end*/
}
