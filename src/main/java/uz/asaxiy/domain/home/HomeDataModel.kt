/*
 * Empty sealed base; subclasses must share this package and module.
 */
package uz.asaxiy.domain.home

import androidx.annotation.Keep

@Keep
sealed class HomeDataModel
