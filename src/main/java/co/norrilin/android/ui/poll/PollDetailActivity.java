/*
 * Shows one poll with its author, question, due date, options, results and comments, and lets the
 * user vote, comment, share, notify participants and delete the poll. refreshPost fetches the poll
 * through PollDetailModelHandler, then findVotedOption, computeTotalVotes, bindPoll and
 * bindOptions fill the screen in that order. bindOptions shows radio buttons only while the user
 * has not voted and the poll is open; otherwise it shows the result bars built by bindPoll. The
 * methods share pollViewModel, totalVotes, optionBars, checkedOption, hasVoted and pollClosed.
 * refreshFlags collects bit flags for what changed, and finish() reports them back or forwards
 * them to the main screen.
 */
package co.norrilin.android.ui.poll;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.TaskStackBuilder;
import androidx.core.view.ViewCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.norrilin.android.analytics.AnalyticProvider;
import co.norrilin.android.model.datamodel.CommentDataModel;
import co.norrilin.android.modelhandler.PollDetailModelHandler;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.HashtagSpan;
import co.norrilin.android.ui.ProgressDialogFragment;
import co.norrilin.android.ui.feed.HashtagFeedActivity;
import co.norrilin.android.ui.post.BaseDetailActivity;
import co.norrilin.android.ui.post.TaggedEmployeesDialogFragment;
import co.norrilin.android.ui.selection.EmployeeSelected;
import co.norrilin.android.ui.widget.PollOptionButton;
import co.norrilin.android.ui.widget.PollOptionGroup;
import co.norrilin.android.util.AppUtils;
import co.norrilin.android.util.ColorUtil;
import co.norrilin.android.util.LinkClickMovementMethod;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.util.ShareUtil;
import co.norrilin.android.util.StringHtmlUtil;
import co.norrilin.android.util.Utils;
import co.norrilin.android.util.ViewUtils;
import co.norrilin.android.v2.data.model.share.Group;
import co.norrilin.android.v2.data.model.share.Organization;
import co.norrilin.android.v2.data.model.share.Post;
import co.norrilin.android.v2.data.model.share.SharePayload;
import co.norrilin.android.v2.data.model.share.User;
import co.norrilin.android.v2.ui.feed.group.general.GeneralFeedV2Activity;
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailV2Activity;
import co.norrilin.android.v2.ui.main.MainActivity;
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity;
import co.norrilin.android.v2.util.AppLogger;
import co.norrilin.android.v2.util.ErrorUtil;
import co.norrilin.android.v2.util.PrefShareUtil;
import co.norrilin.android.v2.util.binding.EditTextBinding;
import co.norrilin.android.viewmodel.PollOptionViewModel;
import co.norrilin.android.viewmodel.PollViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.culture.reconnect.R;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.nineoldandroids.view.ViewHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Detail screen for a poll, built on BaseDetailActivity, which supplies the comment list, author
 * views, refreshFlags and the string provider used throughout.
 */
public class PollDetailActivity extends BaseDetailActivity {
	private static final String logTag = PollDetailActivity.class.getSimpleName();
	@BindView(R.id.img_header_ribbon)
	ImageView imgRibbonHeader;
	@BindView(R.id.img_footer_ribbon)
	ImageView imgRibbonFooter;
	@BindView(R.id.tvSurveyTitle)
	TextView mQuestion;
	@BindView(R.id.tvDueDate)
	TextView mDueDate;
	@BindView(R.id.tv_note)
	TextView mNote;
	@BindView(R.id.note_separator)
	View mNoteSeparator;
	@BindView(R.id.pollOptions)
	PollOptionGroup mOptions;
	@BindView(R.id.radio_options)
	RadioGroup mRadioGroup;
	@BindView(R.id.radio)
	RadioButton radioOption;
	@BindView(R.id.tv_total_voters)
	TextView mTotalVotersView;
	@BindView(R.id.tv_send_notification)
	TextView mSendNotification;
	@BindView(R.id.poll_btn_vote)
	Button mVoteButton;
	@BindView(R.id.comment_btn)
	LinearLayout commentButton;
	@BindView(R.id.textViewRepost)
	protected TextView textViewRepost;
	@BindView(R.id.share_btn)
	LinearLayout shareButton;
	@BindView(R.id.btn_submit_comment)
	protected Button submitComment;
	@BindView(R.id.clockPoll)
	ImageView ivClockPoll;
	@BindView(R.id.total_viewer_frame_poll)
	ViewGroup totalVotersFrame;

	/**
	 * Source of every network call on this screen: fetching, voting, notifying, commenting,
	 * deleting and share links.
	 */
	private PollDetailModelHandler pollModelHandler;
	private PollViewModel pollViewModel;
	/**
	 * Poll id read from the intent, or -1 when absent. It is used for fetching, deleting, comments
	 * and analytics.
	 */
	private int pollId;
	private int position;
	/**
	 * Set by bindPoll when the due date has passed. Together with hasVoted it decides whether
	 * bindOptions shows the voting controls or the results.
	 */
	private boolean pollClosed;
	private boolean hasVoted = false;
	/**
	 * The option the user picked or had already voted for. It is read by submitVote and by
	 * bindPoll to highlight one button.
	 */
	private PollOptionViewModel checkedOption;
	/**
	 * Result bar per option, keyed by the option's key, so that updateOptionBars can recompute
	 * every percentage from one shared totalVotes.
	 */
	private HashMap<String, NewPollOptionBar> optionBars = new HashMap<>();
	/**
	 * Sum of all option vote counts. It is the divisor for every percentage shown.
	 */
	private int totalVotes = 0;
	private ProgressDialog progressDialog;
	private Disposable commentsDisposable;
	/**
	 * True when the screen was opened from a notification. finish() then rebuilds the main task
	 * instead of returning a result.
	 */
	private boolean sourceNotification;
	/**
	 * Created in setupToolbar. It must exist before bindOptions runs, because bindOptions stores
	 * the option group in it.
	 */
	private VoteState voteState;
	/**
	 * Id taken from the loaded poll model and kept apart from pollId. Voting and participant
	 * notification use this one.
	 */
	private int pollPostId;
	private boolean fromSavedPostList;

	/**
	 * Runs after readIntentExtras in onCreate. It restores refreshFlags from the "changes" value
	 * written by onSaveInstanceState, so pending changes survive recreation. It also disables the
	 * comment submit button at half opacity until text input re-enables it.
	 */
	private void setupToolbar(Bundle savedInstanceState) {
		ColorUtil.applyButtonColor(mSubmitComment);

		if (savedInstanceState != null) {
			int changes = savedInstanceState.getInt("changes");
			refreshFlags = changes;
		}

		ActionBar actionBar = getSupportActionBar();
		// Dereferences the action bar before use, so a missing bar fails here rather than in the
		// call below.
		actionBar.getClass();
		(actionBar).setDisplayHomeAsUpEnabled(true);
		mSubmitComment.setEnabled(false);
		ViewHelper.setAlpha(mSubmitComment, 0.5f);
		voteState = new VoteState();
	}


	/**
	 * Holder for the result option group. submitVote reads children from it by index, so the child
	 * order must match the order of the model's options as added in bindPoll.
	 */
	public static class VoteState {
		private PollOptionGroup optionGroup;

		public PollOptionGroup getOptionGroup() {
			return optionGroup;
		}

		public void setOptionGroup(PollOptionGroup optionGroup) {
			this.optionGroup = optionGroup;
		}
	}

	/**
	 * Switches to voting mode. The vote button stays disabled until the radio listener sees a
	 * selection.
	 */
	private void showVoteControls() {
		mRadioGroup.setVisibility(View.VISIBLE);
		mVoteButton.setVisibility(View.VISIBLE);
		mVoteButton.setEnabled(false);
		mDueDate.setVisibility(View.VISIBLE);
		mOptions.setVisibility(View.GONE);
	}

	/**
	 * Chooses between voting and results. It relies on hasVoted from findVotedOption and
	 * pollClosed from bindPoll, so it must run after both.
	 */
	private void bindOptions() {
		voteState.setOptionGroup(mOptions);
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		if (!hasVoted && !pollClosed) {
			showVoteControls();

			// Clears earlier radio buttons so that a refresh does not duplicate them.
			mRadioGroup.removeAllViews();

			for (int optionId = 0; optionId < pollViewModel.getOptions().size(); ++optionId) {
				RadioButton option = (RadioButton) layoutInflater.inflate(R.layout.item_poll_option, mRadioGroup, false);
				option.setText("  " + pollViewModel.getOptions().get(optionId).getText());
				// Stores the option model on the button so that the vote dialog can recover it
				// from the checked button.
				option.setTag(pollViewModel.getOptions().get(optionId));
				option.setButtonDrawable(R.drawable.ic_poll_selection);
				// Each option gets a fresh view id; RadioGroup tracks its checked button by id.
				option.setId(ViewUtils.generateViewId());
				mRadioGroup.addView(option);
			}

			return;
		}

		showResults();
	}

	private void updateTotalVoters() {
		// Fills the localized "TotalVotersAndroid" template with the total votes and the
		// participant count, then renders it as HTML.
		Spanned spanned = Html.fromHtml(String.format(stringProvider.getString("TotalVotersAndroid"), totalVotes, pollViewModel.getTotalParticipants()));
		mTotalVotersView.setText(spanned);
	}

	/**
	 * Resets the result bars and the total before bindPoll rebuilds them.
	 */
	private void clearOptionBars() {
		optionBars.clear();
		totalVotes = 0;
	}

	/**
	 * Recomputes totalVotes from scratch. For counts 2, 1 and 0 the total is 3.
	 */
	private void computeTotalVotes(List<PollOptionViewModel> optionViewModels) {
		totalVotes = 0;
		for (int i = 0; i < optionViewModels.size(); ++i) {
			PollOptionViewModel optionViewModel = optionViewModels.get(i);
			totalVotes += optionViewModel.getVoteCount();
		}
	}

	/**
	 * Resets hasVoted, then marks it true and takes checkedOption from the first option the server
	 * flags as voted. The loop stops at that option.
	 */
	private void findVotedOption() {
		hasVoted = false;
		for (int i = 0; i < pollViewModel.getOptions().size(); ++i) {
			if (pollViewModel.getOptions().get(i).isVoted()) {
				hasVoted = true;

				pollViewModel.getOptions().get(i).getKey();
				pollViewModel.getOptions().get(i).getKey();
				checkedOption = pollViewModel.getOptions().get(i);
				break;
			}
		}
	}

	/**
	 * Sets each bar's percentage from its own count and the shared total. For example, 3 of 12
	 * votes gives 25.0, which sets the bar value to 25.0 and the shown total to 25.
	 */
	private void updateOptionBars() {
		for (NewPollOptionBar newPollOptionBar : optionBars.values()) {
			PollOptionButton button = newPollOptionBar.getButton();

			float percent = ((float) newPollOptionBar.getVoteCount() / totalVotes) * 100f;

			button.setBarValue(percent);
			button.setTotalVote((int) percent);
		}
	}

	/**
	 * Shows a progress fragment tagged "votePoll", which both callbacks dismiss by the same tag.
	 * The subscription is bound to DESTROY so that it ends with the activity.
	 */
	private void submitVote() {
		ProgressDialogFragment.newInstance(stringProvider.getString("MessageSubmitting")).show(getSupportFragmentManager(), "votePoll");

		pollModelHandler.vote(pollPostId, checkedOption.getId())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(result -> {

					// Bit 1 tells finish() that a vote happened.
					refreshFlags |= 1;
					checkedOption.getKey();
					hasVoted = true;
					// Updates the counts locally instead of refetching. For options with 2 and 1
					// votes, voting for the second gives a total of 4 with 2 and 2, so
					// updateOptionBars shows 50% for each.
					totalVotes++;
					checkedOption.setVoteCount(checkedOption.getVoteCount() + 1);
					updateTotalVoters();
					showResults();

					// Walks the result buttons built by bindPoll in option order, pairing each
					// child index with the option at that index.
					PollOptionGroup optionGroup = voteState.getOptionGroup();
					int optionCount = pollViewModel
							.getOptions()
							.size();

					for (int optionId = 0; optionId < optionCount; ++optionId) {
						PollOptionViewModel optionViewModel = pollViewModel
								.getOptions()
								.get(optionId);

						PollOptionButton optionView = (PollOptionButton) optionGroup.getChildAt(optionId);

						// Compares by reference. This works because the buttons hold the same
						// model objects that checkedOption came from.
						if (checkedOption == optionView.getPollOptionViewModel()) {
							optionView.setIsPink(true);
							pollViewModel.getOptions().get(optionId).getValue();
							pollViewModel.getOptions().get(optionId).setVoted(true);
							optionView.setTotalVote(optionViewModel.getVoteCount() / totalVotes);
						} else {
							optionView.setIsPink(false);

							// The catch covers a zero total; updateOptionBars below sets the final
							// percentage either way.
							try {
								optionView.setTotalVote(optionViewModel.getVoteCount() / totalVotes);
							}
							catch (final ArithmeticException exception) {
								optionView.setTotalVote(0);
							}
						}

						// Rebuilds each bar with the updated count and disables the button so that
						// the results cannot be clicked.
						NewPollOptionBar newPollOptionBar = new NewPollOptionBar(optionView, optionViewModel, optionViewModel.getVoteCount());

						optionView.setEnabled(false);
						optionBars.put(optionViewModel.getKey(), newPollOptionBar);
					}
					updateOptionBars();

					ProgressDialogFragment.dismissByTag(getSupportFragmentManager(), "votePoll");
					Toast.makeText(this, stringProvider.getString("Voted"), Toast.LENGTH_SHORT).show();
					AppLogger.INSTANCE.info(logTag, "Vote submitted");
				}, exception -> {
					ProgressDialogFragment.dismissByTag(getSupportFragmentManager(), "votePoll");
					exception.printStackTrace();
					Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
					AppLogger.INSTANCE.error(logTag, String.format("Failed voting for poll %d", pollId));
				});
	}


	private void showResults() {
		mRadioGroup.setVisibility(View.GONE);
		mVoteButton.setVisibility(View.GONE);
		mOptions.setVisibility(View.VISIBLE);
	}

	/**
	 * Guards against a vote with no selection. Without checkedOption, submitVote could not read an
	 * option id.
	 */
	private void validateAndVote() {
		if (voteState != null) {
			if (checkedOption == null) {
				AppLogger.INSTANCE.error(logTag, "No valid checked option found");
				return;
			}

			submitVote();
		}
	}

	/**
	 * Shared failure path for all three comment submissions. It dismisses the dialog opened in
	 * submitCommentClick and shows the server's error message.
	 */
	private void showCommentError(Throwable exception) {
		exception.printStackTrace();
		progressDialog.dismiss();
		AppLogger.INSTANCE.error(logTag, "Failed submitting comment");
		Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(exception), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Asks the server to notify participants. The dialog is dismissed on both success and failure.
	 */
	private void sendNotification() {
		ProgressDialog dialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageSubmitting"));

		pollModelHandler.sendNotification(pollPostId)
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(response -> {
					dialog.dismiss();
					Toast.makeText(this, stringProvider.getString("MessageSubmitted"), Toast.LENGTH_SHORT).show();
				}, error -> {
					dialog.dismiss();
					error.printStackTrace();
					Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
				});
	}

	private void readIntentExtras() {
		// Missing extras fall back to -1 for id and position and to false for the flags.
		pollId = getIntent().getIntExtra("id", -1);

		position = getIntent().getIntExtra("position", -1);
		sourceNotification = getIntent().getBooleanExtra("sourceNotification", false);
		fromSavedPostList = getIntent().getBooleanExtra("isFromSavedPostList", false);
		setSourceFromSavedList(fromSavedPostList);

		// The character counter is shown only when a minimum comment length is set.
		if (minCommentLength != 0) {
			mCommentCharacterCounterContainer.setVisibility(View.VISIBLE);
		} else {
			mCommentCharacterCounterContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Swaps the button icon on every selection change: a tinted check for the checked button and
	 * the default icon for the rest. Any selection enables the vote button that showVoteControls
	 * disabled.
	 */
	private void setupRadioListener() {
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (int optionId = 0; optionId < mRadioGroup.getChildCount(); ++optionId) {
					View view = mRadioGroup.getChildAt(optionId);
					if (view instanceof RadioButton) {
						RadioButton radioButton = (RadioButton) view;
						boolean isChecked = radioButton.isChecked();
						if (isChecked) {
							radioButton.setButtonDrawable(getTintedDrawable(R.drawable.ic_check_accent_24dp));
						} else {
							radioButton.setButtonDrawable(R.drawable.ic_poll_selection);
						}
					}
				}

				mVoteButton.setEnabled(true);
			}
		});
	}

	/**
	 * Fills the header, author, question, due date, result buttons, tags, labels and counters from
	 * pollViewModel, then hands the poll's flags to the base class menu. It returns early if the
	 * activity is finishing, because the response can arrive after the user has left.
	 */
	protected void bindPoll(boolean scrollToBottom) {
		if (isFinishing()) {
			return;
		}

		if (pollViewModel.isShared()){
			updateLabelIcons(imgRibbonHeader, imgRibbonFooter, pollViewModel.getLabels());
		}

		computeTotalVotes(pollViewModel.getOptions());
		UserViewModel userViewModel = pollViewModel.getAuthor();
		mAuthorPicture.setVisibility(View.VISIBLE);
		ViewUtils.loadAvatar(userViewModel.getDisplayName(), userViewModel.getBio(), mAuthorPicture);
		mAuthorName.setText(userViewModel.getDisplayName());
		mJobTitle.setText(userViewModel.getHandle());

		// An empty handle hides both the job title and its separator dot.
		if (TextUtils.isEmpty(userViewModel.getHandle())) {
			dot.setVisibility(View.GONE);
			mJobTitle.setVisibility(View.GONE);
		} else {
			dot.setVisibility(View.VISIBLE);
			mJobTitle.setVisibility(View.VISIBLE);
		}
		// With a group, postId takes the group id and the group row is shown; without one, the row
		// is hidden.
		if (pollViewModel.getGroup() != null) {
			postId = pollViewModel.getGroup().getId();
			groupName.setText(pollViewModel.getGroup().getName());
			groupInfoContainer.setVisibility(View.VISIBLE);
		} else {
			groupInfoContainer.setVisibility(View.GONE);
		}
		mCreatedAt.setText(Utils.formatDate(pollViewModel.getCreatedAt()));
		// Hashtags in the question become links that open the hashtag feed for this group.
		// LinkClickMovementMethod is needed for those spans to receive clicks.
		mQuestion.setText(Utils.toHashtagSpannable(pollViewModel.getQuestion(), new HashtagSpan.OnClickListener() {
			@Override
			public void onClick(View widget, String tag) {
				Intent feedIntent = new Intent(PollDetailActivity.this, HashtagFeedActivity.class);
				feedIntent.putExtra("EXTRA_GROUP_ID", pollModelHandler.getGroupId());
				feedIntent.putExtra("EXTRA_HASHTAG_NAME", tag);
				startActivity(feedIntent);
			}
		}));
		mQuestion.setMovementMethod(LinkClickMovementMethod.getInstance());
		// Uses the "primaryColor" preference, falling back to the app's primary color resource.
		ivClockPoll.setColorFilter(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
		mDueDate.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
		if (pollViewModel.getDueDate() != null) {
			// Whole days left are found by integer division by 86,400,000 ms. If 36 hours remain,
			// that gives 1 and the expiry text. If 5 hours remain, that gives 0 with positive
			// time, so the text says "Today". A due date in the past closes the poll. A null due
			// date leaves it open.
			long timeDifference = pollViewModel.getDueDate().getTime() - System.currentTimeMillis();
			long daysDifference = timeDifference / (1000 * 60 * 60 * 24);
			if (daysDifference > 0) {
				mDueDate.setText(Html.fromHtml(String.format(stringProvider.getString("PollExpiryAndroidBold"), daysDifference)));
			} else if (daysDifference == 0 && timeDifference > 0) {
				mDueDate.setText(Html.fromHtml(String.format(stringProvider.getString("PollExpiredOnAndroidBold"), stringProvider.getString("Today"))));
			} else {
				pollClosed = true;
				mDueDate.setTextColor(getResources().getColor(R.color.secondary_feed_gray));
				mDueDate.setText(stringProvider.getString("PollingClosed"));
			}

		} else {
			mDueDate.setText(stringProvider.getString("PollingOpened"));
		}

		// Result buttons are rebuilt from scratch on every bind, together with optionBars and
		// totalVotes.
		mOptions.removeAllViews();

		// Converts 10dp to pixels for the gap between buttons. At density 2.0 that is 20px.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

		clearOptionBars();
		List<PollOptionViewModel> optionViewModels = pollViewModel.getOptions();
		int optionCount = optionViewModels.size();
		computeTotalVotes(optionViewModels);

		for (int optionId = 0; optionId < optionCount; ++optionId) {
			PollOptionViewModel optionViewModel = optionViewModels.get(optionId);

			PollOptionButton button = new PollOptionButton(mOptions.getContext());
			button.setText(optionViewModel.getText());

			// A poll with no votes makes the division throw, so the value falls back to 0.
			try {
				button.setTotalVote(optionViewModel.getVoteCount() / totalVotes);
			}
			catch (final ArithmeticException exception) {
				button.setTotalVote(0);
			}

			button.setBarValue(button.getTotalVote());
			button.setFocusableInTouchMode(false);
			button.setFocusable(false);
			button.setPollOptionViewModel(optionViewModel);
			// Highlights the option the user voted for, matched by option id.
			if (checkedOption != null && optionViewModel.getId() == checkedOption.getId()) {
				button.setIsPink(true);
			} else {
				button.setIsPink(false);
			}

			NewPollOptionBar newPollOptionBar = new NewPollOptionBar(button, optionViewModel, optionViewModel.getVoteCount());

			optionBars.put(optionViewModel.getKey(), newPollOptionBar);

			PollOptionGroup.LayoutParams layoutParams = new PollOptionGroup.LayoutParams(PollOptionGroup.LayoutParams.MATCH_PARENT, PollOptionGroup.LayoutParams.WRAP_CONTENT);

			// Only options after the first get a top margin, so the list starts flush.
			if (optionId != 0) {
				layoutParams.setMargins(0, padding, 0, 0);
			}

			mOptions.addView(button, layoutParams);
		}

		// Voted or closed polls show results with every button disabled. Open, unvoted polls keep
		// the buttons hidden behind the radio group.
		if (hasVoted || pollClosed) {
			showResults();
			disableOptions(mOptions, optionCount);
		}

		updateTotalVoters();

		// The tag row is left untouched when the tagged list is null. It is shown only when at
		// least one user converts.
		if (pollViewModel.getTaggedUserList() != null) {
			EmployeeSelected[] taggedEmployees = AppUtils.toEmployeeSelected(pollViewModel.getTaggedUserList());
			if (taggedEmployees != null && taggedEmployees.length > 0) {
				if (mTagWith != null) {
					mTagWith.setText(AppUtils.getTaggedNames(this, taggedEmployees, 3));
				}
				if (mTagWithContainer != null) {
					mTagWithContainer.setVisibility(View.VISIBLE);
				}
			} else {
				if (mTagWithContainer != null) {
					mTagWithContainer.setVisibility(View.GONE);
				}
			}
		}

		mNote.setVisibility(View.GONE);
		mNoteSeparator.setVisibility(View.GONE);

		if (pollViewModel.getLabels() != null){
			renderLabels(pollViewModel.getLabels());
		}else{
			mLabelContainer.setVisibility(View.GONE);
		}
		updateTotalComments(pollViewModel.getViewCount(), scrollToBottom);
		updateTotalViewers(pollViewModel.getShareCount(), pollId, pollViewModel);

		if (pollViewModel.isMuted()) {
			editedView.setVisibility(View.VISIBLE);
		} else {
			editedView.setVisibility(View.GONE);
		}

		// Archived polls show an underlined "Original post by ... from ..." link. It opens another
		// poll detail screen whose id is the model's getPosition value.
		if (pollViewModel.isArchived()) {
			String origPostText = String.format("<u>%s '%s' %s '%s'</u>", "Original post by", pollViewModel.getContent(), "from", pollViewModel.getParentGroup().getName());
			textViewRepost.setText(StringHtmlUtil.fromHtml(origPostText));
			textViewRepost.setVisibility(View.VISIBLE);
			textViewRepost.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(PollDetailActivity.this, PollDetailActivity.class);
					intent.putExtra("id", pollViewModel.getPosition());
					intent.putExtra("isFromSavedPostList", fromSavedPostList);
					startActivity(intent);
				}
			});
		} else {
			textViewRepost.setVisibility(View.GONE);
		}

		// When isFlagged is true, the share button is shown and the comment button is centred.
		// Otherwise the share button is hidden and the comment button is start-aligned.
		if (pollViewModel.isFlagged()) {
			shareButton.setVisibility(View.VISIBLE);
			commentButton.setGravity(Gravity.CENTER);
		} else {
			shareButton.setVisibility(View.GONE);
			commentButton.setGravity(Gravity.START | Gravity.CENTER);
		}
		canPinAndHighlight = pollViewModel.isDeleted();
		isHighlighted = pollViewModel.isVerified();
		pinOnlyAllowed = pollViewModel.isCommentsDisabled();
		pollViewModel.isPinned();
		// Final pass that sets every bar's percentage from optionBars, which overrides the
		// fallback values set while building the buttons.
		updateOptionBars();
		onPostBound();
		// Passes the poll's state flags to the base class, which builds the overflow actions from
		// them.
		setActionMoreListener(pollId,
				userViewModel.getUserKey(),
				pollViewModel.isEdited(),
				pollViewModel.isReported(),
				pollViewModel.isRestricted(),
				pollViewModel.isArchived(),
				pollViewModel.isPinned(),
				pollViewModel.isSponsored(),
				pollViewModel.isCommentsDisabled(),
				false,
				pollViewModel.isInteractive(),
				pollViewModel.isDeleted(),
				pollViewModel.isVerified(),
				5,
				pollViewModel.isPromoted(),
				pollViewModel.isStarred()
		);
	}

	@Override
	protected void reloadPost() {

	}

	@Override
	protected void shareContent(int postId) {

	}


	/**
	 * Removes the given comment through deleteComment. On success it resets the adapter and
	 * pendingPostId, so comments reload from the start. It then refetches the poll and sets bit 4
	 * so that finish() reports the new comment total.
	 */
	@Override
	protected void reportComment(final String commentId) {
		progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageDeleting"));
		pollModelHandler.deleteComment(pollId, commentId)
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(removeCommentResponse -> {
					progressDialog.dismiss();
					commentsRefreshPending = true;
					setUpAdapter();
					pendingPostId = null;
					refreshPost(true);
					AnalyticProvider.trackCommentDeleted(pollId, postId, Integer.parseInt(commentId));
					refreshFlags |= 4;
				}, exception -> {
					progressDialog.dismiss();
					exception.printStackTrace();
					AppLogger.INSTANCE.error(logTag, "Failed deleting comment");
					Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
				});
	}

	/**
	 * On success, sets flags 1 and 2 (value 3) and finishes. finish() then puts the "deleted"
	 * extra and the "id" extra on the result.
	 */
	@Override
	protected void deletePost() {
		final ProgressDialog dialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageDeleting"));
		dialog.show();

		pollModelHandler.deletePoll(pollId)
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(response -> {
					dialog.dismiss();
					refreshFlags |= 3;
					finish();
				}, error -> {
					dialog.dismiss();
					AppLogger.INSTANCE.error(logTag, "Failed deleting poll");
					Toast.makeText(getApplicationContext(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
				});
	}

	@Override
	protected void shareToTwitter() {

	}

	/**
	 * Tints a vector drawable with the primary color using SRC_ATOP. The null check covers
	 * VectorDrawableCompat.create returning null.
	 */
	public VectorDrawableCompat getTintedDrawable(int drawableRes) {
		VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), drawableRes, getTheme());

		if (drawable != null) {
			drawable.setColorFilter(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))), PorterDuff.Mode.SRC_ATOP);
		}
		return drawable;
	}

	@Override
	protected int getPostId() {
		return pollId;
	}

	@OnClick(R.id.tv_send_notification)
	void onSendNotificationClick() {
		// The positive button's color is set in the show listener because AlertDialog creates its
		// buttons only when the dialog is shown.
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(stringProvider.getString("NotifyParticipants"))
				.setMessage(stringProvider.getString("MessageDeleteConfirmation"))
				.setPositiveButton(stringProvider.getString("SendNotification"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sendNotification();
					}
				})
				.create();

		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				dialog.getButton(AlertDialog.BUTTON_POSITIVE)
						.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
			}
		});

		dialog.show();
	}

	@OnClick(R.id.poll_btn_vote)
	void onVoteButtonClick() {
		// Asks for confirmation before voting. "Yes" reads the option model from the checked radio
		// button's tag and starts validation. "No" reloads the poll without the progress dialog.
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(stringProvider.getString("Survey"))
				.setMessage(stringProvider.getString("MessageDeleteConfirmation"))
				.setPositiveButton(stringProvider.getString("Yes"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						RadioButton checkedRadioButton = findViewById(mRadioGroup.getCheckedRadioButtonId());
						if (checkedRadioButton != null) {
							checkedOption = (PollOptionViewModel) checkedRadioButton.getTag();
							validateAndVote();
						}
					}
				})
				.setNegativeButton(stringProvider.getString("No"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						refreshPost(false);
					}
				})
				.create();

		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				dialog.getButton(AlertDialog.BUTTON_POSITIVE)
						.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
			}
		});

		dialog.show();
	}

	@OnClick(R.id.totalViewers)
	void onTotalViewersClick() {
		showUsersDialog(pollId, stringProvider.getString("Viewers"));
	}

	/**
	 * The null check covers a group that holds fewer children than optionCount.
	 */
	public void disableOptions(PollOptionGroup group, int optionCount) {
		for (int optionId = 0; optionId < optionCount; ++optionId) {
			PollOptionButton optionView = (PollOptionButton) group.getChildAt(optionId);
			if (optionView != null) {
				optionView
						.setEnabled(false);
			}
		}
	}

	@OnClick(R.id.authorPicture)
	void authorPictureClick() {
		startActivity(UserProfileV2Activity.Companion.createIntent(this, pollViewModel.getAuthor().getUserKey()));
	}

	/**
	 * Leaves reply mode and clears the input, so the next submission is a new top-level comment.
	 */
	@OnClick(R.id.closeReplyInfoBox)
	void closeReplyInfoBox() {
		replyInfoBoxContainer.setVisibility(View.GONE);
		isReplying = false;
		mCommentInput.setText("");
	}

	@OnClick(R.id.comment_btn)
	void commentButtonClick() {
		mCommentInput.requestFocus();
		ViewUtils.showKeyboard(mCommentInput);
	}

	@OnClick(R.id.commentCharacterCounterContainer)
	void commentCharacterCounterClick() {
		// Explains the locked submit button when the text is still shorter than the minimum.
		if (commentCountObservable.get() < minCommentLength) {
			Toast.makeText(this, stringProvider.getString("Type more characters to complete this mission"), Toast.LENGTH_SHORT).show();
		}
	}

	@OnTextChanged(R.id.commentInput)
	void commentInputTextChanged(final CharSequence text) {
		// Both text callbacks refresh the counter; this one also records the current length for
		// commentCharacterCounterClick.
		commentCountObservable.set(text.length());
		EditTextBinding.updateCharacterCounter(mCommentInput, text, mSubmitComment, mCommentCharacterCounter, mCommentCharacterCounterBackground, minCommentLength);
	}

	@OnTextChanged(value = R.id.commentInput, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void commentInputAfterTextChanged(final CharSequence text) {
		EditTextBinding.updateCharacterCounter(mCommentInput, text, mSubmitComment, mCommentCharacterCounter, mCommentCharacterCounterBackground, minCommentLength);
	}

	/**
	 * With sourceNotification set, it launches the main activity with its parent stack and passes
	 * non-zero flags as "changes". Otherwise it returns a result only when something changed. The
	 * flags are tested as masks: after a poll deletion (3), "id" and "deleted" are set. After a
	 * vote plus a comment deletion (5), "id", "totalComments" and "pin_post" are set.
	 */
	@Override
	public void finish() {
		if (sourceNotification) {
			Intent intent = MainActivity.Companion.newIntent(this);

			if (refreshFlags != 0) {
				intent.putExtra("changes", refreshFlags);
			}

			TaskStackBuilder builder = TaskStackBuilder.create(this);
			builder.addNextIntentWithParentStack(intent);
			builder.startActivities();
		} else {
			// Report what changed back to the screen that opened this poll.
			if (refreshFlags != 0) {
				Intent intent = new Intent();
				intent.putExtra("position", position);

				if ((refreshFlags & 1) == 1) {
					intent.putExtra("id", pollViewModel.getReactionCountText());
				}

				if ((refreshFlags & 3) == 3) {
					intent.putExtra("deleted", true);
				}

				if ((refreshFlags & 4) == 4) {
					intent.putExtra("totalComments", pollViewModel.getViewCount());
				}

				if ((refreshFlags & 5) == 5) {
					intent.putExtra("pin_post", true);
				}

				setResult(RESULT_OK, intent);
			}

			super.finish();
		}
	}

	@OnClick(R.id.groupInfoContainer)
	void groupClick() {
		if (pollViewModel != null) {
			// A group id of -1 opens the general feed; any other id opens that group's detail
			// screen.
			if (pollViewModel.getGroup().getId() == -1) {
				startActivity(GeneralFeedV2Activity.Companion.createIntent(this, false, null));
			} else {
				startActivity(GroupDetailV2Activity.Companion.newIntent(this, Integer.valueOf(pollViewModel.getGroup().getId()), false, null));
			}
		}
	}

	/**
	 * Loads one page of comments after pendingPostId. Each loaded comment overwrites
	 * pendingPostId, so it ends on the last id and serves as the cursor for the next page.
	 */
	@Override
	protected void loadComments(boolean initialLoad) {
		super.loadComments(initialLoad);

		mCommentsLoading.setVisibility(View.VISIBLE);

		commentsDisposable = FeedProvider.getInstance(this)
				.showComment2(pollId, pendingPostId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					updatePreviousCommentsInfo(response.getPreviousCommentsCount());

					ArrayList<CommentDataModel> comments = response.getData();

					// onDestroy nulls the disposable, so a response that arrives later is dropped
					// before it touches views.
					if (commentsDisposable == null) {
						return;
					}

					for (CommentDataModel dataModel : comments) {
						pendingPostId = dataModel.getId();
					}

					commentAdapter.addComments(comments);

					// An empty page hides the "more comments" control.
					if (comments.size() == 0) {
						moreComments.setVisibility(View.GONE);
					}

					mCommentsLoading.setVisibility(View.GONE);
					handlePendingReply();
				}, error -> {
					if (commentsDisposable == null) {
						return;
					}

					error.printStackTrace();
					mCommentsLoading.setVisibility(View.GONE);
					Toast.makeText(this, StringProvider.getInstance().getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
				});
	}

	/**
	 * Fetches the poll and rebinds everything in a fixed order. findVotedOption sets hasVoted and
	 * checkedOption for bindPoll's highlighting, and bindPoll sets pollClosed before bindOptions
	 * uses it. The options menu is invalidated because onCreateOptionsMenu depends on the loaded
	 * poll. A progress dialog appears only when scrollToBottom is true.
	 */
	@Override
	protected void refreshPost(boolean scrollToBottom) {
		if (isFinishing()) {
			return;
		}

		if (scrollToBottom) {
			progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageRefreshing"));
		}

		pollModelHandler.getPollDetail(pollId, scrollToBottom)
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(response -> {

					if (progressDialog != null) {
						progressDialog.dismiss();
					}

					if (isFinishing()) {
						return;
					}

					if (response.getPoll() != null) {
						pollViewModel = response.getPoll();
						pollPostId = pollViewModel.getPollPostId();
						setViewTrackingEnabled(pollViewModel.isHidden());
						supportInvalidateOptionsMenu();
						findVotedOption();
						computeTotalVotes(pollViewModel.getOptions());
						bindPoll(scrollToBottom);
						bindOptions();
						showContent();

						loadAdminStatus();
					}
				}, e -> {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}

					e.printStackTrace();
					// HTTP 404 shows the server's message, 422 calls injectDependencies, and any
					// other failure shows a generic message.
					if (e instanceof HttpException) {
						HttpException httpException = (HttpException) e;
						if (httpException.code() == 404) {
							Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(e), Toast.LENGTH_SHORT).show();
						} else if (httpException.code() == 422) {
							injectDependencies();
						} else {
							Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * ButterKnife must bind before the views are touched. readIntentExtras must supply pollId and
	 * setupToolbar must create voteState before refreshPost loads the poll.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poll_detail);

		pollModelHandler = new PollDetailModelHandler(this);

		ButterKnife.bind(this);

		mVoteButton.setText(stringProvider.getString("Submit"));
		mSendNotification.setText(stringProvider.getString("NotifyParticipants"));
		submitComment.setText(stringProvider.getString("Send"));

		setTitle(stringProvider.getString("Survey"));
		readIntentExtras();
		setupToolbar(savedInstanceState);
		setupRadioListener();
		ViewCompat.setNestedScrollingEnabled(recyclerView, false);
		commentsRefreshPending = true;
		refreshPost(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The content_detail menu is inflated only for a loaded, sponsored poll. Before loading,
		// the base menu is used.
		if (pollViewModel != null && pollViewModel.isSponsored()) {
			this.getMenuInflater().inflate(R.menu.content_detail, menu);
			return true;
		}else{
			return super.onCreateOptionsMenu(menu);
		}

	}

	@Override
	protected void onDestroy() {
		if (commentsDisposable != null && !commentsDisposable.isDisposed()) {
			commentsDisposable.dispose();
			commentsDisposable = null;
		}
		super.onDestroy();
	}

	/**
	 * Saves refreshFlags under "changes", the key setupToolbar restores from.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("changes", refreshFlags);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Picks one of three calls. If replyTargetPosition is -1 and replyTargetId is non-zero, it
	 * replies to that id. Otherwise, while replying, it replies using replyTargetPosition. In all
	 * other cases it posts a new comment. Group name and key default to empty strings when the
	 * poll has no group.
	 */
	@OnClick(R.id.submitAddComment)
	void submitCommentClick() {
		final String commentText = mCommentInput.getText().toString();
		progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageSubmitting"));
		String groupName = "";
		String groupId = "";
		if (pollViewModel != null && pollViewModel.getGroup() != null) {
			groupName = pollViewModel.getGroup().getName();
			groupId = pollViewModel.getGroup().getGroupKey();
		}
		if ((replyTargetPosition == -1) & (replyTargetId != 0)) {
			pollModelHandler.replyComment(pollId, replyTargetId, "poll", commentText, mPostAsAdminSwitch.isChecked(), Utils.getMentions(mCommentInput), groupName, groupId)
					.compose(bindUntilEvent(ActivityEvent.DESTROY))
					.subscribe(result -> onCommentUpdated(result, replyTargetId, progressDialog),
							exception -> showCommentError(exception));
		} else {
			if (isReplying) {
				pollModelHandler.replyComment(pollId, replyTargetPosition, "poll", commentText, mPostAsAdminSwitch.isChecked(), Utils.getMentions(mCommentInput), groupName, groupId)
						.compose(bindUntilEvent(ActivityEvent.DESTROY))
						.subscribe(result -> onCommentUpdated(result, replyTargetPosition, progressDialog),
								exception -> showCommentError(exception));
			} else {
				pollModelHandler.submitComment(pollId, "poll", commentText, mPostAsAdminSwitch.isChecked(), Utils.getMentions(mCommentInput), groupName, groupId)
						.compose(bindUntilEvent(ActivityEvent.DESTROY))
						.subscribe(result -> onCommentAdded(result.getData(), progressDialog),
								exception -> showCommentError(exception));
			}
		}
	}

	@OnClick(R.id.tagWithContainer)
	void tagWithContainerClick() {
		// A single tagged user opens that profile directly; otherwise a dialog lists all tagged
		// users.
		List<UserViewModel> tagedUserList = pollViewModel.getTaggedUserList();
		if (tagedUserList.size() == 1) {
			UserViewModel tagedUser = tagedUserList.get(0);
			startActivity(UserProfileV2Activity.Companion.createIntent(this, tagedUser.getUserKey()));
		} else {
			TaggedEmployeesDialogFragment.ForActivity dialogFragment = TaggedEmployeesDialogFragment.ForActivity.newInstance(null, AppUtils.toEmployeeSelected(tagedUserList), 0);
			dialogFragment.show(getSupportFragmentManager(), "taggedDialog");
		}
	}

	/**
	 * Builds a share payload from the stored organization, this poll, its creator and group. It
	 * requests a share link and hands the returned token to ShareUtil, showing the error message
	 * on failure.
	 */
	@OnClick(R.id.share_btn)
	void shareLink() {
		Organization org = new Organization(PrefShareUtil.INSTANCE.getOrgName(), PrefShareUtil.INSTANCE.getOrgLogoUrl());
		Post post = new Post(pollId, "poll");
		User sender = new User(pollViewModel.getCreator().getDisplayName(), pollViewModel.getCreator().getBio());
		Group group = new Group(pollViewModel.getGroup().getId(), pollViewModel.getGroup().getName());
		SharePayload sharePayload = new SharePayload(org, post, sender, group);
		pollModelHandler.createShareLink(sharePayload.getPost().getId(), sharePayload)
				.compose(bindToLifecycle())
				.subscribe(linkResponse -> ShareUtil.shareToken(linkResponse.getData(), this, sharePayload.getPost().getId()),
						throwable -> Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(throwable), Toast.LENGTH_SHORT).show());
	}

	@Override
	protected void submitReport(String message) {

	}
}
