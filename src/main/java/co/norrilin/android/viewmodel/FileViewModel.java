/*
 * Holds a file post: its address, file name and a size already formatted as text, all set through
 * setters after the empty constructor.
 */
package co.norrilin.android.viewmodel;

/** A file post: the file's address, name and formatted size. */
public class FileViewModel extends BaseFeedViewModel implements AuthoredContent, Taggable, NewLovable {
    private String fileUrl;
    private String fileName;
    /**
     * A display string, not a byte count.
     */
    private String fileSize;

    public FileViewModel() {
        super();
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Returns the inherited author field.
     */
    public UserViewModel getUser() {
        return author;
    }
}
