package app.result

/** Where the face capture's identification stands: sending, done, failed or finished. */
abstract class IdentificationState
