/*
 * Makes a text span clickable, so a tap opens the rules page as an ACTION_VIEW intent started from
 * the fragment, leaving the choice of viewer app to the system.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

class RulesLinkSpan2(val fragment: CreateInstallmentPlanFragmentNew) : ClickableSpan() {

    override fun onClick(widget: View) {
        val im = Intent(Intent.ACTION_VIEW)
        im.data = Uri.parse("https://shop.example/page/rules?language=uz")
        fragment.startActivity(im)
    }
}
