/*
 * Runs as a WorkManager job. It builds a chat use case from the app's Dagger component, collects
 * the repository's message stream on an IO coroutine, and posts a notification for each
 * successful, non-empty result. doWork returns success as soon as the collection is launched and
 * does not wait for it. showNotification sets up the high-importance channel on API 26 and above,
 * then builds the notification against that channel.
 */
package uz.asaxiy.market.ui.profile.help_center

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.di.DaggerAppComponent
import uz.asaxiy.data.profile.repository.ChatRepositoryImp
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.utill.BaseResult
import usecase.ChatUseCase

class OnMessageWorker(
    private val context: Context, params: WorkerParameters
) : Worker(context, params) {
    /**
     * Assigned at the start of doWork before the coroutine reads it; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatUseCase: ChatUseCase

    override fun doWork(): Result {
        // The cast to the generated component type is needed to reach chatApiProvider.
        val appComponent = App.appComponent as DaggerAppComponent
        chatUseCase = ChatUseCase(ChatRepositoryImp(appComponent.chatApiProvider.get()))

        try {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // collectLatest cancels the handling of an emission that is still running when
                    // a newer one arrives.
                    chatUseCase.repository.onMessage().collectLatest {
                        when (it) {
                            is BaseResult.Error -> {
                                Result.failure()
                            }
                            is BaseResult.Success -> {
                                // Only the first element's data text is shown; an empty list posts
                                // nothing.
                                if (it.data.isNotEmpty())
                                    showNotification(
                                        context, it.data[0].data
                                    )
                                Result.success()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception from the stream lands here and ends the collection.
                    e.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return Result.success()
    }

    private fun showNotification(context: Context, text: String) {
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        var CHANNEL_ID = "Live chat"

        // Notification channels exist only from API 26; creating a channel whose id already exists
        // does not add a second one.
        if (Build.VERSION.SDK_INT >= 26) {
            val name: CharSequence = context.getString(R.string.app_name)
            val Description = context.getString(R.string.app_name)
            val channel = NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH)
            channel.description = Description
            channel.setShowBadge(true)
            channel.canShowBadge()
            channel.enableVibration(true)
            // The builder below uses the id of the channel that was just set up
            CHANNEL_ID = channel.id
            notificationManager.createNotificationChannel(channel)
        }

        val mBuilder = NotificationCompat.Builder(context, CHANNEL_ID)

        mBuilder.setSmallIcon(R.drawable.ic_asaxiy_logo)
        mBuilder.setContentTitle("New message on chat")
        mBuilder.setContentText(text)
        mBuilder.setAutoCancel(true)
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        // Keeps the low 32 bits of the current time, so notifications posted a millisecond apart
        // get different ids and appear separately instead of replacing each other.
        val notificationId = System.currentTimeMillis().toInt()
        notificationManager.notify(notificationId, mBuilder.build())
    }
}
