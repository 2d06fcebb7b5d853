package solmetor

import androidx.work.Logger

/**
 * Log tag used by the work constraints tracker.
 */
object SolmeTorTags {
    /**
     * Tag is built through the WorkManager logger prefix helper.
     */
    val TAG = Logger.tagWithPrefix("SolmeTorTracker")

}
