package payload

/** A finished identification: the code the service issued and the face comparison's value. */
typealias IdentificationPayload = Pair<String?, Double?>
