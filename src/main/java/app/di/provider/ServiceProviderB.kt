package app.di.provider

import android.content.Context
import com.google.android.gms.internal.mlkit_vision_face.mb_2
import kotlinx.coroutines.k_2
import javax.inject.Provider
import product.SingleProductApi
import retrofit2.Retrofit
import uz.asaxiy.data.basket.local.AppDatabase
import uz.asaxiy.market.di.module.ApplicationModule
import uz.asaxiy.market.utils.NetworkStatusManager

// kind selects which binding this provider supplies
class ServiceProviderB(
  private val owner: Any,
  private val provider: Provider<*>,
  private val kind: Int,
) : Provider<Any> {
  /**
   * Kind 0 yields NetworkStatusManager, 1 yields SingleProductApi, and any other value yields the
   * oneClickDao from the database.
   */
  override fun get(): Any = when (kind) {
    0 -> {
      owner as ApplicationModule
      val context = provider.get() as Context
      NetworkStatusManager(context)
    }
    1 -> {
      owner as k_2
      val retrofit = provider.get() as Retrofit
      retrofit.create(SingleProductApi::class.java)
    }
    else -> {
      owner as DatabaseModule
      val database = provider.get() as AppDatabase
      val oneClickDao = database.oneClickDao()
      // The DAO passes through mb_2.d before it is returned; whatever that call checks applies
      // here too.
      mb_2.d(oneClickDao)
      oneClickDao
    }
  }
}
