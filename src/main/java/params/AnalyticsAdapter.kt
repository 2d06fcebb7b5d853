package params

import android.os.Bundle

/** The parameters of one analytics event, in a bundle sized for [capacity] entries. */
class AnalyticsAdapter(capacity: Int) {
    val bundle = Bundle(capacity)
}
