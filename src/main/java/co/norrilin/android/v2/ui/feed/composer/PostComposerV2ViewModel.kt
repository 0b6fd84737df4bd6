/*
 * Holds the state of a post being composed and posts it to the feed. Media arrives through onEvent
 * or addMedia and is kept in order in media, and each change tells the navigator to redraw it. The
 * mention searches fetch users or hashtags and map them into row view models for the navigator.
 * submit uploads the attached items one after another through upload and folds the results into a
 * request with buildRequest. send then edits the post named by postId or creates a new one, and on
 * success a feed refresh event is broadcast before the navigator is told the post is done.
 */
package co.norrilin.android.v2.ui.feed.composer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import co.norrilin.android.Happy5Application
import co.norrilin.android.provider.FeedProvider
import co.norrilin.android.event.TakePictureEvent
import co.norrilin.android.event.TakeVideoEvent
import co.norrilin.android.model.datamodel.MetaMentionDataModel
import co.norrilin.android.model.datamodel.PictureDataModel
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.model.datamodel.requestmodel.PictureRequestModel
import co.norrilin.android.model.datamodel.requestmodel.PostRequestModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.RxBus
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.event.FeedRefreshEvent
import co.norrilin.android.v2.data.event.ImagePathData
import co.norrilin.android.v2.data.event.MultipleMediaData
import co.norrilin.android.v2.data.event.SelectMultipleMediaEvent
import co.norrilin.android.v2.data.remote.ApiService
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import co.norrilin.android.v2.util.videotrimmer.utils.VideoTranscodeData

import io.reactivex.Observable

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File

/**
 * A post being written: its text with @mentions and #hashtags, the pictures and videos attached,
 * the group it goes to and whether it goes as the admin. Posting uploads the media, then creates
 * the post, or saves the edit of the post being edited.
 */
class PostComposerV2ViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
        BaseViewModel<PostComposerV2Navigator>(dataManager, schedulerProvider) {

    /**
     * When set, the composer edits this post instead of creating one; both isEdit and send key off
     * it.
     */
    var postId: Int? = null
    /**
     * Sent only for a new post, and only when above zero; 0 or a negative id is sent as null.
     */
    var groupId: Int? = null
    var groupName: String? = null
    var groupType: String? = null
    /**
     * Sent as-is on both create and edit, null included.
     */
    var labelIds: ArrayList<Int>? = null
    var labelTitle: String? = null
    /**
     * Sent as the as-admin flag on both create and edit.
     */
    var isAdmin = false
    var isPublic = true
    /**
     * Used as the post type of a post with no media when it is non-empty; otherwise the type is
     * "thought".
     */
    var promptType: String? = null
    /**
     * Only the ids of these users go into the request, as the tagged user ids.
     */
    val taggedUsers = ArrayList<UserDataModel>()

    /** The attached pictures (ImagePathData) and videos (VideoTranscodeData), in order. */
    val media = ArrayList<MultipleMediaData>()

    /**
     * In edit mode buildRequest sends neither a post type nor a group, so an edit keeps the ones
     * it has.
     */
    val isEdit: Boolean
        get() = postId != null

    /**
     * A picker result replaces the whole list, while a camera capture appends one item. A null uri
     * path becomes "", which makes decode and readBytes fall back to the uri.
     */
    override fun onEvent(event: Any) {
        when (event) {
            // The gallery was handed the media already attached and returns the whole selection.
            is SelectMultipleMediaEvent -> {
                // The returned selection already holds the attached items, so keeping them would
                // list them twice.
                media.clear()
                addMedia(event.mediaData)
            }
            is TakePictureEvent -> addMedia(listOf(ImagePathData(event.uri.path ?: "", event.uri)))
            is TakeVideoEvent -> addMedia(listOf(VideoTranscodeData(event.uri.path ?: "", uri = event.uri)))
        }
    }

    /**
     * Appends in order and notifies the navigator even when the list is empty.
     */
    fun addMedia(list: List<MultipleMediaData>) {
        media.addAll(list)
        navigator?.showMedia()
    }

    /**
     * An index outside the list is ignored, but the navigator is still notified.
     */
    fun removeMedia(index: Int) {
        if (index in media.indices) media.removeAt(index)
        navigator?.showMedia()
    }

    /** The paths of the attached media, for the picker to show them picked. */
    fun mediaPaths(): ArrayList<String> = ArrayList(media.map {
        // Any other media type maps to "", so the result has the same length and order as media.
        when (it) {
            is ImagePathData -> it.path
            is VideoTranscodeData -> it.path
            else -> ""
        }
    })

    /**
     * A failed search shows an empty suggestion list instead of an error.
     */
    fun searchUsers(query: String) {
        compositeDisposable.add(FeedProvider.getInstance(Happy5Application.getInstance()).searchEmployee2(query, null, null)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ result ->
                    navigator?.showUserSuggestions(result.getData().map { user ->
                        ItemUserMentionViewModel().apply {
                            // The username field receives the user's id, not a name.
                            username.set(user.id)
                            fullName.set(user.fullName)
                            // A user without a profile picture leaves the URL null.
                            pictureUrl.set(user.profilePicture?.secureUrl)
                        }
                    }.toMutableList())
                }, { navigator?.showUserSuggestions(ArrayList()) }))
    }

    /**
     * A null result list counts as empty, and a failed search also shows an empty list.
     */
    fun searchHashtags(query: String) {
        compositeDisposable.add(FeedProvider.getInstance(Happy5Application.getInstance()).searchHashtags2(query, null)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ result ->
                    navigator?.showHashtagSuggestions((result.data ?: ArrayList()).map { tag ->
                        ItemHashtagMentionViewModel().apply {
                            // The tag's id goes in hashtag and its title in hashtagText.
                            hashtag.set(tag.id)
                            hashtagText.set(tag.title)
                        }
                    }.toMutableList())
                }, { navigator?.showHashtagSuggestions(ArrayList()) }))
    }

    /**
     * Posts text with its mentions. Nothing is posted when there is neither text nor media; the
     * user is told so.
     */
    fun submit(context: Context, text: String, mentions: ArrayList<MetaMentionDataModel>) {
        // Only whitespace with no media is refused; for example, text "  " with one photo still
        // posts, with its blank text as the caption.
        if (text.isBlank() && media.isEmpty()) {
            navigator?.showError(StringProvider.getInstance().getString("Write something or add a photo or video first"))
            return
        }
        // Both the success and the error path hide this progress indicator again.
        navigator?.showProgress()
        // The uploads read files through the application context rather than the context passed
        // in.
        val appContext = context.applicationContext
        // Iterates a copy, so media changed during the upload does not affect this post. concatMap
        // uploads one item at a time and keeps their order, and toList waits for all of them; with
        // no media it still emits one empty list, so a text-only post goes on to send.
        val uploads = Observable.fromIterable(ArrayList(media))
                .concatMap { upload(appContext, it) }
                .toList()
                .toObservable()
        // The request is sent only after every upload has succeeded. A single failed upload skips
        // the send and reaches the error handler.
        compositeDisposable.add(uploads
                .flatMap { uploaded -> send(buildRequest(text, mentions, uploaded)) }
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    navigator?.hideProgress()
                    // The refresh event goes out before onPosted.
                    RxBus.getInstance().send(FeedRefreshEvent())
                    navigator?.onPosted()
                }, {
                    navigator?.hideProgress()
                    navigator?.showError(getErrorMessage(it))
                }))
    }

    /**
     * With postId set, the request edits that post; otherwise it creates a new one.
     */
    private fun send(request: PostRequestModel): Observable<Any> {
        val feedProvider = FeedProvider.getInstance(Happy5Application.getInstance())
        val id = postId
        return if (id != null) feedProvider.editPost2(id, request) else feedProvider.createPost2(request)
    }

    /** The post's type: a thought, a photo or video ("media"), or several media ("multiple_content"). */
    private fun postType(uploaded: List<Uploaded>): String = when {
        // For example, 3 uploads give "multiple_content", 1 gives "media", and 0 with promptType
        // "" gives "thought".
        uploaded.size > 1 -> "multiple_content"
        uploaded.size == 1 -> "media"
        else -> promptType?.takeIf { it.isNotEmpty() } ?: "thought"
    }

    /**
     * The text, mentions, labels, tagged ids and admin flag are always set. The post type and
     * group are set only when creating. The media goes in one of two places depending on how many
     * items were uploaded.
     */
    private fun buildRequest(text: String, mentions: ArrayList<MetaMentionDataModel>,
                             uploaded: List<Uploaded>): PostRequestModel {
        val request = PostRequestModel()
        val post = request.getPost()
        post.setContent(text)
                .setMetaMentions(mentions)
                .setLabelIds(labelIds)
                .setTaggedUserIds(ArrayList(taggedUsers.map { it.id }))
                .setAsAdmin(isAdmin)
        if (!isEdit) {
            post.setPostTypeV2(postType(uploaded)).setGroupId(groupId?.takeIf { it > 0 })
        }
        when {
            // A single item goes into the media attributes with the post text as its caption.
            // Width and height are set only when known, and an uploaded video never has them.
            uploaded.size == 1 -> {
                val single = uploaded[0]
                val attributes = post.getMediaAttributes()
                attributes.setSecureUrl(single.url).setVideo(single.video).setCaption(text)
                single.width?.let { attributes.setWidth(it) }
                single.height?.let { attributes.setHeight(it) }
            }
            // Several items each get a null caption, and the text is carried once by the
            // multiple-content block.
            uploaded.size > 1 -> post.setMultipleContent(PostRequestModel.MultipleContentRequestModel(text,
                    ArrayList(uploaded.map { it.toRequest(null) })))
        }
        return request
    }

    /** An uploaded picture or video. */
    private class Uploaded(val url: String?, val video: String?, val width: Int?, val height: Int?) {
        /**
         * Width and height are set only when non-null.
         */
        fun toRequest(caption: String?): PictureRequestModel {
            val request = PictureRequestModel().setSecureUrl(url).setVideo(video).setCaption(caption)
            width?.let { request.setWidth(it) }
            height?.let { request.setHeight(it) }
            return request
        }
    }

    /** Uploads one picture or video and returns its stored attributes. */
    private fun upload(context: Context, item: MultipleMediaData): Observable<Uploaded> {
        val feedProvider = FeedProvider.getInstance(Happy5Application.getInstance())
        return when (item) {
            is VideoTranscodeData -> Observable.defer {
                // The whole video is read into memory before the upload.
                val bytes = readBytes(context, item.path, item.uri)
                // An empty path gives an empty file name, so the name falls back to "video.mp4".
                val name = File(item.path).name.ifEmpty { "video.mp4" }
                val part = MultipartBody.Part.createFormData("file", name,
                        RequestBody.create(MediaType.parse("video/mp4"), bytes))
                val folder = RequestBody.create(MediaType.parse("text/plain"), "media-resources")
                // The video's secure URL is used both as its url and as its video.
                feedProvider.repository.retrofit.create(ApiService::class.java).uploadImage(part, folder)
            }.map { picture: PictureDataModel ->
                Uploaded(picture.secureUrl, picture.secureUrl, null, null)
            }
            is ImagePathData -> Observable.defer {
                // A picture that can't be decoded throws, which fails the whole submit.
                val bitmap = decode(context, item.path, item.uri)
                        ?: throw IllegalStateException(StringProvider.getInstance().getString("The picture couldn't be read"))
                // Uses the uri when present, else a file uri built from the path. The stored size
                // is the server's when positive, else the bitmap's: a server width of 0 with a
                // 1080-pixel bitmap gives 1080.
                feedProvider.uploadImage(bitmap, item.uri ?: Uri.fromFile(File(item.path)), "media-resources")
                        .map { picture ->
                            Uploaded(picture.secureUrl, null,
                                    if (picture.width > 0) picture.width else bitmap.width,
                                    if (picture.height > 0) picture.height else bitmap.height)
                        }
            }
            else -> Observable.error(IllegalArgumentException("Unknown media"))
        }
    }

    /**
     * Tries an existing file at the path first, then the uri through the content resolver. Returns
     * null when neither works, when the stream can't be opened or when decoding fails.
     */
    private fun decode(context: Context, path: String, uri: Uri?): Bitmap? {
        if (path.isNotEmpty() && File(path).exists()) return BitmapFactory.decodeFile(path)
        return uri?.let { context.contentResolver.openInputStream(it)?.use { stream -> BitmapFactory.decodeStream(stream) } }
    }

    /**
     * Follows the same order as decode, but throws instead of returning null when neither source
     * can be read.
     */
    private fun readBytes(context: Context, path: String, uri: Uri?): ByteArray {
        if (path.isNotEmpty() && File(path).exists()) return File(path).readBytes()
        return uri?.let { context.contentResolver.openInputStream(it)?.use { stream -> stream.readBytes() } }
                ?: throw IllegalStateException(StringProvider.getInstance().getString("The video couldn't be read"))
    }
}
