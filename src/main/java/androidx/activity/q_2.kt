/*
 * A posted runnable keyed by kind. Only 10 does anything, redrawing a PayerAdapter; any other kind
 * runs nothing.
 */
package androidx.activity

import payment.PayerAdapter

/** A posted action: [kind] picks what is run on [target]. */
class q_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // A contract's pay chooser: the list redraws its rows with the new choice checked.
            10 -> (target as PayerAdapter).notifyDataSetChanged()
        }
    }
}
