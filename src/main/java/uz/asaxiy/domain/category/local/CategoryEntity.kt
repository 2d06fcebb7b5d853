package uz.asaxiy.domain.category.local

import androidx.annotation.Keep
import uz.asaxiy.domain.category.dto.Category

@Keep
data class CategoryEntity(
    val id: Int,
    val name: String,
    val hasChild: Boolean,
    val mobileImage: String,
    val parentId: Int
) {
    fun toCategory(): Category {
        // Only name is stored, so it fills name and nameRu; the Uz name, image and slug are left
        // empty.
        return Category(
            id = id, hasChild = hasChild, mobileImage = mobileImage, name = name, nameRu = name, image = "", nameUz = "",
            slug = ""
        )
    }
}
