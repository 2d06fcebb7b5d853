/*
 * Gives the loading view a new spinner per invoke; being indeterminate, it turns without any
 * progress value.
 */
package ui.poweredby

import android.widget.ProgressBar
import uz.myid.android.sdk.ui.component.LoadingView

/** The loading view's spinner. */
class LoadingProgressBarFactory(private val loadingView: LoadingView) : () -> ProgressBar {
    override fun invoke(): ProgressBar = ProgressBar(loadingView.context).apply { isIndeterminate = true }
}
