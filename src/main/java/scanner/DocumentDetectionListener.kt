package scanner

/** Told what a document scan read: the holder's PINFL and birth date (dd.MM.yyyy). */
interface DocumentDetectionListener {
    /** From the machine-readable zone of a passport or ID card. */
    fun onMrzDetected(pinfl: String, dob: String)

    /** From a PINFL found on the document. */
    fun onPinflDetected(pinfl: String, dob: String)
}
