package uz.asaxiy.market.ui.profile.compare

/**
 * One compared characteristic: a title and the values listed under it, shown in list order.
 */
internal data class CompareCharacterModel(
    val title: String,
    val list: List<String>
) {
    companion object {
        /** A characteristic with each compared product's value, in the products' order. */
        operator fun invoke(propertyKey: String, values: List<String>) = CompareCharacterModel(propertyKey, values)
    }
}
