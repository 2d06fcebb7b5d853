package uz.asaxiy.market.ui.start.phone.login

import android.content.Context
import androidx.core.content.edit

object ExpireTimerStore {

    /**
     * Returns the saved timer minus the time elapsed since lastTime, or null and clears storage
     * when nothing is saved, the save is older than 120 seconds, or no time remains.
     */
    fun loadExpiry(context: Context): ExpireTime? {
        val prefs = context.getSharedPreferences("expirePrefs", Context.MODE_PRIVATE)
        val expire = ExpireTime(
            minute = prefs.getLong("minute", 0),
            second = prefs.getLong("second", 0),
            lastTime = prefs.getLong("lastTime", 0),
            phone = prefs.getString("phone", "") ?: ""
        )
        if (expire.lastTime > 0 && (expire.minute > 0 || expire.second > 0)) {
            val now = System.currentTimeMillis()
            val diffSec = (now - expire.lastTime) / 1000
            // A saved timer is only restored within two minutes of being stored
            if (diffSec < 120) {
                val remaining = expire.minute * 60 + expire.second - diffSec
                expire.minute = remaining / 60
                // Minute and second are recomputed from the total remaining seconds, so both are
                // zero or negative once no time remains: 0m50s after 70s gives 0m-20s.
                expire.second = remaining % 60
                if (expire.minute <= 0 && expire.second <= 0) {
                    clearExpiry(context)
                    return null
                }
                return expire
            }
        }
        clearExpiry(context)
        return null
    }

    fun clearExpiry(context: Context) {
        val prefs = context.getSharedPreferences("expirePrefs", Context.MODE_PRIVATE)
        prefs.edit { clear() }
    }
}
