/*
 * Returns one of three objects chosen by kind. 0 is a new NetworkStatusManager built from a
 * Context, and 1 is SingleProductApi created from a Retrofit. Any other value gives the one-click
 * DAO from AppDatabase. Each owner cast only asserts the module's type, throwing
 * ClassCastException on a mismatch.
 */
package app.di.provider

import android.content.Context
import dagger.internal.Preconditions
import javax.inject.Provider
import product.api.SingleProductApi
import retrofit2.Retrofit
import uz.asaxiy.data.basket.local.AppDatabase
import uz.asaxiy.market.di.module.MarketApiModule
import uz.asaxiy.market.di.module.ApplicationModule
import uz.asaxiy.market.utils.NetworkStatusManager

// kind selects which binding this provider supplies
class ServiceProviderB(
  private val owner: Any,
  private val provider: Provider<*>,
  private val kind: Int,
) : Provider<Any> {
  override fun get(): Any = when (kind) {
    0 -> {
      owner as ApplicationModule
      val context = provider.get() as Context
      NetworkStatusManager(context)
    }
    1 -> {
      owner as MarketApiModule
      val retrofit = provider.get() as Retrofit
      retrofit.create(SingleProductApi::class.java)
    }
    else -> {
      owner as DatabaseModule
      val database = provider.get() as AppDatabase
      val oneClickDao = database.oneClickDao()
      // The DAO is checked for null before it is returned.
      Preconditions.checkNotNullFromProvides(oneClickDao)
      oneClickDao
    }
  }
}
