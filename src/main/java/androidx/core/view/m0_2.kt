package androidx.core.view

import android.view.View

/** Window insets listeners of the views the identification screens build in code. */
object m0_2 {
    @JvmStatic
    fun o(view: View, listener: OnApplyWindowInsetsListener?) = ViewCompat.setOnApplyWindowInsetsListener(view, listener)

    object d_2 {
        @JvmStatic
        fun u(view: View, listener: OnApplyWindowInsetsListener?) = ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }
}
