package params

import android.os.Bundle

/** The parameters of one analytics event, in a bundle sized for [size] of them. */
class AnalyticsAdapter(size: Int) {
    val payload: Any = Bundle(size)

    /** The same bundle, as the installment screens read it. */
    val bundle get() = payload as Bundle
}
