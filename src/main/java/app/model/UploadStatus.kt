/*
 * Describes one state of a file upload: its kind, a 0 to 100 progress, the file name and an
 * optional error message, all built through the companion factories.
 */
package app.model

class UploadStatus(val status: UploadStatusType, val progress: Int, val filename: String, val error: String?) {
    enum class UploadStatusType {
        SUCCESS, LOADING, ERROR
    }

    companion object {
        fun progress(progress: Int, filename: String): UploadStatus {
            return UploadStatus(UploadStatusType.LOADING, progress, filename, null)
        }

        fun loading(filename: String): UploadStatus {
            return UploadStatus(UploadStatusType.LOADING, 0, filename, null)
        }

        fun success(filename: String): UploadStatus {
            return UploadStatus(UploadStatusType.SUCCESS, 100, filename, null)
        }

        fun error(filename: String, exception: Exception): UploadStatus {
            // Keeps only the exception's localized message, which can itself be null.
            return UploadStatus(UploadStatusType.ERROR, 0, filename, exception.localizedMessage)
        }
    }
}
