/*
 * Sorts a status file into image, video or other so callers can treat it by kind; the MIME type is
 * tried first, and the lowercased extension decides when the type is absent or names neither kind.
 */
package statuses

import androidx.documentfile.provider.DocumentFile

object StatusTypes {
    private val IMAGES = setOf("jpg", "jpeg", "png", "gif", "webp")
    private val VIDEOS = setOf("mp4", "3gp", "mkv", "webm")

    /** A status file's kind, from its MIME type, else from its name's extension. */
    @JvmStatic
    fun of(file: DocumentFile): StatusType {
        val type = file.type.orEmpty()
        // A name with no dot gives an empty extension: "clip.MP4" with no type gives "mp4" and
        // VIDEO, while "README" gives OTHER.
        val extension = file.name.orEmpty().substringAfterLast('.', "").lowercase()
        return when {
            type.startsWith("image/") || extension in IMAGES -> StatusType.IMAGE
            type.startsWith("video/") || extension in VIDEOS -> StatusType.VIDEO
            else -> StatusType.OTHER
        }
    }
}
