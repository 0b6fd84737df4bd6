package co.norrilin.android.ui.poll;

import co.norrilin.android.ui.widget.PollOptionButton;
import co.norrilin.android.viewmodel.PollOptionViewModel;

/** A poll option's result bar: its button, its option and how many voted for it. */
public class NewPollOptionBar {
    private final PollOptionButton button;
    private final PollOptionViewModel option;
    private final int voteCount;

    public NewPollOptionBar(PollOptionButton button, PollOptionViewModel option, int voteCount) {
        this.button = button;
        this.option = option;
        this.voteCount = voteCount;
    }

    public PollOptionButton getButton() {
        return button;
    }

    public PollOptionViewModel getOption() {
        return option;
    }

    public int getVoteCount() {
        return voteCount;
    }
}
