package basket

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.WrappedListResponse

/** Retrofit interface of the basket and coupon calls. */
interface BasketApi {
    @GET("site/regions")
    suspend fun getRegions(@Header("language") language: String): Response<WrappedListResponse<Address>>

    @GET("site/cities")
    suspend fun getCities(
        @Header("language") language: String,
        @Query("region_id") regionId: Int
    ): Response<WrappedListResponse<Address>>

    @GET("site/districts")
    suspend fun getDistricts(
        @Header("language") language: String,
        @Query("city_id") cityId: Int
    ): Response<WrappedListResponse<Address>>
}
