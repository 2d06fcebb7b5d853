package uz.myid.android.sdk.capture.model

/** Whose data identification uses: a resident's, a non-resident's, or as the user ticks it. */
enum class MyIdResidentType { RESIDENT, NON_RESIDENT, USER_DEFINED }
