/*
 * Returns one of three objects chosen by kind: 0 builds a ChuckerInterceptor from the Context the
 * provider yields, 1 creates CategoryApi from a Retrofit, and any other value creates ChatApi.
 * Each get() builds a new object.
 */
package app.di.provider

import api.ApiModule
import android.content.Context
import app.api.ChatApi
import category.CategoryApi
import com.chuckerteam.chucker.api.ChuckerInterceptor
import javax.inject.Provider
import retrofit2.Retrofit
import uz.asaxiy.market.di.module.ApplicationModule

// kind selects which binding this provider supplies
class ApiProviderA(
  private val owner: Any,
  private val provider: Provider<*>,
  private val kind: Int,
) : Provider<Any> {
  override fun get(): Any = when (kind) {
    0 -> {
      // The cast result is unused; it only throws ClassCastException when owner is not the
      // expected module.
      owner as ApplicationModule
      val context = provider.get() as Context
      ChuckerInterceptor(context)
    }
    1 -> {
      owner as ApiModule
      val retrofit = provider.get() as Retrofit
      retrofit.create(CategoryApi::class.java)
    }
    else -> {
      owner as ApiModule
      val retrofit = provider.get() as Retrofit
      retrofit.create(ChatApi::class.java)
    }
  }
}
