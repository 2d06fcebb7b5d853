/*
 * Parameters whose toString prints "Parameters " followed by the entries.
 */
package io.ktor.http

import io.ktor.util.r_2

class ParametersImpl(values: Map<String, List<String>>) : r_2(values), w_2 {

    override fun toString(): String = "Parameters " + entries()
}
