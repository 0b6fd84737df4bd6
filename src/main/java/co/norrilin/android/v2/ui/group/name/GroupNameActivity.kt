/*
 * Edits a group's name, description and cover picture in one of two modes, chosen by the
 * visibility extra. newIntent sets the extra and the screen creates a group; newEditIntent leaves
 * it null and the screen edits the group held by EditGroupInformationModelHandler. The view
 * model's observable fields carry the text and the cover preview, and a picked image is decoded
 * into coverBitmap and kept with its uri until submit. Submit trims and checks the name. It then
 * either updates the group and posts GroupDetailUpdateEvent, or creates the group through
 * CreateGroupNameModelHandler, sends the stored entity to the API and opens the new group's detail
 * screen. Subscriptions are kept in disposables and cleared on destroy.
 */
package co.norrilin.android.v2.ui.group.name

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import co.norrilin.android.databinding.V2ActivityGroupNameBinding
import co.norrilin.android.model.datamodel.GroupDataModel
import co.norrilin.android.model.datamodel.requestmodel.GroupItemRequestModel
import co.norrilin.android.model.datamodel.requestmodel.GroupRequestModel
import co.norrilin.android.modelhandler.group.CreateGroupNameModelHandler
import co.norrilin.android.modelhandler.group.EditGroupInformationModelHandler
import co.norrilin.android.provider.FeedProvider
import co.norrilin.android.ui.selection.CreateGroupEntity
import co.norrilin.android.util.Prefs
import co.norrilin.android.util.RxBus
import co.norrilin.android.v2.data.event.GroupDetailUpdateEvent
import co.norrilin.android.v2.data.remote.ApiHelper
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailV2Activity
import co.norrilin.culture.reconnect.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * A group's name, description and cover picture. Creating a group (after its visibility) this
 * sends the new group and opens it; editing one, it saves the changes. An empty name is refused.
 */
class GroupNameActivity : BaseActivity<V2ActivityGroupNameBinding, GroupNameViewModel>(), GroupNameNavigator {

    @Inject
    override lateinit var viewModel: GroupNameViewModel

    override val layoutId: Int = R.layout.v2_activity_group_name

    override val bindingVariableId: Int = 11

    /**
     * Null means edit mode; every mode check in this class tests this field.
     */
    private var visibility: String? = null
    /**
     * Stays null, like coverUri, until an image is picked, so the handlers receive null covers
     * when none was chosen.
     */
    private var coverBitmap: Bitmap? = null
    private var coverUri: Uri? = null
    /**
     * Holds the submit requests so onDestroy can cancel them.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        visibility = intent.getStringExtra(EXTRA_VISIBILITY)
        setUpToolbar(stringProvider.getString(if (visibility == null) "Edit Group Information" else "Create Group"), true)
        // The fields are prefilled only when editing; for a new group they keep whatever the view
        // model holds.
        if (visibility == null) {
            // Editing: the group the detail screen loaded.
            val group = EditGroupInformationModelHandler(this).groupData?.data
            viewModel.name().set(group?.name)
            viewModel.description().set(group?.description)
            viewModel.coverUrl().set(group?.groupPicture?.secureUrl)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_textview, menu)
        val textView = menu.findItem(R.id.action_textview).actionView as TextView
        textView.text = stringProvider.getString(if (visibility == null) "Save" else "Create")
        // The text color comes from the stored "primaryColor" preference, or the primary_color
        // resource when none is stored; parseColor needs a color string such as #RRGGBB.
        textView.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))))
        textView.setOnClickListener { submit() }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Lets any app that returns an image answer; the result arrives in onActivityResult under
     * REQUEST_COVER.
     */
    override fun chooseCoverPhoto() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, REQUEST_COVER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other requests and cancelled picks are ignored, which keeps the previous cover.
        if (requestCode != REQUEST_COVER || resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        // use closes the stream after decoding. If the resolver yields no stream, coverBitmap
        // keeps its old value while coverUri still changes.
        contentResolver.openInputStream(uri)?.use { coverBitmap = BitmapFactory.decodeStream(it) }
        coverUri = uri
        // The preview field gets the local uri string in place of a remote url.
        viewModel.coverUrl().set(uri.toString())
    }

    private fun submit() {
        // Both fields are trimmed; for example, "  Team " becomes "Team", and a name of only
        // spaces counts as empty and is refused before any progress shows.
        val name = viewModel.name().get()?.trim() ?: ""
        val description = viewModel.description().get()?.trim() ?: ""
        if (name.isEmpty()) {
            showError(stringProvider.getString("Group name can't be empty"))
            return
        }
        showProgress()
        if (visibility == null) {
            disposables.add(EditGroupInformationModelHandler(this).updateGroupInformation(name, description, coverBitmap, coverUri)
                .subscribe({
                    hideProgress()
                    // The event lets the detail screen reload the group before this screen
                    // finishes.
                    RxBus.getInstance().send(GroupDetailUpdateEvent())
                    finish()
                }, {
                    hideProgress()
                    showError(viewModel.getErrorMessage(it))
                }))
        } else {
            // The handler uploads the cover (if any) and keeps the new group's fields; then they are sent.
            disposables.add(CreateGroupNameModelHandler(this).createGroup(name, description, visibility, coverBitmap, coverUri)
                .observeOn(Schedulers.io())
                .flatMap { sendCreatedGroup(FeedProvider.getInstance(this).createGroupEntity) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ group ->
                    hideProgress()
                    // Opens the group whose id the create response returned.
                    startActivity(GroupDetailV2Activity.newIntent(this, group.id, false, null))
                    finish()
                }, {
                    hideProgress()
                    showError(viewModel.getErrorMessage(it))
                }))
        }
    }

    override fun onDestroy() {
        // clear disposes pending requests, so no callback reaches a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    /** Sends the new group the name step kept and answers the group the server made. */
    private fun sendCreatedGroup(group: CreateGroupEntity): Observable<GroupDataModel> {
        // Builds the request from the stored entity: the visibility becomes the group type and the
        // picture becomes the picture attributes.
        val request = GroupRequestModel().setGroup(GroupItemRequestModel()
            .setName(group.name)
            .setDescription(group.description)
            .setGroupType(group.visibility)
            .setGroupPictureAttributes(group.picture))
        // A response without data maps to a new GroupDataModel instead of an error, so the
        // subscriber still goes on to open a detail screen.
        return ApiHelper.newInstance("", null).createGroup(request).map { it.data ?: GroupDataModel() }
    }

    companion object {
        private const val EXTRA_VISIBILITY = "visibility"
        /**
         * The request code that chooseCoverPhoto sends and onActivityResult checks.
         */
        private const val REQUEST_COVER = 1

        /** Creating a group of that visibility. */
        fun newIntent(context: Context, visibility: String): Intent {
            val intent = Intent(context, GroupNameActivity::class.java)
            intent.putExtra(EXTRA_VISIBILITY, visibility)
            return intent
        }

        /** Editing the group the detail screen loaded. */
        @JvmStatic
        fun newEditIntent(context: Context): Intent = Intent(context, GroupNameActivity::class.java)
    }
}
