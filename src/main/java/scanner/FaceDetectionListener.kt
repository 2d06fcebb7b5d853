package scanner

/** Told by the face overlay how the face in the frame stands. */
interface FaceDetectionListener {
    /** No face in the frame any more. */
    fun onFaceLost()

    /** A hint for the face (its code: 1 held still, above 0 good, else a correction) and its text. */
    fun onFaceStatus(code: Int, mes: String)

    /** The face has been held right long enough: the photo can be taken. */
    fun onFaceReady()

    /** The overlay is ready to report faces. */
    fun onCameraReady() {}
}
