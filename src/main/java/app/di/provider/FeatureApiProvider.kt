/*
 * Supplies BasketApi (kind 0) or OrderApi (kind 1) from a Retrofit, or builds a new
 * CategoryViewModel2 from a use case and a NetworkHelper. With the module constructor, kind must
 * be 0 or 1; any other value reaches the view-model branch, which casts owner to Provider and
 * throws.
 */
package app.di.provider

import basket.BasketApi
import javax.inject.Provider
import order.OrderApi
import retrofit2.Retrofit
import usecase.SubCategoryUseCase
import uz.asaxiy.market.di.module.FeatureApiModule
import uz.asaxiy.market.ui.categories.CategoryViewModel2
import uz.asaxiy.utill.NetworkHelper

// kind selects which binding this provider supplies
class FeatureApiProvider : Provider<Any> {
    private val kind: Int
    private val owner: Any
    private val provider: Provider<*>

    constructor(module: FeatureApiModule, provider: Provider<*>, kind: Int) {
        this.kind = kind
        this.owner = module
        this.provider = provider
    }

    /**
     * Fixes kind at 2 and stores the NetworkHelper provider in owner, reusing that field instead
     * of a module.
     */
    constructor(provider1: Provider<*>, provider2: Provider<*>) {
        kind = 2
        provider = provider1
        owner = provider2
    }

    override fun get(): Any {
        when (kind) {
            0 -> {
                owner as FeatureApiModule
                val retrofit = provider.get() as Retrofit
                return retrofit.create(BasketApi::class.java)
            }
            1 -> {
                owner as FeatureApiModule
                val retrofit = provider.get() as Retrofit
                return retrofit.create(OrderApi::class.java)
            }
            else -> {
                val subCategoryUseCase = provider.get() as SubCategoryUseCase
                // In this branch owner holds the second provider passed to the two-provider
                // constructor.
                val networkHelper = (owner as Provider<*>).get() as NetworkHelper
                return CategoryViewModel2(subCategoryUseCase, networkHelper)
            }
        }
    }
}
