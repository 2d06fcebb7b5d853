package uz.myid.android.sdk.capture.model

/** The shape the face capture frames the face in. */
enum class MyIdCameraShape { CIRCLE, ELLIPSE }
