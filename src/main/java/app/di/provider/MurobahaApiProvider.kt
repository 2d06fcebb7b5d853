package app.di.provider

import dagger.internal.Preconditions
import api.MurobahaApi
import javax.inject.Provider
import retrofit2.Retrofit
import uz.asaxiy.data.basket.local.AppDatabase
import uz.asaxiy.market.di.module.MarketApiModule

// kind selects which binding this provider supplies
class MurobahaApiProvider(
  private val owner: Any,
  private val provider: Provider<*>,
  private val kind: Int,
) : Provider<Any> {
  /**
   * Kind 0 yields MurobahaApi; any other value yields the basket DAO, which is checked for null
   * first.
   */
  override fun get(): Any = when (kind) {
    0 -> {
      owner as MarketApiModule
      val retrofit = provider.get() as Retrofit
      retrofit.create(MurobahaApi::class.java)
    }
    else -> {
      owner as DatabaseModule
      val database = provider.get() as AppDatabase
      val basketDao = database.basketDao()
      Preconditions.checkNotNullFromProvides(basketDao)
      basketDao
    }
  }
}
