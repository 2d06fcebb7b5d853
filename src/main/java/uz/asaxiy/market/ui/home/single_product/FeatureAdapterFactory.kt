/*
 * Returns a lambda that creates a new FeatureAdapter on every call.
 */
package uz.asaxiy.market.ui.home.single_product

import app.installment.adapters.FeatureAdapter

internal fun featureAdapterFactory() = { FeatureAdapter() }
