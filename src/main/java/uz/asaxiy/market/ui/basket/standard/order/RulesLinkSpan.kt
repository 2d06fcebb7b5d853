/*
 * A clickable text span that opens the fixed rules URL with an ACTION_VIEW intent started from the
 * given fragment.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

class RulesLinkSpan(val fragment: CreateStandardPurchaseFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val url = "https://shop.example/page/rules?language=uz"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        fragment.startActivity(i)
    }
}
