/*
 * Holds one survey page: its texts as observables, its questions in an observable list, a progress
 * value, a start and end Type, and a list of labels. Apart from the public fields and the
 * questions list, nothing has a setter, so progress, the two types and labels stay as constructed.
 */
package co.norrilin.android.viewmodel;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import java.util.ArrayList;

public class SurveyViewModel {
    private Type startType;
    private Type endType;
    public ObservableField<String> title;
    public ObservableField<String> subtitle;
    public ObservableField<String> description;
    public int index;
    public View.OnClickListener clickListener;
    /** What the survey start layout binds: the due date and time, and the start button. */
    public ObservableField<String> dueDate = new ObservableField<>();
    public ObservableField<String> dueTime = new ObservableField<>();
    public ObservableField<String> buttonText = new ObservableField<>();
    public View.OnClickListener buttonClickListener;
    private int progress;
    private ObservableArrayList<SurveyQuestionViewModel> questions;
    private ArrayList<String> labels;

    public SurveyViewModel(int index, String title, String subtitle, String description, String label,
                           ArrayList<SurveyQuestionViewModel> questions, int progress, Type endType, Type startType,
                           ArrayList<String> labels, Integer max) {
        this.index = index;
        this.title = new ObservableField<>(title);
        this.subtitle = new ObservableField<>(subtitle);
        this.description = new ObservableField<>(description);

        // Questions are copied into a new observable list, so a null argument gives an empty list
        // and later changes to the caller's list do not show here; the question objects themselves
        // are shared.
        this.questions = new ObservableArrayList<>();

        if (questions != null) {
            this.questions.addAll(questions);
        }

        this.progress = progress;
        this.startType = startType;
        this.endType = endType;
        // Stored as given, not copied, and may be null.
        this.labels = labels;
    }

    public int getProgress() {
        return progress;
    }

    public Type getStartType() {
        return startType;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public ObservableArrayList<SurveyQuestionViewModel> getQuestions() {
        return questions;
    }

    public enum Type {
        field,
        end
    }

    public Type getEndType() {
        return endType;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
