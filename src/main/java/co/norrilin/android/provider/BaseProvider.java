package co.norrilin.android.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayOutputStream;

import co.norrilin.android.model.datamodel.PictureDataModel;
import co.norrilin.android.repository.Repository;
import co.norrilin.android.v2.data.remote.ApiService;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Base of the providers: the app context and the REST repository they call. */
public abstract class BaseProvider {

    protected final Context context;
    private final Repository repository;

    public BaseProvider(Context context, Repository repository) {
        this.context = context.getApplicationContext();
        this.repository = repository;
    }

    public Repository getRepository() {
        return repository;
    }

    /**
     * Uploads the image as a JPEG into the folder and emits the stored picture, whose secure url
     * the post then points at. The file's name is the last segment of imageFile, when there is one.
     */
    public Observable<PictureDataModel> uploadImage(Bitmap image, Uri imageFile, String folder) {
        return Observable.defer(() -> {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            String name = imageFile != null && imageFile.getLastPathSegment() != null
                    ? imageFile.getLastPathSegment() : "image.jpg";
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", name,
                    RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()));
            RequestBody folderPart = RequestBody.create(MediaType.parse("text/plain"), folder);
            return repository.getRetrofit().create(ApiService.class).uploadImage(file, folderPart);
        });
    }
}
