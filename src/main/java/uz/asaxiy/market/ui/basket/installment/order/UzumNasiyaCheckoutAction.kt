/*
 * Runs the step after pre-checkout data arrives. A non-empty webView URL is either opened
 * externally or shown in the in-app web view with the message. In both cases the fragment is then
 * popped. Without a URL, the fragment is only popped.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.BeforeUzumNasiyaCheckoutDto
import uz.asaxiy.market.ui.basket.installment.web_view.UzumNasiyaWebViewFragment

class UzumNasiyaCheckoutAction(
    private val data: BeforeUzumNasiyaCheckoutDto,
    private val fragment: CreateInstallmentPlanFragment
) : () -> Unit {
    override fun invoke() {
        when {
            data.webView.isNullOrEmpty().not() -> {
                // A URL containing either substring is opened with an ACTION_VIEW intent, which
                // hands it to another app. Every other URL is shown in UzumNasiyaWebViewFragment.
                if (data.webView!!.contains("openuz") ||
                    data.webView!!.contains("open.uz")
                ) {
                    fragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(data.webView)
                        )
                    )
                } else {
                    with(UzumNasiyaWebViewFragment.Launcher) {
                        fragment.show(
                            data.webView!!,
                            data.message
                        )
                    }
                }
                fragment.findNavController().popBackStack()
            }
            else -> fragment.findNavController().popBackStack()
        }
    }
}
