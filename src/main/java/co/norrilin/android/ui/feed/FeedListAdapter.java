/*
 * Turns two lists of FeedDataModel, the feed's posts and the group's pinned posts, into
 * RecyclerView rows, with an optional empty-state row. All pinned posts share one row at position
 * 0, so post positions are shifted by pinRows(), and getPost() undoes that shift for
 * getItemViewType() and onBindViewHolder(). getItemViewType() picks a row kind from the post's
 * type string and content, onCreateViewHolder() inflates the matching holder, and
 * onBindViewHolder() hands the post to that holder's bind(), which sets its views and listeners.
 * Taps travel back to the screen only through Callback. The empty row shows only after setEmpty()
 * while both lists are empty.
 */
package co.norrilin.android.ui.feed;

import android.content.Context;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import co.norrilin.android.model.datamodel.FeedDataModel;
import co.norrilin.android.model.datamodel.PollOptionDataModel;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.widget.NewLoveButton;
import co.norrilin.android.ui.widget.PollOptionGroup;
import co.norrilin.android.util.DateUtil;
import co.norrilin.android.util.Prefs;
import co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult.DynamicEmptyStateDataView;
import co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult.DynamicEmptyStateUtil;
import co.norrilin.libraries.adapterdelegate.databinding.DynamicEmptyStateLayoutBinding;
import co.norrilin.android.v2.widget.WrapContentViewPager;
import co.norrilin.culture.reconnect.R;
import me.relex.circleindicator.CircleIndicator;

/**
 * The rows of a feed: a text row for thoughts and every kind without a row of its own, a picture
 * row for photos and videos, a slider for several pictures, a poll row, and, above them, the
 * group's pinned posts. A tap on a row opens the post; the love button loves or unloves it.
 */
public class FeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** What the feed's screen does on a row. */
    public interface Callback {
        /**
         * Fired by a tap on the row itself, its comment button, a slider picture, the poll's vote
         * button, the pinned row's see-more link or an entry of the pinned list.
         */
        void onItemClick(FeedDataModel post);

        /**
         * position is the adapter position read when the button is tapped, so it counts the pin
         * row; it can be RecyclerView.NO_POSITION if the row is no longer in the adapter.
         */
        void onLoveClick(FeedDataModel post, int position);

        void onShareClick(FeedDataModel post);
    }

    /**
     * Row kinds from getItemViewType(); onCreateViewHolder() makes a text row for TYPE_POST and
     * for any value it does not list.
     */
    static final int TYPE_POST = 0;
    static final int TYPE_PHOTO = 1;
    static final int TYPE_MULTIPLE_MEDIA = 2;
    static final int TYPE_POLL = 3;
    static final int TYPE_PIN_POST = 4;
    static final int TYPE_MULTIPLE_PIN = 5;
    static final int TYPE_EMPTY = 6;

    private final Context context;
    private final Callback callback;
    private final List<FeedDataModel> posts = new ArrayList<>();
    /**
     * Whatever their number, these take a single row at position 0 while the list is non-empty.
     */
    private final List<FeedDataModel> pinnedPosts = new ArrayList<>();
    /** The empty state's title while the feed has nothing to show; null otherwise. */
    private String emptyTitle;

    public FeedListAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setPosts(List<FeedDataModel> list) {
        // Dropping the empty title means an empty list here shows no rows at all, not the empty
        // state.
        emptyTitle = null;
        posts.clear();
        posts.addAll(list);
        notifyDataSetChanged();
    }

    public void addPosts(List<FeedDataModel> list) {
        // While the empty state is set, the single empty row would not match an insert notice, so
        // the whole list is replaced instead, which also turns the empty state off.
        if (emptyTitle != null) {
            setPosts(list);
            return;
        }
        // Inserts go after every current row, pin row included: one pin row and 10 posts give 11,
        // so 5 new posts land at positions 11 to 15.
        int start = getItemCount();
        posts.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** The group's pinned posts: one shows as a pinned row, several as a pinned list. */
    public void setPinnedPosts(List<FeedDataModel> list) {
        pinnedPosts.clear();
        pinnedPosts.addAll(list);
        // A full refresh, since the pin row appearing or going away shifts every post's position
        // by one.
        notifyDataSetChanged();
    }

    /** Shows the empty state, with title, while there are no posts. */
    public void setEmpty(String title) {
        // Has effect only while both lists are empty; with posts present they keep showing, and
        // null turns the empty state off.
        emptyTitle = title;
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return emptyTitle != null && posts.isEmpty() && pinnedPosts.isEmpty();
    }

    public void clear() {
        // The empty title is kept, so if one was set the empty row comes back once both lists are
        // cleared.
        posts.clear();
        pinnedPosts.clear();
        notifyDataSetChanged();
    }

    public List<FeedDataModel> getPosts() {
        // This is the adapter's own list, not a copy; a caller that changes it must also notify
        // the adapter.
        return posts;
    }

    private int pinRows() {
        // All pinned posts share one row, so this is 0 or 1.
        return pinnedPosts.isEmpty() ? 0 : 1;
    }

    /** The post at an adapter position, or null at the pinned row. */
    public FeedDataModel getPost(int position) {
        // Undoes the pin-row shift: with pinned posts, position 0 gives index -1 and so null, and
        // position 3 gives posts.get(2); positions past the end also give null.
        int index = position - pinRows();
        return index >= 0 && index < posts.size() ? posts.get(index) : null;
    }

    @Override
    public int getItemCount() {
        // With 3 pinned posts and 10 posts this is 11; while the empty state shows it is 1.
        return showsEmpty() ? 1 : posts.size() + pinRows();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) return TYPE_EMPTY;
        // Exactly one pinned post gets a full pinned row; two or more get the list row.
        if (position < pinRows()) return pinnedPosts.size() == 1 ? TYPE_PIN_POST : TYPE_MULTIPLE_PIN;
        FeedDataModel post = getPost(position);
        // Chosen from the post's type string; any type not listed, and the two cases below when
        // their content is missing, fall back to the text row.
        switch (post.getPostTypeV2()) {
            case "photo":
            case "video":
            case "media":
                return TYPE_PHOTO;
            case "photos":
            case "videos":
            case "multiple_media":
                return TYPE_MULTIPLE_MEDIA;
            case "multiple_content":
                // With no picture URLs the slider would have no pages, so such a post shows as
                // text.
                return picturesOf(post).isEmpty() ? TYPE_POST : TYPE_MULTIPLE_MEDIA;
            case "poll":
                // PollViewHolder.bind() reads getPoll() without a check, so only a post that
                // carries its poll object gets a poll row.
                return post.getPoll() != null ? TYPE_POLL : TYPE_POST;
            default:
                return TYPE_POST;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_PHOTO:
                return new PhotoViewHolder(inflater.inflate(R.layout.row_feed_photo, parent, false));
            case TYPE_MULTIPLE_MEDIA:
                return new MultipleMediaViewHolder(inflater.inflate(R.layout.row_feed_multiple_media, parent, false));
            case TYPE_POLL:
                return new PollViewHolder(inflater.inflate(R.layout.row_feed_poll, parent, false));
            case TYPE_PIN_POST:
                return new PinPostViewHolder(inflater.inflate(R.layout.row_feed_pin_post, parent, false));
            case TYPE_EMPTY:
                return new EmptyViewHolder(DynamicEmptyStateLayoutBinding.inflate(inflater, parent, false));
            case TYPE_MULTIPLE_PIN:
                return new MultiplePinViewHolder(inflater.inflate(R.layout.row_feed_multiple_pin, parent, false));
            default:
                return new PostViewHolder(inflater.inflate(R.layout.row_feed_post, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty and pinned-list holders are not AuthoredViewHolders, so they are handled
        // before the cast below.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).bind(emptyTitle);
            return;
        }
        if (holder instanceof MultiplePinViewHolder) {
            ((MultiplePinViewHolder) holder).bind(pinnedPosts);
            return;
        }
        // A PinPostViewHolder exists only when exactly one post is pinned, so index 0 is that
        // post; every other row holds the post getPost() maps its position to.
        FeedDataModel post = holder instanceof PinPostViewHolder ? pinnedPosts.get(0) : getPost(position);
        ((AuthoredViewHolder) holder).bind(post);
    }

    /** The pictures of a post with several media. */
    static List<String> picturesOf(FeedDataModel post) {
        // Takes multipleMedia when present, else multipleContent, and keeps each resource's secure
        // URL that is not null: three resources with one null URL give two URLs.
        List<String> urls = new ArrayList<>();
        FeedDataModel.MultipleContentDataModel media = post.getMultipleMedia() != null ? post.getMultipleMedia() : post.getMultipleContent();
        if (media != null && media.getResources() != null) {
            for (FeedDataModel.MediaDataModel resource : media.getResources()) {
                if (resource.getSecureUrl() != null) urls.add(resource.getSecureUrl());
            }
        }
        return urls;
    }

    /** The text a post shows: its caption, whatever kind of post it is. */
    static String captionOf(FeedDataModel post) {
        // The first caption found wins, in this order: thought, media, multiple media, multiple
        // content, attachment, then a feeling's title, a recognition's comment, a link's title or
        // else its URL, and a poll's question; a post with none of these gives an empty string.
        if (post.getThought() != null && post.getThought().getCaption() != null) return post.getThought().getCaption();
        if (post.getMedia() != null && post.getMedia().getCaption() != null) return post.getMedia().getCaption();
        if (post.getMultipleMedia() != null && post.getMultipleMedia().getCaption() != null) return post.getMultipleMedia().getCaption();
        if (post.getMultipleContent() != null && post.getMultipleContent().getCaption() != null) return post.getMultipleContent().getCaption();
        if (post.getAttachment() != null && post.getAttachment().getCaption() != null) return post.getAttachment().getCaption();
        if (post.getFeeling() != null) return post.getFeeling().getTitle();
        if (post.getRecognition() != null && post.getRecognition().getComment() != null) return post.getRecognition().getComment();
        if (post.getLink() != null) return post.getLink().getTitle() != null ? post.getLink().getTitle() : post.getLink().getUrl();
        if (post.getPoll() != null) return post.getPoll().getQuestion();
        return "";
    }

    /** A row with the author line; every post row is one. */
    public class AuthoredViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView authorName;
        TextView time;
        TextView groupName;
        /**
         * From here on each view is checked for null before use in bind(), so a row layout without
         * it still binds.
         */
        TextView textViewRepost;
        LinearLayout templateHeader;
        ImageView headerDecor;
        LinearLayout templateFooter;
        ImageView footerDecor;
        View totalBar;
        TextView totalLoves;
        TextView totalComments;
        TextView totalViewers;
        View editedIcon;
        NewLoveButton loveButton;
        View loveButtonIcon;
        LinearLayout commentButton;
        LinearLayout shareButton;
        LinearLayout comments;

        AuthoredViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Sets every view and replaces every listener on each call, because a recycled holder
         * still shows the previous post's values.
         */
        void bind(FeedDataModel post) {
            if (post.getUser() != null) {
                authorName.setText(post.getUser().getFullName());
                String picture = post.getUser().getProfilePicture() != null ? post.getUser().getProfilePicture().getSecureUrl() : null;
                // A null picture URL leaves the gray circle placeholder showing.
                Glide.with(avatar).load(picture).placeholder(R.drawable.gray_circle).circleCrop().into(avatar);
            } else {
                authorName.setText("");
                // Clears the previous author's picture left in a recycled row.
                avatar.setImageDrawable(null);
            }
            // An empty timestamp leaves the time blank; otherwise it shows relative to now, as in
            // "5 minutes ago".
            time.setText(post.getCreatedAt().isEmpty() ? "" : DateUtils.getRelativeTimeSpanString(DateUtil.INSTANCE.toMillis(post.getCreatedAt())));
            groupName.setText(post.getGroup() != null ? post.getGroup().getName() : "");
            if (textViewRepost != null) {
                // Shows the original author's name only when the post is a repost and that post's
                // user is present; otherwise the line is hidden.
                boolean repost = post.getOriginalPost() != null && post.getOriginalPost().getUser() != null;
                textViewRepost.setVisibility(repost ? View.VISIBLE : View.GONE);
                if (repost) textViewRepost.setText(post.getOriginalPost().getUser().getFullName());
            }
            if (totalLoves != null) totalLoves.setText(String.valueOf(post.getLoversCount()));
            if (totalComments != null) totalComments.setText(String.valueOf(post.getCommentsCount()));
            if (totalViewers != null) totalViewers.setText(String.valueOf(post.getViewsCount()));
            if (editedIcon != null) editedIcon.setVisibility(post.getEdited() ? View.VISIBLE : View.GONE);
            if (loveButton != null) {
                loveButton.setSelected(post.getLoved());
                if (loveButtonIcon != null) loveButtonIcon.setActivated(post.getLoved());
                loveButton.setOnClickListener(v -> {
                    // The position is read at tap time, not bind time, so later shifts such as the
                    // pin row appearing are reflected.
                    if (callback != null) callback.onLoveClick(post, getAdapterPosition());
                });
            }
            if (commentButton != null) commentButton.setOnClickListener(v -> open(post));
            if (shareButton != null) shareButton.setOnClickListener(v -> {
                if (callback != null) callback.onShareClick(post);
            });
            // A tap anywhere else on the row opens the post, the same as the comment button.
            itemView.setOnClickListener(v -> open(post));
        }

        void open(FeedDataModel post) {
            if (callback != null) callback.onItemClick(post);
        }
    }

    public class PostViewHolder extends AuthoredViewHolder {
        TextView text;
        TextView readMore;
        View rowFooterLoveable;

        PostViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        void bind(FeedDataModel post) {
            super.bind(post);
            // The full caption is set and the read-more link stays hidden.
            text.setText(captionOf(post));
            readMore.setVisibility(View.GONE);
        }
    }

    public class PhotoViewHolder extends AuthoredViewHolder {
        TextView readMore;
        TextView caption;
        ImageView picture;
        ProgressBar photoProgressBar;
        View refreshButton;
        View rowFooterLoveable;

        PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        void bind(FeedDataModel post) {
            super.bind(post);
            caption.setText(captionOf(post));
            readMore.setVisibility(View.GONE);
            // Loading and retry controls stay hidden; the placeholder shows until the picture
            // loads, and stays when the post has no media URL.
            photoProgressBar.setVisibility(View.GONE);
            refreshButton.setVisibility(View.GONE);
            String url = post.getMedia() != null ? post.getMedia().getSecureUrl() : null;
            Glide.with(picture).load(url).placeholder(R.drawable.picture_placeholder).into(picture);
        }
    }

    public class MultipleMediaViewHolder extends AuthoredViewHolder {
        TextView readMore;
        TextView caption;
        WrapContentViewPager vpSlider;
        CircleIndicator indicator;
        TextView tvImageCounter;
        View rowFooterLoveable;

        MultipleMediaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        void bind(FeedDataModel post) {
            super.bind(post);
            caption.setText(captionOf(post));
            readMore.setVisibility(View.GONE);
            List<String> urls = picturesOf(post);
            // Starts the counter at the first page, for example "1/4" for four pictures, before
            // the pager reports its current page.
            tvImageCounter.setText(urls.isEmpty() ? "" : "1/" + urls.size());
            // A new adapter per bind, so a recycled row never shows the previous post's pictures.
            SliderAdapter slider = new SliderAdapter(urls, post);
            vpSlider.setPagerAdapter(slider);
            vpSlider.setAdapter(slider);
            indicator.setViewPager(vpSlider);
        }

        /** The post's pictures, one a page; a tap on one opens the post. */
        private class SliderAdapter extends PagerAdapter {
            private final List<String> urls;
            private final FeedDataModel post;

            SliderAdapter(List<String> urls, FeedDataModel post) {
                this.urls = urls;
                this.post = post;
            }

            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem() returns the page's ImageView itself as its key, so identity is
                // the match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(image).load(urls.get(position)).placeholder(R.drawable.picture_placeholder).into(image);
                image.setOnClickListener(v -> open(post));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.setPrimaryItem(container, position, object);
                // Keeps the counter on the page in view: the third of five pictures shows "3/5".
                tvImageCounter.setText((position + 1) + "/" + urls.size());
            }
        }
    }

    public class PollViewHolder extends AuthoredViewHolder {
        TextView pollTitle;
        PollOptionGroup mOptions;
        TextView mTotalVotersView;
        TextView dueDate;
        ImageView ivClockPoll;
        ViewGroup totalVotersFrame;
        RadioGroup mRadioGroup;
        Button mVoteButton;
        View rowFooter;

        PollViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        void bind(FeedDataModel post) {
            super.bind(post);
            pollTitle.setText(post.getPoll().getQuestion());
            // Clears the options of the poll this recycled row showed before; without it the new
            // options would be added after the old ones.
            mRadioGroup.removeAllViews();
            for (PollOptionDataModel option : post.getPoll().getPollOptions()) {
                RadioButton button = new RadioButton(itemView.getContext());
                button.setText(option.getOption());
                // Each option is read-only: it shows whether the user voted for it and can't be
                // changed here.
                button.setChecked(option.getVoted());
                button.setEnabled(false);
                mRadioGroup.addView(button);
            }
            mTotalVotersView.setText(String.valueOf(post.getPoll().getVoterCount()));
            String due = post.getPoll().getExpiration();
            // A null or empty expiration hides both the date and the clock icon.
            boolean hasDue = due != null && !due.isEmpty();
            dueDate.setText(hasDue ? dueText(due) : "");
            dueDate.setVisibility(hasDue ? View.VISIBLE : View.GONE);
            ivClockPoll.setVisibility(hasDue ? View.VISIBLE : View.GONE);
            // Votes are cast on the post's own screen.
            mVoteButton.setText(StringProvider.getInstance().getString("Vote"));
            mVoteButton.setOnClickListener(v -> open(post));
            // Nothing binds a poll row's love control, so the row offers none.
            itemView.findViewById(R.id.love_button).setVisibility(View.GONE);
        }
    }

    /** A poll's closing date in words, as the search results' poll rows say it. */
    static CharSequence dueText(String expiration) {
        StringProvider strings = StringProvider.getInstance();
        // Days left are counted by whole-day truncation: 36 hours left gives 1 day and the
        // day-count text; 5 hours left gives 0 days but a positive diff, so the "Today" text; a
        // time already past gives the closed text.
        long diff = DateUtil.INSTANCE.toMillis(expiration) - System.currentTimeMillis();
        long days = diff / (24 * 60 * 60 * 1000);
        // The localized strings are format patterns, filled in and then read as HTML.
        if (days > 0) return Html.fromHtml(String.format(strings.getString("PollExpiryAndroidBold"), days));
        if (diff > 0) return Html.fromHtml(String.format(strings.getString("PollExpiredOnAndroidBold"), strings.getString("Today")));
        return strings.getString("PollingClosed");
    }

    public class PinPostViewHolder extends AuthoredViewHolder {
        TextView seeMoreTextView;
        ViewGroup contentContainerFrame;
        ImageView imageViewPin;
        TextView totalVotes;

        PinPostViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        void bind(FeedDataModel post) {
            super.bind(post);
            // Drops the text view added when this recycled row was last bound.
            contentContainerFrame.removeAllViews();
            TextView text = new TextView(itemView.getContext());
            text.setText(captionOf(post));
            // The caption is cut to three lines; the see-more link opens the whole post.
            text.setMaxLines(3);
            contentContainerFrame.addView(text);
            totalVotes.setVisibility(View.GONE);
            seeMoreTextView.setOnClickListener(v -> open(post));
        }
    }

    /** The feed's empty state. */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private final DynamicEmptyStateLayoutBinding binding;

        EmptyViewHolder(DynamicEmptyStateLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(String title) {
            // The title goes into both the data view and the title text; the colour comes from the
            // stored primaryColor preference.
            DynamicEmptyStateDataView dataView = new DynamicEmptyStateDataView(title, "", "NO_RESULT_FOUND", "",
                    Prefs.getString("primaryColor", ""));
            binding.setDataView(dataView);
            binding.titleText.setText(title);
            binding.actionButton.setVisibility(View.GONE);
            DynamicEmptyStateUtil.INSTANCE.setImage(binding.imageView, binding, dataView);
            // Applies the binding now rather than at the next frame, so the row is complete when
            // the RecyclerView lays it out.
            binding.executePendingBindings();
        }
    }

    /** Several pinned posts: a short list of them, each opening its post. */
    public class MultiplePinViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView tvHeader;
        TextView tvFooter;
        View container;

        MultiplePinViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder; each bind only swaps in a new adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }

        void bind(List<FeedDataModel> pinned) {
            // The header shows the number of pinned posts, for example "3".
            tvHeader.setText(String.valueOf(pinned.size()));
            tvFooter.setVisibility(View.GONE);
            // A copy, so the inner list keeps its own entries when setPinnedPosts() later clears
            // and refills the outer list before this row is bound again.
            List<FeedDataModel> copy = new ArrayList<>(pinned);
            recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                    // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                    return new RecyclerView.ViewHolder(view) { };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    // The row is the platform simple_list_item_1 layout, whose root is a TextView,
                    // so it takes the post's caption directly; a tap opens that post.
                    FeedDataModel post = copy.get(position);
                    ((TextView) holder.itemView).setText(captionOf(post));
                    holder.itemView.setOnClickListener(v -> {
                        if (callback != null) callback.onItemClick(post);
                    });
                }

                @Override
                public int getItemCount() {
                    return copy.size();
                }
            });
        }
    }
}
