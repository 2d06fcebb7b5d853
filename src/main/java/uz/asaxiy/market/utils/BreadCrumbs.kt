package uz.asaxiy.market.utils

/**
 * Process-wide stack of crumb names, shared by all screens.
 */
object BreadCrumbs {
    data class BreadCrumb(val name: String)

    private val breadCrumbs = ArrayList<BreadCrumb>()

    fun push(name: String) {
        breadCrumbs.add(BreadCrumb(name))
    }

    // Removes only the most recent crumb.
    fun clear() {
        // Empty stack is ignored instead of throwing.
        if (breadCrumbs.isNotEmpty()) breadCrumbs.removeLast()
    }

}
