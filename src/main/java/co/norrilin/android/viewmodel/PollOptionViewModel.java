package co.norrilin.android.viewmodel;

/**
 * One option of a poll or survey question: its id and key, its text, how many voted for it and
 * whether the current user voted for (or selected) it. A free-answer option carries the typed
 * answer.
 */
public class PollOptionViewModel {
    private int id;
    private String key;
    private String text;
    private String value;
    private int voteCount;
    private boolean voted;
    private boolean selected;
    private String answer;
    private boolean freeAnswer;

    public PollOptionViewModel(int id, String text, int voteCount, boolean voted, String answer, boolean freeAnswer) {
        this.id = id;
        this.key = String.valueOf(id);
        this.text = text;
        this.value = text;
        this.voteCount = voteCount;
        this.voted = voted;
        this.selected = voted;
        this.answer = answer;
        this.freeAnswer = freeAnswer;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isFreeAnswer() {
        return freeAnswer;
    }
}
