package app.di.provider

import app.network.api.HomeApi
import com.google.android.gms.internal.mlkit_vision_face.mb_2
import kotlinx.coroutines.k_2
import javax.inject.Provider
import retrofit2.Retrofit
import uz.asaxiy.data.basket.local.AppDatabase

// kind selects which binding this provider supplies
class HomeApiProvider(
  private val owner: Any,
  private val provider: Provider<*>,
  private val kind: Int,
) : Provider<Any> {
  /**
   * Kind 0 yields HomeApi; any other value yields the last-watched DAO, which passes through
   * mb_2.d first.
   */
  override fun get(): Any = when (kind) {
    0 -> {
      owner as k_2
      val retrofit = provider.get() as Retrofit
      retrofit.create(HomeApi::class.java)
    }
    else -> {
      owner as DatabaseModule
      val database = provider.get() as AppDatabase
      val lastWatchedDao = database.lastWatchedDao()
      mb_2.d(lastWatchedDao)
      lastWatchedDao
    }
  }
}
