/*
 * Listens for received SMS and ignores every other broadcast action.
 */
package uz.asaxiy.market.utils.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import uz.asaxiy.utill.smsCodeListener

/**
 * Reads incoming SMS and hands the first six-digit code in them to smsCodeListener.
 */
class SMSBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return
        // Parts are joined with no separator, so a code split across two parts is still found.
        val text = Telephony.Sms.Intents.getMessagesFromIntent(intent).joinToString("") { it.messageBody ?: "" }
        // In "code 12345678" the match is 123456.
        Regex("\\d{6}").find(text)?.let { smsCodeListener?.invoke(it.value) }
    }
}
