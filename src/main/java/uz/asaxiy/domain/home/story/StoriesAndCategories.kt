package uz.asaxiy.domain.home.story

import androidx.annotation.Keep

/**
 * One chip of the home strip, a story or a root category; stories come first, so a story's
 * position in the strip is its index in the story list.
 */
@Keep
data class StoriesAndCategories(
    val id: Int,
    val image: String?,
    val name: String,
    val isStory: Boolean
)
