/*
 * Maps an (index, range) pair by passing the item at that index, together with the range, to
 * q_2.B1.
 */
package app.text

import kotlin.jvm.internal.Lambda
import kotlin.text.q_2


import ranges.TextRange

class ListTextMapper(val items: List<String>) : Lambda<Any>(1), Function1<Pair<Int, TextRange>, Any> {
    override fun invoke(p1: Pair<Int, TextRange>): Any {
        return q_2.B1(items[p1.first], p1.second)
    }
}
