package app.di.provider

import app.network.api.ApiService
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit
import uz.asaxiy.data.basket.local.AppDatabase
import uz.asaxiy.market.di.module.MarketApiModule

// kind selects which binding this provider supplies
class HomeApiProvider(
  private val owner: Any,
  private val provider: Provider<*>,
  private val kind: Int,
) : Provider<Any> {
  /**
   * Kind 0 yields the home API (ApiService); any other value yields the last-watched DAO, checked for
   * null first.
   */
  override fun get(): Any = when (kind) {
    0 -> {
      owner as MarketApiModule
      val retrofit = provider.get() as Retrofit
      retrofit.create(ApiService::class.java)
    }
    else -> {
      owner as DatabaseModule
      val database = provider.get() as AppDatabase
      val lastWatchedDao = database.lastWatchedDao()
      Preconditions.checkNotNullFromProvides(lastWatchedDao)
      lastWatchedDao
    }
  }
}
