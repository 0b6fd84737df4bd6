/*
 * Holds a user's profile: text fields, three attribute lists and several counts, all filled by
 * setters after the no-argument constructor. writeToParcel and the Parcel constructor copy the
 * fields in one fixed order, which must stay identical in both for a profile to survive being
 * passed between components.
 */
package co.norrilin.android.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UserProfileViewModel implements Parcelable {
    private String photoUrl;
    private String name;
    private String headline;
    private String bio;
    private int age;
    private String country;
    private String city;
    private ArrayList<AttributeViewModel> skills;
    private ArrayList<AttributeViewModel> courses;
    private ArrayList<AttributeViewModel> hobbies;
    private int followCount;
    private String occupation;
    private String company;
    private int heightCm;
    private int weightKg;
    private int viewCount;
    private int likeCount;
    private int score;
    private String email;

     /**
      * A profile built here starts with null strings and lists and zero counts until the setters
      * fill it.
      */
     public UserProfileViewModel(){}

    public void setHobbies(ArrayList<AttributeViewModel> hobbies) {
        this.hobbies = hobbies;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setHeightCm(int heightCm) {
        this.heightCm = heightCm;
    }

    public void setWeightKg(int weightKg) {
        this.weightKg = weightKg;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * The list setters keep the caller's list, so later changes to that list show in this profile.
     */
    public void setSkills(ArrayList<AttributeViewModel> skills) {
        this.skills = skills;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCourses(ArrayList<AttributeViewModel> courses) {
        this.courses = courses;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getName() {
        return name;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBio() {
        return bio;
    }

    public int getAge() {
        return age;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public ArrayList<AttributeViewModel> getHobbies() {
        return hobbies;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getCompany() {
        return company;
    }

    public int getHeightCm() {
        return heightCm;
    }

    public int getWeightKg() {
        return weightKg;
    }

    public ArrayList<AttributeViewModel> getSkills() {
        return skills;
    }

    public String getEmail() {
        return email;
    }

    public ArrayList<AttributeViewModel> getCourses() {
        return courses;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFollowCount(int count) {
        this.followCount = count;
    }

    public void setNickname(String name) {

    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    /**
     * Android rebuilds profiles from a Parcel through this; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<UserProfileViewModel> CREATOR = new Creator<UserProfileViewModel>() {
        @Override
        public UserProfileViewModel createFromParcel(Parcel in) {
            return new UserProfileViewModel(in);
        }

        @Override
        public UserProfileViewModel[] newArray(int size) {
            return new UserProfileViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: age, name, bio, country, company, photo, the three lists, the four counts, then
        // headline, city, occupation, email, height and weight; a Parcel keeps no field names, so
        // the reader must follow exactly this order.
        dest.writeInt(this.age);
        dest.writeString(this.name);
        dest.writeString(this.bio);
        dest.writeString(this.country);
        dest.writeString(this.company);
        dest.writeString(this.photoUrl);
        // writeTypedList records a null list as -1 and createTypedArrayList turns that back into
        // null, so an unset list comes back null rather than empty.
        dest.writeTypedList(this.skills);
        dest.writeTypedList(this.courses);
        dest.writeTypedList(this.hobbies);
        dest.writeInt(this.followCount);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.score);
        dest.writeString(this.headline);
        dest.writeString(this.city);
        dest.writeString(this.occupation);
        dest.writeString(this.email);
        dest.writeInt(this.heightCm);
        dest.writeInt(this.weightKg);
    }

    public void setAge(int age) {
        this.age = age;
    }



    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Reads fields in the order writeToParcel wrote them; reading one out of place shifts every
     * later value.
     */
    protected UserProfileViewModel(Parcel in) {
        this.age = in.readInt();
        this.name = in.readString();
        this.bio = in.readString();
        this.country = in.readString();
        this.company = in.readString();
        this.photoUrl = in.readString();
        // Each list is rebuilt through AttributeViewModel.CREATOR into a new ArrayList, so the
        // copy shares no list with the sender.
        this.skills = in.createTypedArrayList(AttributeViewModel.CREATOR);
        this.courses = in.createTypedArrayList(AttributeViewModel.CREATOR);
        this.hobbies = in.createTypedArrayList(AttributeViewModel.CREATOR);
        this.followCount = in.readInt();
        this.viewCount = in.readInt();
        this.likeCount = in.readInt();
        this.score = in.readInt();
        this.headline = in.readString();
        this.city = in.readString();
        this.occupation = in.readString();
        this.email = in.readString();
        this.heightCm = in.readInt();
        this.weightKg = in.readInt();
    }
}
