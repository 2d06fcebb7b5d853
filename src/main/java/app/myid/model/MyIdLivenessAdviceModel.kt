/*
 * Holds a title and three advice messages, each paired with a drawable resource id. Every field
 * defaults to empty text or 0.
 */
package app.myid.model

import androidx.annotation.DrawableRes

data class MyIdLivenessAdviceModel(
    val title: String = "",
    val msgAdviceFirst: String = "",
    val msgAdviceSecond: String = "",
    val msgAdviceThird: String = "",
    @DrawableRes
    val iconAdviceFirst: Int = 0,
    @DrawableRes
    val iconAdviceSecond: Int = 0,
    @DrawableRes
    val iconAdviceThird: Int = 0,
)
