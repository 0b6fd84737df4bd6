package co.norrilin.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Feed item for a video with a title, URL, duration and thumbnail.
 */
public class VideoViewModel extends BaseFeedViewModel implements AuthoredContent,   Taggable, NewLovable {


    private String title;
    private String videoUrl;
    private String duration;
    private String thumbnail;


    public VideoViewModel() {
        super();
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Parcelable.Creator<VideoViewModel> CREATOR = new Parcelable.Creator<VideoViewModel>() {
        public VideoViewModel createFromParcel(Parcel in) {
            return new VideoViewModel(in);
        }

        public VideoViewModel[] newArray(int size) {
            return new VideoViewModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields come first, then title, videoUrl, duration and thumbnail. The Parcel
        // constructor reads in that same order. A new field must be added at the same position in
        // both methods, or every later value is read into the wrong field.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(videoUrl);
        dest.writeString(duration);
        dest.writeString(thumbnail);
    }

    protected VideoViewModel(Parcel in) {
        super(in);
        title = in.readString();
        videoUrl = in.readString();
        duration = in.readString();
        thumbnail = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
