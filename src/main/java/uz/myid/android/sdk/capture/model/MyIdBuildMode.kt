package uz.myid.android.sdk.capture.model

/** Which of the identification service's hosts the screens talk to. */
enum class MyIdBuildMode { DEBUG, PRODUCTION }
