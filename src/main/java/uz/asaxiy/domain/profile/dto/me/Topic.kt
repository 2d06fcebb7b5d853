/*
 * Holds two lists of strings decoded from JSON.
 */
package uz.asaxiy.domain.profile.dto.me

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Being Serializable lets Me, which holds a Topic, pass through Java serialization.
 */
@Keep
data class Topic(
    @SerializedName("subscribes") val subscribes: List<String>,
    @SerializedName("unsubscribes") val unsubscribes: List<String>
) : Serializable
