/*
 * Renders a mixed list of feed items as rows, one layout per kind: posts, photos, multi-photo
 * sliders, videos, links, feelings, polls, leaderboards, recognitions, recognition groups, files,
 * pinned items and an unknown fallback. getView switches on each item's type code, reuses or
 * inflates that kind's row, and passes the holder to a matching bind method. Most bind methods end
 * by filling the author header and the like, comment and view totals. Those totals and the liked
 * flags sit in per-type maps keyed by each item's reaction-count text, so the public setters can
 * change them between rebinds. addItems resets those maps and refills the liked flags.
 */
package co.norrilin.android.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.HashtagSpan;
import co.norrilin.android.ui.MentionUserSpan;
import co.norrilin.android.ui.PictureViewActivity;
import co.norrilin.android.ui.poll.NewPollOptionBar;
import co.norrilin.android.ui.poll.PollDetailActivity;
import co.norrilin.android.ui.selection.EmployeeSelected;
import co.norrilin.android.ui.util.ImageUtils;
import co.norrilin.android.ui.widget.DefaultButton;
import co.norrilin.android.ui.widget.PollOptionButton;
import co.norrilin.android.ui.widget.PollOptionGroup;
import co.norrilin.android.util.AppUtils;
import co.norrilin.android.util.ImageTransform;
import co.norrilin.android.util.LinkClickMovementMethod;
import co.norrilin.android.util.ObjectGetter;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.util.Utils;
import co.norrilin.android.util.ViewUtils;
import co.norrilin.android.v2.ui.feed.multiplemedia.MultipleMediaPickerPagerAdapter;
import co.norrilin.android.v2.util.ColorUtil;
import co.norrilin.android.v2.util.TimerUtil;
import co.norrilin.android.v2.widget.WrapContentViewPager;
import co.norrilin.android.viewmodel.AttributeViewModel;
import co.norrilin.android.viewmodel.AuthoredContent;
import co.norrilin.android.viewmodel.BaseFeedViewModel;
import co.norrilin.android.viewmodel.FeedViewModel;
import co.norrilin.android.viewmodel.FeelingViewModel;
import co.norrilin.android.viewmodel.FileViewModel;
import co.norrilin.android.viewmodel.GroupViewModel;
import co.norrilin.android.viewmodel.LabelViewModel;
import co.norrilin.android.viewmodel.LeaderboardViewModel;
import co.norrilin.android.viewmodel.LinkViewModel;
import co.norrilin.android.viewmodel.MediaViewModel;
import co.norrilin.android.viewmodel.MultipleMediaViewModel;
import co.norrilin.android.viewmodel.NewLovable;
import co.norrilin.android.viewmodel.PinPostViewModel;
import co.norrilin.android.viewmodel.PollOptionViewModel;
import co.norrilin.android.viewmodel.PollViewModel;
import co.norrilin.android.viewmodel.PostViewModel;
import co.norrilin.android.viewmodel.RecognitionGroupViewModel;
import co.norrilin.android.viewmodel.RecognitionViewModel;
import co.norrilin.android.viewmodel.Taggable;
import co.norrilin.android.viewmodel.UnknownViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.android.viewmodel.VideoViewModel;
import co.norrilin.culture.reconnect.R;

import com.anton46.collectionitempicker.CollectionPicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import org.apmem.tools.layouts.FlowLayout;

/**
 * As a BaseAdapter it is driven by the hosting list view, which calls getCount, getItemViewType
 * and getView as rows scroll into view; all row state changes below take effect on the next such
 * getView call.
 */
public class ThroughAdapter extends BaseAdapter {

    /**
     * Localized strings are looked up by key through this singleton, for example
     * "TotalCommentAndroid" or "PollingClosed"; the keys double as format patterns fed to
     * String.format.
     */
    private final StringProvider stringProvider;
    /**
     * Used to inflate rows, resolve colors, dimensions and strings, and to start
     * PictureViewActivity from image clicks.
     */
    private final Context context;
    private final LayoutInflater layoutInflater;
    /**
     * Rows are shown in list order; getCount, getItem and the position each holder reports to the
     * click listener all index into this list. addItems can make it the very list object the
     * caller passed in.
     */
    private List<FeedViewModel> items = new ArrayList<>();
    /**
     * Set through setActionClickListener; while it is null the click handlers in the holders do
     * nothing.
     */
    private OnActionClickListener actionClickListener;
    /**
     * Each count map goes from an item's reaction-count text to the number a row should display. A
     * missing key means the item has not been bound yet: bindCounts then seeds it from the model
     * and stores it, and from then on the stored value wins over the model until clearCaches
     * replaces the map.
     */
    private Map<String, Integer> postLikeCount = new HashMap<>();
    private Map<String, Integer> postCommentCount = new HashMap<>();
    private Map<String, Integer> postViewCount = new HashMap<>();
    private Map<String, Integer> linkLikeCount = new HashMap<>();
    private Map<String, Integer> linkCommentCount = new HashMap<>();
    private Map<String, Integer> linkViewCount = new HashMap<>();
    private Map<String, Integer> videoLikeCount = new HashMap<>();
    private Map<String, Integer> videoCommentCount = new HashMap<>();
    private Map<String, Integer> videoViewCount = new HashMap<>();
    private Map<String, Integer> photoLikeCount = new HashMap<>();
    private Map<String, Integer> photoCommentCount = new HashMap<>();
    private Map<String, Integer> photoViewCount = new HashMap<>();
    private Map<String, Integer> pollCommentCount = new HashMap<>();
    private Map<String, Integer> pollViewCount = new HashMap<>();
    private Map<String, Integer> feelingCommentCount = new HashMap<>();
    private Map<String, Integer> feelingViewCount = new HashMap<>();
    private Map<String, Integer> recognitionViewCount = new HashMap<>();
    private Map<String, Integer> recognitionCommentCount = new HashMap<>();
    private Map<String, Integer> recognitionLikeCount = new HashMap<>();
    private Map<String, Integer> recognitionGroupViewCount = new HashMap<>();
    private Map<String, Integer> recognitionGroupCommentCount = new HashMap<>();
    private Map<String, Integer> recognitionGroupLikeCount = new HashMap<>();

    /**
     * Totals for multi-photo slider rows, read by MultipleMediaViewHolder through bindCounts and
     * changed by setMultipleMediaLiked and setMultipleMediaCommentCount.
     */
    private Map<String, Integer> multipleMediaViewCount = new HashMap<>();
    private Map<String, Integer> multipleMediaCommentCount = new HashMap<>();
    private Map<String, Integer> multipleMediaLikeCount = new HashMap<>();

    /**
     * Both string caches are only exposed through their getters; clearCaches leaves them
     * untouched, so their entries outlive addItems.
     */
    private Map<String, String> stringCache = new HashMap<>();
    private Map<String, String> secondaryStringCache = new HashMap<>();
    /**
     * File row totals; read by FileViewHolder.bindReactions and reset by clearCaches.
     */
    private Map<String, Integer> fileViewCount = new HashMap<>();
    private Map<String, Integer> fileCommentCount = new HashMap<>();
    private Map<String, Integer> fileLikeCount = new HashMap<>();
    /**
     * Leaderboard rows carry no like total, so only comment and view counts are kept, matching
     * bindCommentAndViewCounts.
     */
    private Map<String, Integer> leaderboardCommentCount = new HashMap<>();
    private Map<String, Integer> leaderboardViewCount = new HashMap<>();
    /**
     * Liked flags keyed by reaction-count text. rebuildLikeMaps fills them from the models and
     * updateLike overwrites single entries; the isXLiked getters read a missing key as not liked.
     */
    private Map<String, Boolean> linkLiked = new HashMap<>();
    private Map<String, Boolean> postLiked = new HashMap<>();
    private Map<String, Boolean> photoLiked = new HashMap<>();
    private Map<String, Boolean> videoLiked = new HashMap<>();
    private Map<String, Boolean> recognitionLiked = new HashMap<>();
    private Map<String, Boolean> recognitionGroupLiked = new HashMap<>();
    private Map<String, Boolean> fileLiked = new HashMap<>();
    private Map<String, Boolean> unknownLiked = new HashMap<>();
    private Map<String, Boolean> multipleMediaLiked = new HashMap<>();
    /**
     * Totals for rows whose type the adapter has no dedicated layout for; used by
     * UnknownViewHolder.bindReactions and setUnknownCommentCount.
     */
    private Map<String, Integer> unknownCommentCount = new HashMap<>();


    private Map<String, Integer> unknownLikeCount = new HashMap<>();
    private Map<String, Integer> unknownViewCount = new HashMap<>();
    /**
     * Poll reaction key to the option chosen for that poll. A present key makes
     * PollViewHolder.bindPoll treat the poll as voted with this option, ahead of the isVoted flags
     * in the model; clearCaches empties it.
     */
    private Map<String, PollOptionViewModel> selectedPollOptions = new HashMap<>();
    /**
     * Both span listeners are handed to Utils.formatText and Utils.formatTitle whenever post,
     * caption or poll title text is built, so mentions and hashtags in every row route to the same
     * handlers.
     */
    private MentionUserSpan.OnClickListener mentionClickListener;
    private HashtagSpan.OnClickListener hashtagClickListener;

    /**
     * Only the context is supplied by the caller; the string provider singleton and an inflater
     * for that context are captured once here and reused for every row.
     */
    public ThroughAdapter(Context context) {
        this.context = context;
        this.stringProvider = StringProvider.getInstance();
        this.layoutInflater = LayoutInflater.from(context);

    }

    /**
     * Colors and names the label badge of a row. A null label changes nothing, which is why every
     * caller hides mLabelContainer itself in that case.
     */
    private void bindLabel(ViewHolder holder, LabelViewModel label) {
        if (label != null) {
            // A fresh rounded rectangle is built per bind, filled with the label's color string as
            // parsed by Color.parseColor and given 3dp corners converted to pixels for this
            // screen.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(label.getColor()));
            drawable.setCornerRadius(ViewUtils.dpToPx(3, context));
            if (holder.mLabelContainer != null) {
                holder.mLabelContainer.setVisibility(View.VISIBLE);
                holder.mLabelContainer.setBackground(drawable);
            }
            if (holder.mLabelName != null) {
                holder.mLabelName.setText(label.getName());
            }

            if (holder.imageAnnouncement != null) {
                String labelType = label.getType();
                // The announcement icon is shown only when the label type equals the localized
                // "Announcement" string in lower case; any other type hides it, so recycled rows
                // do not keep a stale icon.
                if (labelType.equals(stringProvider.getString("Announcement").toLowerCase())) {
                    holder.imageAnnouncement.setVisibility(View.VISIBLE);
                } else {
                    holder.imageAnnouncement.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Fills the three totals of a row that supports likes. For each total it looks up the item's
     * reaction-count text in the given map, seeds and stores the model's value on a miss, and then
     * picks a plural string for values above 1, a singular one for exactly 1, or hides the view
     * for 0 or less. For example a stored comment count of 3 shows the "TotalCommentPluralAndroid"
     * pattern formatted with 3.
     */
    private void bindCounts(ReactableContentView view, BaseFeedViewModel model, Map<String, Integer> loves, Map<String, Integer> comments, Map<String, Integer> viewers) {

        Integer commentCount = comments.get(model.getReactionCountText());
        StringProvider stringProvider = StringProvider.getInstance();
        // Writing the seeded value back means later binds of the same item read the map, so a
        // count pushed by a setter keeps showing until clearCaches.
        if (commentCount == null) {
            commentCount = model.getViewCount();
            comments.put(model.getReactionCountText(), model.getViewCount());
        }
        // Checks run from high to low, so negative values, which updateLike can produce after an
        // unlike at zero, fall into the hidden case rather than showing a count.
        if (commentCount > 1) {
            view.getTotalComments().setVisibility(View.VISIBLE);
            view.getTotalComments().setText(String.format(stringProvider.getString("TotalCommentPluralAndroid"), commentCount));
        } else if (commentCount == 1) {
            view.getTotalComments().setVisibility(View.VISIBLE);
            view.getTotalComments().setText(String.format(stringProvider.getString("TotalCommentAndroid"), commentCount));
        } else {
            view.getTotalComments().setVisibility(View.GONE);
        }
        // The viewer total follows the same seed, store and plural-or-singular rule as the comment
        // total, using its own map.
        Integer viewerCount = viewers.get(model.getReactionCountText());
        if (viewerCount == null) {
            viewerCount = model.getShareCount();
            viewers.put(model.getReactionCountText(), model.getShareCount());
        }
        if (viewerCount > 1) {
            view.getTotalViewers().setVisibility(View.VISIBLE);
            view.getTotalViewers().setText(String.format(stringProvider.getString("TotalViewPluralAndroid"), viewerCount));
        } else if (viewerCount == 1) {
            view.getTotalViewers().setVisibility(View.VISIBLE);
            view.getTotalViewers().setText(String.format(stringProvider.getString("TotalViewAndroid"), viewerCount));
        } else {
            view.getTotalViewers().setVisibility(View.GONE);
        }
        // The like total is set before its visibility, so a row that was hidden becomes visible
        // already showing the new text.
        Integer lovers = loves.get(model.getReactionCountText());
        if (lovers == null) {
            lovers = model.getLikeCount();
            loves.put(model.getReactionCountText(), model.getLikeCount());
        }
        if (lovers > 1) {
            view.getTotalLoves().setText(String.format(stringProvider.getString("TotalLikePluralAndroid"), lovers));
            view.getTotalLoves().setVisibility(View.VISIBLE);
        } else if (lovers == 1) {
            view.getTotalLoves().setText(String.format(stringProvider.getString("TotalLikeAndroid"), lovers));
            view.getTotalLoves().setVisibility(View.VISIBLE);
        } else {
            view.getTotalLoves().setVisibility(View.GONE);
        }
        return;
    }

    /**
     * The two-total variant for rows whose holder returns null from getTotalLoves (polls, feelings
     * and leaderboards); bindCounts would dereference that null, so those holders call this
     * instead. Seeding and the 1, above 1 and zero-or-less rules are the same.
     */
    private void bindCommentAndViewCounts(ReactableContentView view, BaseFeedViewModel model, Map<String, Integer> comments, Map<String, Integer> views) {
        Integer commentCount = comments.get(model.getReactionCountText());
        if (commentCount == null) {
            commentCount = model.getViewCount();
            comments.put(model.getReactionCountText(), commentCount);
        }
        if (commentCount == 1) {
            view.getTotalComments().setVisibility(View.VISIBLE);
            view.getTotalComments().setText(String.format(StringProvider.getInstance().getString("TotalCommentAndroid"), commentCount));
        } else if (commentCount > 1) {
            view.getTotalComments().setVisibility(View.VISIBLE);
            view.getTotalComments().setText(String.format(StringProvider.getInstance().getString("TotalCommentPluralAndroid"), commentCount));
        } else {
            view.getTotalComments().setVisibility(View.GONE);
        }

        Integer viewCount = views.get(model.getReactionCountText());
        if (viewCount == null) {
            viewCount = model.getShareCount();
            views.put(model.getReactionCountText(), viewCount);
        }
        if (viewCount > 1) {
            view.getTotalViewers().setVisibility(View.VISIBLE);
            view.getTotalViewers().setText(String.format(StringProvider.getInstance().getString("TotalViewPluralAndroid"), viewCount));
        } else if (viewCount == 1) {
            view.getTotalViewers().setVisibility(View.VISIBLE);
            view.getTotalViewers().setText(String.format(StringProvider.getInstance().getString("TotalViewAndroid"), viewCount));
        } else {
            view.getTotalViewers().setVisibility(View.GONE);
        }

        return;
    }

    /**
     * Replaces any previous listener; passing null turns the forwarded row clicks into no-ops.
     */
    public void setActionClickListener(OnActionClickListener onActionClickListener) {
        this.actionClickListener = onActionClickListener;
    }

    /**
     * Stores the count only; nothing is redrawn here, so the new value shows the next time that
     * leaderboard row is bound.
     */
    public void setLeaderboardCommentCount(String key, int count) {
        leaderboardCommentCount.put(key, count);
    }

    /**
     * Type code 2 makes updateLike look only at link items when it has to seed the like total from
     * a model.
     */
    public void setLinkLiked(String reactionCountText, boolean liked) {
        updateLike(reactionCountText, liked, 2, linkLiked, linkLikeCount, FeedViewModel::getLink);
    }

    /**
     * Type code 11 is the multi-photo slider type used by getView and
     * MultipleMediaViewHolder.getItemType.
     */
    public void setMultipleMediaLiked(String reactionCountText, boolean liked) {
      updateLike(reactionCountText, liked, 11, multipleMediaLiked, multipleMediaLikeCount, FeedViewModel::getMultipleMedia);
    }

    /**
     * Type code 1 limits the seed search to photo items.
     */
    public void setPhotoLiked(String reactionCountText, boolean liked) {
        updateLike(reactionCountText, liked, 1, photoLiked, photoLikeCount, FeedViewModel::getPhoto);
    }

    /**
     * Type code 0 limits the seed search to plain post items.
     */
    public void setPostLiked(String reactionCountText, boolean liked) {
      updateLike(reactionCountText, liked, 0, postLiked, postLikeCount, FeedViewModel::getPost);
    }

    /**
     * Appends a page of items. When the list field is null it either starts empty or adopts the
     * caller's list object directly, so later changes through this adapter also change the
     * caller's list.
     */
    public void addItems(ArrayList<FeedViewModel> things) {
        if (items == null && things == null) {
            items = new ArrayList<>();
        } else if (items == null) {
            items = things;
        } else {
            items.addAll(things);
        }
        // The order matters: clearCaches drops every local override so counts reseed from the
        // models on the next bind, rebuildLikeMaps then refills liked flags for old and new items
        // alike, and only then is the list told to redraw.
        clearCaches();
        rebuildLikeMaps();
        notifyDataSetChanged();
    }

    /**
     * Type code 10 is the recognition group type used in getView.
     */
    public void setRecognitionGroupLiked(String reactionCountText, boolean liked) {
        updateLike(reactionCountText, liked, 10, recognitionGroupLiked, recognitionGroupLikeCount, FeedViewModel::getRecognitionGroup);
    }

    /**
     * Type code 4 is the single recognition type used in getView.
     */
    public void setRecognitionLiked(String reactionCountText, boolean liked) {
      updateLike(reactionCountText, liked, 4, recognitionLiked, recognitionLikeCount, FeedViewModel::getRecognition);
    }

    /**
     * Each comment count setter overwrites the stored total for one key; a row bound afterwards
     * shows this number instead of the model's. No redraw is triggered here.
     */
    public void setFeelingCommentCount(String reactionCountText, int count) {
        feelingCommentCount.put(reactionCountText, count);
    }

    public void setLinkCommentCount(String reactionCountText, int count) {
        linkCommentCount.put(reactionCountText, count);
    }

    public void setMultipleMediaCommentCount(String reactionCountText, int count) {
        multipleMediaCommentCount.put(reactionCountText, count);
    }

    public void setPhotoCommentCount(String reactionCountText, int count) {
        photoCommentCount.put(reactionCountText, count);
    }

    public void setPollCommentCount(String reactionCountText, int count) {
        pollCommentCount.put(reactionCountText, count);
    }

    public void setPostCommentCount(String reactionCountText, int commentCount) {
        postCommentCount.put(reactionCountText, commentCount);
    }

    public void setRecognitionCommentCount(String reactionCountText, int count) {
        recognitionCommentCount.put(reactionCountText, count);
    }

    public void setRecognitionGroupCommentCount(String reactionCountText, int count) {
        recognitionGroupCommentCount.put(reactionCountText, count);
    }

    public void setUnknownCommentCount(String reactionCountText, int count) {
        unknownCommentCount.put(reactionCountText, count);
    }

    public void setVideoCommentCount(String reactionCountText, int count) {
        videoCommentCount.put(reactionCountText, count);
    }

    /**
     * Type code -1 is the fallback type that getView binds with UnknownViewHolder.
     */
    public void setUnknownLiked(String reactionCountText, boolean liked) {
    updateLike(reactionCountText, liked, -1, unknownLiked, unknownLikeCount, FeedViewModel::getUnknown);
    }

    /**
     * Type code 8 limits the seed search to video items.
     */
    public void setVideoLiked(String reactionCountText, boolean liked) {
      updateLike(reactionCountText, liked, 8, videoLiked, videoLikeCount, FeedViewModel::getVideo);
    }

    /**
     * Resets per-item display state: the selected poll options, every liked map and every count
     * map. Afterwards the next bind of each row reads its counts straight from the model again.
     */
    public void clearCaches() {
        selectedPollOptions.clear();

        // Liked maps are emptied first and then swapped for new instances below, so no entry
        // survives either way.
        linkLiked.clear();
        postLiked.clear();
        videoLiked.clear();
        photoLiked.clear();
        recognitionLiked.clear();
        recognitionGroupLiked.clear();
        fileLiked.clear();
        unknownLiked.clear();
        multipleMediaLiked.clear();

        // Fresh map instances replace the old ones; the holders read these fields at bind time, so
        // they pick up the new maps without further wiring.
        fileLiked = new HashMap<>();
        recognitionLiked = new HashMap<>();
        recognitionGroupLiked = new HashMap<>();
        postLiked = new HashMap<>();
        linkLiked = new HashMap<>();
        videoLiked = new HashMap<>();
        photoLiked = new HashMap<>();
        unknownLiked = new HashMap<>();
        multipleMediaLiked = new HashMap<>();
        // Count maps are only replaced, not cleared first; with empty maps, bindCounts and
        // bindCommentAndViewCounts seed every total from the models on the next bind.
        unknownLikeCount = new HashMap<>();
        unknownCommentCount = new HashMap<>();
        unknownViewCount = new HashMap<>();
        multipleMediaLikeCount = new HashMap<>();
        multipleMediaCommentCount = new HashMap<>();
        multipleMediaViewCount = new HashMap<>();
        postLikeCount = new HashMap<>();
        postCommentCount = new HashMap<>();
        postViewCount = new HashMap<>();
        linkLikeCount = new HashMap<>();
        linkCommentCount = new HashMap<>();
        linkViewCount = new HashMap<>();
        videoLikeCount = new HashMap<>();
        videoCommentCount = new HashMap<>();
        videoViewCount = new HashMap<>();
        recognitionLikeCount = new HashMap<>();
        recognitionCommentCount = new HashMap<>();
        recognitionViewCount = new HashMap<>();
        recognitionGroupLikeCount = new HashMap<>();
        recognitionGroupCommentCount = new HashMap<>();
        recognitionGroupViewCount = new HashMap<>();
        fileCommentCount = new HashMap<>();
        fileLikeCount = new HashMap<>();
        fileViewCount = new HashMap<>();
        recognitionCommentCount = new HashMap<>();
        recognitionViewCount = new HashMap<>();
        recognitionGroupCommentCount = new HashMap<>();
        recognitionGroupViewCount = new HashMap<>();
        photoCommentCount = new HashMap<>();
        photoLikeCount = new HashMap<>();
        photoViewCount = new HashMap<>();
        // Replacing the poll selections makes polls fall back to the isVoted flags in their
        // models.
        selectedPollOptions = new HashMap<>();
        pollCommentCount = new HashMap<>();
        pollViewCount = new HashMap<>();
        feelingCommentCount = new HashMap<>();
        feelingViewCount = new HashMap<>();
        leaderboardCommentCount = new HashMap<>();
        leaderboardViewCount = new HashMap<>();

        return;
    }

    /**
     * Empties the list in place and redraws; count and liked maps are kept, so if the same items
     * are added again only addItems resets them.
     */
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One row per item; isEmpty is overridden separately and does not follow this count.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is the model's own numeric id, so a row keeps its id when items shift
        // position.
        FeedViewModel viewModel = getItem(position);

        return viewModel.getId();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type code is reported as its view type, so the list only offers a recycled
        // view that was built for the same type, which is what lets getView cast the stored tag to
        // the matching holder class.
        return getModelType(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds or reuses one row. Each case takes the type-specific model from the item, obtains
        // a holder either from the recycled view's tag or by inflating that type's layout and
        // tagging it, and then calls the matching bind method.
        FeedViewModel model = getItem(position);
        View view;
        AuthoredViewHolder holder;
        switch (model.getModelType()) {
            case 0:
                PostViewModel postViewModel = model.getPost();
                // A non-null tag means the view was created here with its holder attached, so the
                // lookups done in the holder constructor are not repeated.
                if (convertView != null && convertView.getTag() != null) {
                    view = convertView;
                    holder = (PostViewHolder) convertView.getTag();
                } else {
                    // Inflating with no parent gives the row default layout params; the list view
                    // assigns its own when the row is attached.
                    view = View.inflate(context, R.layout.row_search_thought, null);
                    holder = new PostViewHolder(view);
                    view.setTag(holder);
                }

                bindPost((PostViewHolder) holder, postViewModel);
                break;
            case 1:
                MediaViewModel photoViewModel = model.getPhoto();
                if (convertView != null && convertView.getTag() != null) {
                    view = convertView;
                    holder = (PhotoViewHolder) convertView.getTag();
                } else {
                    view = View.inflate(context, R.layout.row_search_photo, null);
                    holder = new PhotoViewHolder(view);
                    view.setTag(holder);
                }

                bindPhoto((PhotoViewHolder) holder, photoViewModel);
                break;
            case 11:
                MultipleMediaViewModel multipleMediaViewModel = model.getMultipleMedia();
                if (convertView != null && convertView.getTag() != null) {
                    view = convertView;
                    holder = (MultipleMediaViewHolder) convertView.getTag();
                } else {
                    view = View.inflate(context, R.layout.row_search_multiple_media, null);
                    holder = new MultipleMediaViewHolder(view);
                    view.setTag(holder);
                }

                bindMultipleMedia((MultipleMediaViewHolder) holder, multipleMediaViewModel);
                break;
            case 8:
                VideoViewModel videoViewModel = model.getVideo();
                if (convertView != null && convertView.getTag() != null) {
                    view = convertView;
                    holder = (VideoViewHolder) convertView.getTag();
                } else {
                    view = View.inflate(context, R.layout.row_search_video, null);
                    holder = new VideoViewHolder(view);
                    view.setTag(holder);
                }
                bindVideo((VideoViewHolder) holder, videoViewModel);
                break;
            case 2:
                LinkViewModel linkViewModel = model.getLink();
                if (convertView != null && convertView.getTag() != null) {
                    view = convertView;
                    holder = (LinkViewHolder) convertView.getTag();
                } else {
                    view = View.inflate(context, R.layout.row_search_link, null);
                    holder = new LinkViewHolder(view);
                    view.setTag(holder);
                }
                bindLink((LinkViewHolder) holder, linkViewModel);
                break;
            case 3:
                FeelingViewModel feelingViewModel = model.getFeeling();
                if (convertView != null && convertView.getTag() != null) {
                    view = convertView;
                    holder = (FeelingViewHolder) convertView.getTag();
                } else {
                    view = View.inflate(context, R.layout.row_search_feeling, null);
                    holder = new FeelingViewHolder(view);
                    view.setTag(holder);
                }
                bindFeeling((FeelingViewHolder) holder, feelingViewModel);
                break;
            case 5:
                PollViewModel pollViewModel = model.getPoll();
                if (convertView != null && convertView.getTag() != null) {
                    view = convertView;
                    holder = (PollViewHolder) convertView.getTag();
                } else {
                    view = View.inflate(context, R.layout.row_search_poll, null);
                    holder = new PollViewHolder(view);
                    view.setTag(holder);
                }
                bindPoll((PollViewHolder) holder, pollViewModel);
                break;
            case 6:
                LeaderboardViewModel leaderboardViewModel = model.getLeaderboard();
                if (convertView != null && convertView.getTag() != null) {
                    view = convertView;
                    holder = (LeaderboardViewHolder) convertView.getTag();
                } else {
                    view = View.inflate(context, R.layout.row_search_leaderboard, null);
                    holder = new LeaderboardViewHolder(view);
                    view.setTag(holder);
                }
                bindLeaderboard((LeaderboardViewHolder) holder, leaderboardViewModel);
                break;
            case 4:
                RecognitionViewModel recognitionViewModel = model.getRecognition();
                // Recognition rows are always inflated fresh and never reuse convertView.
                // bindRecognition appends skill chips to flSkills without removing earlier ones,
                // so a fresh row is what keeps chips from piling up.
                view = View.inflate(context, R.layout.row_search_recognition, null);
                holder = new RecognitionViewHolder(view);
                view.setTag(holder);
                RecognitionViewHolder viewHolder = (RecognitionViewHolder) holder;
                bindRecognition(viewHolder, recognitionViewModel);
                break;
            // Recognition group rows are likewise always inflated fresh, for the same appended
            // skill chips in bindRecognitionGroup.
            case 10:
                RecognitionGroupViewModel recognitionGroupViewModel = model.getRecognitionGroup();
                view = View.inflate(context, R.layout.row_search_recognition_group, null);
                holder = new RecognitionGroupViewHolder(view);
                view.setTag(holder);
                RecognitionGroupViewHolder viewHolder1 = (RecognitionGroupViewHolder) holder;
                bindRecognitionGroup(viewHolder1, recognitionGroupViewModel);
                break;


            case 9:
                FileViewModel fileViewModel = model.getFile();
                if (convertView != null && convertView.getTag() != null) {
                    view = convertView;
                    holder = (FileViewHolder) convertView.getTag();
                } else {
                    view = View.inflate(context, R.layout.row_search_file, null);
                    holder = new FileViewHolder(view);
                    view.setTag(holder);
                }
                bindFile((FileViewHolder) holder, fileViewModel);
                break;
            case -1:
                UnknownViewModel unknownViewModel = model.getUnknown();
                if (convertView != null && convertView.getTag() != null) {
                    view = convertView;
                    holder = (UnknownViewHolder) convertView.getTag();
                } else {
                    view = View.inflate(context, R.layout.row_search_unknown, null);
                    holder = new UnknownViewHolder(view);
                    view.setTag(holder);
                }
                bindUnknown((UnknownViewHolder) holder, unknownViewModel);
                break;
            case 7:
                // For pinned rows the item itself is the PinPostViewModel, so it is cast rather
                // than unwrapped through a getter.
                PinPostViewModel pinPostViewModel = (PinPostViewModel) model;

                if (convertView != null && convertView.getTag() != null) {
                    view = convertView;
                    holder = (PinPostViewHolder) convertView.getTag();
                } else {
                    view = View.inflate(context, R.layout.row_pin_post, null);
                    holder = new PinPostViewHolder(view);
                    view.setTag(holder);
                }
                bindPinPost((PinPostViewHolder) holder, pinPostViewModel);
                break;
            default:
                // Any other type code yields an empty placeholder view with no holder, and the
                // position assignment below is skipped.
                return new View(context);
        }
        // The holder remembers its row so its click handler can report the current position to the
        // action listener.
        holder.position = position;
        return view;
    }

    /**
     * Shows either the tap-to-share prompt or the recorded feeling, then the comment and view
     * totals in both cases.
     */
    private void bindFeeling(FeelingViewHolder holder, FeelingViewModel feelingViewModel) {
        holder.bindAuthor(context, feelingViewModel);
        String feelingName = feelingViewModel.getFeelingName();

        // In tap-to-share mode the feeling content is hidden and none of its text, colors or
        // sticker are touched, so they keep whatever a recycled row last held.
        if (feelingViewModel.isTapToShare()) {
            holder.container.setVisibility(View.GONE);
            holder.tapToShareFeelingContainer.setVisibility(View.VISIBLE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
            holder.tapToShareFeelingContainer.setVisibility(View.GONE);
            // The background is reset to the rounded shape before recoloring; the cast on the next
            // line relies on that resource being a shape drawable, since getBackground returns
            // whatever was set.
            holder.container.setBackgroundResource(R.drawable.shape_feeling_rounded);
            GradientDrawable drawable = (GradientDrawable) holder.container.getBackground();
            drawable.setColor(ColorUtil.INSTANCE.parseHexaToColor(feelingViewModel.getColor(), ""));

            // Feeling names are shown upper-cased; the reason text is shown as given.
            holder.feelingName.setText(feelingName.toUpperCase());
            holder.reasonText.setText(feelingViewModel.getReasonText());
            holder.tapToShareFeelingButton.setText(stringProvider.getString("ShareYourFeelings"));

            //load sticker image
            String stickerUrl = feelingViewModel.getStickerUrl();
            // The sticker loads through Glide scaled to fit inside the view, with the same
            // fallback sticker as placeholder and on error.
            Glide
                    .with(holder.sticker)
                    .load(stickerUrl)
                    .centerInside()
                    .placeholder(R.drawable.ic_fallback_sticker)
                    .error(R.drawable.ic_fallback_sticker)
                    .into(holder.sticker);
        }

        holder.bindReactions(context, feelingViewModel);
    }


    /**
     * Binds a file row: author, label, caption with tagged people, file name and size, then the
     * totals from the file maps.
     */
    private void bindFile(FileViewHolder holder, FileViewModel fileViewModel) {
        holder.bindAuthor(context, fileViewModel);

        // A null primary label hides the badge container so a recycled row does not keep another
        // item's label.
        if (fileViewModel.getPrimaryLabel() != null)
            bindLabel(holder, fileViewModel.getPrimaryLabel());
        else if (holder.mLabelContainer != null)
            holder.mLabelContainer.setVisibility(View.GONE);

        // Caption rule shared by most rows: text plus tagged users gives the formatted text, " —
        // ", then the tag summary; tagged users alone give just the summary; otherwise only the
        // formatted text. For example text "Q3 report" with two tagged users shows "Q3 report — "
        // followed by their summary.
        if(fileViewModel.getTaggedUserList() != null && !fileViewModel.getTaggedUserList().isEmpty() && !TextUtils.isEmpty(fileViewModel.getText())){
            EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(fileViewModel.getTaggedUserList());
            Spannable formattedText = Utils.formatText(fileViewModel.getText(), hashtagClickListener, fileViewModel.getMentions(), mentionClickListener);
            CharSequence mentions = AppUtils.formatTaggedUsers(
                    context,
                    employeeSelected,
                    3,
                    AppUtils.getTagNameStyle(context),
                    AppUtils.getTagTextStyle(context),
                    fileViewModel.getReactionCount()
            );

            // TextUtils.concat keeps the spans from both parts, so hashtags, mentions and tag
            // styling stay clickable and styled.
            holder.text.setText(TextUtils.concat(formattedText, " — ", mentions));
        }else if(fileViewModel.getTaggedUserList() != null && !fileViewModel.getTaggedUserList().isEmpty() && TextUtils.isEmpty(fileViewModel.getText())){
            EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(fileViewModel.getTaggedUserList());
             holder.text.setText(AppUtils.formatTaggedUsers(
                     context,
                     employeeSelected,
                     3,
                     AppUtils.getTagNameStyle(context),
                     AppUtils.getTagTextStyle(context),
                     fileViewModel.getReactionCount()
             ));
        }else
            holder.text.setText(Utils.formatText(fileViewModel.getText(), hashtagClickListener, fileViewModel.getMentions(), mentionClickListener));


        // Name and size are shown exactly as the model formats them.
        holder.textFileName.setText(fileViewModel.getFileName());
        holder.textFileSize.setText(fileViewModel.getFileSize());
        holder.bindReactions(context, fileViewModel);
    }

    /**
     * Fills the podium of up to three users, the leaderboard kind and period, their recognition
     * counts and the label. Everything but the author header is skipped when there is no
     * first-place user.
     */
    private void bindLeaderboard(LeaderboardViewHolder holder, LeaderboardViewModel model) {

        holder.bindAuthor(context, model);
        // With no first place the rest of the row keeps what a recycled view last showed and the
        // totals are not rebound.
        if (model.getFirst() != null) {
            holder.name1stTextView.setText(model.getFirst().getDisplayName());
            ViewUtils.loadLeaderboardPicture(model.getFirst().getDisplayName(), model.getFirst().getBio(), holder.firstImageView, 1, model.getLeaderboardType());
            // Missing second or third places hide their frames and set "-" as the name.
            if (model.getSecond() != null) {
                holder.secondFrame.setVisibility(View.VISIBLE);
                holder.name2ndTextView.setText(model.getSecond().getDisplayName());
                ViewUtils.loadLeaderboardPicture(model.getSecond().getDisplayName(), model.getSecond().getBio(), holder.secondImageView, 2, model.getLeaderboardType());
            } else {
                holder.name2ndTextView.setText("-");
                holder.secondFrame.setVisibility(View.GONE);
            }
            if (model.getThird() != null) {
                holder.thirdFrame.setVisibility(View.VISIBLE);
                holder.name3rdTextView.setText(model.getThird().getDisplayName());
                ViewUtils.loadLeaderboardPicture(model.getThird().getDisplayName(), model.getThird().getBio(), holder.thirdImageView, 3, model.getLeaderboardType());
            } else {
                holder.name3rdTextView.setText("-");
                holder.thirdFrame.setVisibility(View.GONE);
            }

            // Type 1 picks the "most awesome" title, text and background, type 0 the "most
            // generous" ones. Any other value leaves the kind text empty and leaves the period
            // text and background as they were.
            String leaderboardType = "";
            if (model.getLeaderboardType() == 1) {
                leaderboardType = stringProvider.getString("The most awesome");
                holder.periodTextView.setText(stringProvider.getString("Users with the most recognitions earned"));
                holder.mContentFrame.setBackgroundResource(R.drawable.bg_awesome_leaderboard);
            } else if (model.getLeaderboardType() == 0) {
                leaderboardType = stringProvider.getString("The most generous");
                holder.periodTextView.setText(stringProvider.getString("Users with the most recognitions given"));
                holder.mContentFrame.setBackgroundResource(R.drawable.bg_generous_leaderboard);
            }

            // Period 0, 1 and 2 append week, month or year to the kind text; other values leave
            // typeTextView unchanged.
            switch (model.getPeriod()) {
                case 0:
                    holder.typeTextView.setText(String.format(Locale.getDefault(), "%s %s", leaderboardType, stringProvider.getString("OfTheWeek")));
                    break;
                case 1:
                    holder.typeTextView.setText(String.format(Locale.getDefault(), "%s %s", leaderboardType, stringProvider.getString("OfTheMonth")));

                    break;
                case 2:
                    holder.typeTextView.setText(String.format(Locale.getDefault(), "%s %s", leaderboardType, stringProvider.getString("OfTheYear")));

                    break;
            }

            // Only counts above 1 take the plural word, so 0 and 1 both show the singular, for
            // example "0 Recognition" and "1 Recognition", while 5 shows "5 Recognitions".
            if (model.getFirstCount() > 1)
                holder.totalRecognition1stTextView.setText(String.format(Locale.getDefault(), "%d %s", model.getFirstCount(), stringProvider.getString("Recognitions")));
            else
                holder.totalRecognition1stTextView.setText(String.format(Locale.getDefault(), "%d %s", model.getFirstCount(), stringProvider.getString("Recognition")));

            if (model.getSecondCount() > 1)
                holder.totalRecognition2ndTextView.setText(String.format(Locale.getDefault(), "%d %s", model.getSecondCount(), stringProvider.getString("Recognitions")));
            else
                holder.totalRecognition2ndTextView.setText(String.format(Locale.getDefault(), "%d %s", model.getSecondCount(), stringProvider.getString("Recognition")));

            if (model.getThirdCount() > 1)
                holder.totalRecognition3rdTextView.setText(String.format(Locale.getDefault(), "%d %s", model.getThirdCount(), stringProvider.getString("Recognitions")));
            else
                holder.totalRecognition3rdTextView.setText(String.format(Locale.getDefault(), "%d %s", model.getThirdCount(), stringProvider.getString("Recognition")));

            // The label and totals are bound inside the first-place branch as well.
            if (model.getPrimaryLabel() != null)
                bindLabel(holder, model.getPrimaryLabel());
            else if (holder.mLabelContainer != null)
                holder.mLabelContainer.setVisibility(View.GONE);

            holder.bindReactions(context, model);
        }

    }

    /**
     * Binds a link preview: optional thumbnail, title, domain, description with tagged people,
     * label and totals.
     */
    private void bindLink(LinkViewHolder holder, LinkViewModel linkViewModel) {
        holder.bindAuthor(context, linkViewModel);

        if (!TextUtils.isEmpty(linkViewModel.getImageUrl())) {
            holder.picture.setVisibility(View.VISIBLE);
            holder.linkImageDivider.setVisibility(View.VISIBLE);
            // The view's tag holds the URL that last finished loading into it, so rebinding a
            // recycled row to the same link starts no new request.
            if (!linkViewModel.getImageUrl().equals(holder.picture.getTag())) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(holder.picture)
                        .load(linkViewModel.getImageUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_url_thumbnail)
                                .error(R.drawable.ic_url_thumbnail)
                                .centerCrop())
                        .centerCrop();
                // The tag is set only once Glide reports success or failure, so a load that never
                // completes leaves the tag unset and the next bind tries again.
                requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.picture.setTag(linkViewModel.getImageUrl());
                        holder.picture.setImageResource(R.drawable.ic_url_thumbnail);
                        // Returning false lets Glide go on to apply its own error handling to the
                        // target after this callback.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.picture.setTag(linkViewModel.getImageUrl());
                        return false;
                    }
                });
                // Starting the request last makes sure the listener is attached before any result
                // can arrive.
                requestBuilder.into(holder.picture);
            }
        } else {
            holder.picture.setVisibility(View.GONE);
            holder.linkImageDivider.setVisibility(View.GONE);
        }

        holder.title.setText(linkViewModel.getTitle());
        holder.domain.setText(linkViewModel.getDomain());
        // The description frame shows when there is a description or at least one tagged user;
        // otherwise it is hidden.
        if (!TextUtils.isEmpty(linkViewModel.getDescription()) || (linkViewModel.getTaggedUserList() != null && linkViewModel.getTaggedUserList().size() > 0)) {

            if (linkViewModel.getTaggedUserList() != null && !linkViewModel.getTaggedUserList().isEmpty() && !TextUtils.isEmpty(linkViewModel.getDescription())) {
                EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(linkViewModel.getTaggedUserList());
                Spannable formattedText = Utils.formatText(linkViewModel.getDescription(), hashtagClickListener, linkViewModel.getMentions(), mentionClickListener);
                CharSequence mentions = AppUtils.formatTaggedUsers(
                        context,
                        employeeSelected,
                        3,
                        AppUtils.getTagNameStyle(context),
                        AppUtils.getTagTextStyle(context),
                        linkViewModel.getReactionCount()
                );

                holder.description.setText(TextUtils.concat(formattedText, " — ", mentions));
            } else if (linkViewModel.getTaggedUserList() != null && !linkViewModel.getTaggedUserList().isEmpty() && TextUtils.isEmpty(linkViewModel.getDescription())) {
                EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(linkViewModel.getTaggedUserList());
                holder.description.setText(AppUtils.formatTaggedUsers(
                        context,
                        employeeSelected,
                        3,
                        AppUtils.getTagNameStyle(context),
                        AppUtils.getTagTextStyle(context),
                        linkViewModel.getReactionCount()
                ));
            } else if (!TextUtils.isEmpty(linkViewModel.getDescription())) {
                holder.description.setText(Utils.formatText(linkViewModel.getDescription(), hashtagClickListener, linkViewModel.getMentions(), mentionClickListener));
            } else
                holder.description.setText("");
            holder.linkDescriptionFrame.setVisibility(View.VISIBLE);

        } else {
            holder.linkDescriptionFrame.setVisibility(View.GONE);
        }

        // The label is bound after the content, and a missing label hides the badge.
        if (linkViewModel.getPrimaryLabel() != null)
            bindLabel(holder, linkViewModel.getPrimaryLabel());
        else if (holder.mLabelContainer != null)
            holder.mLabelContainer.setVisibility(View.GONE);
        holder.bindReactions(context, linkViewModel);
    }

    /**
     * Binds a swipeable multi-photo row: a new pager adapter over the media URLs, a page counter
     * that fades after a delay, dot indicators, an expandable caption, label and totals.
     */
    private void bindMultipleMedia(MultipleMediaViewHolder holder, MultipleMediaViewModel viewModel) {
        holder.bindAuthor(context, viewModel);

        // The counter always starts at the first page, for example "1/4" for four images.
        holder.tvImageCounter.setText(String.format(Locale.getDefault(), "%d/%d", 1, toImageUrls(viewModel.getMedia()).size()));
        // A new pager adapter is built on every bind, so the slider always shows this item's
        // images even on a recycled row.
        MultipleMediaPickerPagerAdapter adapter = new MultipleMediaPickerPagerAdapter(toImageUrls(viewModel.getMedia()), true);
        // The callback keeps the counter in step with swipes, opens the full-screen viewer on tap
        // and briefly reveals the counter on touch.
        adapter.setCallback(new MultipleMediaPickerPagerAdapter.Callback() {

            @Override
            public void onPageChanged(int position, int size) {
                // Pages are zero-based, so the second page of four shows "2/4".
                holder.tvImageCounter.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, size));
            }

            @Override
            public void onItemClick(int index) {
                // The tapped index maps straight into the media list, which works because
                // toImageUrls keeps the media order.
                PictureViewActivity.start(context, viewModel.getMedia().get(index).getUrl(), viewModel.getAuthor().getDisplayName(), Utils.formatTime(viewModel.getCreatedAt()));
            }

            @Override
            public void onPageTouched() {
                // A touch shows the counter again and schedules another hide eight seconds later.
                holder.tvImageCounter.setVisibility(View.VISIBLE);
                hideAfterDelay(holder.tvImageCounter);
            }
        });
        holder.vpSlider.setPagerAdapter(adapter);
        // The offscreen limit equals the number of images, so every page stays built; with four
        // images the limit is 4.
        holder.vpSlider.setOffscreenPageLimit(toImageUrls(viewModel.getMedia()).size());
        holder.vpSlider.setAdapter(adapter);
        // The indicator follows the pager, and the observer below lets its dots follow changes to
        // the adapter's data.
        holder.indicator.setViewPager(holder.vpSlider);
        adapter.registerDataSetObserver(holder.indicator.getDataSetObserver());
        // The counter hides itself eight seconds after binding unless the user touches the slider.
        hideAfterDelay(holder.tvImageCounter);

        // The caption area is shown when there is text or at least one tagged user; otherwise the
        // caption and its read-more link are hidden.
        if (!TextUtils.isEmpty(viewModel.getText()) || viewModel.getTaggedUserList() != null && viewModel.getTaggedUserList().size() > 0) {

            if(viewModel.getTaggedUserList() != null && !viewModel.getTaggedUserList().isEmpty() && !TextUtils.isEmpty(viewModel.getText())){
                EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(viewModel.getTaggedUserList());
                Spannable formattedText = Utils.formatText(viewModel.getText(), hashtagClickListener, viewModel.getMentions(), mentionClickListener);
                CharSequence mentions = AppUtils.formatTaggedUsers(
                        context,
                        employeeSelected,
                        3,
                        AppUtils.getTagNameStyle(context),
                        AppUtils.getTagTextStyle(context),
                        viewModel.getReactionCount()
                );

                holder.caption.setText(TextUtils.concat(formattedText, " — ", mentions));
            }else if(viewModel.getTaggedUserList() != null && !viewModel.getTaggedUserList().isEmpty() && TextUtils.isEmpty(viewModel.getText())){
                EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(viewModel.getTaggedUserList());
                holder.caption.setText(AppUtils.formatTaggedUsers(
                        context,
                        employeeSelected,
                        3,
                        AppUtils.getTagNameStyle(context),
                        AppUtils.getTagTextStyle(context),
                        viewModel.getReactionCount()
                ));
            }else if (!TextUtils.isEmpty(viewModel.getText()))
                holder.caption.setText(Utils.formatText(viewModel.getText(), hashtagClickListener, viewModel.getMentions(), mentionClickListener));
            else {
                holder.caption.setText("");
                holder.caption.setVisibility(View.GONE);
                holder.readMore.setVisibility(View.GONE);
            }

            // Needed so links, hashtags and mentions in the caption respond to taps.
            holder.caption.setMovementMethod(LinkClickMovementMethod.getInstance());

            // Line count is only known after layout, so the check is posted to run after the
            // caption is measured; a caption laid out on 5 lines shows "read more", one on 4 lines
            // hides it.
            holder.caption.post(() -> {
                if (holder.caption.getLineCount() > 4) {
                    holder.readMore.setVisibility(View.VISIBLE);
                } else {
                    holder.readMore.setVisibility(View.GONE);
                }
            });

            holder.caption.setVisibility(View.VISIBLE);
        } else {
            holder.caption.setVisibility(View.GONE);
            holder.readMore.setVisibility(View.GONE);
        }

        // A missing label hides the badge container.
        if (viewModel.getPrimaryLabel() != null)
            bindLabel(holder, viewModel.getPrimaryLabel());
        else if (holder.mLabelContainer != null)
            holder.mLabelContainer.setVisibility(View.GONE);

        holder.bindReactions(context, viewModel);
    }

    /**
     * Binds a photo row: loads the image when its URL differs from what the view shows, then the
     * caption with tagged people, label and totals.
     */
    private void bindPhoto(PhotoViewHolder holder, MediaViewModel mediaViewModel) {
        holder.bindAuthor(context, mediaViewModel);
        // A null URL, or one equal to the picture's tag, skips loading and leaves the current
        // image in place.
        if (mediaViewModel.getUrl() != null && !mediaViewModel.getUrl().equals(holder.picture.getTag())) {
            if (!TextUtils.isEmpty(mediaViewModel.getUrl())) {
                // The spinner is tinted with the saved primary color, falling back to the app's
                // default color resource when none is stored.
                holder.photoProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(Prefs.getString("primaryColor", context.getString(R.string.primary_color))), PorterDuff.Mode.MULTIPLY);
                holder.photoProgressBar.setVisibility(View.VISIBLE);

                // ImageUtils receives the refresh button and spinner as well, so it can show the
                // right one depending on how the load ends.
                ImageUtils.loadImage(context, mediaViewModel.getUrl(), holder.picture, holder.refreshButton, holder.photoProgressBar);
            } else {
                // An empty URL shows the refresh button instead of starting a load.
                holder.refreshButton.setVisibility(View.VISIBLE);
            }
        }

        // The caption is shown when there is text or at least one tagged user, using the same
        // text, tag summary or combined rule as other rows.
        if (!TextUtils.isEmpty(mediaViewModel.getText()) || mediaViewModel.getTaggedUserList() != null && mediaViewModel.getTaggedUserList().size() > 0) {

            if (mediaViewModel.getTaggedUserList() != null && !mediaViewModel.getTaggedUserList().isEmpty() && !TextUtils.isEmpty(mediaViewModel.getText())){
                EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(mediaViewModel.getTaggedUserList());
                Spannable formattedText = Utils.formatText(mediaViewModel.getText(), hashtagClickListener, mediaViewModel.getMentions(), mentionClickListener);
                CharSequence mentions = AppUtils.formatTaggedUsers(
                        context,
                        employeeSelected,
                        3,
                        AppUtils.getTagNameStyle(context),
                        AppUtils.getTagTextStyle(context),
                        mediaViewModel.getReactionCount()
                );

                holder.caption.setText(TextUtils.concat(formattedText, " — ", mentions));
            }else if(mediaViewModel.getTaggedUserList() != null && !mediaViewModel.getTaggedUserList().isEmpty() && TextUtils.isEmpty(mediaViewModel.getText())){
                EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(mediaViewModel.getTaggedUserList());
                holder.caption.setText(AppUtils.formatTaggedUsers(
                        context,
                        employeeSelected,
                        3,
                        AppUtils.getTagNameStyle(context),
                        AppUtils.getTagTextStyle(context),
                        mediaViewModel.getReactionCount()
                ));
            }else if (!TextUtils.isEmpty(mediaViewModel.getText()))
                holder.caption.setText(Utils.formatText(mediaViewModel.getText(), hashtagClickListener, mediaViewModel.getMentions(), mentionClickListener));
            else {
                holder.caption.setText("");
                holder.caption.setVisibility(View.GONE);
            }


            holder.caption.setVisibility(View.VISIBLE);
        } else {
            holder.caption.setVisibility(View.GONE);
        }

        // A missing label hides the badge container.
        if (mediaViewModel.getPrimaryLabel() != null)
            bindLabel(holder, mediaViewModel.getPrimaryLabel());
        else if (holder.mLabelContainer != null)
            holder.mLabelContainer.setVisibility(View.GONE);
        holder.bindReactions(context, mediaViewModel);
    }

    /**
     * Fills a pinned row by inflating a content block for the pinned item's type into
     * contentContainerFrame. Pin types 0 post, 1 photo, 2 link, 4 recognition, 5 poll, 8 video and
     * 10 recognition group are handled; any other type leaves the frame empty.
     */
    private void bindPinPost(PinPostViewHolder holder, PinPostViewModel model) {

        // Rows are reused, so the previous block is removed before the new one is added; without
        // this, content from earlier items would stack up.
        holder.contentContainerFrame.removeAllViews();
        switch (model.getPinType()) {
            case 0:
                holder.bindAuthor(context, model.getPost());
                // Inflating with the frame as parent but not attaching gives the block the frame's
                // layout params; it is added only after it is filled.
                View thoughtsView = layoutInflater.inflate(R.layout.include_pin_thought, holder.contentContainerFrame, false);

                TextView postText = thoughtsView.findViewById(R.id.text);
                PostViewModel post = model.getPost();
                // The thought text follows the usual text and tag rule, except that with neither
                // text nor tags the text view keeps whatever the layout declares.
                if(post.getTaggedUserList() != null && !post.getTaggedUserList().isEmpty() && !TextUtils.isEmpty(post.getText())){
                    EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(post.getTaggedUserList());
                    Spannable formattedText = Utils.formatText(post.getText(), hashtagClickListener, post.getMentions(), mentionClickListener);
                    CharSequence mentions = AppUtils.formatTaggedUsers(context, employeeSelected, 3, AppUtils.getTagNameStyle(context), AppUtils.getTagTextStyle(context), post.getReactionCount());
                    postText.setText(TextUtils.concat(formattedText, " — ", mentions));
                }else if(post.getTaggedUserList() != null && !post.getTaggedUserList().isEmpty() && TextUtils.isEmpty(post.getText())){
                    EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(post.getTaggedUserList());
                    postText.setText(AppUtils.formatTaggedUsers(context,
                            employeeSelected,
                            3,
                            AppUtils.getTagNameStyle(context),
                            AppUtils.getTagTextStyle(context),
                            post.getReactionCount()
                    ));
                } else if(!TextUtils.isEmpty(post.getText())){
                    postText.setText(Utils.formatText(post.getText(), hashtagClickListener, post.getMentions(), mentionClickListener));
                }

                holder.contentContainerFrame.addView(thoughtsView);
                break;
            case 2:
                holder.bindAuthor(context, model.getLink());
                View linkView = layoutInflater.inflate(R.layout.include_pin_link, holder.contentContainerFrame, false);

                LinkViewModel linkViewModel = model.getLink();

                TextView title = linkView.findViewById(R.id.title);
                TextView domain = linkView.findViewById(R.id.domain);
                TextView description = linkView.findViewById(R.id.description);
                ImageView picture = linkView.findViewById(R.id.picture);
                View linkImageDivider = linkView.findViewById(R.id.link_image_divider);
                View linkDescriptionFrame = linkView.findViewById(R.id.frame_link_description);

                // Link thumbnails here load through Picasso rather than Glide, and there is no URL
                // tag check because the block is always freshly inflated.
                if(!TextUtils.isEmpty(linkViewModel.getImageUrl())){
                    picture.setVisibility(View.VISIBLE);
                    linkImageDivider.setVisibility(View.VISIBLE);

                    Picasso picasso = Picasso.get();
                    RequestCreator creator = picasso.load(linkViewModel.getImageUrl());
                    // Both sides are resized to the shared thumbnail size and center-cropped, so
                    // the image fills a square.
                    creator.resize(ImageTransform.getThumbnailSize(), ImageTransform.getThumbnailSize());
                    creator.centerCrop();
                    creator.placeholder(R.drawable.ic_url_thumbnail);
                    creator.error(R.drawable.ic_url_thumbnail);
                    creator.into(picture);

                } else {
                    picture.setVisibility(View.GONE);
                    linkImageDivider.setVisibility(View.GONE);
                }

                title.setText(linkViewModel.getTitle());
                domain.setText(linkViewModel.getDomain());
                // The description frame shows only when there is a description or at least one
                // tagged user.
                if (!TextUtils.isEmpty(linkViewModel.getDescription()) || (linkViewModel.getTaggedUserList() != null && linkViewModel.getTaggedUserList().size() > 0)) {

                    if(linkViewModel.getTaggedUserList() != null && !linkViewModel.getTaggedUserList().isEmpty() && !TextUtils.isEmpty(linkViewModel.getDescription())){
                        EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(linkViewModel.getTaggedUserList());
                        Spannable formattedText = Utils.formatText(linkViewModel.getDescription(), hashtagClickListener, linkViewModel.getMentions(), mentionClickListener);
                        CharSequence mentions = AppUtils.formatTaggedUsers(
                                context,
                                employeeSelected,
                                3,
                                AppUtils.getTagNameStyle(context),
                                AppUtils.getTagTextStyle(context),
                                linkViewModel.getReactionCount()
                        );

                        description.setText(TextUtils.concat(formattedText, " — ", mentions));
                    }else if(linkViewModel.getTaggedUserList() != null && !linkViewModel.getTaggedUserList().isEmpty() && TextUtils.isEmpty(linkViewModel.getDescription())){
                        EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(linkViewModel.getTaggedUserList());
                        description.setText(AppUtils.formatTaggedUsers(
                                context,
                                employeeSelected,
                                3,
                                AppUtils.getTagNameStyle(context),
                                AppUtils.getTagTextStyle(context),
                                linkViewModel.getReactionCount()
                        ));
                    }else if (!TextUtils.isEmpty(linkViewModel.getDescription()))
                        description.setText(Utils.formatText(linkViewModel.getDescription(), hashtagClickListener, linkViewModel.getMentions(), mentionClickListener));
                    else
                        description.setText("");

                    linkDescriptionFrame.setVisibility(View.VISIBLE);
                } else {
                    linkDescriptionFrame.setVisibility(View.GONE);
                }


                holder.contentContainerFrame.addView(linkView);
                break;
            case 1:
                holder.contentContainerFrame.removeAllViews();
                holder.bindAuthor(context, model.getPhoto());
                View photoView = layoutInflater.inflate(R.layout.include_pin_photo, holder.contentContainerFrame, false);

                MediaViewModel photoViewModel = model.getPhoto();

                ProgressBar photoProgressBar = photoView.findViewById(R.id.photo_progress_bar);
                ImageView refreshButton = photoView.findViewById(R.id.refresh_button);
                ImageView picture1 = photoView.findViewById(R.id.picture);
                TextView caption = photoView.findViewById(R.id.caption);
                // A null URL leaves both the image and the refresh button as inflated; an empty
                // one shows the refresh button.
                if (photoViewModel.getUrl() != null) {
                    if (!TextUtils.isEmpty(photoViewModel.getUrl())) {
                        photoProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(Prefs.getString("primaryColor", context.getString(R.string.primary_color))), PorterDuff.Mode.MULTIPLY);
                        photoProgressBar.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(context, photoViewModel.getUrl(), picture1, refreshButton, photoProgressBar);
                    } else {
                        refreshButton.setVisibility(View.VISIBLE);
                    }
                }

                // Photo captions follow the same text and tag rule as the photo row.
                if (!TextUtils.isEmpty(photoViewModel.getText()) || photoViewModel.getTaggedUserList() != null && photoViewModel.getTaggedUserList().size() > 0) {

                    if (photoViewModel.getTaggedUserList() != null && !photoViewModel.getTaggedUserList().isEmpty() && !TextUtils.isEmpty(photoViewModel.getText())){
                        EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(photoViewModel.getTaggedUserList());
                        Spannable formattedText = Utils.formatText(photoViewModel.getText(), hashtagClickListener, photoViewModel.getMentions(), mentionClickListener);
                        CharSequence mentions = AppUtils.formatTaggedUsers(
                                context,
                                employeeSelected,
                                3,
                                AppUtils.getTagNameStyle(context),
                                AppUtils.getTagTextStyle(context),
                                photoViewModel.getReactionCount()
                        );

                        caption.setText(TextUtils.concat(formattedText, " — ", mentions));
                    }else if(photoViewModel.getTaggedUserList() != null && !photoViewModel.getTaggedUserList().isEmpty() && TextUtils.isEmpty(photoViewModel.getText())){
                        EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(photoViewModel.getTaggedUserList());
                        caption.setText(AppUtils.formatTaggedUsers(
                                context,
                                employeeSelected,
                                3,
                                AppUtils.getTagNameStyle(context),
                                AppUtils.getTagTextStyle(context),
                                photoViewModel.getReactionCount()
                        ));
                    }else if (!TextUtils.isEmpty(photoViewModel.getText()))
                        caption.setText(Utils.formatText(photoViewModel.getText(), hashtagClickListener, photoViewModel.getMentions(), mentionClickListener));
                    else {
                        caption.setText("");
                        caption.setVisibility(View.GONE);
                    }

                    caption.setVisibility(View.VISIBLE);
                } else {
                    caption.setVisibility(View.GONE);
                }
                holder.contentContainerFrame.addView(photoView);
                break;
            case 5:
                holder.bindAuthor(context, model.getPoll());
                // A pinned poll reuses the thought layout and shows only its title.
                View pollView = layoutInflater.inflate(R.layout.include_pin_thought, holder.contentContainerFrame, false);
                ((TextView) pollView.findViewById(R.id.text)).setText(model.getPoll().getTitle());
                holder.contentContainerFrame.addView(pollView);
                break;
            case 8:
                holder.bindAuthor(context, model.getVideo());
                View videoView = layoutInflater.inflate(R.layout.include_pin_video, holder.contentContainerFrame, false);

                final VideoViewModel videoViewModel = model.getVideo();
                ImageView picture2 = videoView.findViewById(R.id.picture);
                ImageView playButton = videoView.findViewById(R.id.photo_play_button);
                TextView caption1 = videoView.findViewById(R.id.caption);
                // The image loads from getVideoUrl with no refresh button or spinner; an empty URL
                // paints the picture black.
                if (videoViewModel != null ) {
                    if (!TextUtils.isEmpty(videoViewModel.getVideoUrl())) {
                        ImageUtils.loadImage(context, videoViewModel.getVideoUrl(), picture2, null, null);
                    } else {
                        picture2.setImageResource(R.color.black);
                    }
                }

                // The video caption text comes from getThumbnail and is combined with tagged users
                // by the usual rule.
                if (!TextUtils.isEmpty(videoViewModel.getThumbnail()) || videoViewModel.getTaggedUserList() != null && videoViewModel.getTaggedUserList().size() > 0) {

                    if (videoViewModel.getTaggedUserList() != null && !videoViewModel.getTaggedUserList().isEmpty() && !TextUtils.isEmpty(videoViewModel.getThumbnail())){
                        EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(videoViewModel.getTaggedUserList());
                        Spannable formattedText = Utils.formatText(videoViewModel.getThumbnail(), hashtagClickListener, videoViewModel.getMentions(), mentionClickListener);
                        CharSequence mentions = AppUtils.formatTaggedUsers(
                                context,
                                employeeSelected,
                                3,
                                AppUtils.getTagNameStyle(context),
                                AppUtils.getTagTextStyle(context),
                                videoViewModel.getReactionCount()
                        );

                        caption1.setText(TextUtils.concat(formattedText, " — ", mentions));
                    }else if(videoViewModel.getTaggedUserList() != null && !videoViewModel.getTaggedUserList().isEmpty() && TextUtils.isEmpty(videoViewModel.getThumbnail())){
                        EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(videoViewModel.getTaggedUserList());
                        caption1.setText(AppUtils.formatTaggedUsers(
                                context,
                                employeeSelected,
                                3,
                                AppUtils.getTagNameStyle(context),
                                AppUtils.getTagTextStyle(context),
                                videoViewModel.getReactionCount()
                        ));
                    }else if (!TextUtils.isEmpty(videoViewModel.getThumbnail()))
                        caption1.setText(Utils.formatText(videoViewModel.getThumbnail(), hashtagClickListener, videoViewModel.getMentions(), mentionClickListener));
                    else {
                        caption1.setText("");
                        caption1.setVisibility(View.GONE);
                    }

                    caption1.setVisibility(View.VISIBLE);
                } else {
                    caption1.setVisibility(View.GONE);
                }
                holder.contentContainerFrame.addView(videoView);
                break;
            case 4:
                holder.bindAuthor(context, model.getRecognition());
                RecognitionViewModel recognitionViewModel = model.getRecognition();

                // Builds the pinned recognition block: target people, skill chips, value and key
                // behaviour, and an optional image and comment.
                ViewGroup recognitionContainerView = (ViewGroup) layoutInflater.inflate(R.layout.include_recognition_content, holder.contentContainerFrame, false);

                final LinearLayout llContainerRecognition = recognitionContainerView.findViewById(R.id.llContainerRecognition);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                // LinearLayout margins are in pixels, so this is 8 raw pixels on the left and
                // right, not 8dp.
                layoutParams.setMargins(8, 0, 8, 0);
                llContainerRecognition.setLayoutParams(layoutParams);

                final CollectionPicker skillsView = recognitionContainerView.findViewById(R.id.skills_view);
                // The skills picker takes the saved primary color, centered and with its animation
                // locked.
                skillsView.setItemColor(Color.parseColor(Prefs.getString("primaryColor", context.getString(R.string.primary_color))));
                skillsView.setGravity(Gravity.CENTER);
                skillsView.setLockedAnimation(true);

                final ImageView ivTargetProfilePicture = recognitionContainerView.findViewById(R.id.ivTargetProfilePicture);
                final ImageView ivTargetProfilePicture2_1 = recognitionContainerView.findViewById(R.id.ivTargetProfilePicture2_1);
                final ImageView ivTargetProfilePicture2_2 = recognitionContainerView.findViewById(R.id.ivTargetProfilePicture2_2);
                final ImageView ivTargetProfilePicture3_1 = recognitionContainerView.findViewById(R.id.ivTargetProfilePicture3_1);
                final ImageView ivTargetProfilePicture3_2 = recognitionContainerView.findViewById(R.id.ivTargetProfilePicture3_2);
                final ImageView ivTargetProfilePicture3_3 = recognitionContainerView.findViewById(R.id.ivTargetProfilePicture3_3);
                final ImageView ivTargetProfilePicture4_1 = recognitionContainerView.findViewById(R.id.ivTargetProfilePicture4_1);
                final ImageView ivTargetProfilePicture4_2 = recognitionContainerView.findViewById(R.id.ivTargetProfilePicture4_2);
                final ImageView ivTargetProfilePicture4_3 = recognitionContainerView.findViewById(R.id.ivTargetProfilePicture4_3);
                final ImageView ivTargetProfilePicture4_4 = recognitionContainerView.findViewById(R.id.ivTargetProfilePicture4_4);
                final ImageView ivTargetProfilePicture5_1 = recognitionContainerView.findViewById(R.id.ivTargetProfilePicture5_1);
                final ImageView ivTargetProfilePicture5_2 = recognitionContainerView.findViewById(R.id.ivTargetProfilePicture5_2);
                final ImageView ivTargetProfilePicture5_3 = recognitionContainerView.findViewById(R.id.ivTargetProfilePicture5_3);
                final ImageView ivTargetProfilePicture5_4 = recognitionContainerView.findViewById(R.id.ivTargetProfilePicture5_4);
                final ImageView ivTargetProfilePicture5_5 = recognitionContainerView.findViewById(R.id.ivTargetProfilePicture5_5);

                // The target picture views are grouped by how many people are recognized, one
                // group each for 2, 3, 4 and 5 people, so each layout has its own arrangement.
                List<ImageView> ivTargetProfilePicture2 = new ArrayList<>();
                ivTargetProfilePicture2.add(ivTargetProfilePicture2_1);
                ivTargetProfilePicture2.add(ivTargetProfilePicture2_2);
                List<ImageView> ivTargetProfilePicture3 = new ArrayList<>();
                ivTargetProfilePicture3.add(ivTargetProfilePicture3_1);
                ivTargetProfilePicture3.add(ivTargetProfilePicture3_2);
                ivTargetProfilePicture3.add(ivTargetProfilePicture3_3);
                List<ImageView> ivTargetProfilePicture4 = new ArrayList<>();
                ivTargetProfilePicture4.add(ivTargetProfilePicture4_1);
                ivTargetProfilePicture4.add(ivTargetProfilePicture4_2);
                ivTargetProfilePicture4.add(ivTargetProfilePicture4_3);
                ivTargetProfilePicture4.add(ivTargetProfilePicture4_4);
                List<ImageView> ivTargetProfilePicture5 = new ArrayList<>();
                ivTargetProfilePicture5.add(ivTargetProfilePicture5_1);
                ivTargetProfilePicture5.add(ivTargetProfilePicture5_2);
                ivTargetProfilePicture5.add(ivTargetProfilePicture5_3);
                ivTargetProfilePicture5.add(ivTargetProfilePicture5_4);
                ivTargetProfilePicture5.add(ivTargetProfilePicture5_5);

                final ImageView ivValueIcon = recognitionContainerView.findViewById(R.id.ivValueIcon);
                final TextView tvTargetNames = recognitionContainerView.findViewById(R.id.tvTargetNames);
                final TextView tvValueName = recognitionContainerView.findViewById(R.id.tvValueName);
                final TextView tvKeyBehaviour = recognitionContainerView.findViewById(R.id.tvKeyBehaviour);

                final ImageView ivRecognition = recognitionContainerView.findViewById(R.id.ivRecognition);
                final TextView tvComment = recognitionContainerView.findViewById(R.id.tvComment);
                final RelativeLayout clImageRecognitionContainer = recognitionContainerView.findViewById(R.id.clImageRecognitionContainer);
                final ProgressBar pbImageRecognition = recognitionContainerView.findViewById(R.id.pbImageRecognition);
                final ImageView ivRefreshImageRecognition = recognitionContainerView.findViewById(R.id.ivRefreshImageRecognition);
                final LinearLayout llContainerSpecificContribution = recognitionContainerView.findViewById(R.id.llContainerSpecificContribution);
                final LinearLayout llContainerSkills = recognitionContainerView.findViewById(R.id.llContainerSkills);
                final FlowLayout flSkills = recognitionContainerView.findViewById(R.id.flSkills);

                // All picture slots start hidden; only the group matching the number of recognized
                // users is shown below.
                ivTargetProfilePicture.setVisibility(View.GONE);
                for (int i = 0; i < 2; i++) {
                    ivTargetProfilePicture2.get(i).setVisibility(View.GONE);
                }
                for (int i = 0; i < 3; i++) {
                    ivTargetProfilePicture3.get(i).setVisibility(View.GONE);
                }
                for (int i = 0; i < 4; i++) {
                    ivTargetProfilePicture4.get(i).setVisibility(View.GONE);
                }
                for (int i = 0; i < 5; i++) {
                    ivTargetProfilePicture5.get(i).setVisibility(View.GONE);
                }

                // Names are joined with ", " and a final " and ", so A, B, C shows "A, B and C"; a
                // single user shows just their name.
                if (recognitionViewModel.getUsers() != null && recognitionViewModel.getUsers().size() > 0) {
                    int numberUser = recognitionViewModel.getUsers().size();
                    StringBuilder names = new StringBuilder();
                    for (int i = 0; i < numberUser; i++) {
                        if (i == 0) {
                        } else if (i != numberUser - 1) {
                            names.append(", ");
                        } else {
                            names.append(" and ");
                        }
                        names.append(recognitionViewModel.getUsers().get(i).getDisplayName());
                    }
                    tvTargetNames.setText(names.toString());

                    // Pictures appear only for one to five users; with six or more the names are
                    // still listed but every picture slot stays hidden.
                    if (numberUser == 1) {
                        UserViewModel TmpUserModel = recognitionViewModel.getUsers().get(0);
                        ivTargetProfilePicture.setVisibility(View.VISIBLE);
                        ViewUtils.loadProfilePicture(TmpUserModel.getDisplayName(), TmpUserModel.getBio(), ivTargetProfilePicture);
                    } else if (numberUser == 2) {
                        for (int i = 0; i < numberUser; i++) {
                            UserViewModel TmpUserModel = recognitionViewModel.getUsers().get(i);
                            ivTargetProfilePicture2.get(i).setVisibility(View.VISIBLE);
                            ViewUtils.loadProfilePicture(TmpUserModel.getDisplayName(), TmpUserModel.getBio(), ivTargetProfilePicture2.get(i));
                        }
                    } else if (numberUser == 3) {
                        for (int i = 0; i < numberUser; i++) {
                            UserViewModel TmpUserModel = recognitionViewModel.getUsers().get(i);
                            ivTargetProfilePicture3.get(i).setVisibility(View.VISIBLE);
                            ViewUtils.loadProfilePicture(TmpUserModel.getDisplayName(), TmpUserModel.getBio(), ivTargetProfilePicture3.get(i));
                        }
                    } else if (numberUser == 4) {
                        for (int i = 0; i < numberUser; i++) {
                            UserViewModel TmpUserModel = recognitionViewModel.getUsers().get(i);
                            ivTargetProfilePicture4.get(i).setVisibility(View.VISIBLE);
                            ViewUtils.loadProfilePicture(TmpUserModel.getDisplayName(), TmpUserModel.getBio(), ivTargetProfilePicture4.get(i));
                        }
                    } else if (numberUser == 5) {
                        for (int i = 0; i < numberUser; i++) {
                            UserViewModel TmpUserModel = recognitionViewModel.getUsers().get(i);
                            ivTargetProfilePicture5.get(i).setVisibility(View.VISIBLE);
                            ViewUtils.loadProfilePicture(TmpUserModel.getDisplayName(), TmpUserModel.getBio(), ivTargetProfilePicture5.get(i));
                        }
                    }
                }

                // One chip per attribute is added to the flow layout; with no attributes the
                // skills section is hidden.
                if (recognitionViewModel.getAttributes() != null && recognitionViewModel.getAttributes().size() > 0) {
                    llContainerSkills.setVisibility(View.VISIBLE);

                    for (AttributeViewModel attributeViewModel : recognitionViewModel.getAttributes()) {
                        ViewGroup skillView = (ViewGroup) layoutInflater.inflate(R.layout.item_skill, flSkills, false);
                        TextView name = skillView.findViewById(R.id.name);
                        name.setText(attributeViewModel.getValue());
                        flSkills.addView(skillView);
                    }

                    // The posted requestLayout runs after the current pass, so the flow layout
                    // measures again once all chips are in place.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            flSkills.requestLayout();
                        }
                    });

                } else {
                    llContainerSkills.setVisibility(View.GONE);
                }

                // Only the first extra attribute is shown. With a parent, the icon and value name
                // come from the parent and the attribute's own value becomes the key behaviour
                // line; without one, the attribute supplies icon and name and the behaviour line
                // is hidden.
                if (recognitionViewModel.getExtraAttributes() != null && recognitionViewModel.getExtraAttributes().size() > 0) {
                    final AttributeViewModel attributeViewModel = recognitionViewModel.getExtraAttributes().get(0);
                    if (attributeViewModel != null) {

                        if (attributeViewModel.getParent() == null) {
                            Picasso picasso = Picasso.get();
                            // getUserKeyText serves as the icon's image address for Picasso, with
                            // a gray circle as placeholder and on error.
                            RequestCreator creator = picasso.load(attributeViewModel.getUserKeyText());
                            creator.placeholder(R.drawable.gray_circle);
                            creator.error(R.drawable.gray_circle);
                            creator.into(ivValueIcon);

                            tvValueName.setText(attributeViewModel.getValue());
                            tvKeyBehaviour.setVisibility(View.GONE);
                        } else {
                            Picasso picasso = Picasso.get();
                            RequestCreator creator = picasso.load(attributeViewModel.getParent().getUserKeyText());
                            creator.placeholder(R.drawable.gray_circle);
                            creator.error(R.drawable.gray_circle);
                            creator.into(ivValueIcon);
                            tvValueName.setText(attributeViewModel.getParent().getValue());

                            tvKeyBehaviour.setVisibility(View.VISIBLE);
                            tvKeyBehaviour.setText(attributeViewModel.getValue());
                        }
                    }
                }


                // The contribution section starts hidden and is shown if either an image or
                // comment text is present.
                llContainerSpecificContribution.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(recognitionViewModel.getImageUrl())) {
                    llContainerSpecificContribution.setVisibility(View.VISIBLE);
                    clImageRecognitionContainer.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, recognitionViewModel.getImageUrl(), ivRecognition, ivRefreshImageRecognition, pbImageRecognition);
                    // Tapping the recognition image opens it full screen with the author's name
                    // and formatted creation time.
                    ivRecognition.setOnClickListener(v -> {
                        PictureViewActivity.start(context, recognitionViewModel.getImageUrl(), recognitionViewModel.getAuthor().getDisplayName(), Utils.formatTime(recognitionViewModel.getCreatedAt()));
                    });
                } else {
                    clImageRecognitionContainer.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(recognitionViewModel.getText())) {
                    llContainerSpecificContribution.setVisibility(View.VISIBLE);
                    tvComment.setVisibility(View.VISIBLE);
                    tvComment.setText(recognitionViewModel.getText());
                } else {
                    tvComment.setVisibility(View.GONE);
                }

                holder.contentContainerFrame.addView(recognitionContainerView);
                break;
            // Builds the pinned recognition group block: the target group, skill chips, value and
            // key behaviour, image, comment and the label.
            case 10:
                holder.bindAuthor(context, model.getRecognitionGroup());
                RecognitionGroupViewModel recognitionGroupViewModel = model.getRecognitionGroup();

                ViewGroup recognitionGroupContainerView = (ViewGroup) layoutInflater.inflate(R.layout.include_recognition_group_content, holder.contentContainerFrame, false);

                final LinearLayout llContainerRecognition2 = recognitionGroupContainerView.findViewById(R.id.llContainerRecognition);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                // Margins are raw pixels here too.
                layoutParams2.setMargins(8, 0, 8, 0);
                llContainerRecognition2.setLayoutParams(layoutParams2);

                final CollectionPicker skillsView2 = recognitionGroupContainerView.findViewById(R.id.skills_view);
                skillsView2.setItemColor(Color.parseColor(Prefs.getString("primaryColor", context.getString(R.string.primary_color))));
                skillsView2.setGravity(Gravity.CENTER);
                skillsView2.setLockedAnimation(true);

                final ImageView ivTargetProfilePicture02 = recognitionGroupContainerView.findViewById(R.id.ivTargetProfilePicture);
                final ImageView ivValueIcon2 = recognitionGroupContainerView.findViewById(R.id.ivValueIcon);
                final TextView tvTargetNames2 = recognitionGroupContainerView.findViewById(R.id.tvTargetNames);
                final TextView tvValueName2 = recognitionGroupContainerView.findViewById(R.id.tvValueName);
                final TextView tvKeyBehaviour2 = recognitionGroupContainerView.findViewById(R.id.tvKeyBehaviour);

                final ImageView ivRecognition2 = recognitionGroupContainerView.findViewById(R.id.ivRecognition);
                final TextView tvComment2 = recognitionGroupContainerView.findViewById(R.id.tvComment);
                final RelativeLayout clImageRecognitionContainer2 = recognitionGroupContainerView.findViewById(R.id.clImageRecognitionContainer);
                final ProgressBar pbImageRecognition2 = recognitionGroupContainerView.findViewById(R.id.pbImageRecognition);
                final ImageView ivRefreshImageRecognition2 = recognitionGroupContainerView.findViewById(R.id.ivRefreshImageRecognition);
                final LinearLayout llContainerSpecificContribution2 = recognitionGroupContainerView.findViewById(R.id.llContainerSpecificContribution);
                final LinearLayout llContainerSkills2 = recognitionGroupContainerView.findViewById(R.id.llContainerSkills);
                final FlowLayout flSkills2 = recognitionGroupContainerView.findViewById(R.id.flSkills);


                // With no group the picture and name keep the defaults from the freshly inflated
                // layout.
                if (recognitionGroupViewModel.getGroup2() != null) {
                    GroupViewModel mGroupViewModel = recognitionGroupViewModel.getGroup2();
                    ViewUtils.loadGroupPicture(mGroupViewModel.getName(),mGroupViewModel.getPhotoUrl(), ivTargetProfilePicture02);
                    tvTargetNames2.setText(mGroupViewModel.getName());
                }

                // add badges skills
                if (recognitionGroupViewModel.getAttributes() != null && recognitionGroupViewModel.getAttributes().size() > 0) {
                    llContainerSkills2.setVisibility(View.VISIBLE);

                    for (AttributeViewModel attributeViewModel : recognitionGroupViewModel.getAttributes()) {
                        ViewGroup skillView = (ViewGroup) layoutInflater.inflate(R.layout.item_skill, flSkills2, false);
                        TextView name = skillView.findViewById(R.id.name);
                        name.setText(attributeViewModel.getValue());
                        flSkills2.addView(skillView);
                    }

                    // Same deferred relayout as the single recognition block, so chips added in
                    // the loop are measured together.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            flSkills2.requestLayout();
                        }
                    });
                } else {
                    llContainerSkills2.setVisibility(View.GONE);
                }

                // Same first-extra-attribute rule as above: a parent supplies icon and value name,
                // the child the behaviour line.
                if (recognitionGroupViewModel.getExtraAttributes() != null && recognitionGroupViewModel.getExtraAttributes().size() > 0) {
                    final AttributeViewModel attributeViewModel = recognitionGroupViewModel.getExtraAttributes().get(0);
                    if (attributeViewModel != null) {

                        if (attributeViewModel.getParent() == null) {
                            Picasso picasso = Picasso.get();
                            RequestCreator creator = picasso.load(attributeViewModel.getUserKeyText());
                            creator.placeholder(R.drawable.gray_circle);
                            creator.error(R.drawable.gray_circle);
                            creator.into(ivValueIcon2);
                            tvValueName2.setText(attributeViewModel.getValue());
                            tvKeyBehaviour2.setVisibility(View.GONE);
                        } else {
                            Picasso picasso = Picasso.get();
                            RequestCreator creator = picasso.load(attributeViewModel.getParent().getUserKeyText());
                            creator.placeholder(R.drawable.gray_circle);
                            creator.error(R.drawable.gray_circle);
                            creator.into(ivValueIcon2);
                            tvValueName2.setText(attributeViewModel.getParent().getValue());

                            tvKeyBehaviour2.setVisibility(View.VISIBLE);
                            tvKeyBehaviour2.setText(attributeViewModel.getValue());
                        }
                    }
                }

                // Hidden first, then revealed by either an image or a comment.
                llContainerSpecificContribution2.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(recognitionGroupViewModel.getImageUrl())) {
                    llContainerSpecificContribution2.setVisibility(View.VISIBLE);
                    clImageRecognitionContainer2.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(context, recognitionGroupViewModel.getImageUrl(), ivRecognition2, ivRefreshImageRecognition2, pbImageRecognition2);
                    ivRecognition2.setOnClickListener(v -> {
                        PictureViewActivity.start(context, recognitionGroupViewModel.getImageUrl(), recognitionGroupViewModel.getAuthor().getDisplayName(), Utils.formatTime(recognitionGroupViewModel.getCreatedAt()));
                    });
                } else {
                    clImageRecognitionContainer2.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(recognitionGroupViewModel.getText())) {
                    llContainerSpecificContribution2.setVisibility(View.VISIBLE);
                    tvComment2.setVisibility(View.VISIBLE);
                    tvComment2.setText(recognitionGroupViewModel.getText());
                } else {
                    tvComment2.setVisibility(View.GONE);
                }

                // Only this pin type binds a label.
                if (recognitionGroupViewModel.getPrimaryLabel() != null)
                    bindLabel(holder, recognitionGroupViewModel.getPrimaryLabel());
                else holder.mLabelContainer.setVisibility(View.GONE);

                holder.contentContainerFrame.addView(recognitionGroupContainerView);

                break;
        }

    }

    /**
     * Label first, then the poll state and options, tags, and comment and view totals.
     */
    private void bindPoll(PollViewHolder holder, PollViewModel pollViewModel) {
        holder.bindAuthor(context, pollViewModel);

        if (pollViewModel.getPrimaryLabel() != null)
            bindLabel(holder, pollViewModel.getPrimaryLabel());
        else if (holder.mLabelContainer != null)
            holder.mLabelContainer.setVisibility(View.GONE);
        holder.bindPoll(context, pollViewModel);
        holder.bindTags(context, pollViewModel);
        holder.bindReactions(context, pollViewModel);
    }

    /**
     * Binds a plain post row: author, label, text with tagged people, then totals from the post
     * maps.
     */
    private void bindPost(PostViewHolder holder, PostViewModel postViewModel) {
        holder.bindAuthor(context, postViewModel);
        if (postViewModel.getPrimaryLabel() != null)
            bindLabel(holder, postViewModel.getPrimaryLabel());
        else if (holder.mLabelContainer != null)
            holder.mLabelContainer.setVisibility(View.GONE);

        if(postViewModel.getTaggedUserList() != null && !postViewModel.getTaggedUserList().isEmpty() && !TextUtils.isEmpty(postViewModel.getText())){
            EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(postViewModel.getTaggedUserList());
            Spannable formattedText = Utils.formatText(postViewModel.getText(), hashtagClickListener, postViewModel.getMentions(), mentionClickListener);
            CharSequence mentions = AppUtils.formatTaggedUsers(context, employeeSelected, 3, AppUtils.getTagNameStyle(context), AppUtils.getTagTextStyle(context), postViewModel.getReactionCount());
            holder.text.setText(TextUtils.concat(formattedText, " — ", mentions));
        }else if(postViewModel.getTaggedUserList() != null && !postViewModel.getTaggedUserList().isEmpty() && TextUtils.isEmpty(postViewModel.getText())){
            EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(postViewModel.getTaggedUserList());
             holder.text.setText( AppUtils.formatTaggedUsers(context,
                     employeeSelected,
                     3,
                     AppUtils.getTagNameStyle(context),
                     AppUtils.getTagTextStyle(context),
                     postViewModel.getReactionCount()
             ));
        }else
            holder.text.setText(Utils.formatText(postViewModel.getText(), hashtagClickListener, postViewModel.getMentions(), mentionClickListener));

        holder.bindReactions(context, postViewModel);
    }

    /**
     * Binds a recognition group row; skips rebinding when the row already shows this item.
     */
    private void bindRecognitionGroup(RecognitionGroupViewHolder holder, RecognitionGroupViewModel recognitionGroupViewModel) {

        // The container's tag holds the reaction-count text of the item last bound into this
        // holder; a match means the row already shows this item.
        if (holder.container != null && recognitionGroupViewModel.getReactionCountText().equals(holder.container.getTag())) {
            return;
        }
        // The tag is recorded before binding, so a repeated bind of the same item returns early
        // and does not append a second set of skill chips.
        holder.container.setTag(recognitionGroupViewModel.getReactionCountText());

        holder.bindAuthor(context, recognitionGroupViewModel);

        // With no group the target picture and name are not touched.
        if (recognitionGroupViewModel.getGroup2() != null) {
            GroupViewModel _mGroupViewModel = recognitionGroupViewModel.getGroup2();
            ViewUtils.loadGroupPicture(_mGroupViewModel.getName(),_mGroupViewModel.getPhotoUrl(), holder.ivTargetProfilePicture);
            holder.tvTargetNames.setText(_mGroupViewModel.getName());
        }

        // add badges skills
        if (recognitionGroupViewModel.getAttributes() != null && recognitionGroupViewModel.getAttributes().size() > 0) {
            holder.llContainerSkills.setVisibility(View.VISIBLE);

            // Chips are appended without clearing flSkills, which relies on getView giving every
            // recognition group row a freshly inflated layout.
            for (AttributeViewModel attributeViewModel : recognitionGroupViewModel.getAttributes()) {
                ViewGroup skillView = (ViewGroup) layoutInflater.inflate(R.layout.item_skill, holder.flSkills, false);
                TextView name = skillView.findViewById(R.id.name);
                name.setText(attributeViewModel.getValue());
                holder.flSkills.addView(skillView);
            }

            // The deferred requestLayout lets the flow layout measure once all chips are present.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    holder.flSkills.requestLayout();
                }
            });

        } else {
            holder.llContainerSkills.setVisibility(View.GONE);
        }

        // Only the first extra attribute is used: its parent, if any, supplies the icon and value
        // name and the attribute itself the key behaviour line.
        if (recognitionGroupViewModel.getExtraAttributes() != null && recognitionGroupViewModel.getExtraAttributes().size() > 0) {
            final AttributeViewModel attributeViewModel = recognitionGroupViewModel.getExtraAttributes().get(0);
            if (attributeViewModel != null) {

                if (attributeViewModel.getParent() == null) {
                    Picasso picasso = Picasso.get();
                    RequestCreator creator = picasso.load(attributeViewModel.getUserKeyText());
                    creator.placeholder(R.drawable.gray_circle);
                    creator.error(R.drawable.gray_circle);
                    creator.into(holder.ivValueIcon);
                    holder.tvValueName.setText(attributeViewModel.getValue());
                    holder.tvKeyBehaviour.setVisibility(View.GONE);
                } else {
                    Picasso picasso = Picasso.get();
                    RequestCreator creator = picasso.load(attributeViewModel.getParent().getUserKeyText());
                    creator.placeholder(R.drawable.gray_circle);
                    creator.error(R.drawable.gray_circle);
                    creator.into(holder.ivValueIcon);
                    holder.tvValueName.setText(attributeViewModel.getParent().getValue());

                    holder.tvKeyBehaviour.setVisibility(View.VISIBLE);
                    holder.tvKeyBehaviour.setText(attributeViewModel.getValue());
                }
            }
        }

        // Comment text or an image each reveal the contribution section.
        if (!TextUtils.isEmpty(recognitionGroupViewModel.getText())) {
            holder.llContainerSpecificContribution.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.tvComment.setText(recognitionGroupViewModel.getText());
        } else {
            holder.tvComment.setVisibility(View.GONE);
        }

        // The image loads with its own refresh button and spinner, and a tap opens the full-screen
        // viewer.
        if (!TextUtils.isEmpty(recognitionGroupViewModel.getImageUrl())) {
            holder.llContainerSpecificContribution.setVisibility(View.VISIBLE);
            holder.clImageRecognitionContainer.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(
                    context,
                    recognitionGroupViewModel.getImageUrl(),
                    holder.ivRecognition,
                    holder.ivRefreshImageRecognition,
                    holder.pbImageRecognition
            );
            holder.ivRecognition.setOnClickListener(v -> {
                PictureViewActivity.start(context, recognitionGroupViewModel.getImageUrl(), recognitionGroupViewModel.getAuthor().getDisplayName(), Utils.formatTime(recognitionGroupViewModel.getCreatedAt()));
            });
        } else {
            holder.clImageRecognitionContainer.setVisibility(View.GONE);
        }

        holder.bindReactions(context, recognitionGroupViewModel);
    }

    /**
     * Binds a single recognition row with target users, skills, value, comment, image and totals;
     * the same tag guard as the group row skips a repeat bind of the same item.
     */
    private void bindRecognition(RecognitionViewHolder holder, RecognitionViewModel recognitionViewModel) {
        if (holder.container != null && recognitionViewModel.getReactionCountText().equals(holder.container.getTag())) {
            return;
        }
        holder.container.setTag(recognitionViewModel.getReactionCountText());

        holder.bindAuthor(context, recognitionViewModel);

        // Every target picture slot is hidden first, so only the group matching this item's user
        // count is shown.
        holder.ivTargetProfilePicture.setVisibility(View.GONE);
        for (int i = 0; i < 2; i++) {
            holder.ivTargetProfilePicture2.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < 3; i++) {
            holder.ivTargetProfilePicture3.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < 4; i++) {
            holder.ivTargetProfilePicture4.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < 5; i++) {
            holder.ivTargetProfilePicture5.get(i).setVisibility(View.GONE);
        }

        // Names pass through ViewUtils.formatDisplayName before being joined with ", " and a final
        // " and ".
        if (recognitionViewModel.getUsers() != null && recognitionViewModel.getUsers().size() > 0) {
            int numberUser = recognitionViewModel.getUsers().size();
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < numberUser; i++) {
                if (i == 0) {
                } else if (i != numberUser - 1) {
                    names.append(", ");
                } else {
                    names.append(" and ");
                }
                names.append(ViewUtils.formatDisplayName(recognitionViewModel.getUsers().get(i).getDisplayName()));
            }
            holder.tvTargetNames.setText(names.toString());

            // One to five users pick the matching picture group; larger counts show names only.
            if (numberUser == 1) {
                UserViewModel TmpUserModel = recognitionViewModel.getUsers().get(0);
                holder.ivTargetProfilePicture.setVisibility(View.VISIBLE);
                ViewUtils.loadProfilePicture(TmpUserModel.getDisplayName(), TmpUserModel.getBio(), holder.ivTargetProfilePicture);
            } else if (numberUser == 2) {
                for (int i = 0; i < numberUser; i++) {
                    UserViewModel TmpUserModel = recognitionViewModel.getUsers().get(i);
                    holder.ivTargetProfilePicture2.get(i).setVisibility(View.VISIBLE);
                    ViewUtils.loadProfilePicture(TmpUserModel.getDisplayName(), TmpUserModel.getBio(), holder.ivTargetProfilePicture2.get(i));
                }
            } else if (numberUser == 3) {
                for (int i = 0; i < numberUser; i++) {
                    UserViewModel TmpUserModel = recognitionViewModel.getUsers().get(i);
                    holder.ivTargetProfilePicture3.get(i).setVisibility(View.VISIBLE);
                    ViewUtils.loadProfilePicture(TmpUserModel.getDisplayName(), TmpUserModel.getBio(), holder.ivTargetProfilePicture3.get(i));
                }
            } else if (numberUser == 4) {
                for (int i = 0; i < numberUser; i++) {
                    UserViewModel TmpUserModel = recognitionViewModel.getUsers().get(i);
                    holder.ivTargetProfilePicture4.get(i).setVisibility(View.VISIBLE);
                    ViewUtils.loadProfilePicture(TmpUserModel.getDisplayName(), TmpUserModel.getBio(), holder.ivTargetProfilePicture4.get(i));
                }
            } else if (numberUser == 5) {
                for (int i = 0; i < numberUser; i++) {
                    UserViewModel TmpUserModel = recognitionViewModel.getUsers().get(i);
                    holder.ivTargetProfilePicture5.get(i).setVisibility(View.VISIBLE);
                    ViewUtils.loadProfilePicture(TmpUserModel.getDisplayName(), TmpUserModel.getBio(), holder.ivTargetProfilePicture5.get(i));
                }
            }
        }

        // add badges skills
        if (recognitionViewModel.getAttributes() != null && recognitionViewModel.getAttributes().size() > 0) {
            // The skills container is shown and one chip per attribute is appended to the flow
            // layout.
            holder.llContainerSkills.setVisibility(View.VISIBLE);

            for (AttributeViewModel attributeViewModel : recognitionViewModel.getAttributes()) {
                ViewGroup skillView = (ViewGroup) layoutInflater.inflate(R.layout.item_skill, holder.flSkills, false);
                TextView name = skillView.findViewById(R.id.name);
                name.setText(attributeViewModel.getValue());
                holder.flSkills.addView(skillView);
            }

            // Posted so the relayout happens after all chips have been added.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    holder.flSkills.requestLayout();
                }
            });
        } else {
            holder.llContainerSkills.setVisibility(View.GONE);
        }

        // As in the group row, a parent attribute supplies icon and value name, and the first
        // extra attribute its behaviour line.
        if (recognitionViewModel.getExtraAttributes() != null && recognitionViewModel.getExtraAttributes().size() > 0) {
            final AttributeViewModel attributeViewModel = recognitionViewModel.getExtraAttributes().get(0);
            if (attributeViewModel != null) {

                if (attributeViewModel.getParent() == null) {
                    Picasso picasso = Picasso.get();
                    RequestCreator creator = picasso.load(attributeViewModel.getUserKeyText());
                    creator.placeholder(R.drawable.gray_circle);
                    creator.error(R.drawable.gray_circle);
                    creator.into(holder.ivValueIcon);
                    holder.tvValueName.setText(attributeViewModel.getValue());
                    holder.tvKeyBehaviour.setVisibility(View.GONE);
                } else {
                    Picasso picasso = Picasso.get();
                    RequestCreator creator = picasso.load(attributeViewModel.getParent().getUserKeyText());
                    creator.placeholder(R.drawable.gray_circle);
                    creator.error(R.drawable.gray_circle);
                    creator.into(holder.ivValueIcon);
                    holder.tvValueName.setText(attributeViewModel.getParent().getValue());

                    holder.tvKeyBehaviour.setVisibility(View.VISIBLE);
                    holder.tvKeyBehaviour.setText(attributeViewModel.getValue());
                }
            }
        }


        // Text reveals the contribution section and the comment; empty text hides only the
        // comment.
        if (!TextUtils.isEmpty(recognitionViewModel.getText())) {
            holder.llContainerSpecificContribution.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.tvComment.setText(recognitionViewModel.getText());
        } else {
            holder.tvComment.setVisibility(View.GONE);
        }

        // An image reveals the section and its container, loads with refresh button and spinner,
        // and opens full screen on tap.
        if (!TextUtils.isEmpty(recognitionViewModel.getImageUrl())) {
            holder.llContainerSpecificContribution.setVisibility(View.VISIBLE);
            holder.clImageRecognitionContainer.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, recognitionViewModel.getImageUrl(), holder.ivRecognition, holder.ivRefreshImageRecognition, holder.pbImageRecognition);
            holder.ivRecognition.setOnClickListener(v -> {
                PictureViewActivity.start(context, recognitionViewModel.getImageUrl(), recognitionViewModel.getAuthor().getDisplayName(), Utils.formatTime(recognitionViewModel.getCreatedAt()));
            });
        } else {
            holder.clImageRecognitionContainer.setVisibility(View.GONE);
        }

        holder.bindReactions(context, recognitionViewModel);
    }

    /**
     * The fallback row binds only author, label and totals; the unknown maps hold its counts.
     */
    private void bindUnknown(UnknownViewHolder holder, UnknownViewModel unknownViewModel) {
        holder.bindAuthor(context, unknownViewModel);

        if (unknownViewModel.getPrimaryLabel() != null)
            bindLabel(holder, unknownViewModel.getPrimaryLabel());
        else if (holder.mLabelContainer != null)
            holder.mLabelContainer.setVisibility(View.GONE);
        holder.bindReactions(context, unknownViewModel);
    }

    /**
     * Binds a video row: a still from getVideoUrl, a caption taken from getThumbnail with tagged
     * people, label and totals.
     */
    private void bindVideo(VideoViewHolder holder, VideoViewModel videoViewModel) {
        holder.bindAuthor(context, videoViewModel);

        // The image reloads only when the URL differs from the picture's tag, so a recycled row on
        // the same video skips the request.
        if (videoViewModel != null && !videoViewModel.getVideoUrl().equals(holder.picture.getTag())) {
            if (!TextUtils.isEmpty(videoViewModel.getVideoUrl())) {
                ImageUtils.loadImage(context, videoViewModel.getVideoUrl(), holder.picture, null, null);
            } else {
                // An empty video URL paints the frame black.
                holder.picture.setImageResource(R.color.black);
            }
        }

        if (videoViewModel != null) {
            // Caption shown when there is text or at least one tagged user.
            if (!TextUtils.isEmpty(videoViewModel.getThumbnail()) || videoViewModel.getTaggedUserList() != null && videoViewModel.getTaggedUserList().size() > 0) {

                if (videoViewModel.getTaggedUserList() != null && !videoViewModel.getTaggedUserList().isEmpty() && !TextUtils.isEmpty(videoViewModel.getThumbnail())) {
                    EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(videoViewModel.getTaggedUserList());
                    Spannable formattedText = Utils.formatText(videoViewModel.getThumbnail(), hashtagClickListener, videoViewModel.getMentions(), mentionClickListener);
                    CharSequence mentions = AppUtils.formatTaggedUsers(
                            context,
                            employeeSelected,
                            3,
                            AppUtils.getTagNameStyle(context),
                            AppUtils.getTagTextStyle(context),
                            videoViewModel.getReactionCount()
                    );

                    holder.caption.setText(TextUtils.concat(formattedText, " — ", mentions));
                } else if (videoViewModel.getTaggedUserList() != null && !videoViewModel.getTaggedUserList().isEmpty() && TextUtils.isEmpty(videoViewModel.getThumbnail())) {
                    EmployeeSelected[] employeeSelected = AppUtils.toEmployeeArray(videoViewModel.getTaggedUserList());
                    holder.caption.setText(AppUtils.formatTaggedUsers(
                            context,
                            employeeSelected,
                            3,
                            AppUtils.getTagNameStyle(context),
                            AppUtils.getTagTextStyle(context),
                            videoViewModel.getReactionCount()
                    ));
                } else if (!TextUtils.isEmpty(videoViewModel.getThumbnail()))
                    holder.caption.setText(Utils.formatText(videoViewModel.getThumbnail(), hashtagClickListener, videoViewModel.getMentions(), mentionClickListener));
                else {
                    holder.caption.setText("");
                    holder.caption.setVisibility(View.GONE);
                }
                holder.caption.setVisibility(View.VISIBLE);
            } else {
                holder.caption.setVisibility(View.GONE);
            }
        }

        // A missing label hides the badge container.
        if (videoViewModel.getPrimaryLabel() != null)
            bindLabel(holder, videoViewModel.getPrimaryLabel());
        else if (holder.mLabelContainer != null)
            holder.mLabelContainer.setVisibility(View.GONE);
        holder.bindReactions(context, videoViewModel);
    }

    @Override
    public int getViewTypeCount() {
        return 12;
    }

    @Override
    public FeedViewModel getItem(int position) {
        // Positions index directly into items; out-of-range positions throw from the list itself.
        return items.get(position);
    }

    private int getModelType(FeedViewModel model) {
        return model.getModelType();
    }

    /**
     * Collects each media entry's URL in order, so slider page i shows media i, which onItemClick
     * relies on when indexing back into the media list.
     */
    private ArrayList<String> toImageUrls(ArrayList<MediaViewModel> media) {
        ArrayList<String> imageUrls = new ArrayList<String>();
        for (int i = 0; i < media.size(); i++){
            imageUrls.add(media.get(i).getUrl());
        }
        return imageUrls;
    }

    /**
     * Hides the view 8000 milliseconds after the call through TimerUtil, which receives the view
     * along with the task.
     */
    private void hideAfterDelay (TextView tvPageIndicator) {
        TimerUtil.INSTANCE.runDelayed(tvPageIndicator, 8000L, () -> {
            if (tvPageIndicator != null) {
                tvPageIndicator.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Records a like or unlike for one item and moves its stored like total by one. On the first
     * change for a key the base comes from the matching model: with no stored total, key "42",
     * liked true and a model like count of 5, the map gets 6; a later unlike then stores 5.
     */
    private <T extends NewLovable> void updateLike(String reactionCountText, boolean liked, int modelType, Map<String, Boolean> holder, Map<String, Integer> reactionCounts, ObjectGetter<T, FeedViewModel> modelGetter) {
        // The flag is stored before the count logic, so it is recorded even when no matching item
        // is found.
        holder.put(reactionCountText, liked);
        Integer reactionCount = reactionCounts.get(reactionCountText);
        if(reactionCount == null){
            for (FeedViewModel model : items) {
                // Items of other types are skipped because ids from different types can share the
                // same number.
                if(model.getModelType() != modelType)continue;
                // The key is compared with the item's id as a string, so the reaction-count text
                // passed in has to equal that id for the seed search to match.
                if(String.valueOf(model.getId()).equals(reactionCountText)){
                    T newLovableModel = modelGetter.get(model);
                    if(liked){
                        reactionCounts.put(reactionCountText, newLovableModel.getLikeCount() + 1);
                    }else{
                        reactionCounts.put(reactionCountText, newLovableModel.getLikeCount() - 1);
                    }
                    // Only the first matching item is used; if none matches, no total is stored
                    // and the next bind seeds from the model.
                    break;
                }
            }
        }else{
            // With a stored total the change is applied to it directly, so repeated likes keep
            // adding one each time.
            if(liked){
                reactionCounts.put(reactionCountText, reactionCount + 1);
            }else{
                reactionCounts.put(reactionCountText, reactionCount - 1);
            }
        }
    }


    /**
     * Refills liked flags from every item's isLiked. Each item lands in at most one map, the first
     * non-null getter in the order post, link, photo, recognition, recognition group, video, file,
     * unknown; other kinds such as multi-photo, poll, feeling or leaderboard get no entry here.
     */
    private void rebuildLikeMaps() {
        for(int i = 0; i < items.size(); i++){
            if(items.get(i).getPost() != null){
                postLiked.put(items.get(i).getPost().getReactionCountText(), items.get(i).getPost().isLiked());
            }else if(items.get(i).getLink() != null){
                linkLiked.put(items.get(i).getLink().getReactionCountText(), items.get(i).getLink().isLiked());
            }else if(items.get(i).getPhoto() != null){
                photoLiked.put(items.get(i).getPhoto().getReactionCountText(), items.get(i).getPhoto().isLiked());
            }else if(items.get(i).getRecognition() != null){
                recognitionLiked.put(items.get(i).getRecognition().getReactionCountText(), items.get(i).getRecognition().isLiked());
            }else if(items.get(i).getRecognitionGroup() != null){
                recognitionGroupLiked.put(items.get(i).getRecognitionGroup().getReactionCountText(), items.get(i).getRecognitionGroup().isLiked());
            }else if(items.get(i).getVideo() != null){
                videoLiked.put(items.get(i).getVideo().getReactionCountText(), items.get(i).getVideo().isLiked());
            }else if(items.get(i).getFile() != null){
                fileLiked.put(items.get(i).getFile().getReactionCountText(), items.get(i).getFile().isLiked());
            }else if(items.get(i).getUnknown() != null){
                unknownLiked.put(items.get(i).getUnknown().getReactionCountText(), items.get(i).getUnknown().isLiked());
            }
        }
    }

    /**
     * Positions at or past the end are ignored; count and liked maps keep their entries for the
     * removed item.
     */
    public void removeItem(int position) {
        if (position < items.size()) {
            this.items.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own map, so callers' writes are seen by anyone else holding it.
     */
    public Map<String, String> getStringCache() {
        return stringCache;
    }

    public Map<String, String> getSecondaryStringCache() {
        return secondaryStringCache;
    }

    /**
     * A key never set reads as not liked; each of these getters checks only its own type's map.
     */
    public boolean isLinkLiked(String reactionCountText) {
        Boolean liked = linkLiked.get(reactionCountText);
        return liked != null && liked;
    }

    public boolean isPhotoLiked(String reactionCountText) {
        Boolean liked = photoLiked.get(reactionCountText);
        return liked != null && liked;
    }

    public boolean isRecognitionGroupLiked(String reactionCountText) {
        Boolean liked = recognitionGroupLiked.get(reactionCountText);
        return liked != null && liked;
    }

    public boolean isRecognitionLiked(String reactionCountText) {
        Boolean liked = recognitionLiked.get(reactionCountText);
        return liked != null && liked;
    }

    public boolean isVideoLiked(String reactionCountText) {
        Boolean liked = videoLiked.get(reactionCountText);
        return liked != null && liked;
    }

    @Override
    public boolean isEmpty() {
        // Always false, so the host list treats the adapter as non-empty and does not switch to an
        // empty view even with no items.
        return false;
    }

    /**
     * Receives row clicks: the clicked view, the row position and the row's type code (11 for
     * multi-photo, -1 for unknown, 7 for pinned).
     */
    public interface OnActionClickListener {
        void onAction(View view, int position, int type);
    }

    /**
     * Gives bindCounts and bindCommentAndViewCounts the three total views of a row; holders
     * without a like total return null from getTotalLoves and use the two-count binder.
     */
    public interface ReactableContentView {
        TextView getTotalLoves();

        TextView getTotalComments();

        TextView getTotalViewers();
    }

    /**
     * Base holder: ButterKnife fills every annotated field from the row view in the constructor,
     * and the label views are shared by all row types.
     */
    abstract static class ViewHolder {
        /**
         * Set by getView after each bind and compared with getCount before clicks are forwarded.
         */
        int position;
        @BindView(R.id.mLabelContainer)
        ViewGroup mLabelContainer;
        @BindView(R.id.mLabelName)
        TextView mLabelName;
        @BindView(R.id.image_announcement)
        ImageView imageAnnouncement;

        /**
         * Binding runs on the subclass instance, so subclass annotated fields are filled in this
         * one call as well.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Non-static so its subclasses can read the adapter's context, maps and listener. Adds the
     * author header views every authored row layout must contain.
     */
    abstract class AuthoredViewHolder extends ViewHolder implements View.OnClickListener {
        @BindView(R.id.container)
        View container;
        @BindView(R.id.author_picture)
        ImageView authorPicture;
        @BindView(R.id.author_name)
        TextView authorName;
        @BindView(R.id.dot)
        TextView dot;
        @BindView(R.id.created_at)
        TextView createdAt;
        @BindView(R.id.groupInfoContainer)
        View groupInfoContainer;
        @BindView(R.id.groupName)
        TextView groupName;
        @BindView(R.id.job_title)
        TextView jobTitle;

        public AuthoredViewHolder(View view) {
            super(view);
        }

        /**
         * Shows the author's picture, name and handle, the group when present and the formatted
         * creation time; a null model leaves the header unchanged.
         */
        public void bindAuthor(Context context, AuthoredContent model) {
            if (model != null) {
                UserViewModel authorViewModel = model.getAuthor();
                ViewUtils.loadProfilePicture(authorViewModel.getDisplayName(), authorViewModel.getBio(), authorPicture);
                authorName.setText(authorViewModel.getDisplayName());

                // The job title line shows the handle; an empty handle hides both the dot
                // separator and that line.
                jobTitle.setText(authorViewModel.getHandle());

                if(TextUtils.isEmpty(authorViewModel.getHandle())) {
                    dot.setVisibility(View.GONE);
                    jobTitle.setVisibility(View.GONE);
                } else {
                    dot.setVisibility(View.VISIBLE);
                    jobTitle.setVisibility(View.VISIBLE);
                }

                // A missing group hides the group info container so recycled rows do not keep
                // another item's group.
                if (model.getGroup() != null) {
                    groupName.setText(model.getGroup().getDisplayName());
                    groupInfoContainer.setVisibility(View.VISIBLE);
                } else {
                    groupInfoContainer.setVisibility(View.GONE);
                }
                createdAt.setText(Utils.formatTime(model.getCreatedAt()));
            }
        }
    }

    /**
     * Post row holder; its reactions read and write the post count maps.
     */
    class PostViewHolder extends AuthoredViewHolder implements ReactableContentView {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.readMore)
        TextView readMore;
        @BindView(R.id.total_bar)
        View totalBar;
        @BindView(R.id.total_loves)
        TextView totalLoves;
        @BindView(R.id.total_comments)
        TextView totalComments;
        @BindView(R.id.total_viewers)
        TextView totalViewers;

        public PostViewHolder(View view) {
            super(view);
            // Read-more and link colors come from the saved primary color, falling back to the app
            // default; they are set once per holder since they do not depend on the item.
            readMore.setTextColor(Color.parseColor(Prefs.getString("primaryColor",
                    context.getString(R.string.primary_color))));
            text.setLinkTextColor(Color.parseColor(Prefs.getString("primaryColor",
                    context.getString(R.string.primary_color))));
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public TextView getTotalLoves() {
            return totalLoves;
        }

        @Override
        public TextView getTotalComments() {
            return totalComments;
        }

        @Override
        public TextView getTotalViewers() {
            return totalViewers;
        }

        /**
         * Post totals go through bindCounts with the post maps, so they reflect setPostLiked and
         * setPostCommentCount.
         */
        public void bindReactions(Context context, BaseFeedViewModel baseFeedViewModel) {
            bindCounts(this, baseFeedViewModel, postLikeCount, postCommentCount, postViewCount);
        }
    }

    /**
     * Photo row holder with picture, spinner and refresh button used by ImageUtils.loadImage.
     */
    class PhotoViewHolder extends AuthoredViewHolder implements ReactableContentView {
        @BindView(R.id.caption)
        TextView caption;
        @BindView(R.id.picture)
        ImageView picture;
        @BindView(R.id.total_bar)
        View totalBar;
        @BindView(R.id.photo_progress_bar)
        ProgressBar photoProgressBar;
        @BindView(R.id.refresh_button)
        View refreshButton;
        @BindView(R.id.total_loves)
        TextView totalLoves;
        @BindView(R.id.total_comments)
        TextView totalComments;
        @BindView(R.id.total_viewers)
        TextView totalViewers;

        public PhotoViewHolder(View view) {
            super(view);
            // Caption links take the primary color once at construction.
            caption.setLinkTextColor(Color.parseColor(Prefs.getString("primaryColor",
                    context.getString(R.string.primary_color))));
        }

        @Override
        public TextView getTotalLoves() {
            return totalLoves;
        }

        @Override
        public TextView getTotalComments() {
            return totalComments;
        }

        @Override
        public TextView getTotalViewers() {
            return totalViewers;
        }

        /**
         * Photo totals use the photo maps.
         */
        public void bindReactions(Context context, BaseFeedViewModel baseFeedViewModel) {
            bindCounts(this, baseFeedViewModel, photoLikeCount, photoCommentCount, photoViewCount);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Video row holder; its picture tag is compared with the video URL in bindVideo to skip
     * reloads.
     */
    class VideoViewHolder extends AuthoredViewHolder implements ReactableContentView {
        @BindView(R.id.caption)
        TextView caption;
        @BindView(R.id.readMore)
        TextView readMore;
        @BindView(R.id.picture)
        ImageView picture;
        @BindView(R.id.photo_play_button)
        ImageView playButton;
        @BindView(R.id.total_bar)
        View totalBar;
        @BindView(R.id.total_loves)
        TextView totalLoves;
        @BindView(R.id.total_comments)
        TextView totalComments;
        @BindView(R.id.total_viewers)
        TextView totalViewers;

        public VideoViewHolder(View view) {
            super(view);
            readMore.setTextColor(Color.parseColor(Prefs.getString("primaryColor",
                    context.getString(R.string.primary_color))));
            caption.setLinkTextColor(Color.parseColor(Prefs.getString("primaryColor",
                    context.getString(R.string.primary_color))));
        }

        @Override
        public TextView getTotalLoves() {
            return totalLoves;
        }

        @Override
        public TextView getTotalComments() {
            return totalComments;
        }

        @Override
        public TextView getTotalViewers() {
            return totalViewers;
        }

        /**
         * Video totals use the video maps.
         */
        public void bindReactions(Context context, BaseFeedViewModel baseFeedViewModel) {
            bindCounts(this, baseFeedViewModel, videoLikeCount, videoCommentCount, videoViewCount);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Link row holder; the picture's tag records the last thumbnail URL that finished loading.
     */
    class LinkViewHolder extends AuthoredViewHolder implements ReactableContentView {
        @BindView(R.id.picture)
        ImageView picture;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.domain)
        TextView domain;
        @BindView(R.id.root)
        View linkInfo;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.total_bar)
        View totalBar;
        @BindView(R.id.total_loves)
        TextView totalLoves;
        @BindView(R.id.total_comments)
        TextView totalComments;
        @BindView(R.id.total_viewers)
        TextView totalViewers;
        @BindView(R.id.frame_link_description)
        ViewGroup linkDescriptionFrame;
        @BindView(R.id.link_image_divider)
        View linkImageDivider;

        public LinkViewHolder(View view) {
            super(view);
            description.setLinkTextColor(Color.parseColor(Prefs.getString("primaryColor",
                    context.getString(R.string.primary_color))));
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public TextView getTotalLoves() {
            return totalLoves;
        }

        @Override
        public TextView getTotalComments() {
            return totalComments;
        }

        @Override
        public TextView getTotalViewers() {
            return totalViewers;
        }

        /**
         * Link totals use the link maps.
         */
        public void bindReactions(Context context, BaseFeedViewModel baseFeedViewModel) {
            bindCounts(this, baseFeedViewModel, linkLikeCount, linkCommentCount, linkViewCount);
        }
    }

    /**
     * Multi-photo row holder with the view pager, page counter and dot indicator.
     */
    class MultipleMediaViewHolder extends AuthoredViewHolder implements ReactableContentView {
        @BindView(R.id.caption)
        TextView caption;
        @BindView(R.id.total_bar)
        View totalBar;
        @BindView(R.id.vp_slider)
        WrapContentViewPager vpSlider;
        @BindView(R.id.tvImageCounter)
        TextView tvImageCounter;
        @BindView(R.id.indicator)
        CircleIndicator indicator;
        @BindView(R.id.total_loves)
        TextView totalLoves;
        @BindView(R.id.total_comments)
        TextView totalComments;
        @BindView(R.id.total_viewers)
        TextView totalViewers;
        @BindView(R.id.readMore)
        TextView readMore;

        public MultipleMediaViewHolder(View view) {
            super(view);
            caption.setLinkTextColor(Color.parseColor(Prefs.getString("primaryColor",
                    context.getString(R.string.primary_color))));

            // Taps on the row or its caption are forwarded to the action listener with type 11.
            container.setOnClickListener(this);
            caption.setOnClickListener(this);
        }

        @Override
        public TextView getTotalLoves() {
            return totalLoves;
        }

        @Override
        public TextView getTotalComments() {
            return totalComments;
        }

        @Override
        public TextView getTotalViewers() {
            return totalViewers;
        }

        /**
         * Multi-photo totals use the multi-photo maps.
         */
        public void bindReactions(Context context, BaseFeedViewModel baseFeedViewModel) {
            bindCounts(this, baseFeedViewModel, multipleMediaLikeCount, multipleMediaCommentCount, multipleMediaViewCount);
        }

        @Override
        public void onClick(View v) {

            // The position check drops clicks from a row whose index no longer exists after items
            // were removed.
            if (actionClickListener != null && position < getCount()) {
                actionClickListener.onAction(v, position, getItemType());
            }
        }

        int getItemType() {
            return 11;
        }
    }

    /**
     * Fallback row holder with an update button; taps on it or the row go to the action listener
     * with type -1.
     */
    class UnknownViewHolder extends AuthoredViewHolder implements ReactableContentView {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.readMore)
        TextView readMore;
        @BindView(R.id.totalBar)
        View totalBar;
        @BindView(R.id.buttonUpdate)
        DefaultButton buttonUpdate;
        @BindView(R.id.container)
        View container;
        @BindView(R.id.total_loves)
        TextView totalLoves;
        @BindView(R.id.total_comments)
        TextView totalComments;
        @BindView(R.id.total_viewers)
        TextView totalViewers;
        @BindView(R.id.frameUnknownContainer)
        LinearLayout frameUnknownContainer;

        public UnknownViewHolder(View view) {
            super(view);
            buttonUpdate.setOnClickListener(this);
            container.setOnClickListener(this);
            text.setLinkTextColor(Color.parseColor(Prefs.getString("primaryColor",
                    context.getString(R.string.primary_color))));
            readMore.setTextColor(Color.parseColor(Prefs.getString("primaryColor",
                    context.getString(R.string.primary_color))));
        }

        @Override
        public TextView getTotalLoves() {
            return totalLoves;
        }

        @Override
        public TextView getTotalComments() {
            return totalComments;
        }

        @Override
        public TextView getTotalViewers() {
            return totalViewers;
        }

        /**
         * Unknown rows use their own maps for all three totals.
         */
        public void bindReactions(Context context, BaseFeedViewModel baseFeedViewModel) {
            bindCounts(this, baseFeedViewModel, unknownLikeCount, unknownCommentCount, unknownViewCount);
        }

        @Override
        public void onClick(View v) {
            if (actionClickListener != null && position < getCount()) {
                actionClickListener.onAction(v, position, getItemType());
            }
        }

        int getItemType() {
            return -1;
        }
    }

    /**
     * File row holder; its file icon is tinted with the primary color.
     */
    class FileViewHolder extends AuthoredViewHolder implements ReactableContentView {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.frame_file_container)
        LinearLayout frameFileContainer;
        @BindView(R.id.imgFile)
        ImageView imgFile;
        @BindView(R.id.textFileName)
        TextView textFileName;
        @BindView(R.id.textFileSize)
        TextView textFileSize;
        @BindView(R.id.total_bar)
        View totalBar;
        @BindView(R.id.total_loves)
        TextView totalLoves;
        @BindView(R.id.total_comments)
        TextView totalComments;
        @BindView(R.id.total_viewers)
        TextView totalViewers;

        public FileViewHolder(View view) {
            super(view);
            text.setLinkTextColor(Color.parseColor(Prefs.getString("primaryColor",
                    context.getString(R.string.primary_color))));
            // The color filter tints the file icon once per holder.
            imgFile.setColorFilter(Color.parseColor(Prefs.getString("primaryColor",
                    context.getString(R.string.primary_color))));
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public TextView getTotalLoves() {
            return totalLoves;
        }

        @Override
        public TextView getTotalComments() {
            return totalComments;
        }

        @Override
        public TextView getTotalViewers() {
            return totalViewers;
        }

        public void bindReactions(Context context, BaseFeedViewModel baseFeedViewModel) {
            bindCounts(this, baseFeedViewModel, fileLikeCount, fileCommentCount, fileViewCount);
        }
    }

    /**
     * Poll holder that draws either voting radio buttons or result bars for a poll. The fields
     * below carry state between its helper calls during a single bind.
     */
    class PollViewHolder extends AuthoredViewHolder implements View.OnClickListener, ReactableContentView {
        @BindView(R.id.pollTitle)
        TextView pollTitle;
        @BindView(R.id.ivClockPoll)
        ImageView ivClockPoll;
        @BindView(R.id.dueDate)
        TextView dueDate;
        @BindView(R.id.mVoteButton)
        Button mVoteButton;
        @BindView(R.id.total_voters)
        ViewGroup totalVotersFrame;
        @BindView(R.id.mTotalVotersView)
        TextView mTotalVotersView;
        @BindView(R.id.total_bar)
        View totalBar;
        @BindView(R.id.total_comments)
        TextView totalComments;
        @BindView(R.id.total_viewers)
        TextView totalViewers;
        @BindView(R.id.radio_group)
        RadioGroup mRadioGroup;
        @BindView(R.id.options)
        PollOptionGroup mOptions;

        /**
         * hasVoted and closed are set during bindPoll and bindPollDetails and decide between
         * voting and results; they stay on the holder, so every bind sets them again.
         */
        private boolean hasVoted = false;
        private boolean closed = false;
        private PollViewModel poll;

        private PollOptionViewModel votedOption;

        /**
         * One bar per option, keyed by the option key; rebuilt in bindPollDetails and read by
         * updateOptionBars.
         */
        private HashMap<String, NewPollOptionBar> optionBars = new HashMap<>();
        /**
         * Sum of option vote counts, recomputed by sumVotes and used as the divisor for
         * percentages.
         */
        private int totalVotes;

        /**
         * Given the results group in bindOptions.
         */
        private PollDetailActivity.VoteState voteState = new PollDetailActivity.VoteState();

        public PollViewHolder(View view) {
            super(view);
        }

        /**
         * Empties the bars map, resets the total and swaps in a new map.
         */
        private void resetOptionBars() {
            optionBars.clear();
            totalVotes = 0;

            optionBars = new HashMap<>();
        }

        /**
         * Adds up the options' vote counts; options with 2, 3 and 7 votes give 12.
         */
        private void sumVotes(List<PollOptionViewModel> options) {
            totalVotes = 0;
            for (int i = 0; i < options.size(); i++) {
                PollOptionViewModel option = options.get(i);
                totalVotes += option.getVoteCount();
            }
        }

        /**
         * Takes the first option marked as voted; hasVoted starts false and becomes true only on a
         * match.
         */
        private void findVotedOption() {
            hasVoted = false;
            for (int i = 0; i < poll.getOptions().size(); i++) {
                if (poll.getOptions().get(i).isVoted()) {
                    hasVoted = true;
                    votedOption = poll.getOptions().get(i);
                    break;
                }
            }
        }

        /**
         * Sets each bar to its share of all votes as a percentage: 3 of 12 votes gives 25.0 for
         * the bar and 25 as the whole-number label.
         */
        private void updateOptionBars() {
            for (NewPollOptionBar opBar : optionBars.values()) {
                final PollOptionButton button = opBar.getButton();
                float voteValue = ((float) (opBar.getVoteCount())) / totalVotes * 100;
                button.setBarValue(voteValue);
                button.setTotalVote((int) voteValue);
            }
        }

        /**
         * Hides the radio buttons and vote button and shows the result bars.
         */
        private void showResults() {
            mRadioGroup.setVisibility(View.GONE);
            mVoteButton.setVisibility(View.GONE);

            mOptions.setVisibility(View.VISIBLE);
        }

        /**
         * Shows radio buttons, vote button and due date, hides results, and starts with the vote
         * button disabled.
         */
        private void showVoting() {
            mRadioGroup.setVisibility(View.VISIBLE);
            mVoteButton.setVisibility(View.VISIBLE);
            dueDate.setVisibility(View.VISIBLE);

            mOptions.setVisibility(View.GONE);
            mVoteButton.setEnabled(false);
        }

        /**
         * Reads hasVoted and closed, so it has to run after they are set by bindPoll and
         * bindPollDetails. Voting mode rebuilds one radio button per option; otherwise results are
         * shown.
         */
        private void bindOptions(PollViewModel viewModel) {
            voteState.setOptionGroup(mOptions);
            LayoutInflater inflater = LayoutInflater.from(context);
            if (!hasVoted && !closed) {
                showVoting();
                mRadioGroup.removeAllViews();
                for (int i = 0; i < viewModel.getOptions().size(); i++) {
                    RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.item_poll_option, mRadioGroup, false);
                    // The text is indented by two spaces, and the tag carries the option model so
                    // a checked button can be mapped back to its option.
                    radioButton.setText("  " + viewModel.getOptions().get(i).getText());
                    radioButton.setTag(viewModel.getOptions().get(i));
                    radioButton.setButtonDrawable(R.drawable.ic_poll_selection);
                    // Each button gets a generated unique id, since a RadioGroup tracks its
                    // checked child by id.
                    radioButton.setId(ViewUtils.generateViewId());
                    mRadioGroup.addView(radioButton);
                }

            } else {
                showResults();
            }
        }

        /**
         * The totals line is HTML, formatted from the summed votes and the poll's own total votes.
         */
        private void bindTotalVoters() {
            Spanned totalVoters = Html.fromHtml(String.format(stringProvider.getString("TotalVotersAndroid"), totalVotes, poll.getTotalVotes()));
            mTotalVotersView.setText(totalVoters);
        }

        @Override
        public TextView getTotalComments() {
            return totalComments;
        }

        @Override
        public TextView getTotalViewers() {
            return totalViewers;
        }

        /**
         * Sets the poll, then decides whether it counts as voted: an entry in selectedPollOptions
         * wins, otherwise the model's isVoted flags are searched. Sums votes, builds the result
         * bars (which also sets closed) and finally the voting or result view.
         */
        public void bindPoll(Context context, PollViewModel pollViewModel) {
            this.poll = pollViewModel;
            // A locally remembered choice is looked up by the poll's reaction-count text.
            PollOptionViewModel selectedOption = selectedPollOptions.get(pollViewModel.getReactionCountText());

            if (selectedOption != null) {
                hasVoted = true;
                this.votedOption = selectedOption;
                showResults();
            } else {
                findVotedOption();
            }
            sumVotes(pollViewModel.getOptions());
            bindPollDetails();
            bindOptions(pollViewModel);
        }

        /**
         * Disables the first optionLength children of the group, skipping missing ones, so result
         * bars cannot be tapped.
         */
        public void disableOptions(PollOptionGroup optionGroup, int optionLength) {
            for (int i = 0; i < optionLength; i++) {
                PollOptionButton pollOptionButton = (PollOptionButton) optionGroup.getChildAt(i);
                if (pollOptionButton != null) {
                    pollOptionButton.setEnabled(false);
                }
            }
        }

        /**
         * Polls have no like total, so only comments and views are bound from the poll maps.
         */
        public void bindReactions(Context context, BaseFeedViewModel baseFeedViewModel) {
            bindCommentAndViewCounts(this, baseFeedViewModel, pollCommentCount, pollViewCount);
        }

        /**
         * Sets the title, the due date text and the closed flag, then rebuilds one result bar per
         * option with the voted option highlighted, and finally the totals line and bar
         * percentages.
         */
        protected void bindPollDetails() {
            this.sumVotes(poll.getOptions());
            poll.getAuthor();

            pollTitle.setText(Utils.formatTitle(poll.getTitle(), hashtagClickListener));
            pollTitle.setMovementMethod(LinkClickMovementMethod.getInstance());

            ivClockPoll.setColorFilter(Color.parseColor(Prefs.getString("primaryColor",
                    context.getString(R.string.primary_color))));
            dueDate.setTextColor(Color.parseColor(Prefs.getString("primaryColor",
                    context.getString(R.string.primary_color))));

            if (poll.getDueDate() != null) {
                // Whole days left come from integer division of the millisecond difference by one
                // day. 36 hours left gives 1 day and the "expires in" text; 5 hours left gives 0
                // days with a positive difference and the "today" text; 5 hours past also gives 0
                // days, but the difference is negative, so the poll is closed.
                long diff = poll.getDueDate().getTime() - System.currentTimeMillis();

                long days = diff / (24 * 60 * 60 * 1000);
                if (days > 0) {
                    closed = false;
                    dueDate.setText(Html.fromHtml(
                            String.format(stringProvider.getString("PollExpiryAndroidBold"), days)));
                } else if (days == 0 && diff > 0) {
                    closed = false;
                    dueDate.setText(Html.fromHtml(
                            String.format(stringProvider.getString("PollExpiredOnAndroidBold"), stringProvider.getString("Today"))));
                } else {
                    // A closed poll greys the due date and shows the closed text; closed then
                    // forces results in bindOptions and here.
                    closed = true;
                    dueDate.setTextColor(context.getResources().getColor(R.color.secondary_feed_gray));
                    dueDate.setText(stringProvider.getString("PollingClosed"));
                }
            } else {
                // A poll with no due date never closes.
                closed = false;
                dueDate.setText(stringProvider.getString("PollingOpened"));
            }

            // Old bars are removed and the map reset, so a recycled holder shows only this poll's
            // options.
            mOptions.removeAllViews();
            // 10dp converted to pixels for this screen, for example 20 pixels at a density of 2.0.
            int margin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10,
                    context.getResources().getDisplayMetrics());
            resetOptionBars();

            List<PollOptionViewModel> options = poll.getOptions();
            int totalOptions = options.size();
            sumVotes(options);

            for (int i = 0; i < totalOptions; i++) {
                PollOptionViewModel optionViewModel = options.get(i);
                PollOptionButton pollOptionButton = new PollOptionButton(mOptions.getContext());
                pollOptionButton.setText(optionViewModel.getText());
                // Integer division that throws ArithmeticException when there are no votes, which
                // is caught and shown as 0; updateOptionBars later replaces these values with
                // percentages.
                try {
                    pollOptionButton.setTotalVote(optionViewModel.getVoteCount() / totalVotes);
                } catch (ArithmeticException e) {
                    pollOptionButton.setTotalVote(0);
                }

                pollOptionButton.setBarValue(pollOptionButton.getTotalVote());
                pollOptionButton.setFocusableInTouchMode(false);
                pollOptionButton.setFocusable(false);
                pollOptionButton.setPollOptionViewModel(optionViewModel);
                // The voted option is highlighted by matching ids; with no voted option none is
                // highlighted.
                if (votedOption == null) {
                    pollOptionButton.setIsPink(false);
                } else {
                    if (optionViewModel.getId() == votedOption.getId()) {
                        pollOptionButton.setIsPink(true);
                    } else {
                        pollOptionButton.setIsPink(false);
                    }
                }
                // The bar keeps the button, option and vote count for updateOptionBars.
                NewPollOptionBar optionBar = new NewPollOptionBar(pollOptionButton, optionViewModel, optionViewModel.getVoteCount());
                optionBars.put(optionViewModel.getKey(), optionBar);
                PollOptionGroup.LayoutParams params = new PollOptionGroup.LayoutParams(
                        PollOptionGroup.LayoutParams.MATCH_PARENT,
                        PollOptionGroup.LayoutParams.WRAP_CONTENT);

                // Every option but the first gets the 10dp top margin, spacing the bars apart.
                if (i != 0) {
                    params.setMargins(0, margin, 0, 0);
                }
                mOptions.addView(pollOptionButton, params);
            }
            // Voted or closed polls show results and have their option buttons disabled.
            if (hasVoted || closed) {
                showResults();
                disableOptions(mOptions, totalOptions);
            }
            // The totals line is set first, then the percentages overwrite the values set in the
            // loop.
            bindTotalVoters();
            updateOptionBars();
        }

        @Override
        public TextView getTotalLoves() {
            // Polls show no like total; callers therefore use bindCommentAndViewCounts.
            return null;
        }

        public void bindTags(Context context, Taggable model) {

        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Feeling row holder with the tap-to-share prompt; only comment and view totals apply.
     */
    class FeelingViewHolder extends AuthoredViewHolder implements ReactableContentView {
        @BindView(R.id.feelingName)
        TextView feelingName;
        @BindView(R.id.sticker)
        ImageView sticker;
        @BindView(R.id.container)
        View container;
        @BindView(R.id.reason_text)
        TextView reasonText;
        @BindView(R.id.total_bar)
        View totalBar;
        @BindView(R.id.total_comments)
        TextView totalComments;
        @BindView(R.id.total_viewers)
        TextView totalViewers;
        @BindView(R.id.tap_to_share_feeling_button)
        Button tapToShareFeelingButton;
        @BindView(R.id.tap_to_share_feeling_container)
        ViewGroup tapToShareFeelingContainer;

        public FeelingViewHolder(View view) {
            super(view);
            // The share button is styled once per holder through ColorUtil.
            co.norrilin.android.util.ColorUtil.applyButtonColor(tapToShareFeelingButton);
        }

        @Override
        public TextView getTotalComments() {
            return totalComments;
        }

        @Override
        public TextView getTotalViewers() {
            return totalViewers;
        }

        /**
         * Feeling totals come from the feeling maps through the two-count binder.
         */
        public void bindReactions(Context context, BaseFeedViewModel baseFeedViewModel) {
            bindCommentAndViewCounts(this, baseFeedViewModel, feelingCommentCount, feelingViewCount);
        }

        @Override
        public TextView getTotalLoves() {
            return null;
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Single recognition holder with picture groups sized for 1 to 5 target users.
     */
    class RecognitionViewHolder extends AuthoredViewHolder implements ReactableContentView {

        @BindView(R.id.ivTargetProfilePicture)
        ImageView ivTargetProfilePicture;
        /**
         * Each list is bound in id order, giving 2, 3, 4 and 5 slots, which the hide and show
         * loops index from 0.
         */
        @BindViews({R.id.ivTargetProfilePicture2_1, R.id.ivTargetProfilePicture2_2})
        List<ImageView> ivTargetProfilePicture2;
        @BindViews({R.id.ivTargetProfilePicture3_1, R.id.ivTargetProfilePicture3_2, R.id.ivTargetProfilePicture3_3})
        List<ImageView> ivTargetProfilePicture3;
        @BindViews({R.id.ivTargetProfilePicture4_1, R.id.ivTargetProfilePicture4_2, R.id.ivTargetProfilePicture4_3, R.id.ivTargetProfilePicture4_4})
        List<ImageView> ivTargetProfilePicture4;
        @BindViews({R.id.ivTargetProfilePicture5_1, R.id.ivTargetProfilePicture5_2, R.id.ivTargetProfilePicture5_3, R.id.ivTargetProfilePicture5_4, R.id.ivTargetProfilePicture5_5})
        List<ImageView> ivTargetProfilePicture5;

        @BindView(R.id.ivValueIcon)
        ImageView ivValueIcon;
        @BindView(R.id.tvTargetNames)
        TextView tvTargetNames;
        @BindView(R.id.tvValueName)
        TextView tvValueName;
        @BindView(R.id.tvKeyBehaviour)
        TextView tvKeyBehaviour;
        @BindView(R.id.ivRecognition)
        ImageView ivRecognition;
        @BindView(R.id.tvComment)
        TextView tvComment;

        @BindView(R.id.clImageRecognitionContainer)
        RelativeLayout clImageRecognitionContainer;
        @BindView(R.id.pbImageRecognition)
        ProgressBar pbImageRecognition;
        @BindView(R.id.ivRefreshImageRecognition)
        ImageView ivRefreshImageRecognition;
        @BindView(R.id.llContainerSpecificContribution)
        LinearLayout llContainerSpecificContribution;
        @BindView(R.id.llContainerSkills)
        LinearLayout llContainerSkills;
        @BindView(R.id.flSkills)
        FlowLayout flSkills;

        @BindView(R.id.total_bar)
        View totalBar;
        @BindView(R.id.total_loves)
        TextView totalLoves;
        @BindView(R.id.total_comments)
        TextView totalComments;
        @BindView(R.id.total_viewers)
        TextView totalViewers;

        RecognitionViewHolder(View view) {
            super(view);
        }

        @Override
        public TextView getTotalLoves() {
            return totalLoves;
        }

        @Override
        public TextView getTotalComments() {
            return totalComments;
        }

        @Override
        public TextView getTotalViewers() {
            return totalViewers;
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Recognition totals use the recognition maps.
         */
        public void bindReactions(Context context, BaseFeedViewModel baseFeedViewModel) {
            bindCounts(this, baseFeedViewModel, recognitionLikeCount, recognitionCommentCount, recognitionViewCount);
        }
    }

    /**
     * Recognition group holder; it shows a single target group rather than individual users.
     */
    class RecognitionGroupViewHolder extends AuthoredViewHolder implements ReactableContentView {
        @BindView(R.id.ivTargetProfilePicture)
        ImageView ivTargetProfilePicture;
        @BindView(R.id.ivValueIcon)
        ImageView ivValueIcon;
        @BindView(R.id.tvTargetNames)
        TextView tvTargetNames;
        @BindView(R.id.tvValueName)
        TextView tvValueName;
        @BindView(R.id.tvKeyBehaviour)
        TextView tvKeyBehaviour;
        @BindView(R.id.ivRecognition)
        ImageView ivRecognition;
        @BindView(R.id.tvComment)
        TextView tvComment;

        @BindView(R.id.clImageRecognitionContainer)
        RelativeLayout clImageRecognitionContainer;
        @BindView(R.id.pbImageRecognition)
        ProgressBar pbImageRecognition;
        @BindView(R.id.ivRefreshImageRecognition)
        ImageView ivRefreshImageRecognition;
        @BindView(R.id.llContainerSpecificContribution)
        LinearLayout llContainerSpecificContribution;
        @BindView(R.id.llContainerSkills)
        LinearLayout llContainerSkills;
        @BindView(R.id.flSkills)
        FlowLayout flSkills;

        @BindView(R.id.total_bar)
        View totalBar;
        @BindView(R.id.total_loves)
        TextView totalLoves;
        @BindView(R.id.total_comments)
        TextView totalComments;
        @BindView(R.id.total_viewers)
        TextView totalViewers;

        RecognitionGroupViewHolder(View view) {
            super(view);
        }

        @Override
        public TextView getTotalLoves() {
            return totalLoves;
        }

        @Override
        public TextView getTotalComments() {
            return totalComments;
        }

        @Override
        public TextView getTotalViewers() {
            return totalViewers;
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Group totals use the recognition group maps.
         */
        public void bindReactions(Context context, BaseFeedViewModel baseFeedViewModel) {
            bindCounts(this, baseFeedViewModel, recognitionGroupLikeCount, recognitionGroupCommentCount, recognitionGroupViewCount);
        }
    }

    /**
     * Leaderboard holder showing up to three ranked users; no like total.
     */
    class LeaderboardViewHolder extends AuthoredViewHolder implements ReactableContentView {
        @BindView(R.id.first_image_view)
        ImageView firstImageView;
        @BindView(R.id.name_1st_text_view)
        TextView name1stTextView;
        @BindView(R.id.total_recognition_1st_text_view)
        TextView totalRecognition1stTextView;

        @BindView(R.id.second_frame)
        View secondFrame;
        @BindView(R.id.second_image_view)
        ImageView secondImageView;
        @BindView(R.id.name_2nd_text_view)
        TextView name2ndTextView;
        @BindView(R.id.total_recognition_2nd_text_view)
        TextView totalRecognition2ndTextView;

        @BindView(R.id.third_frame)
        View thirdFrame;
        @BindView(R.id.third_image_view)
        ImageView thirdImageView;
        @BindView(R.id.name_3rd_text_view)
        TextView name3rdTextView;
        @BindView(R.id.total_recognition_3rd_text_view)
        TextView totalRecognition3rdTextView;

        @BindView(R.id.type_text_view)
        TextView typeTextView;
        @BindView(R.id.period_text_view)
        TextView periodTextView;

        @BindView(R.id.total_bar)
        View totalBar;
        @BindView(R.id.total_comments)
        TextView totalComments;
        @BindView(R.id.total_viewers)
        TextView totalViewers;

        @BindView(R.id.frameContentLeaderboard)
        ViewGroup mContentFrame;

        @Override
        public TextView getTotalLoves() {
            return null;
        }

        @Override
        public TextView getTotalComments() {
            return totalComments;
        }

        @Override
        public TextView getTotalViewers() {
            return totalViewers;
        }

        /**
         * Leaderboard totals come from its comment and view maps through the two-count binder.
         */
        public void bindReactions(Context context, BaseFeedViewModel baseFeedViewModel) {
            bindCommentAndViewCounts(this, baseFeedViewModel, leaderboardCommentCount, leaderboardViewCount);
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Private, but the enclosing adapter can still create it, as getView does.
         */
        private LeaderboardViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Pinned row holder; its content frame is refilled by bindPinPost for each item.
     */
    class PinPostViewHolder extends AuthoredViewHolder implements View.OnClickListener {
        @BindView(R.id.tvSeeMore)
        TextView seeMoreTextView;
        @BindView(R.id.contentContainerFrame)
        ViewGroup contentContainerFrame;

        public PinPostViewHolder(View view) {
            super(view);
            // Taps on the row go to the action listener with type 7.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position check drops clicks from rows whose index is now past the end of the
            // list.
            if (actionClickListener != null && position < getCount()) {
                actionClickListener.onAction(v, position, getItemType());
            }
        }

        int getItemType() {
            return 7;
        }
    }

}
