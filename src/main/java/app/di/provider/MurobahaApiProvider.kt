package app.di.provider

import com.google.android.gms.internal.mlkit_vision_face.mb_2
import kotlinx.coroutines.k_2
import murobaha.MurobahaApi
import javax.inject.Provider
import retrofit2.Retrofit
import uz.asaxiy.data.basket.local.AppDatabase

// kind selects which binding this provider supplies
class MurobahaApiProvider(
  private val owner: Any,
  private val provider: Provider<*>,
  private val kind: Int,
) : Provider<Any> {
  /**
   * Kind 0 yields MurobahaApi; any other value yields the basket DAO, which passes through mb_2.d
   * first.
   */
  override fun get(): Any = when (kind) {
    0 -> {
      owner as k_2
      val retrofit = provider.get() as Retrofit
      retrofit.create(MurobahaApi::class.java)
    }
    else -> {
      owner as DatabaseModule
      val database = provider.get() as AppDatabase
      val basketDao = database.basketDao()
      mb_2.d(basketDao)
      basketDao
    }
  }
}
