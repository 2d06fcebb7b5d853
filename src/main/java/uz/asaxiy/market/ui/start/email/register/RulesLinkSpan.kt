/*
 * A clickable text span that opens the rules page in an external app through ACTION_VIEW.
 */
package uz.asaxiy.market.ui.start.email.register

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment

class RulesLinkSpan(private val sheet: Fragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/page/rules?language=uz"))
        // The fragment must be attached, or startActivity throws.
        sheet.startActivity(intent)
    }
}
