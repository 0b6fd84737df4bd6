/*
 * Robolectric tests that drive the profile edit screen against a stub server. Each test starts the
 * server and signs in through ProfileSupport.start, opens user 11's profile, presses its edit
 * button and builds the EditProfileActivity from the intent that press started. The assertions
 * read back what the server stored for user 11 through me(). The gallery tests walk the whole
 * chain: the options dialog, the permission request, the ACTION_GET_CONTENT result, the crop
 * library's CropImageActivity and its result, which the test hands back to the edit screen by
 * hand. Each test ends with the server stopped in tearDown.
 */
package co.norrilin.android.v2.ui.user

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.v2.ui.user.editprofile.EditProfileActivity
import co.norrilin.culture.reconnect.R
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream

/** Editing my profile from my profile's edit button: the first name, and the picture from the gallery through the crop screen. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    /**
     * Assigned in setUp before every test, so each test works against the server it started.
     */
    private lateinit var server: StubServer
    /**
     * Used for the cache folder the picked picture is written to and for granting permissions
     * through its shadow.
     */
    private val app = Happy5Application.getInstance()

    @Before
    fun setUp() {
        // The server starts first because the sign-in and settings load in ProfileSupport.start
        // wait on it.
        server = TestSupport.startServer()
        ProfileSupport.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Reads user 11 as the server stored it, so assertions check what was saved rather than what
     * the screen shows; first throws if the user is missing.
     */
    private fun me() = TestSupport.stored(server, "users").first { it.get("id").asInt == 11 }

    /**
     * Presses edit, checks that the started screen is EditProfileActivity, then builds it with
     * setup to take it through create, start and resume.
     */
    private fun openEdit(profile: Activity): EditProfileActivity {
        profile.findViewById<View>(R.id.btnUserProfileEdit).performClick()
        val intent = ProfileSupport.next(profile, EditProfileActivity::class.java)
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        // Waiting for the loaded first name makes sure the form holds the profile before a test
        // types into it.
        TestSupport.awaitUntil { edit.findViewById<EditText>(R.id.etFirstName).text.toString() == "Ben Okafor" }
        return edit
    }

    private fun save(edit: Activity) {
        // The save control is the action view of a toolbar menu item. Asserting its "Save" label
        // guards the click against pressing some other control.
        val item = edit.findViewById<Toolbar>(R.id.toolbar_real).menu.findItem(R.id.action_textview)
        assertEquals("Save", (item.actionView as TextView).text.toString())
        // The click goes to the action view itself; the non-null assertion fails the test if the
        // item has none.
        item.actionView!!.performClick()
    }

    @Test
    fun anEmptyNameIsRefusedAndAnEditedNameIsSavedAndShownOnMyProfile() {
        val profile = ProfileSupport.open(11)
        val edit = openEdit(profile)
        val name = edit.findViewById<EditText>(R.id.etFirstName)

        // An empty name must bring up the field's error and keep the screen open.
        name.setText("")
        save(edit)
        assertEquals("Shouldn't be empty", name.error?.toString())
        assertFalse(edit.isFinishing)

        name.setText("Benjamin Okafor")
        save(edit)
        // Saving finishes the screen once the server answers, so the check waits for that before
        // reading the stored full_name.
        TestSupport.awaitUntil { edit.isFinishing }
        assertEquals("Benjamin Okafor", me().get("full_name").asString)
        // The profile screen is still alive under the edit screen, and its name has to change to
        // the saved one.
        val shown = profile.findViewById<TextView>(R.id.tvUserProfileName)
        TestSupport.awaitUntil { shown.text.toString() == "Benjamin Okafor" }
    }

    @Test
    fun editingShowsTheStoredPictureAndCover() {
        // Stores a picture on the server and gets back the URL used below as secure_url.
        val stored = co.norrilin.android.ui.post.photo.PhotoDetailTest.picture(server, "me.png")
        // Holds the store's lock while adding both pictures to user 11.
        synchronized(server.store()) {
            val me = server.store().all("users").first { it.get("id").asInt == 11 }
            for (key in listOf("profile_picture", "cover_picture")) {
                // The profile and cover pictures get the same entry, 4 by 3.
                me.add(key, com.google.gson.JsonObject().apply { addProperty("secure_url", stored); addProperty("width", 4); addProperty("height", 3) })
            }
        }
        val edit = openEdit(ProfileSupport.open(11))
        // A plain BitmapDrawable is not enough for the profile picture: it also has to differ from
        // the gray circle placeholder.
        val placeholder = edit.getDrawable(R.drawable.gray_circle)!!.constantState
        val picture = edit.findViewById<ImageView>(R.id.ivProfilePicture)
        val cover = edit.findViewById<ImageView>(R.id.ivCoverPhoto)
        TestSupport.awaitUntil { picture.drawable is BitmapDrawable && picture.drawable.constantState != placeholder && cover.drawable is BitmapDrawable }
    }

    @Test
    fun aGalleryPictureIsCroppedSquareAndSavedAsMyProfilePicture() {
        val edit = openEdit(ProfileSupport.open(11))
        edit.findViewById<View>(R.id.ivProfilePicture).performClick()
        // Idling the main looper lets the options dialog show so it can be read.
        ShadowLooper.idleMainLooper()
        val options = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // Item 1 must be the gallery choice before it is clicked; the camera is item 0.
        assertEquals("Choose from Gallery", options.listView.adapter.getItem(1))
        shadowOf(options.listView).performItemClick(1)

        // The system asks for storage access and the user allows it.
        val asked = shadowOf(edit).lastRequestedPermission
        // Robolectric records the permission request but does not answer it, so the test grants
        // the permissions and delivers an all-granted result itself.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        // The gallery answers with the picture it picked: 300 x 150.
        val picked = File(app.cacheDir, "picked.png")
        // A 300 by 150 picture makes the largest square cut 150 on a side, which bounds the width
        // checked at the end.
        FileOutputStream(picked).use { Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivers the gallery's answer to the edit screen's activity result handling, which must
        // then start the crop screen.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val cropRequest = shadowOf(edit).nextStartedActivityForResult
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, cropRequest.requestCode)
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest.intent).setup().get()
        // The Crop button is found by its text; single fails if there are none or several.
        val cropButton = ArrayList<View>().also { crop.window.decorView.findViewsWithText(it, "Crop", View.FIND_VIEWS_WITH_TEXT) }.single()
        // Crop cuts nothing until the screen shows the decoded picture.
        val cropper = (cropButton.parent.parent as android.view.ViewGroup).getChildAt(0) as com.theartofdev.edmodo.cropper.CropImageView
        TestSupport.awaitUntil { cropper.croppedImage != null }
        cropButton.performClick()
        TestSupport.awaitUntil { crop.isFinishing }
        // Forwards the crop screen's result code and intent to the edit screen, as the system
        // would.
        shadowOf(edit).receiveResult(cropRequest.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        save(edit)
        TestSupport.awaitUntil { edit.isFinishing }
        // The server read the uploaded picture's size: the square cut from the picked one.
        val picture = me().getAsJsonObject("profile_picture")
        assertTrue(picture.get("secure_url").asString, picture.get("secure_url").asString.contains("/v2/uploads/"))
        // Equal width and height show a square was uploaded; from the 300 by 150 source that side
        // is at most 150.
        assertEquals(picture.get("width").asInt, picture.get("height").asInt)
        assertTrue(picture.toString(), picture.get("width").asInt in 1..150)
    }

    /**
     * A cancelled camera shot must not leave its file as the crop source once the gallery is
     * chosen.
     */
    @Test
    fun aGalleryPickAfterACancelledCameraShotIsTheOneCropped() {
        // As on a phone, the public Pictures folder the camera writes to lies in external storage.
        val pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES)
        // Pointing external storage at the parent of Pictures places the camera's folder inside
        // it.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(pictures.parentFile!!.toPath())
        val edit = openEdit(ProfileSupport.open(11))
        // Granting up front means no permission request comes between the choice and the started
        // activity.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Opens the picture options, clicks the given item (0 is camera, 1 is gallery) and returns
        // the intent of the activity that was started.
        fun choose(option: Int): Intent {
            edit.findViewById<View>(R.id.ivProfilePicture).performClick()
            ShadowLooper.idleMainLooper()
            shadowOf((ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView).performItemClick(option)
            return shadowOf(edit).nextStartedActivityForResult.intent
        }
        val camera = choose(0)
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera returns no data on cancel.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_CANCELED, null)

        val gallery = choose(1)
        // Only the URI is compared, so the file does not need to exist.
        val picked = Uri.fromFile(File(app.cacheDir, "picked.png"))
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(picked))
        val cropRequest = shadowOf(edit).nextStartedActivityForResult
        // The crop request must carry the gallery URI as its source.
        assertEquals(picked, cropRequest.intent.getParcelableExtra<Uri>("CROP_IMAGE_EXTRA_SOURCE"))
    }
}
