package uz.asaxiy.market.ui.basket.installment.order

import android.content.Intent
import android.net.Uri

import com.google.android.gms.internal.mlkit_vision_face.mb_2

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
                UzumNasiyaWebViewFragment.show(fragment, url, data.message)
            }
        }
        // This runs whether or not a URL was opened.
        mb_2.k(fragment).p()
    }
}
