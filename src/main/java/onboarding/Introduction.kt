/*
 * A Gson-mapped onboarding entry holding a title, a description and an Int image.
 */
package onboarding

import com.google.gson.annotations.SerializedName

data class Introduction(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("image")
    val image: Int
)
