/*
 * Keeps one survey question's state as data-binding observables and builds the radio views for its
 * options. The static helpers inflate either a plain RadioButton or a free-answer layout (a radio
 * button plus a text box) for each option, add them to a CustomRadioGroup and wire them to an
 * OnSetOptionAnswer. The instance listener from createAnswerListener turns those callbacks into
 * answer, selectedIndex, hasSelection and answered. Several public fields are set to the same
 * object as another field, so changing either changes both. For essay questions, hasSelection
 * follows whether essayText is empty.
 */
package co.norrilin.android.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import co.norrilin.android.ui.util.DrawableUtil;
import co.norrilin.android.util.ColorUtil;
import co.norrilin.android.util.RxUtil;
import co.norrilin.android.v2.util.textfont.CustomRadioGroup;
import co.norrilin.android.v2.util.textfont.EditTextFont;
import co.norrilin.culture.reconnect.R;

import java.util.ArrayList;

public class SurveyQuestionViewModel {
    public ObservableField<String> essayText;
    public ObservableField<String> title;
    public ObservableField<String> description;
    public ObservableField<String> questionType;
    public ObservableArrayList<PollOptionViewModel> options;
    public ObservableInt position;
    public ObservableBoolean hasSelection;
    public ObservableBoolean allowOther;
    public ObservableBoolean answered;
    /**
     * Holds the id of the checked option, not its place in the list: checking an option with id 57
     * sets it to 57, and a null option sets it to -1. It is 0 until an option is first checked.
     */
    public ObservableInt selectedIndex;
    public OnSetOptionAnswer answerListener;
    public View.OnClickListener addClickListener;
    public View.OnClickListener removeClickListener;
    public ObservableField<String> answer;
    /**
     * Callbacks from the option views: onAnswerChanged carries the free-answer text on each edit,
     * and onOptionChecked carries the option whose button became checked plus whether it is the
     * free-answer kind.
     */
    public interface OnSetOptionAnswer {
        void onAnswerChanged(String value);
        void onOptionChecked(PollOptionViewModel option, boolean optionClicked);
    }
    /**
     * Set only by the constructor; checking options updates selectedIndex, not this field.
     */
    public Integer selectedOptionId;
    /**
     * What the question layout binds under its own names: the question type, the answer listener,
     * the back button's visibility (allowOther), the question (title) and the button's text
     * (description).
     */
    public ObservableField<String> type;
    public OnSetOptionAnswer onSetOptionAnswer;
    public ObservableBoolean visible;
    public ObservableBoolean enabled = new ObservableBoolean(true);
    public ObservableField<String> header;
    public ObservableField<String> buttonText;

    @SuppressLint("CheckResult")
    public SurveyQuestionViewModel(int pos, String placeholderHint, String title, String description, ArrayList<PollOptionViewModel> opts, String type, String placeholder, boolean isOtherAllowed, Integer selectedId) {
        this.title = new ObservableField<>(title);
        this.description = new ObservableField<>(description);
        this.position = new ObservableInt(pos);
        this.selectedIndex = new ObservableInt();
        this.questionType = new ObservableField<>(type);
        // From here on, type, onSetOptionAnswer, visible, header and buttonText refer to the same
        // objects as questionType, answerListener, allowOther, title and description, so a set
        // through either name reaches both.
        this.type = this.questionType;
        this.hasSelection = new ObservableBoolean(false);
        this.answerListener = createAnswerListener();
        this.onSetOptionAnswer = this.answerListener;
        this.options = new ObservableArrayList<>();
        // opts must be non-null, since addAll of null throws; the list is copied into the
        // observable list, but the option objects themselves are shared.
        this.options.addAll(opts);
        this.essayText = new ObservableField<>(placeholder);
        this.allowOther = new ObservableBoolean(false);
        this.answer = new ObservableField<>(null);
        this.answered = new ObservableBoolean(false);
        this.selectedOptionId = selectedId;
        this.visible = this.allowOther;
        this.header = this.title;
        this.buttonText = this.description;


        // type must be non-null here, and the comparison with "essay" is case-sensitive; only
        // essay questions get the text subscription.
        if (this.questionType.get().equals("essay")) {
            RxUtil.toObservable(this.essayText).subscribe(text -> {
                // Empty text clears hasSelection and any other text sets it: typing "a" sets it,
                // and deleting back to "" clears it again.
                if (!text.isEmpty()) {
                    hasSelection.set(true);
                }
                else {
                    hasSelection.set(false);
                }
            });
        }

    }

    private void setAnswered(boolean answered) {
        this.answered.set(answered);
    }

    /**
     * Tinting, and the background change below, run only on API 21 or later; on older devices the
     * buttons keep their layout's look.
     */
    private static void tintButton(RadioButton button) {
        if (Build.VERSION.SDK_INT >= 21) {
            ColorUtil.tintRadioButton(button);
        }
    }

    private static void checkIfSelected(RadioButton button, PollOptionViewModel opt, int selectedId) {
        // Checks the button when the option's id matches selectedId or the option is marked
        // selected, and never unchecks it. Both callers attach the checked listener first, so this
        // pre-check also fires that listener and reports the option as chosen.
        if (opt.getId() == selectedId || opt.isSelected() == true) {
            button.setChecked(true);
        }
    }

    private static void bindFreeAnswerText(ConstraintLayout rootLayout, PollOptionViewModel opt, OnSetOptionAnswer answerListener, CustomRadioGroup radioGroup, RadioButton radioButton) {
        EditTextFont editText = rootLayout.findViewById(R.id.surveyOptionEditText);

        // The saved text goes into the box before the TextWatcher is added, so this setText never
        // reaches the watcher; the explicit onAnswerChanged call reports the text instead.
        String optText = opt.getAnswer();
        if (optText != null && !optText.isEmpty()) {
            editText.setText(opt.getAnswer());
            answerListener.onAnswerChanged(optText);
        }

        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();

                // Every edit reports the whole current text, including the empty string when the
                // box is cleared.
                answerListener.onAnswerChanged(text);

                // Typing into the box of an unchecked free-answer option checks that option;
                // clearing the text does not uncheck it.
                if (!text.isEmpty() && !radioButton.isChecked()) {
                    checkOption(radioGroup, radioButton);
                }

            }
        });

        editText.setOnFocusChangeListener((view, hasFocus) -> {
            // Focusing the text box also checks its option, so tapping into the box selects the
            // free answer.
            if (hasFocus && !radioButton.isChecked()) checkOption(radioGroup, radioButton);
        });
    }

    private static ConstraintLayout inflateFreeAnswer(CustomRadioGroup radioGroup) {
        ConstraintLayout optView = (ConstraintLayout)LayoutInflater.from(radioGroup.getContext()).inflate(
                R.layout.item_survey_free_answer_option,
                radioGroup, false);
        // Each inflated view gets a freshly generated id, so no two options in the group share an
        // id.
        optView.setId(ViewCompat.generateViewId());
        return optView;
    }

    public static ConstraintLayout createFreeAnswerView(CustomRadioGroup radioGroup, PollOptionViewModel opt, OnSetOptionAnswer answerListener, int selectedId, CustomRadioGroup parent) {
        ConstraintLayout optView = inflateFreeAnswer(radioGroup);

        // The radio button is bound before the text box, so a pre-checked option is reported to
        // the listener before its saved text is.
        RadioButton radioButton = bindRadioButton(radioGroup.getContext(), optView, opt, answerListener, selectedId);

        bindFreeAnswerText(optView, opt, answerListener, radioGroup, radioButton);
        tintButton(radioButton);

        return optView;
    }

    private static RadioButton bindRadioButton(Context context, ConstraintLayout rootLayout, PollOptionViewModel opt, OnSetOptionAnswer answerListener, int selectedId) {
        RadioButton radioButton = rootLayout.findViewById(R.id.surveyOptionRadioButton);
        radioButton.setOnCheckedChangeListener(createCheckedListener(context, opt, answerListener, rootLayout, true));

        checkIfSelected(radioButton, opt, selectedId);

        return radioButton;
    }

    private static CompoundButton.OnCheckedChangeListener createCheckedListener(Context context, PollOptionViewModel opt, OnSetOptionAnswer answerListener, View view, boolean isFreeAns) {
        return (CompoundButton buttonView, boolean isChecked) -> {
            // Only a check is reported to the listener; both checking and unchecking update the
            // view's background and focus.
            if (isChecked) {
                answerListener.onOptionChecked(opt, isFreeAns);
            }
            updateBackground(context, isChecked, view);
            updateFocus(view, isChecked);
        };
    }

    private OnSetOptionAnswer createAnswerListener() {
        return new OnSetOptionAnswer() {
            @Override
            public void onAnswerChanged(String answer) {
                setAnswer(answer);
            }

            @Override
            public void onOptionChecked(PollOptionViewModel option, boolean optionClicked) {
                // optionClicked is true only for free-answer options, so answered becomes true
                // when the free answer is checked and false when a plain option is checked
                // afterwards.
                onOptionSelected(option);
                setAnswered(optionClicked);
            }
        };
    }

    public static RadioButton createOptionView(CustomRadioGroup radioGroup, PollOptionViewModel opt, OnSetOptionAnswer answerListener, int selectedId) {
        RadioButton radioButton = (RadioButton) LayoutInflater.from(radioGroup.getContext())
                .inflate(R.layout.item_survey_option, radioGroup, false);

        radioButton.setText(opt.getText());
        radioButton.setId(ViewCompat.generateViewId());

        radioButton.setOnCheckedChangeListener(createCheckedListener(radioGroup.getContext(), opt, answerListener, radioButton, false));
        tintButton(radioButton);

        checkIfSelected(radioButton, opt, selectedId);

        return radioButton;
    }

    private void onOptionSelected(PollOptionViewModel option) {
        if (option != null) {
            selectedIndex.set(option.getId());
            hasSelection.set(true);
        } else {
            selectedIndex.set(-1);
            hasSelection.set(false);
        }
    }

    public static void addOptions(CustomRadioGroup radioGroup, ArrayList<PollOptionViewModel> options, OnSetOptionAnswer answerListener, int selectedId) {
        // The question layout's binding calls this with no options while it has no model.
        if (options == null) return;
        // Options are added in list order; an empty list adds nothing.
        for (PollOptionViewModel option : options) {
            if (option.isFreeAnswer()) {
                View optView = createFreeAnswerView(radioGroup, option, answerListener, selectedId, radioGroup);
                optView.getId();
                radioGroup.addView(optView);
            } else {
                RadioButton optView = createOptionView(radioGroup, option, answerListener, selectedId);
                optView.getId();
                radioGroup.addView(optView);
            }
        }
    }

    private static void updateBackground(Context context, boolean isChecked, View optView) {
        if (Build.VERSION.SDK_INT >= 21) {
            DrawableUtil.setBackgroundOption(optView, context, isChecked);
        }
    }

    private static void checkOption(CustomRadioGroup radioGroup, RadioButton radioButton) {
        // The free-answer button sits inside a ConstraintLayout rather than directly in the group,
        // so it is checked through this helper, which first calls the group's clearSelection.
        radioGroup.clearSelection();
        radioButton.setChecked(true);
    }

    private static void updateFocus(View optView, boolean isChecked) {
        if (optView instanceof RadioButton) {
            optView.clearFocus();
        } else if (optView instanceof ConstraintLayout) {
            // Checking a free-answer option moves focus into its text box; unchecking it drops
            // focus from the whole option view.
            if (isChecked) {
                optView.findViewById(R.id.surveyOptionEditText).requestFocus();
            } else {
                optView.clearFocus();
            }
        }
    }

    private void setAnswer(String answer) {
        this.answer.set(answer);
    }


    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setRemoveClickListener(View.OnClickListener removeClickListener) {
        this.removeClickListener = removeClickListener;
    }

    public String getAnswer() {
        return answer.get();
    }
    public boolean isAnswered(){return answered.get();}
    public Integer getSelectedOptionId(){return selectedOptionId;}

    /**
     * Returns the checked option's id, not a list position; getSelectedPosition returns the same
     * value.
     */
    public int getSelectedIndex() {
        return selectedIndex.get();
    }

    public int getPosition() {
        return position.get();
    }

    /** The option selected, as the question layout binds it. */
    public int getSelectedPosition() {
        return selectedIndex.get();
    }
}
