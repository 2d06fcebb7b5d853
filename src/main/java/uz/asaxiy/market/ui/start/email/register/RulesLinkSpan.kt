package uz.asaxiy.market.ui.start.email.register

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

class RulesLinkSpan(private val sheet:  RegistrationEmailBottomSheet) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/page/rules?language=uz"))
        // Opens the rules page in whatever app handles ACTION_VIEW for this link.
        sheet.startActivity(intent)
    }
}
