/*
 * Static helpers shared by the identification screens: view tweaks, window and activity setup,
 * birth date and document checks, and photo handling. The date helpers share one strict dd.MM.yyyy
 * format: isValidBirthDate checks the shape and that the day exists, isPlausibleBirthDate checks
 * the range, and toServiceDate rewrites 15.08.1990 as 1990-08-15. isPinfl demands exactly 14
 * digits with a first digit from 1 to 6; birthDateFromPinfl assumes that shape, throws on a string
 * shorter than 7 characters, and turns 31508901234567 into 15.08.1990. formatMinSec pads both
 * parts, so 125 seconds gives 02:05 and 3725 gives 62:05.
 */
package app.identification

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The identification screens' shared helpers: views, dates, passport numbers and PINs. */
object IdentificationUi {
    /** The device's identifier for the identification service, kept in the screens' preferences. */
    @JvmStatic
    var deviceId: String? = null

    /** dp to pixels. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view also gives up its space in the layout and its
     * neighbours close the gap.
     */
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setShown(view: View, shown: Boolean) {
        view.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /**
     * A view holds only one click listener, so this replaces any listener set before.
     */
    @JvmStatic
    fun onClick(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    /** A plain text view in black. */
    @JvmStatic
    fun blackTextView(context: Context): TextView = TextView(context).apply { setTextColor(android.graphics.Color.BLACK) }

    /** Colour of a resource. */
    @JvmStatic
    fun color(context: Context, color: Int): Int = context.getColor(color)

    /** The text with the part given set in bold. */
    @JvmStatic
    fun setBoldPart(view: TextView, text: String, bold: String) {
        val spannable = SpannableString(text)
        // Only the first occurrence of bold is styled. An empty bold is skipped because indexOf
        // would find it at 0, and a part that is not in text leaves the text plain.
        val start = text.indexOf(bold)
        if (bold.isNotEmpty() && start >= 0) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + bold.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = spannable
    }

    /** An icon at the start of the text. */
    @JvmStatic
    fun setStartIcon(view: TextView, icon: Int) {
        // Relative placement: start is the left edge in left-to-right layouts and the right edge
        // in right-to-left ones; icon 0 removes the drawable.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        // dpToPx adds 0.5 before truncating, so 8 dp at density 2.0 gives 16.5 and then 16 px.
        view.compoundDrawablePadding = dpToPx(view.context, 8)
    }

    /** The screen draws behind the system bars; its insets listeners keep the content clear of them. */
    @JvmStatic
    fun drawBehindSystemBars(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }

    /** The camera screens keep the display on. */
    @JvmStatic
    fun keepScreenOn(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Hides the keyboard. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // With nothing focused, currentFocus is null, so the decor view's token, which belongs to
        // the same window, is used.
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Both register helpers must run before the activity is STARTED, for example in onCreate, or
     * registerForActivityResult throws IllegalStateException.
     */
    @JvmStatic
    fun registerForResult(activity: ComponentActivity, callback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<android.content.Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)

    @JvmStatic
    fun registerForPermissions(activity: ComponentActivity, callback: ActivityResultCallback<Map<String, Boolean>>): ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), callback)

    /** Runs the block while the owner lives. */
    @JvmStatic
    fun launchIn(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = owner.lifecycleScope.launch(block = block)

    /**
     * A new formatter is made per call because SimpleDateFormat holds mutable state and is not
     * safe to share across threads. It is non-lenient, so 31.02.2000 is rejected instead of
     * rolling over to 2 March. Its parse may stop before the end of the string, which is why
     * isValidBirthDate also matches the whole string against the pattern.
     */
    private fun dateFormat() = SimpleDateFormat("dd.MM.yyyy", Locale.US).apply { isLenient = false }

    /** A birth date written dd.MM.yyyy that is a real day. */
    @JvmStatic
    fun isValidBirthDate(date: String): Boolean =
        date.matches(Regex("\\d{2}\\.\\d{2}\\.\\d{4}")) && runCatching { dateFormat().parse(date) }.isSuccess

    /** A birth date in the past and after 1900. */
    @JvmStatic
    fun isPlausibleBirthDate(date: String): Boolean {
        val parsed = runCatching { dateFormat().parse(date) }.getOrNull() ?: return false
        val year = Calendar.getInstance().apply { time = parsed }.get(Calendar.YEAR)
        // The year 1900 counts, so 01.01.1900 passes and 31.12.1899 fails; the date must also fall
        // before the current moment.
        return year >= 1900 && parsed.before(java.util.Date())
    }

    /** The birth date as the identification service takes it (yyyy-MM-dd), empty when it is no date. */
    @JvmStatic
    fun toServiceDate(date: String): String {
        // A string the strict format rejects gives an empty result instead of an exception.
        val parsed = runCatching { dateFormat().parse(date) }.getOrNull() ?: return ""
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parsed)
    }

    /** A personal identification number (PINFL): 14 digits, the first telling the century and sex. */
    @JvmStatic
    fun isPinfl(pin: String): Boolean = pin.matches(Regex("[1-6]\\d{13}"))

    /**
     * The birth date a PINFL holds, dd.MM.yyyy: its 2nd to 7th digits are the day, month and year,
     * and its first tells the century (1-2: 1800s, 3-4: 1900s, 5-6: 2000s).
     */
    @JvmStatic
    fun birthDateFromPinfl(pin: String): String =
        "${pin.substring(1, 3)}.${pin.substring(3, 5)}.${17 + (pin[0] - '0' + 1) / 2}${pin.substring(5, 7)}"

    /** A passport series and number (AA1234567) or a PINFL. */
    @JvmStatic
    fun isPassportOrPinfl(passport: String): Boolean = passport.matches(Regex("[A-Za-z]{2}\\d{7}")) || isPinfl(passport)

    /** A face held still: a short tap of feedback. */
    @JvmStatic
    fun hapticTick(activity: Activity) {
        activity.window.decorView.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY)
    }

    /** Seconds as minutes and seconds (mm:ss). */
    @JvmStatic
    fun formatMinSec(seconds: Long): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    /** Dials the support phone. */
    @JvmStatic
    fun dialSupport(activity: Activity, phone: String) {
        // runCatching swallows a failed start, such as when no app handles ACTION_DIAL. The
        // dialler only opens with the number filled in, so nothing is called and no call
        // permission is needed.
        runCatching {
            // Only digits and + are kept, so "+1 (23) 45-6" dials +123456.
            activity.startActivity(android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + phone.filter { it.isDigit() || it == '+' })))
        }
    }

    /** A camera photo (JPEG) as a bitmap, turned upright by the frame's rotation. */
    @JvmStatic
    fun uprightBitmap(image: android.media.Image, imageProxy: androidx.camera.core.ImageProxy): android.graphics.Bitmap {
        // planes[0] holds the whole JPEG. duplicate gives an independent position over the same
        // bytes, so rewinding and reading leave the image's own buffer position untouched.
        val buffer = image.planes[0].buffer.duplicate().apply { rewind() }
        val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
        val bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val rotation = imageProxy.imageInfo.rotationDegrees
        // A rotation of 0 means the bytes are already upright, so the decoded bitmap is returned
        // without a copy.
        if (rotation == 0) return bitmap
        val matrix = android.graphics.Matrix().apply { postRotate(rotation.toFloat()) }
        // A rotation of 90 or 270 swaps the sides, so a 640×480 bitmap comes out 480×640; filter
        // true smooths the resampling.
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** Writes the bytes to a new file of the app's own and gives its name. */
    @JvmStatic
    fun saveToPrivateFile(context: Context, bytes: ByteArray): String {
        // A random UUID in the name gives each call a new file, so an earlier photo is not
        // overwritten.
        val name = "myid_" + java.util.UUID.randomUUID() + ".jpg"
        // MODE_PRIVATE puts the file in the app's own files directory, and use closes the stream
        // even if write throws. Only the name is returned, so readers open the file through a
        // context, for example with openFileInput.
        context.openFileOutput(name, Context.MODE_PRIVATE).use { it.write(bytes) }
        return name
    }
}
