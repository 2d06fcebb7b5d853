package uz.asaxiy.market.utils

import androidx.fragment.app.Fragment
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.utill.sharedPreferences

fun Fragment.checkAuthorization(): Boolean {
    // A missing and an empty token both count as a guest; the user gets a login prompt and false
    // is returned before any protected action runs.
    if (sharedPreferences.getString("token", "")?.isEmpty() == true) {
        showConfirmDialog(R.string.login_guest) {
            LoginBottomSheet().show(parentFragmentManager, "login")
        }
        return false
    }
    return true
}

/** The same check, with the fragment passed in. */
@JvmName("checkAuthorizationOf")
fun checkAuthorization(fragment: Fragment) = fragment.checkAuthorization()
