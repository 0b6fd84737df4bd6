/*
 * Declares the views of the pulse-survey start dialog that callers can reach, including the three
 * buttons, the due-date texts, the container and error layouts and the progress bar, plus the
 * PulseSurveyStartViewModel slot. A subclass maps these views and binds them.
 */
package co.norrilin.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.survey.start.PulseSurveyStartViewModel;

public abstract class DialogPulseSurveyStartBinding extends ViewDataBinding {

    // views
    public final android.widget.Button refreshButton;
    public final android.widget.Button answerLaterButton;
    public final android.widget.Button startButton;
    public final co.norrilin.android.v2.util.textfont.TextFont dueDateText;
    public final co.norrilin.android.v2.util.textfont.TextFont dueDateInfoText;
    public final android.widget.LinearLayout containerLayout;
    public final android.widget.ImageView dueDateIcon;
    public final android.widget.LinearLayout errorLayout;
    public final android.widget.ProgressBar progressBar;
    // variables
    protected PulseSurveyStartViewModel mModel;

    /**
     * The subclass passes each view in this parameter order, and _localFieldCount goes to
     * ViewDataBinding as the number of observable slots.
     */
    protected DialogPulseSurveyStartBinding(Object _bindingComponent, View _root,
        int _localFieldCount, android.widget.Button refreshButton
        , android.widget.Button answerLaterButton
        , android.widget.Button startButton
        , co.norrilin.android.v2.util.textfont.TextFont dueDateText
        , co.norrilin.android.v2.util.textfont.TextFont dueDateInfoText
        , android.widget.LinearLayout containerLayout
        , android.widget.ImageView dueDateIcon
        , android.widget.LinearLayout errorLayout
        , android.widget.ProgressBar progressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.refreshButton = refreshButton;
        this.answerLaterButton = answerLaterButton;
        this.startButton = startButton;
        this.dueDateText = dueDateText;
        this.dueDateInfoText = dueDateInfoText;
        this.containerLayout = containerLayout;
        this.dueDateIcon = dueDateIcon;
        this.errorLayout = errorLayout;
        this.progressBar = progressBar;
    }
}
