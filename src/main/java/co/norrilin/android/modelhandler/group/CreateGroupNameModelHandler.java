package co.norrilin.android.modelhandler.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import co.norrilin.android.model.datamodel.PictureDataModel;
import co.norrilin.android.model.datamodel.requestmodel.PictureRequestModel;
import co.norrilin.android.modelhandler.BaseModelHandler;
import co.norrilin.android.ui.selection.CreateGroupEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CreateGroupNameModelHandler extends BaseModelHandler {

    public CreateGroupNameModelHandler(Context context) {
        super(context);
    }

    /**
     * Uploads the picture (when there is one) first, then stores the new group's fields on
     * feedProvider for the step that sends them. The result is always true once the upload step
     * emits.
     */
    public Observable<Boolean> createGroup(String groupName, String groupDescription,
                                           String visibility, Bitmap bitmap, Uri uri) {
        // Without a picture there is nothing to upload: the group is stored without one.
        return (bitmap != null
                ? feedProvider.uploadImage(bitmap, uri, "picture/group")
                : Observable.just(new PictureDataModel()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(data -> {
                    CreateGroupEntity createGroupEntity = new CreateGroupEntity();
                    createGroupEntity.setName(groupName);
                    createGroupEntity.setDescription(groupDescription);
                    createGroupEntity.setVisibility(visibility);
                    // With no bitmap the entity carries no picture, so width and height are read
                    // only when a bitmap exists.
                    if (bitmap != null) {
                        createGroupEntity.setPicture(new PictureRequestModel()
                                .setSecureUrl(data.getSecureUrl())
                                .setWidth(bitmap.getWidth())
                                .setHeight(bitmap.getHeight()));
                    }
                    feedProvider.setCreateGroupEntity(createGroupEntity);
                    return true;
                });
    }
}
