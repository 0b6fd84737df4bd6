package co.norrilin.android.ui.skill;

import java.io.Serializable;

/**
 * A company value (or key behaviour) picked while giving a recognition. The id is the value's
 * sort order as text; label is the name the composer shows.
 */
public class ValueSelected implements Serializable {

    private String id;
    private String name;
    private String value;
    private String title;
    private String subtitle;
    private String hint;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSortOrderText(String sortOrderText) {
        this.id = sortOrderText;
    }

    public Integer getValueId() {
        return Integer.valueOf(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
