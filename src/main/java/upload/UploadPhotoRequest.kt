package upload

/**
 * The photos to attach to the review with this id; null paths are empty photo slots.
 */
data class UploadPhotoRequest(
    val id: Int,
    val paths: List<String?>
)
