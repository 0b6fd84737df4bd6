/*
 * Runs the post editor. readExtras must run first, because onCreate then builds the title, group,
 * admin and label lines from the values it puts in the view model. Every text change runs
 * lookUpToken, which finds the @ or # word at the cursor and asks the view model for matching
 * users or hashtags. The results come back through showUserSuggestions and showHashtagSuggestions,
 * and a tapped suggestion replaces the word. Picked users are kept in mentioned, and on Post or
 * Save, mentions() converts them into positions in the final text for viewModel.submit.
 * MediaAdapter shows the attached media held in viewModel.media and removes them. onPosted returns
 * RESULT_OK and closes the screen.
 */
package co.norrilin.android.v2.ui.feed.composer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.norrilin.android.databinding.ActivityPostComposerV2Binding
import co.norrilin.android.model.datamodel.MetaMentionDataModel
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.v2.data.event.ImagePathData
import co.norrilin.android.v2.data.event.MultipleMediaData
import co.norrilin.android.v2.data.item.GroupItem
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.feed.multiplemedia.MultipleMediaPickerV2Activity
import co.norrilin.android.v2.util.videotrimmer.utils.VideoTranscodeData
import co.norrilin.culture.reconnect.R

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

/**
 * Writes a post for a group, or edits one when opened with its id: text with @mentions (a user
 * picked from the suggestions) and #hashtags, the pictures and videos picked or handed in, posted
 * as the user or as the admin. An empty post is refused.
 */
class PostComposerV2Activity : BaseActivity<ActivityPostComposerV2Binding, PostComposerV2ViewModel>(),
        PostComposerV2Navigator, UserMentionAdapter.Callback, HashtagMentionAdapter.Callback {

    @Inject
    override lateinit var viewModel: PostComposerV2ViewModel

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.activity_post_composer_v2

    private lateinit var editText: EditText
    private lateinit var suggestions: RecyclerView
    private lateinit var mediaList: RecyclerView
    private val userMentionAdapter = UserMentionAdapter()
    private val hashtagMentionAdapter = HashtagMentionAdapter()
    private val mediaAdapter = MediaAdapter()
    /** The users mentioned so far, by id, with the name written after the @. */
    private val mentioned = LinkedHashMap<Int, String>()
    /**
     * Holds '@' or '#' for the kind of word being looked up, or null when there is none. Results
     * of the other kind are checked against it and ignored.
     */
    private var suggesting: Char? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        // The content is inflated into the bound root, so the findViewById calls below can find
        // its views.
        layoutInflater.inflate(R.layout.content_post_composer, viewDataBinding.root as ViewGroup, true)
        // Must come before the lines below, which read groupName, isAdmin and labelTitle from the
        // view model.
        readExtras()

        setToolbar(findViewById<Toolbar>(R.id.toolbar_real))
        showBackButton()
        supportActionBar?.title = stringProvider.getString(if (viewModel.isEdit) "Edit Post" else "Create Post")

        // A missing group name is shown as General.
        findViewById<TextView>(R.id.text_view_composer_group).text = viewModel.groupName ?: stringProvider.getString("General")
        findViewById<TextView>(R.id.text_view_composer_as_admin).apply {
            text = stringProvider.getString("Posting as Admin")
            visibility = if (viewModel.isAdmin) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.text_view_composer_label).apply {
            text = viewModel.labelTitle
            visibility = if (viewModel.labelTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        editText = findViewById(R.id.edit_text_composer)
        editText.hint = stringProvider.getString("What do you want to share?")
        // Set before the watcher is added, so the prefilled text does not start a suggestion
        // lookup. The cursor is then placed at the end.
        editText.setText(intent.getStringExtra(EXTRA_FOCUS_TEXT) ?: "")
        editText.setSelection(editText.text.length)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Runs after every edit, including the one replaceToken makes.
                lookUpToken()
            }
        })

        // The user and hashtag adapters share this one list; whichever kind of result arrived last
        // is set as its adapter.
        suggestions = findViewById(R.id.recycler_view_composer_suggestions)
        suggestions.layoutManager = LinearLayoutManager(this)
        userMentionAdapter.setCallback(this)
        hashtagMentionAdapter.setCallback(this)

        mediaList = findViewById(R.id.recycler_view_composer_media)
        mediaList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mediaList.adapter = mediaAdapter
        // Shows any media that were passed in through the intent.
        showMedia()

        findViewById<TextView>(R.id.button_composer_add_media).apply {
            text = stringProvider.getString("Photo / Video")
            // An edit keeps the post's own media.
            visibility = if (viewModel.isEdit) View.GONE else View.VISIBLE
            setOnClickListener { openMediaPicker() }
        }
    }

    private fun readExtras() {
        // Set only when the extra was put, so a new post has postId null. The defaults here are
        // never used, since hasExtra is checked first.
        viewModel.postId = if (intent.hasExtra(EXTRA_POST_ID)) intent.getIntExtra(EXTRA_POST_ID, 0) else null
        viewModel.groupId = if (intent.hasExtra(EXTRA_GROUP_ID)) intent.getIntExtra(EXTRA_GROUP_ID, -1) else null
        viewModel.groupName = intent.getStringExtra(EXTRA_GROUP_NAME)
        viewModel.groupType = intent.getStringExtra(EXTRA_GROUP_TYPE)
        viewModel.labelIds = intent.getIntegerArrayListExtra(EXTRA_LABEL_IDS)
        viewModel.labelTitle = intent.getStringExtra(EXTRA_LABEL_TITLE)
        viewModel.isAdmin = intent.getBooleanExtra(EXTRA_IS_ADMIN, false)
        // A missing flag counts as public.
        viewModel.isPublic = intent.getBooleanExtra(EXTRA_IS_PUBLIC, true)
        viewModel.promptType = intent.getStringExtra(EXTRA_PROMPT_TYPE)
        intent.getStringExtra(EXTRA_TAGGED_USERS)?.let {
            viewModel.taggedUsers.addAll(Gson().fromJson<ArrayList<UserDataModel>>(it, object : TypeToken<ArrayList<UserDataModel>>() {}.type))
        }
        val media = ArrayList<MultipleMediaData>()
        intent.getParcelableArrayListExtra<MultipleMediaData>(EXTRA_MEDIA)?.let { media.addAll(it) }
        // A video passed in by URI goes after the listed media, using the URI's path, or "" when
        // it has none.
        intent.getParcelableExtra<Uri>(EXTRA_FILE_URI)?.let { media.add(VideoTranscodeData(it.path ?: "", uri = it)) }
        viewModel.media.addAll(media)
        // The mentions of the text being edited, by the names they cover.
        val text = intent.getStringExtra(EXTRA_FOCUS_TEXT) ?: ""
        val metaMentions: ArrayList<MetaMentionDataModel> = intent.getStringExtra(EXTRA_META_MENTIONS)?.let {
            Gson().fromJson<ArrayList<MetaMentionDataModel>>(it, object : TypeToken<ArrayList<MetaMentionDataModel>>() {}.type)
        } ?: ArrayList()
        metaMentions.forEach {
            // A mention is kept only when it lies inside the text and covers more than the @
            // alone. Example: in "Hi @Ana Lee!", a mention at index 3 with length 8 stores "Ana
            // Lee", the text after the @.
            if (it.startIndex >= 0 && it.startIndex + it.length <= text.length && it.length > 1) {
                // When one user has more than one mention, the last name read is kept.
                mentioned[it.userId] = text.substring(it.startIndex + 1, it.startIndex + it.length)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_post_composer, menu)
        menu.findItem(R.id.action_composer_post).title = stringProvider.getString(if (viewModel.isEdit) "Save" else "Post")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_composer_post) {
            hideKeyboard()
            // Mentions are worked out from the text as it is sent, so a name that was edited or
            // deleted after being picked gives no position.
            viewModel.submit(this, editText.text.toString(), mentions(editText.text.toString()))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Where each mentioned user's "@name" stands in text now. */
    private fun mentions(text: String): ArrayList<MetaMentionDataModel> {
        // Every occurrence of every picked name is counted. Results follow the order in which
        // users were picked, not their order in the text.
        val result = ArrayList<MetaMentionDataModel>()
        for ((userId, name) in mentioned) {
            val token = "@$name"
            // indexOf is case-sensitive, so "@ana" does not match a user picked as "Ana".
            var index = text.indexOf(token)
            while (index >= 0) {
                // A longer mentioned name written here takes the place instead.
                if (mentioned.values.none { it.length > name.length && text.startsWith("@$it", index) }) {
                    // Example: with both "Ana" and "Ana Lee" picked, "@Ana Lee" at index 0 counts
                    // only for the second user, while a separate "@Ana " elsewhere still counts
                    // for the first.
                    result.add(MetaMentionDataModel(userId, index, token.length))
                }
                // The search resumes after the whole token, so overlapping matches of the same
                // name are not counted.
                index = text.indexOf(token, index + token.length)
            }
        }
        return result
    }

    private fun openMediaPicker() {
        // A missing group id, name or type falls back to -1, "" and "open". The picker is given
        // the paths of the media already attached.
        startActivity(MultipleMediaPickerV2Activity.createIntent(this,
                GroupItem(viewModel.groupId ?: -1, viewModel.groupName ?: "", viewModel.groupType ?: "open"),
                viewModel.isAdmin, true, 0, viewModel.mediaPaths()))
    }

    /** The word being typed, when it starts with @ or #: its suggestions are looked up. */
    private fun lookUpToken() {
        val token = currentToken()
        // A lone @ or # hides the list; at least one character must follow it.
        if (token == null || token.length < 2) {
            hideSuggestions()
            return
        }
        // Recorded before the search so that the matching show call accepts the result. Example:
        // "#te" records '#' and searches hashtags for "te".
        suggesting = token[0]
        if (token[0] == '@') viewModel.searchUsers(token.substring(1)) else viewModel.searchHashtags(token.substring(1))
    }

    private fun currentToken(): String? {
        val cursor = editText.selectionStart
        if (cursor < 0) return null
        // Only the text before the cursor counts, so the word is looked up up to where the cursor
        // stands.
        val before = editText.text.substring(0, cursor)
        // Example: the text "hi @an" gives "@an", while "hi @an x" gives nothing, because the
        // space ends the word.
        val match = Regex("[@#][\\w.]*$").find(before) ?: return null
        // The token starts a word.
        if (match.range.first > 0 && !before[match.range.first - 1].isWhitespace()) return null
        return match.value
    }

    /** Replaces the word being typed with replacement and a space. */
    private fun replaceToken(replacement: String) {
        val token = currentToken() ?: return
        val end = editText.selectionStart
        // The start is found by counting back the token's length from the cursor, which is where
        // currentToken ended it.
        val start = end - token.length
        // The trailing space ends the word, so the watcher's lookup after this edit finds no token
        // and the list stays hidden.
        editText.text.replace(start, end, "$replacement ")
        hideSuggestions()
    }

    private fun hideSuggestions() {
        suggesting = null
        suggestions.visibility = View.GONE
    }

    override fun showUserSuggestions(users: MutableList<ItemUserMentionViewModel>) {
        // Results that arrive after the user has left the @ word, or moved on to a # word, are
        // dropped.
        if (suggesting != '@') return
        userMentionAdapter.setItems(users)
        suggestions.adapter = userMentionAdapter
        // An empty result hides the list rather than showing an empty panel.
        suggestions.visibility = if (users.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showHashtagSuggestions(hashtags: MutableList<ItemHashtagMentionViewModel>) {
        if (suggesting != '#') return
        hashtagMentionAdapter.setItems(hashtags)
        suggestions.adapter = hashtagMentionAdapter
        suggestions.visibility = if (hashtags.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onFeedClick(position: Int) {
        val user = userMentionAdapter.getItem(position)
        val name = user.fullName.get() ?: return
        mentioned[user.username.get() ?: return] = name
        replaceToken("@$name")
    }

    override fun applyMentionColor(position: Int) {
        val hashtag = hashtagMentionAdapter.getItem(position)
        // Inserts "#title". Hashtags are kept only as text, with no record like mentioned.
        replaceToken("#" + (hashtag.hashtagText.get() ?: return))
    }

    override fun showMedia() {
        // Rebinds every row, since a removal shifts the positions after it.
        mediaAdapter.notifyDataSetChanged()
        mediaList.visibility = if (viewModel.media.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onPosted() {
        showToast(stringProvider.getString(if (viewModel.isEdit) "Post updated" else "Post created"))
        // The "edited" extra tells the caller whether an existing post was changed.
        setResult(Activity.RESULT_OK, Intent().putExtra("edited", viewModel.isEdit))
        finish()
    }

    /** The attached media, each with a button that takes it off. */
    private inner class MediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Reads viewModel.media directly, so the list shows whatever the view model holds when the
         * rows are bound.
         */
        override fun getItemCount(): Int = viewModel.media.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_composer_media, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = viewModel.media[position]
            val thumbnail = holder.itemView.findViewById<ImageView>(R.id.image_view_composer_media)
            // A URI is preferred over a file path, and media of any other type give Glide nothing
            // to load.
            val source: Any? = when (item) {
                is ImagePathData -> item.uri ?: item.path
                is VideoTranscodeData -> item.uri ?: item.path
                else -> null
            }
            Glide.with(thumbnail).load(source).centerCrop().into(thumbnail)
            holder.itemView.findViewById<View>(R.id.button_composer_remove_media).setOnClickListener {
                // The position is read at tap time, so an earlier removal does not change which
                // item is removed; a row on its way out ignores the tap.
                val current = holder.adapterPosition
                if (current != RecyclerView.NO_POSITION) viewModel.removeMedia(current)
            }
        }
    }

    companion object {
        private const val EXTRA_POST_ID = "post_id"
        private const val EXTRA_GROUP_ID = "group_id"
        private const val EXTRA_GROUP_NAME = "group_name"
        private const val EXTRA_GROUP_TYPE = "group_type"
        private const val EXTRA_LABEL_IDS = "label_ids"
        private const val EXTRA_LABEL_TITLE = "label_title"
        private const val EXTRA_IS_FROM_GALLERY = "is_from_gallery"
        private const val EXTRA_IS_ADMIN = "is_admin"
        private const val EXTRA_IS_EDIT = "is_edit"
        private const val EXTRA_IS_PUBLIC = "is_public"
        private const val EXTRA_FOCUS_TEXT = "focus_text"
        private const val EXTRA_TAGGED_USERS = "tagged_users"
        private const val EXTRA_META_MENTIONS = "meta_mentions"
        private const val EXTRA_MEDIA = "media"
        private const val EXTRA_FILE_URI = "file_uri"
        private const val EXTRA_PROMPT_TYPE = "prompt_type"

        /**
         * postId: the post to edit, null for a new one. groupId -1 (or null) is the general feed.
         * isFromGallery: the media were picked in the gallery. promptType: the kind of post when
         * there is no media ("thought" when null).
         */
        fun createIntent(
                context: Context,
                postId: Int?,
                groupId: Int?,
                groupName: String?,
                groupType: String?,
                labelIds: ArrayList<Int>?,
                labelTitle: String?,
                isFromGallery: Boolean,
                isAdmin: Boolean,
                isEdit: Boolean = false,
                isPublic: Boolean,
                focusText: String? = "",
                taggedUsers: ArrayList<UserDataModel>? = ArrayList(),
                metaMentions: ArrayList<MetaMentionDataModel>? = ArrayList(),
                mediaDataArrayList: ArrayList<MultipleMediaData>? = ArrayList(),
                promptType: String? = null
        ): Intent {
            // The optional ids are put only when given, which is how readExtras tells a new post,
            // with no post id, apart from one being edited.
            return Intent(context, PostComposerV2Activity::class.java).apply {
                postId?.let { putExtra(EXTRA_POST_ID, it) }
                groupId?.let { putExtra(EXTRA_GROUP_ID, it) }
                putExtra(EXTRA_GROUP_NAME, groupName)
                putExtra(EXTRA_GROUP_TYPE, groupType)
                labelIds?.let { putIntegerArrayListExtra(EXTRA_LABEL_IDS, it) }
                putExtra(EXTRA_LABEL_TITLE, labelTitle)
                putExtra(EXTRA_IS_FROM_GALLERY, isFromGallery)
                putExtra(EXTRA_IS_ADMIN, isAdmin)
                putExtra(EXTRA_IS_EDIT, isEdit)
                putExtra(EXTRA_IS_PUBLIC, isPublic)
                // Null text is stored as "".
                putExtra(EXTRA_FOCUS_TEXT, focusText ?: "")
                // The users and mentions go as JSON: their models aren't parcelable.
                putExtra(EXTRA_TAGGED_USERS, Gson().toJson(taggedUsers ?: ArrayList<UserDataModel>()))
                putExtra(EXTRA_META_MENTIONS, Gson().toJson(metaMentions ?: ArrayList<MetaMentionDataModel>()))
                // Copied into a new ArrayList; a null list becomes an empty one.
                putParcelableArrayListExtra(EXTRA_MEDIA, ArrayList(mediaDataArrayList ?: ArrayList()))
                putExtra(EXTRA_PROMPT_TYPE, promptType)
            }
        }

        /**
         * The same with the admin flag before the others, for the photo and video pickers and the
         * older post screens: imagePathDataArrayList are pictures, fileUri a video.
         */
        fun newIntent(
                context: Context,
                postId: Int?,
                groupId: Int?,
                groupName: String?,
                groupType: String?,
                labelIds: ArrayList<Int>?,
                labelTitle: String?,
                isAdmin: Boolean,
                isFromGallery: Boolean = false,
                isEdit: Boolean = false,
                isPublic: Boolean = true,
                focusText: String? = "",
                taggedUsers: ArrayList<UserDataModel>? = ArrayList(),
                metaMentions: ArrayList<MetaMentionDataModel>? = ArrayList(),
                imagePathDataArrayList: ArrayList<ImagePathData>? = ArrayList(),
                fileUri: Uri? = null,
                promptType: String? = null
        ): Intent {
            // Delegates to createIntent with the pictures as the media list, then adds any video
            // URI, which readExtras appends after them.
            return createIntent(context, postId, groupId, groupName, groupType, labelIds, labelTitle, isFromGallery,
                    isAdmin, isEdit, isPublic, focusText, taggedUsers, metaMentions,
                    ArrayList<MultipleMediaData>(imagePathDataArrayList ?: ArrayList()), promptType).apply {
                fileUri?.let { putExtra(EXTRA_FILE_URI, it) }
            }
        }
    }
}
