/*
 * Converts the API's data models into the view models the screens bind to, through static methods
 * that keep no state besides the date patterns. Posts enter through toFeedViewModel or
 * toFeedViewModels, which pick a typed converter by post type. Each typed converter first runs
 * fill for the fields all posts share and then adds its own, and some of them read back what fill
 * stored. Users, groups, labels, mentions, skills and poll options have their own converters,
 * which the post converters reuse. Null input gives null, an empty list or an empty model
 * depending on the method, while fill reads a post's save and repost status without checks.
 */
package co.norrilin.android.databridge;

import co.norrilin.android.model.datamodel.CommentDataModel;
import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.model.datamodel.FeedDataModel;
import co.norrilin.android.model.datamodel.GroupDataModel;
import co.norrilin.android.model.datamodel.HashtagDataModel;
import co.norrilin.android.model.datamodel.LabelDataModel;
import co.norrilin.android.model.datamodel.MetaMentionDataModel;
import co.norrilin.android.model.datamodel.PollDataModel;
import co.norrilin.android.model.datamodel.PollOptionDataModel;
import co.norrilin.android.model.datamodel.SearchDataModel;
import co.norrilin.android.model.datamodel.SkillDataModel;
import co.norrilin.android.model.datamodel.UserDataModel;
import co.norrilin.android.model.datamodel.requestmodel.MetaMentionRequestModel;
import co.norrilin.android.viewmodel.AttributeViewModel;
import co.norrilin.android.viewmodel.BaseCommentViewModel;
import co.norrilin.android.viewmodel.BaseFeedViewModel;
import co.norrilin.android.viewmodel.CoreGroupViewModel;
import co.norrilin.android.viewmodel.FeedViewModel;
import co.norrilin.android.viewmodel.FeelingViewModel;
import co.norrilin.android.viewmodel.FileViewModel;
import co.norrilin.android.viewmodel.GroupDetailViewModel;
import co.norrilin.android.viewmodel.GroupViewModel;
import co.norrilin.android.viewmodel.HashtagViewModel;
import co.norrilin.android.viewmodel.LabelViewModel;
import co.norrilin.android.viewmodel.LeaderboardViewModel;
import co.norrilin.android.viewmodel.LinkViewModel;
import co.norrilin.android.viewmodel.MediaViewModel;
import co.norrilin.android.viewmodel.MentionViewModel;
import co.norrilin.android.viewmodel.MultipleContentViewModel;
import co.norrilin.android.viewmodel.MultipleMediaViewModel;
import co.norrilin.android.viewmodel.PollOptionViewModel;
import co.norrilin.android.viewmodel.PollViewModel;
import co.norrilin.android.viewmodel.PostViewModel;
import co.norrilin.android.viewmodel.RecognitionGroupViewModel;
import co.norrilin.android.viewmodel.RecognitionViewModel;
import co.norrilin.android.viewmodel.UnknownViewModel;
import co.norrilin.android.viewmodel.UserProfileViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.android.viewmodel.VideoViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns the older API's data models into the view models of the older screens (and the feed view
 * models the newer home and detail screens share with them).
 */
public final class Happy5DataBridge {

    /**
     * Tried in this order and the first that parses wins, so a value with milliseconds and an
     * offset matches the first and a bare date only the last. Patterns ending in XXX take the
     * offset from the text; the rest are read as UTC.
     */
    private static final String[] DATE_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"
    };

    private Happy5DataBridge() {
    }

    /** An ISO date or date-time, or null when empty or unreadable. */
    static Date parseDate(String value) {
        // Null or empty returns null before any pattern is tried.
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (String format : DATE_FORMATS) {
            // A new formatter for each pattern and call, since SimpleDateFormat keeps parse state
            // and is not safe to share between threads; Locale.US keeps parsing independent of the
            // device locale.
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            // Text for these patterns carries no zone, so it is read as UTC instead of the device
            // zone.
            if (!format.contains("XXX")) {
                parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            try {
                // For offset patterns a trailing Z becomes +00:00 first, so a value shaped
                // yyyy-MM-ddTHH:mm:ssZ fails the first pattern, which needs milliseconds, and
                // parses with the second. parse(String) may stop before the end of the text, so a
                // value with milliseconds but no offset is taken by the third pattern with the
                // milliseconds dropped.
                return parser.parse(value.endsWith("Z") && format.contains("XXX") ? value.substring(0, value.length() - 1) + "+00:00" : value);
            } catch (ParseException ignored) {
            }
        }
        // No pattern matched, so unreadable text gives null rather than an exception.
        return null;
    }

    // Users

    public static UserViewModel toUserViewModel(UserDataModel user) {
        // Null gives null, which the list converters add as a null entry.
        if (user == null) {
            return null;
        }
        UserViewModel viewModel = new UserViewModel();
        viewModel.setUserKey(user.getId());
        viewModel.setFullName(user.getFullName());
        // Handle and job title both take the title; bio takes the profile picture's secure address
        // and photoUrl takes the layer id.
        viewModel.setHandle(user.getTitle());
        viewModel.setJobTitle(user.getTitle());
        viewModel.setEmail(user.getEmail());
        viewModel.setBio(user.getProfilePicture() != null ? user.getProfilePicture().getSecureUrl() : null);
        viewModel.setPhotoUrl(user.getLayerId());
        return viewModel;
    }

    /** A ranked user of a leaderboard. */
    static UserViewModel toUserViewModel(FeedDataModel.LeaderboardEntryDataModel entry) {
        // The entry must not be null; e-mail and photoUrl stay unset, unlike in the UserDataModel
        // converter.
        UserViewModel viewModel = new UserViewModel();
        viewModel.setUserKey(entry.getId());
        viewModel.setFullName(entry.getFullName());
        viewModel.setHandle(entry.getTitle());
        viewModel.setJobTitle(entry.getTitle());
        viewModel.setBio(entry.getProfilePicture() != null ? entry.getProfilePicture().getSecureUrl() : null);
        return viewModel;
    }

    public static ArrayList<UserViewModel> toUserViewModels(List<UserDataModel> users) {
        // A null list gives an empty list; each element goes through toUserViewModel, so null
        // elements stay as null entries.
        ArrayList<UserViewModel> viewModels = new ArrayList<>();
        if (users != null) {
            for (UserDataModel user : users) {
                viewModels.add(toUserViewModel(user));
            }
        }
        return viewModels;
    }

    public static ArrayList<UserViewModel> searchResultToUserViewModels(SearchDataModel result) {
        // A null result gives an empty list.
        return toUserViewModels(result != null ? result.getData() : null);
    }

    /**
     * The profile view model keeps the user's data under these names: name in bio, job title in
     * country, e-mail in name, phone in occupation, recognitions received in weightKg and given in
     * heightCm, the user id in age, the avatar in company and the cover in photoUrl.
     */
    public static UserProfileViewModel getUserProfileViewModel(UserDataModel user) {
        // A null user still gives a new, empty profile model, never null.
        UserProfileViewModel viewModel = new UserProfileViewModel();
        if (user == null) {
            return viewModel;
        }
        viewModel.setBio(user.getFullName());
        viewModel.setCountry(user.getTitle());
        viewModel.setName(user.getEmail());
        viewModel.setOccupation(user.getPhone());
        viewModel.setWeightKg(user.getRecognitionReceived());
        viewModel.setHeightCm(user.getRecognitionGiven());
        viewModel.setAge(user.getId());
        viewModel.setCompany(user.getProfilePicture() != null ? user.getProfilePicture().getSecureUrl() : null);
        viewModel.setPhotoUrl(user.getCoverPicture() != null ? user.getCoverPicture().getSecureUrl() : null);
        // Skills are converted with their parent chains; no skills give an empty list.
        viewModel.setSkills(toAttributeViewModels(user.getSkills()));
        return viewModel;
    }

    // Groups

    public static CoreGroupViewModel toCoreGroupViewModel(GroupDataModel group) {
        if (group == null) {
            return null;
        }
        // Id, name, description and creation date go through the constructor; an unreadable date
        // becomes null.
        CoreGroupViewModel viewModel = new CoreGroupViewModel(group.getId(), group.getName(), group.getDescription(), parseDate(group.getCreatedAt()));
        viewModel.setSlug(group.getSlug());
        viewModel.setType(group.getGroupType());
        viewModel.setMemberCount(group.getMemberCount());
        // A group with no picture gives a null image address.
        viewModel.setImageUrl(group.getGroupPicture() != null ? group.getGroupPicture().getSecureUrl() : null);
        // Joined only when the membership status equals member exactly; a null or any other status
        // gives false.
        viewModel.setJoined("member".equals(group.getMembershipStatus()));
        viewModel.setFeedTabs(group.getFeedTabs());
        return viewModel;
    }

    public static ArrayList<CoreGroupViewModel> toCoreGroupViewModels(DataModel<ArrayList<GroupDataModel>> response) {
        ArrayList<CoreGroupViewModel> viewModels = new ArrayList<>();
        // A null response or null data gives an empty list; null groups become null entries.
        if (response != null && response.getData() != null) {
            for (GroupDataModel group : response.getData()) {
                viewModels.add(toCoreGroupViewModel(group));
            }
        }
        return viewModels;
    }

    public static GroupViewModel toGroupViewModel(GroupDataModel group) {
        if (group == null) {
            return null;
        }
        // The slug goes in through the constructor and again through setSlug.
        GroupViewModel viewModel = new GroupViewModel(group.getId(), group.getName(), group.getDescription(),
                group.getGroupPicture() != null ? group.getGroupPicture().getSecureUrl() : null,
                group.getGroupType(), group.getSlug(), parseDate(group.getCreatedAt()));
        viewModel.setSlug(group.getSlug());
        viewModel.setMemberCount(group.getMemberCount());
        return viewModel;
    }

    public static GroupDetailViewModel toGroupDetailViewModel(DataModel<GroupDataModel> response) {
        // A null response, or a response without data, gives null.
        GroupDataModel group = response != null ? response.getData() : null;
        if (group == null) {
            return null;
        }
        // No creator gives an empty UserViewModel rather than null; the member count is passed
        // both to the group and here.
        return new GroupDetailViewModel(toGroupViewModel(group),
                group.getCreator() != null ? toUserViewModel(group.getCreator()) : new UserViewModel(), group.getMemberCount(),
                toUserViewModels(group.getMembers()), group.getNotification());
    }

    // Labels, hashtags, mentions, attributes

    public static LabelViewModel toLabelViewModel(LabelDataModel label) {
        // Null gives null, which toLabelViewModels keeps as a null entry.
        if (label == null) {
            return null;
        }
        return new LabelViewModel(label.getId(), label.getTitle(), label.getType(), label.getColor(), label.getBadgeImageUrl(), label.getBadgeTitleImageUrl());
    }

    public static ArrayList<LabelViewModel> toLabelViewModels(List<LabelDataModel> labels) {
        ArrayList<LabelViewModel> viewModels = new ArrayList<>();
        if (labels != null) {
            for (LabelDataModel label : labels) {
                viewModels.add(toLabelViewModel(label));
            }
        }
        return viewModels;
    }

    public static List<HashtagViewModel> toHashtagViewModels(List<HashtagDataModel> hashtags) {
        ArrayList<HashtagViewModel> viewModels = new ArrayList<>();
        if (hashtags != null) {
            for (HashtagDataModel hashtag : hashtags) {
                // Each hashtag must be non-null; null elements are not skipped.
                viewModels.add(new HashtagViewModel(hashtag.getId(), hashtag.getTitle(), hashtag.getPostsCount()));
            }
        }
        return viewModels;
    }

    public static ArrayList<MentionViewModel> toMentionViewModels(List<MetaMentionDataModel> mentions) {
        ArrayList<MentionViewModel> viewModels = new ArrayList<>();
        if (mentions != null) {
            for (MetaMentionDataModel mention : mentions) {
                // The end index is start plus length: a mention at 5 with length 4 covers 5 to 9.
                viewModels.add(new MentionViewModel(mention.getUserId(), mention.getStartIndex(), mention.getStartIndex() + mention.getLength()));
            }
        }
        return viewModels;
    }

    /** Mentions as the comment requests send them: user, start and length. */
    public static ArrayList<MetaMentionRequestModel> toMetaMentions(List<MentionViewModel> mentions) {
        ArrayList<MetaMentionRequestModel> requests = new ArrayList<>();
        if (mentions != null) {
            for (MentionViewModel mention : mentions) {
                // A null list gives an empty list; each element must be non-null.
                requests.add(new MetaMentionRequestModel().setUserId(mention.getUserId())
                        .setStartIndex(mention.getStart()).setLength(mention.getLength()));
            }
        }
        return requests;
    }

    /** Values and skills: the icon address is kept as title and the name as value. */
    public static ArrayList<AttributeViewModel> toAttributeViewModels(List<SkillDataModel> skills) {
        ArrayList<AttributeViewModel> viewModels = new ArrayList<>();
        if (skills != null) {
            for (SkillDataModel skill : skills) {
                viewModels.add(toAttributeViewModel(skill));
            }
        }
        return viewModels;
    }

    /**
     * Recursive along parents: a skill whose parent has a parent becomes three linked attribute
     * view models, ending where getParent is null. sortOrder takes the skill id, and both name and
     * value take the title.
     */
    private static AttributeViewModel toAttributeViewModel(SkillDataModel skill) {
        AttributeViewModel viewModel = new AttributeViewModel();
        viewModel.setSortOrder(skill.getId());
        viewModel.setName(skill.getTitle());
        viewModel.setValue(skill.getTitle());
        // No icon attributes leave title null.
        viewModel.setTitle(skill.getIconImageAttributes() != null ? skill.getIconImageAttributes().getIconUrl() : null);
        if (skill.getParent() != null) {
            viewModel.setParent(toAttributeViewModel(skill.getParent()));
        }
        return viewModel;
    }

    // Comments

    public static BaseCommentViewModel getCommentViewModelSingle(CommentDataModel comment) {
        // The comment must not be null; a missing user gives a null author, an unreadable date a
        // null createdAt, and no mentions an empty list.
        BaseCommentViewModel viewModel = new BaseCommentViewModel();
        viewModel.setIndex(comment.getId());
        viewModel.setText(comment.getComment());
        viewModel.setAuthor(toUserViewModel(comment.getUser()));
        viewModel.setCreatedAt(parseDate(comment.getCreatedAt()));
        viewModel.setReplyCount(comment.getRepliesCount());
        viewModel.setMentions(toMentionViewModels(comment.getMetaMentions()));
        return viewModel;
    }

    // Polls

    public static ArrayList<PollOptionViewModel> toPollOptionViewModels(List<PollOptionDataModel> options) {
        ArrayList<PollOptionViewModel> viewModels = new ArrayList<>();
        if (options != null) {
            for (PollOptionDataModel option : options) {
                // Fields are copied one to one into the constructor; each option must be non-null.
                viewModels.add(new PollOptionViewModel(option.getId(), option.getOption(), option.getCount(), option.getVoted(), option.getAnswer(), option.getCustomType()));
            }
        }
        return viewModels;
    }

    // Posts

    /**
     * Fills the fields every post has. The flags keep what the detail screens pass to the options
     * sheet: edited = saveable, reported = saved, restricted = repostable, pinned = pinnable,
     * sponsored = deletable (own post), commentsDisabled = currently pinned, bookmarked = editable,
     * interactive = subscribed, deleted = may pin and highlight, verified = highlighted, promoted =
     * may pop up, starred = is the pop-up; muted = was edited, flagged = shareable, archived = is a
     * repost, with the original author's name in content, its group in parentGroup and its id in
     * position. viewCount holds the comments and shareCount the viewers. The feeling, video and
     * group recognition screens show isEdited() as their edited mark, so their converters set
     * edited from the post's own flag.
     */
    static <T extends BaseFeedViewModel> T fill(T viewModel, FeedDataModel feed) {
        // reactionCount holds the post id.
        viewModel.setReactionCount(feed.getId());
        viewModel.setCreatedAt(parseDate(feed.getCreatedAt()));
        viewModel.setAuthor(toUserViewModel(feed.getUser()));
        CoreGroupViewModel group = toCoreGroupViewModel(feed.getGroup());
        // A post without a group gets a placeholder group with id -1 and empty texts, so the group
        // set here is never null.
        viewModel.setGroup(group != null ? group : new CoreGroupViewModel(-1, "", "", null));
        viewModel.setLiked(feed.getLoved());
        viewModel.setLikeCount(feed.getLoversCount());
        viewModel.setViewCount(feed.getCommentsCount());
        viewModel.setShareCount(feed.getViewsCount());
        viewModel.setLabels(toLabelViewModels(feed.getLabels()));
        viewModel.setPrimaryLabel(toLabelViewModel(feed.getLabel()));
        // shared is true only when the post has at least one label; a null or empty list gives
        // false.
        viewModel.setShared(feed.getLabels() != null && !feed.getLabels().isEmpty());
        viewModel.setMentions(toMentionViewModels(feed.getMetaMentions()));
        // Tagged users become an array; a null list gives an empty array.
        viewModel.setTaggedUsers(toUserViewModels(feed.getTaggedUsers()).toArray(new UserViewModel[0]));
        // hidden and flagged are set true for every post, whatever its data.
        viewModel.setHidden(true);
        viewModel.setFlagged(true);
        viewModel.setMuted(feed.getEdited());
        // getSaveStatus and getRepostStatus are dereferenced directly, so each post passed in must
        // carry both.
        viewModel.setEdited(feed.getSaveStatus().getSaveable());
        viewModel.setReported(feed.getSaveStatus().getSaved());
        viewModel.setRestricted(feed.getRepostStatus().getRepostable());
        viewModel.setPinned(feed.getPinnable());
        viewModel.setSponsored(feed.getDeletable());
        viewModel.setCommentsDisabled(feed.getPinned());
        viewModel.setBookmarked(feed.getEditable());
        viewModel.setInteractive(feed.getSubscribed());
        viewModel.setDeleted(feed.getHighlightable());
        viewModel.setVerified(feed.getHighlighted());
        viewModel.setPromoted(feed.getPopUpAble());
        viewModel.setStarred(feed.currentPopUp);
        viewModel.setSubscribed(feed.getSubscribed());
        FeedDataModel.OriginalPostDataModel original = feed.getOriginalPost();
        // archived when there is an original post or a repost id.
        viewModel.setArchived(original != null || feed.getRepostOf() != null);
        // The repost id is written first, with an empty name and a placeholder group. When an
        // original post is also present, the block below overwrites content, parent group and
        // position, so the original's data wins.
        if (feed.getRepostOf() != null) {
            viewModel.setContent("");
            viewModel.setParentGroup(new CoreGroupViewModel(-1, "", "", null));
            viewModel.setPosition(feed.getRepostOf());
        }
        if (original != null) {
            // An original post without an author gives an empty name, and one without a group gets
            // the -1 placeholder.
            viewModel.setContent(original.getUser() != null ? original.getUser().getFullName() : "");
            CoreGroupViewModel originalGroup = toCoreGroupViewModel(original.getGroup());
            viewModel.setParentGroup(originalGroup != null ? originalGroup : new CoreGroupViewModel(-1, "", "", null));
            viewModel.setPosition(original.getId());
        }
        return viewModel;
    }

    /**
     * Picks the first caption in the order media, thought, attachment. Media is skipped when its
     * caption is null, but a present thought is returned even with a null caption, so a post with
     * both a thought and an attachment never reaches the attachment's caption.
     */
    private static String caption(FeedDataModel feed) {
        if (feed.getMedia() != null && feed.getMedia().getCaption() != null) {
            return feed.getMedia().getCaption();
        }
        if (feed.getThought() != null) {
            return feed.getThought().getCaption();
        }
        if (feed.getAttachment() != null) {
            return feed.getAttachment().getCaption();
        }
        return null;
    }

    public static PostViewModel toPostViewModel(FeedDataModel feed) {
        // Used for thought posts: the text is the caption that caption() picks.
        PostViewModel viewModel = fill(new PostViewModel(), feed);
        viewModel.setText(caption(feed));
        return viewModel;
    }

    public static MediaViewModel toMediaViewModel(FeedDataModel feed) {
        MediaViewModel viewModel = fill(new MediaViewModel(), feed);
        // A single media part wins over multiple media; with neither, url and caption stay unset
        // while text still comes from caption().
        if (feed.getMedia() != null) {
            viewModel.setUrl(feed.getMedia().getSecureUrl());
            viewModel.setCaption(feed.getMedia().getCaption());
        } else if (feed.getMultipleMedia() != null) {
            // A post of several photos: its caption, and its first photo as the picture.
            List<FeedDataModel.MediaDataModel> resources = feed.getMultipleMedia().getResources();
            // A missing or empty resource list gives an empty address instead of null.
            viewModel.setUrl(resources == null || resources.isEmpty() ? "" : resources.get(0).getSecureUrl());
            viewModel.setCaption(feed.getMultipleMedia().getCaption());
        }
        viewModel.setText(caption(feed));
        return viewModel;
    }

    /**
     * Sets only the address and caption, none of fill's post fields; used for the items of
     * multi-photo and multi-content posts.
     */
    private static MediaViewModel toMediaViewModel(FeedDataModel.MediaDataModel media) {
        MediaViewModel viewModel = new MediaViewModel();
        viewModel.setUrl(media.getSecureUrl());
        viewModel.setCaption(media.getCaption());
        return viewModel;
    }

    private static ArrayList<MediaViewModel> toMediaViewModels(List<FeedDataModel.MediaDataModel> resources) {
        // A null list gives an empty list.
        ArrayList<MediaViewModel> media = new ArrayList<>();
        if (resources != null) {
            for (FeedDataModel.MediaDataModel resource : resources) {
                media.add(toMediaViewModel(resource));
            }
        }
        return media;
    }

    public static MultipleMediaViewModel toMultipleMediaViewModel(FeedDataModel feed) {
        MultipleMediaViewModel viewModel = fill(new MultipleMediaViewModel(), feed);
        // Without a multiple-media part the text stays unset and the media list is empty.
        if (feed.getMultipleMedia() != null) {
            viewModel.setText(feed.getMultipleMedia().getCaption());
        }
        viewModel.setMedia(toMediaViewModels(feed.getMultipleMedia() == null ? null : feed.getMultipleMedia().getResources()));
        return viewModel;
    }

    public static MultipleContentViewModel toMultipleContentViewModel(FeedDataModel feed) {
        MultipleContentViewModel viewModel = fill(new MultipleContentViewModel(), feed);
        if (feed.getMultipleContent() != null) {
            viewModel.setText(feed.getMultipleContent().getCaption());
        }
        viewModel.setMedias(toMediaViewModels(feed.getMultipleContent() == null ? null : feed.getMultipleContent().getResources()));
        ArrayList<FileViewModel> files = new ArrayList<>();
        // Each attachment becomes a full FileViewModel filled from the same post, so every file
        // repeats the post's author, counts and flags alongside its own caption, address and name.
        if (feed.getMultipleContent() != null && feed.getMultipleContent().getAttachments() != null) {
            for (FeedDataModel.AttachmentDataModel attachment : feed.getMultipleContent().getAttachments()) {
                FileViewModel file = fill(new FileViewModel(), feed);
                file.setText(attachment.getCaption());
                file.setFileUrl(attachment.getFileUrl());
                file.setFileName(attachment.getFileName());
                files.add(file);
            }
        }
        viewModel.setFiles(files);
        return viewModel;
    }

    public static FileViewModel toFileViewModel(FeedDataModel feed) {
        // The media address is set first and the attachment address second, so an attachment with
        // a file address overrides both the address and the name.
        FileViewModel viewModel = fill(new FileViewModel(), feed);
        viewModel.setText(caption(feed));
        if (feed.getMedia() != null) {
            viewModel.setFileUrl(feed.getMedia().getSecureUrl());
            String url = feed.getMedia().getSecureUrl();
            // The name is what follows the last slash: a path ending in /docs/report.pdf gives
            // report.pdf, and an address with no slash is kept whole because lastIndexOf gives -1.
            viewModel.setFileName(url != null ? url.substring(url.lastIndexOf('/') + 1) : null);
        }
        if (feed.getAttachment() != null && feed.getAttachment().getFileUrl() != null) {
            viewModel.setFileUrl(feed.getAttachment().getFileUrl());
            viewModel.setFileName(feed.getAttachment().getFileName());
        }
        return viewModel;
    }

    public static LinkViewModel toLinkViewModel(FeedDataModel feed) {
        LinkViewModel viewModel = fill(new LinkViewModel(), feed);
        viewModel.setText(caption(feed));
        // Without a link part only the text and fill's fields are set.
        if (feed.getLink() != null) {
            viewModel.setUrl(feed.getLink().getUrl());
            viewModel.setTitle(feed.getLink().getTitle());
            // The screens show the description with the post's hashtags and mentions: the writer's caption, else the page's own.
            String caption = caption(feed);
            // An empty caption counts as missing here.
            viewModel.setDescription(caption != null && !caption.isEmpty() ? caption : feed.getLink().getDescription());
            viewModel.setDomain(feed.getLink().getDomain());
            viewModel.setImageUrl(feed.getLink().getImageUrl());
        }
        return viewModel;
    }

    public static VideoViewModel toVideoViewModel(FeedDataModel feed) {
        VideoViewModel viewModel = fill(new VideoViewModel(), feed);
        // Caption, title and text all take the media caption; thumbnail takes the picture address
        // and videoUrl takes the video.
        if (feed.getMedia() != null) {
            viewModel.setVideoUrl(feed.getMedia().getVideo());
            viewModel.setThumbnail(feed.getMedia().getSecureUrl());
            viewModel.setCaption(feed.getMedia().getCaption());
            viewModel.setTitle(feed.getMedia().getCaption());
            viewModel.setText(feed.getMedia().getCaption());
        }
        // feedId repeats the post id that fill put in reactionCount.
        viewModel.setFeedId(feed.getId());
        viewModel.setEdited(feed.getEdited());
        viewModel.setEmployees(toUserViewModels(feed.getTaggedUsers()));
        viewModel.setLabelGroup(toLabelViewModel(feed.getLabel()));
        // Shareable, and further down downloadable, are set true for every video.
        viewModel.setShareable(true);
        // From here the options flags are copied under the video model's names: ownPost takes
        // saveable, reportable the pop-up-able flag, commentable the current pop-up flag and
        // likesHidden the repostable flag.
        viewModel.setOwnPost(feed.getSaveStatus().getSaveable());
        viewModel.setSaved(feed.getSaveStatus().getSaved());
        // isArchived, getPosition, getContent and getParentGroup read what fill stored, so this
        // step must come after fill.
        viewModel.setRepost(viewModel.isArchived());
        if (viewModel.isArchived()) {
            viewModel.setOriginalPostId(viewModel.getPosition());
            viewModel.setOriginalAuthorName(viewModel.getContent());
            viewModel.setOriginalGroup(viewModel.getParentGroup());
        }
        viewModel.setEditable(feed.getEditable());
        viewModel.setDeletable(feed.getDeletable());
        viewModel.setDownloadable(true);
        viewModel.setPinAndHighlightAllowed(feed.getHighlightable());
        viewModel.setReportable(feed.getPopUpAble());
        viewModel.setCommentable(feed.currentPopUp);
        viewModel.setLikesHidden(feed.getRepostStatus().getRepostable());
        viewModel.setPinOnlyAllowed(feed.getPinnable());
        return viewModel;
    }

    public static PollViewModel toPollViewModel(FeedDataModel feed) {
        PollViewModel viewModel = fill(new PollViewModel(), feed);
        // Without a poll part only fill's fields are set.
        PollDataModel poll = feed.getPoll();
        if (poll != null) {
            viewModel.setPollPostId(poll.getId());
            viewModel.setQuestion(poll.getQuestion());
            // The expiration goes through parseDate, so unreadable text gives a null due date.
            viewModel.setDueDate(parseDate(poll.getExpiration()));
            viewModel.setTotalParticipants(poll.getParticipantCount());
            viewModel.setOptions(toPollOptionViewModels(poll.getPollOptions()));
        }
        return viewModel;
    }

    public static FeelingViewModel toFeelingViewModel(FeedDataModel feed) {
        FeelingViewModel viewModel = fill(new FeelingViewModel(), feed);
        FeedDataModel.FeelingPostDataModel feeling = feed.getFeeling();
        if (feeling != null) {
            viewModel.setFeelingName(feeling.getTitle());
            viewModel.setColorHex(feeling.getColor());
            viewModel.setReason(feeling.getReason());
            // The sticker object's secure address when present, otherwise the plain sticker
            // address field.
            viewModel.setStickerUrl(feeling.getSticker() != null ? feeling.getSticker().getSecureUrl() : feeling.getStickerUrl());
            viewModel.setLocked(feeling.getLocked());
        }
        viewModel.setEdited(feed.getEdited());
        // Reads back fill's repost fields, so it must run after fill, as in the video converter.
        viewModel.setRepost(viewModel.isArchived());
        if (viewModel.isArchived()) {
            viewModel.setOriginalPostId(viewModel.getPosition());
            viewModel.setOriginalAuthorName(viewModel.getContent());
            viewModel.setOriginalGroup(viewModel.getParentGroup());
        }
        viewModel.setShareable(true);
        // The feeling screen hands isSaved and isEditable to the options sheet as its saveable and saved flags.
        viewModel.setSaved(feed.getSaveStatus().getSaveable());
        viewModel.setEditable(feed.getSaveStatus().getSaved());
        viewModel.setReportable(feed.getRepostStatus().getRepostable());
        viewModel.setOwner(feed.getDeletable());
        // pinOnlyAllowed takes pinned and pinned takes pinnable; announcement takes subscribed,
        // following the pop-up-able flag and adminPost the current pop-up flag.
        viewModel.setPinOnlyAllowed(feed.getPinned());
        viewModel.setAnnouncement(feed.getSubscribed());
        viewModel.setPinAndHighlightAllowed(feed.getHighlightable());
        viewModel.setHighlighted(feed.getHighlighted());
        viewModel.setPinned(feed.getPinnable());
        viewModel.setFollowing(feed.getPopUpAble());
        viewModel.setAdminPost(feed.currentPopUp);
        return viewModel;
    }

    public static LeaderboardViewModel toLeaderboardViewModel(FeedDataModel feed) {
        LeaderboardViewModel viewModel = fill(new LeaderboardViewModel(), feed);
        // Without a leaderboard part only fill's fields are set.
        FeedDataModel.LeaderboardDataModel leaderboard = feed.getLeaderboard();
        if (leaderboard != null) {
            viewModel.setLeaderboardType(leaderboard.getType());
            viewModel.setPeriod(leaderboard.getPeriod());
            List<FeedDataModel.LeaderboardEntryDataModel> entries = leaderboard.getEntries();
            // The entry list is read without a null check; up to three places are filled in order
            // and further entries are ignored, so with two entries third stays unset.
            if (entries.size() > 0) {
                viewModel.setFirst(toUserViewModel(entries.get(0)));
                viewModel.setFirstCount(entries.get(0).getPoints());
            }
            if (entries.size() > 1) {
                viewModel.setSecond(toUserViewModel(entries.get(1)));
                viewModel.setSecondCount(entries.get(1).getPoints());
            }
            if (entries.size() > 2) {
                viewModel.setThird(toUserViewModel(entries.get(2)));
                viewModel.setThirdCount(entries.get(2).getPoints());
            }
        }
        return viewModel;
    }

    public static RecognitionViewModel toRecognitionViewModel(FeedDataModel feed) {
        RecognitionViewModel viewModel = fill(new RecognitionViewModel(), feed);
        FeedDataModel.RecognitionDataModel recognition = feed.getRecognition();
        if (recognition != null) {
            // The detail screen shows the title as the text and loads the description as the picture.
            viewModel.setTitle(recognition.getComment());
            viewModel.setDescription(recognition.getImageUrl());
            viewModel.setText(recognition.getComment());
            viewModel.setImageUrl(recognition.getImageUrl());
            // Targets become the users array; a null list gives an empty array, as in the else
            // branch below.
            viewModel.setUsers(toUserViewModels(recognition.getTargets()).toArray(new UserViewModel[0]));
            viewModel.setAttributes(toAttributeViewModels(recognition.getSkills()));
            ArrayList<AttributeViewModel> values = new ArrayList<>();
            // The single value, when present, becomes a one-element extra list; otherwise the
            // extra list is empty.
            if (recognition.getValue() != null) {
                values.add(toAttributeViewModel(recognition.getValue()));
            }
            viewModel.setExtraAttributes(values);
        } else {
            // Without recognition data users is an empty array, never null, and text, title and
            // attributes stay unset.
            viewModel.setUsers(new UserViewModel[0]);
        }
        viewModel.setEditable(feed.getEditable());
        return viewModel;
    }

    public static RecognitionGroupViewModel toRecognitionGroupViewModel(FeedDataModel feed) {
        RecognitionGroupViewModel viewModel = fill(new RecognitionGroupViewModel(), feed);
        // Sets group to a GroupViewModel built from the post's group; a post without a group gets
        // a placeholder with id -1 and empty texts.
        viewModel.setGroup(feed.getGroup() != null ? toGroupViewModel(feed.getGroup()) : new GroupViewModel(-1, "", "", null, "", "", null));
        FeedDataModel.RecognitionDataModel recognition = feed.getRecognition();
        if (recognition != null) {
            viewModel.setTitle(recognition.getComment());
            viewModel.setDescription(recognition.getComment());
            viewModel.setText(recognition.getComment());
            viewModel.setImageUrl(recognition.getImageUrl());
            // A null target group gives a null target, since toGroupViewModel returns null for
            // null.
            viewModel.setTargetGroup(toGroupViewModel(recognition.getTargetGroup()));
            viewModel.setAttributes(toAttributeViewModels(recognition.getSkills()));
            ArrayList<AttributeViewModel> values = new ArrayList<>();
            if (recognition.getValue() != null) {
                values.add(toAttributeViewModel(recognition.getValue()));
            }
            viewModel.setExtraAttributes(values);
            viewModel.setAnonymous(recognition.getAnonymous());
        }
        viewModel.setEdited(feed.getEdited());
        viewModel.setEditable(feed.getEditable());
        viewModel.setShareable(true);
        // Hiding is never allowed, and reporting is allowed exactly when deleting is not: a
        // deletable post can be deleted but not reported.
        viewModel.setHideAllowed(false);
        viewModel.setReportAllowed(!feed.getDeletable());
        viewModel.setDeleteAllowed(feed.getDeletable());
        viewModel.setPinAllowed(feed.getPinnable());
        viewModel.setBookmarkAllowed(feed.getSaveStatus().getSaveable());
        viewModel.setBookmarked(feed.getSaveStatus().getSaved());
        viewModel.setPinned(feed.getPinned());
        viewModel.setAdmin(feed.currentPopUp);
        return viewModel;
    }

    public static UnknownViewModel toUnknownViewModel(FeedDataModel feed) {
        UnknownViewModel viewModel = fill(new UnknownViewModel(), feed);
        // Title and text both take the caption that caption() picks.
        viewModel.setTitle(caption(feed));
        viewModel.setText(caption(feed));
        viewModel.setCategory(toLabelViewModel(feed.getLabel()));
        // Only the saved flag is added for unknown posts, and category takes the primary label.
        viewModel.setSaved(feed.getSaveStatus().getSaved());
        return viewModel;
    }

    /** The feed item of a post, typed by its post type. */
    public static FeedViewModel toFeedViewModel(FeedDataModel feed, int currentUserId) {
        FeedViewModel viewModel;
        // The post type must not be null, since switching on a null string throws. Each known type
        // gets a view type number; any other type gets -1 and the unknown converter.
        switch (feed.getPostTypeV2()) {
            case "thought":
                viewModel = new FeedViewModel(feed.getId(), 0);
                viewModel.setThought(toPostViewModel(feed));
                break;
            case "media":
            case "photo":
                // media and photo posts whose media has a video become view type 8 with a video
                // model; otherwise they become type 1 with a photo model.
                if (feed.getMedia() != null && feed.getMedia().getVideo() != null) {
                    viewModel = new FeedViewModel(feed.getId(), 8);
                    viewModel.setVideo(toVideoViewModel(feed));
                } else {
                    viewModel = new FeedViewModel(feed.getId(), 1);
                    viewModel.setPhoto(toMediaViewModel(feed));
                }
                break;
            case "link":
                viewModel = new FeedViewModel(feed.getId(), 2);
                viewModel.setLink(toLinkViewModel(feed));
                break;
            case "feeling":
                viewModel = new FeedViewModel(feed.getId(), 3);
                viewModel.setFeeling(toFeelingViewModel(feed));
                break;
            case "recognition":
                viewModel = new FeedViewModel(feed.getId(), 4);
                viewModel.setRecognition(toRecognitionViewModel(feed));
                break;
            case "poll":
                viewModel = new FeedViewModel(feed.getId(), 5);
                viewModel.setPoll(toPollViewModel(feed));
                break;
            case "leaderboard":
                viewModel = new FeedViewModel(feed.getId(), 6);
                viewModel.setLeaderboard(toLeaderboardViewModel(feed));
                break;
            case "attachment":
            case "file":
                viewModel = new FeedViewModel(feed.getId(), 9);
                viewModel.setFile(toFileViewModel(feed));
                break;
            case "group_recognition":
                viewModel = new FeedViewModel(feed.getId(), 10);
                viewModel.setRecognitionGroup(toRecognitionGroupViewModel(feed));
                break;
            case "multiple_media":
                viewModel = new FeedViewModel(feed.getId(), 11);
                viewModel.setMultiplePhoto(toMultipleMediaViewModel(feed));
                break;
            case "multiple_content":
                viewModel = new FeedViewModel(feed.getId(), 12);
                viewModel.setMultipleContent(toMultipleContentViewModel(feed));
                break;
            default:
                viewModel = new FeedViewModel(feed.getId(), -1);
                viewModel.setUnknown(toUnknownViewModel(feed));
                break;
        }
        // Set after the typed model, for every type including unknown.
        viewModel.setUser(toUserViewModel(feed.getUser()));
        // me is true when the author's id equals currentUserId; a post without an author gives
        // false.
        viewModel.setMe(feed.getUser() != null && feed.getUser().getId() == currentUserId);
        // A post without a group gets group id -1.
        viewModel.setGroupId(feed.getGroup() != null ? feed.getGroup().getId() : -1);
        viewModel.setPinned(feed.getPinned());
        // userManager takes the pinnable flag.
        viewModel.setUserManager(feed.getPinnable());
        return viewModel;
    }

    public static ArrayList<FeedViewModel> toFeedViewModels(List<FeedDataModel> feeds, int currentUserId) {
        ArrayList<FeedViewModel> viewModels = new ArrayList<>();
        // A null list gives an empty list; every post is converted with the same current user id.
        if (feeds != null) {
            for (FeedDataModel feed : feeds) {
                viewModels.add(toFeedViewModel(feed, currentUserId));
            }
        }
        return viewModels;
    }

    /** What an external share of a post carries: the post's address. */
    public static final class ShareModel {
        /**
         * The share address, as built by toShareModel.
         */
        private final String link;

        public ShareModel(String link) {
            this.link = link;
        }

        public String getLink() {
            return link;
        }
    }

    /** The share of a post, its address under the organisation's share address. */
    public static ShareModel toShareModel(FeedDataModel feed, String baseUrl) {
        // A null base counts as empty.
        String base = baseUrl != null ? baseUrl : "";
        if (feed == null) {
            // A null post gives just the base.
            return new ShareModel(base);
        }
        // A slash is added only when missing: base /p and id 42 give /p/42, base /p/ gives /p/42
        // too, and an empty base gives /42.
        return new ShareModel((base.endsWith("/") ? base : base + "/") + feed.getId());
    }
}
