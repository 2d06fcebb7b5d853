package uz.asaxiy.market.utils

/**
 * Process-wide stack of crumb names, shared by all screens.
 */
object BreadCrumbs {
    data class BreadCrumb(val name: String)

    val breadCrumbs = ArrayList<BreadCrumb>()

    @JvmStatic
    fun push(name: String) {
        breadCrumbs.add(BreadCrumb(name))
    }

    // Removes only the most recent crumb.
    fun clear() {
        // Empty stack is ignored instead of throwing.
        if (breadCrumbs.isNotEmpty()) breadCrumbs.removeLast()
    }

    // Keeps the trail up to the chosen crumb, so the screen popped back to shows it last.
    fun selectCrumb(crumb: BreadCrumb) {
        val index = breadCrumbs.indexOf(crumb)
        while (index >= 0 && breadCrumbs.size > index + 1) breadCrumbs.removeLast()
    }
}
