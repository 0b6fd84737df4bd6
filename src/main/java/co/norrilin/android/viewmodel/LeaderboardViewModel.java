/*
 * Carries a leaderboard feed item: three ranked users, a recognition count for each, and two int
 * codes for the board kind and the period, on top of the feed fields inherited from
 * BaseFeedViewModel. Each value can be read through two getters, such as getFirst and getFirstUser
 * or getPeriod and getPeriodType, and both return the same field. A single setter therefore
 * changes what both names return.
 */
package co.norrilin.android.viewmodel;

/**
 * A leaderboard post: the three top users with their recognition counts, the leaderboard type (1
 * most recognitions earned, 0 most given) and the period (0 week, 1 month, 2 year).
 */
public class LeaderboardViewModel extends BaseFeedViewModel implements AuthoredContent, Taggable, NewLovable {
    /**
     * Each ranked slot stays null until its setter runs, and its matching count stays 0.
     */
    private UserViewModel first;
    private UserViewModel second;
    private UserViewModel third;
    private int firstCount;
    private int secondCount;
    private int thirdCount;
    /**
     * Both codes are stored exactly as passed to their setters with no range check, so any int is
     * kept.
     */
    private int leaderboardType;
    private int period;

    public LeaderboardViewModel() {
        super();
    }

    public UserViewModel getFirst() {
        return first;
    }

    /**
     * Alias of getFirst; the second and third slots and the three counts follow the same pattern.
     */
    public UserViewModel getFirstUser() {
        return first;
    }

    public void setFirst(UserViewModel first) {
        this.first = first;
    }

    public UserViewModel getSecond() {
        return second;
    }

    public UserViewModel getSecondUser() {
        return second;
    }

    public void setSecond(UserViewModel second) {
        this.second = second;
    }

    public UserViewModel getThird() {
        return third;
    }

    public UserViewModel getThirdUser() {
        return third;
    }

    public void setThird(UserViewModel third) {
        this.third = third;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public int getFirstRecognitionCount() {
        return firstCount;
    }

    public void setFirstCount(int firstCount) {
        this.firstCount = firstCount;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public int getSecondRecognitionCount() {
        return secondCount;
    }

    public void setSecondCount(int secondCount) {
        this.secondCount = secondCount;
    }

    public int getThirdCount() {
        return thirdCount;
    }

    public int getThirdRecognitionCount() {
        return thirdCount;
    }

    public void setThirdCount(int thirdCount) {
        this.thirdCount = thirdCount;
    }

    public int getLeaderboardType() {
        return leaderboardType;
    }

    public void setLeaderboardType(int leaderboardType) {
        this.leaderboardType = leaderboardType;
    }

    public int getPeriod() {
        return period;
    }

    public int getPeriodType() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
