package app.document

/** The identity document the scan screen reads: the ID card's QR code, the passport's photo page, a driver's license. */
enum class DocumentType { ID_CARD, PASSPORT, DRIVER_LICENSE }
