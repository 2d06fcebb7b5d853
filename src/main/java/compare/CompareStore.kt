/*
 * Treats compareIds as the working copy and rewrites the whole set to the preferences after each
 * add, remove or clear. Until restore runs, contains sees only ids added in this session.
 */
package compare

import android.content.Context

/**
 * The ids of the products the user put on the compare list, kept in the preferences so that the
 * list outlives the app; restore() reads them back at start.
 */
object CompareStore {
    private const val PREFS = "compare"
    private const val KEY = "ids"

    val compareIds: MutableSet<String> = linkedSetOf()
    val ids get() = compareIds

    fun restore(context: Context) {
        compareIds.clear()
        compareIds.addAll(prefs(context).getStringSet(KEY, emptySet()).orEmpty())
    }

    /**
     * Looks up ids as strings, so a null id is looked up, added or removed as "null".
     */
    fun contains(id: Int?): Boolean = compareIds.contains(id.toString())

    fun add(context: Context, id: Int?) {
        compareIds.add(id.toString())
        save(context)
    }

    fun remove(context: Context, id: Int?) {
        compareIds.remove(id.toString())
        save(context)
    }

    fun clear(context: Context) {
        compareIds.clear()
        save(context)
    }

    /**
     * Stores a copy, so later changes to compareIds never touch the set handed to the editor.
     */
    private fun save(context: Context) = prefs(context).edit().putStringSet(KEY, compareIds.toSet()).apply()

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
