package ui.poweredby

import android.view.Gravity
import android.widget.TextView
import androidx.datastore.preferences.protobuf.m_2
import uz.myid.android.sdk.ui.component.LoadingView

/** The loading view's line: what is being done (taking or sending the photo). */
class LoadingMessageFactory(private val loadingView: LoadingView) : () -> TextView {
    override fun invoke(): TextView = m_2.j0(loadingView.context).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        textSize = 16f
        setPadding(0, m_2.s0(context, 16), 0, 0)
    }
}
