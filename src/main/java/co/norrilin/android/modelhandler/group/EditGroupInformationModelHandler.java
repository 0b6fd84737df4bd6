/*
 * Sends edits of a group's name, description and optional picture to the server through
 * feedProvider, then writes the accepted values into both cached copies of the group
 * (getGroupData() and the data inside getGroupDataResponse()) and sets feedProvider's enabled flag
 * to true. The group id is read once, in the constructor, from the cached group response, so that
 * response must be loaded before this handler is built. With a bitmap, the upload and the edit run
 * as one chain, and the uploaded URL is passed from the edit step to the local update through a
 * field.
 */
package co.norrilin.android.modelhandler.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import co.norrilin.android.datamodel.raw.PictureAttributes;
import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.model.datamodel.GroupDataModel;
import co.norrilin.android.model.datamodel.PictureDataModel;
import co.norrilin.android.model.datamodel.requestmodel.GroupItemRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.GroupRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.PictureRequestModel;
import co.norrilin.android.modelhandler.BaseModelHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;

public class EditGroupInformationModelHandler extends BaseModelHandler {

    /**
     * Fixed at construction; it is -1 when feedProvider or its cached group response is null then,
     * and that -1 is what editGroup2 later receives.
     */
    private final int groupId;
    /**
     * Written in the flatMap and read in the doOnNext of the same chain; every upload overwrites
     * it, with null too if the upload returns no URL.
     */
    private String groupPictureUrl;

    public EditGroupInformationModelHandler(Context context) {
        super(context);
        // The cast assumes the cached response holds the request-side GroupDataModel, as
        // GroupDetailModelHandler stores it.
        groupId =
                feedProvider == null || feedProvider.getGroupDataResponse() == null
                        ? -1
                        : ((GroupDataModel) feedProvider.getGroupDataResponse().getData()).getId();
    }

    /**
     * With a bitmap, the picture is uploaded before the edit request and its URL is kept for the
     * local update. Without one, the name and description are sent.
     */
    public Observable<Object> updateGroupInformation(String groupName, String groupDescription,
                                                     Bitmap bitmap, Uri uri) {
        if (bitmap != null) {
            // The upload is subscribed on the io scheduler, and the request building and local
            // update run on the computation scheduler.
            return feedProvider.uploadImage(bitmap, uri, "picture/group")
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .flatMap(data -> {
                        groupPictureUrl = data.getSecureUrl();
                        GroupRequestModel groupRequestModel = new GroupRequestModel();
                        GroupItemRequestModel groupItem = new GroupItemRequestModel();
                        groupItem.setName(groupName);
                        groupItem.setDescription(groupDescription);
                        // Picture attributes are sent only when the upload returned a URL. Width
                        // and height come from the bitmap itself, not from the upload result.
                        if (data.getSecureUrl() != null) {
                            groupItem.setGroupPictureAttributes(
                                    new PictureRequestModel()
                                            .setSecureUrl(data.getSecureUrl())
                                            .setWidth(bitmap.getWidth())
                                            .setHeight(bitmap.getHeight()));
                        }
                        groupRequestModel.setGroup(groupItem);
                        // From here on the stream carries editGroup2's emissions, not the upload
                        // result.
                        return feedProvider.editGroup2(groupId, groupRequestModel);
                    })
                    .doOnNext(
                            data -> {
                                // Any exception thrown while updating the cached copies is sent to
                                // Sentry and printed, not passed down the stream, so the caller
                                // still gets the edit response.
                                try {
                                    feedProvider.getGroupData().setName(groupName);
                                    ((GroupDataModel) feedProvider.getGroupDataResponse().getData())
                                            .setName(groupName);
                                    feedProvider.getGroupData().setDescription(groupDescription);
                                    ((GroupDataModel) feedProvider.getGroupDataResponse().getData())
                                            .setDescription(groupDescription);
                                    // Both cached copies get the same URL and the bitmap's height
                                    // and width. The response copy also gets 0 and null in the
                                    // remaining places.
                                    if (groupPictureUrl != null) {
                                    feedProvider.getGroupData()
                                            .setGroupPicture(
                                                    new PictureAttributes(
                                                            groupPictureUrl,
                                                            bitmap.getHeight(),
                                                            bitmap.getWidth()));
                                    ((GroupDataModel) feedProvider.getGroupDataResponse().getData())
                                            .setGroupPicture(
                                                    new PictureDataModel(
                                                            0,
                                                            groupPictureUrl,
                                                            groupPictureUrl,
                                                            bitmap.getHeight(),
                                                            bitmap.getWidth(),
                                                            null));
                                    }
                                } catch (Exception e) {
                                    Sentry.captureException(e);
                                    e.printStackTrace();
                                }
                                // Runs after the try block whether or not the local update failed.
                                // GroupInformationModelHandler.hasGroupPermission reports this
                                // flag.
                                feedProvider.setEnabled(true);
                            })
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            // The name and description go into the request and then into the local copies below.
            GroupRequestModel groupRequestModel =
                    new GroupRequestModel()
                            .setGroup(new GroupItemRequestModel().setName(groupName).setDescription(groupDescription));
            // On this path the local update has no try block, so an exception in the doOnNext
            // reaches the subscriber as an error.
            return feedProvider.editGroup2(groupId, groupRequestModel)
                    .doOnNext(
                            data -> {
                                feedProvider.getGroupData().setName(groupName);
                                ((GroupDataModel) feedProvider.getGroupDataResponse().getData())
                                        .setName(groupName);
                                feedProvider.getGroupData().setDescription(groupDescription);
                                ((GroupDataModel) feedProvider.getGroupDataResponse().getData())
                                        .setDescription(groupDescription);
                                feedProvider.setEnabled(true);
                            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Returns the cached response held by feedProvider; nothing is fetched.
     */
    public DataModel<GroupDataModel> getGroupData() {
        return feedProvider.getGroupDataResponse();
    }
}
