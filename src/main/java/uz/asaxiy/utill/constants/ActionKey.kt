package uz.asaxiy.utill.constants

/** Keys handed to the system's pickers. */
object ActionKey {
    /** The content type asked of the gallery picker. */
    const val PICK_IMAGE = "image/*"
}
