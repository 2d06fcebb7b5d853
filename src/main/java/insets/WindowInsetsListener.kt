/*
 * Applies the system bar insets as padding to the left, top and right, and the keyboard's height
 * to the bottom, replacing earlier padding on each pass.
 */
package insets

import android.view.View
import android.view.Window
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Keeps the screen's content below the status bar and above the keyboard. */
class WindowInsetsListener(private val window: Window) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        // Bottom uses the keyboard inset alone, which is 0 while the keyboard is hidden; the
        // insets are returned unconsumed for children.
        view.setPadding(bars.left, bars.top, bars.right, ime.bottom)
        return insets
    }
}
