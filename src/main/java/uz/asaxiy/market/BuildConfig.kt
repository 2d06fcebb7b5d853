/*
 * APPLICATION_ID is a const, so the compiler inlines the package name wherever it is read.
 */
package uz.asaxiy.market

/** The build's constants the code reads. */
object BuildConfig {
    const val APPLICATION_ID = "uz.asaxiy.market"
}
