/*
 * Clickable text span that opens the rules page through an ACTION_VIEW intent; startActivity
 * throws ActivityNotFoundException if no installed app can handle the link.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

class RulesLinkSpan(private val fragment: CreateInstallmentPlanFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/page/rules?language=uz"))
        fragment.startActivity(intent)
    }
}
