package uz.asaxiy.market.ui.basket.installment.order

import android.content.Intent
import android.net.Uri

import android.content.Context
import androidx.navigation.fragment.findNavController

import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.BeforeUzumNasiyaCheckoutDto
import uz.asaxiy.market.ui.basket.installment.web_view.UzumNasiyaWebViewFragment

internal class UzumNasiyaCheckoutCallback(
    private val data: BeforeUzumNasiyaCheckoutDto,
    private val fragment: CreateInstallmentPlanFragmentNew,
) : () -> Unit {
    override fun invoke() {
        // A null or empty URL skips navigation, but the call below still runs.
        data.webView?.takeIf { it.isNotEmpty() }?.let { url ->
            // These links are opened outside the app; any other URL goes to the in-app web view
            val isDeepLink = url.contains("openuz") || url.contains("open.uz")
            if (isDeepLink) {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } else {
                with(UzumNasiyaWebViewFragment) { fragment.show(url, data.message) }
            }
        }
        // This runs whether or not a URL was opened.
        fragment.findNavController().popBackStack()
    }
}

/** Closing the order's message goes on to the Uzum Nasiya application, where the server gave one. */
internal fun CreateInstallmentPlanFragmentNew.confirmInstallmentMessage(data: BeforeUzumNasiyaCheckoutDto, context: Context) =
    UzumNasiyaCheckoutCallback(data, this).invoke()
