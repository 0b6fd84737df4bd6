package co.norrilin.android.datamodel.item

/** A file picked for a post: its name, local path, type and formatted size. */
class AttachmentItem {
    var fileName: String? = null
        private set
    var path: String? = null
        private set
    var type: String? = null
        private set
    var size: String? = null
        private set

    fun setFileName(fileName: String?): AttachmentItem {
        this.fileName = fileName
        return this
    }

    fun setPath(path: String?): AttachmentItem {
        this.path = path
        return this
    }

    fun setType(type: String?): AttachmentItem {
        this.type = type
        return this
    }

    fun setSize(size: String?): AttachmentItem {
        this.size = size
        return this
    }
}
