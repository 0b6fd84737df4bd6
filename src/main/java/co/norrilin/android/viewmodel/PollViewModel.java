/*
 * Holds a poll feed item: the question, due date, participant count, the list of options and the
 * poll's own id. getTotalVotes adds up the options' vote counts again on each call. getTitle and
 * getCreator expose the question and the inherited author under other names.
 */
package co.norrilin.android.viewmodel;

import java.util.ArrayList;
import java.util.Date;

/** A poll post: the question, its options with their votes, the due date and participants. */
public class PollViewModel extends BaseFeedViewModel implements AuthoredContent, Taggable, NewLovable {
    private int pollPostId;
    private String question;
    private Date dueDate;
    private int totalParticipants;
    /**
     * getTotalVotes iterates this list, so it must not be null; it starts empty, which makes the
     * total 0 before setOptions runs.
     */
    private ArrayList<PollOptionViewModel> options = new ArrayList<>();

    public PollViewModel() {
        super();
    }

    /** The poll's own id, which votes and reminders are sent to. */
    public int getPollPostId() {
        return pollPostId;
    }

    public void setPollPostId(int pollPostId) {
        this.pollPostId = pollPostId;
    }

    public String getQuestion() {
        return question;
    }

    public String getTitle() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public int getTotalParticipants() {
        return totalParticipants;
    }

    public void setTotalParticipants(int totalParticipants) {
        this.totalParticipants = totalParticipants;
    }

    public ArrayList<PollOptionViewModel> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<PollOptionViewModel> options) {
        this.options = options;
    }

    /**
     * Adds up voteCount over the options with int addition, so votes of 3, 5 and 2 give 10. It
     * counts votes, not participants; totalParticipants is kept separately.
     */
    public int getTotalVotes() {
        int total = 0;
        for (PollOptionViewModel option : options) {
            total += option.getVoteCount();
        }
        return total;
    }

    public UserViewModel getCreator() {
        return author;
    }
}
