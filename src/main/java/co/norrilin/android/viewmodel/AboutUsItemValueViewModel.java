/*
 * Immutable holder for one about-us value: the constructor sets all four final fields and the
 * getters only return them. deleted is carried as given, so the caller decides what to do with
 * such a value.
 */
package co.norrilin.android.viewmodel;

/** One company value on the about-us page: its name, icon and description. */
public class AboutUsItemValueViewModel {
    private final String value;
    private final String iconUrl;
    private final String description;
    private final boolean deleted;

    public AboutUsItemValueViewModel(String value, String iconUrl, String description, boolean deleted) {
        this.value = value;
        this.iconUrl = iconUrl;
        this.description = description;
        this.deleted = deleted;
    }

    public String getValue() {
        return value;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
