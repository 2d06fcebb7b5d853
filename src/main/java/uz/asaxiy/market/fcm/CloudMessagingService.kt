/*
 * Turns incoming FCM data messages into notifications that reopen MainActivity with the payload's
 * ids, and passes refreshed device tokens to ProfileRepository.updateDeviceToken. onCreate must
 * run first, because it builds the repository that onNewToken uses inside a coroutine tied to job.
 * onMessageReceived prepares the intent and channel, downloads the optional image and notifies
 * unless the user is in a chat. onDestroy cancels job and any upload still running.
 */
package uz.asaxiy.market.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.ProfileRepository
import uz.asaxiy.data.profile.repository.ProfileRepositoryImp
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.utill.SharedPref

class CloudMessagingService : FirebaseMessagingService(), CoroutineScope {
    val job = Job()
    lateinit var profileRepository: ProfileRepository
    /**
     * No dispatcher is set, so coroutines launched here run on Dispatchers.Default as children of
     * job.
     */
    override val coroutineContext: CoroutineContext
        get() = job

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages with an empty data map are ignored entirely, even if they carry a notification
        // part.
        if (remoteMessage.data.isNotEmpty()) {
            val data = remoteMessage.data
            val notification = remoteMessage.notification
            val title = notification?.title
            val content = notification?.body
            val pictureUri = notification?.imageUrl
            // A missing image URL becomes the string "null" here, which later fails URL parsing
            // and leaves the bitmap null.
            val picture = pictureUri.toString()
            val productId = data.getOrDefault("product_id", null)
            val categoryId = data.getOrDefault("category_id", null)
            val newsId = data.getOrDefault("news_id", null)
            val orderId = data.getOrDefault("order_id", null)
            val chatId = data.getOrDefault("chat_id", null)

            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("product_id", productId)
            intent.putExtra("category_id", categoryId)
            // The news id travels under the key notification_id, so MainActivity has to read that
            // key, not news_id.
            intent.putExtra("notification_id", newsId)
            intent.putExtra("order_id", orderId)
            intent.putExtra("chat_id", chatId)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // A time-based request code gives each notification its own PendingIntent, so newer
            // extras do not replace older ones.
            val pendingIntent =
                PendingIntent.getActivity(
                    this,
                    System.currentTimeMillis().toInt(),
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating channel "1" on every message leaves an existing channel's importance
            // unchanged; below Android O the id is ignored.
            val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName: CharSequence = getString(R.string.app_name)
                val channelDescription = getString(R.string.app_name)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel =
                    NotificationChannel(
                        "1",
                        channelName,
                        importance
                    )
                notificationChannel.description = channelDescription
                notificationChannel.setShowBadge(true)
                notificationChannel.canShowBadge()
                notificationChannel.enableVibration(true)
                notificationManager.createNotificationChannel(notificationChannel)
                notificationChannel.id
            } else {
                "1"
            }

            val defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_asaxiy_logo)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)


            var bitmap: Bitmap? = null
            try {
                // Only a URL containing both extensions is rewritten, and every .webp is removed,
                // so img.jpg.webp becomes img.jpg; any other URL is used as is.
                val link = if (picture.contains(".webp", false) && picture.contains(".jpg", false)) {
                    picture.replace(".webp", "")
                } else picture
                val url = URL(link)
                // The download blocks the calling thread, and any failure (bad URL, network error,
                // undecodable data) is swallowed, so the notification goes out without a picture.
                val connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                bitmap = BitmapFactory.decodeStream(input)
            } catch (ignored: Exception) {
            }
            // Clearing the large icon for the expanded view keeps the picture from repeating as a
            // thumbnail.
            val s = NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null as Bitmap?)
            notificationBuilder.setStyle(s)
            notificationBuilder.setLargeIcon(bitmap)

            // A time-based id gives each notification its own slot instead of replacing the
            // previous one; the millisecond count is truncated to Int.
            val notificationId = System.currentTimeMillis().toInt()
            val inChat = SharedPref.sharedPreferences.getBoolean("in_chat", true)
            // Suppressed only when in_chat is true (the default when unset) and chat_id parses as
            // an Int: chat_id "15" with in_chat unset is dropped, while a missing chat_id or
            // in_chat false always shows it.
            val shouldNotify = (inChat && chatId?.toIntOrNull() != null).not()

            if (shouldNotify) {
                notificationManager.notify(notificationId, notificationBuilder.build())
            }
        }
    }

    override fun onNewToken(token: String) {
        try {
            // Failures inside the coroutine are caught there, since this try only covers the
            // launch call.
            launch(job) {
                try {
                    profileRepository.updateDeviceToken(token)
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Relies on App.onCreate having assigned appComponent, which Android runs before creating
        // services.
        val dagger = App.appComponent
        profileRepository = ProfileRepositoryImp(dagger.getApiService(), dagger.getDatabase())

    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()

    }
}
