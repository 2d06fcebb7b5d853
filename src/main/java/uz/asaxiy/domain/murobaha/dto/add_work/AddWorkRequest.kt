/*
 * Gson request body for adding one work record, with office, position, salary, address and city
 * and region ids, each sent under its snake_case JSON key.
 */
package uz.asaxiy.domain.murobaha.dto.add_work

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * All six fields are non-null and have no defaults.
 */
@Keep
data class AddWorkRequest(
    @SerializedName(value = "office")
    val office: String,
    @SerializedName(value = "position")
    val position: String,
    @SerializedName(value = "salary")
    val salary: Long,
    @SerializedName(value = "work_address")
    val workAddress: String,
    @SerializedName(value = "work_city_id")
    val workCityId: Int,
    @SerializedName(value = "work_region_id")
    val workRegionId: Int
)
