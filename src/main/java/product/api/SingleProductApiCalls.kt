/*
 * Extension functions that rename SingleProductApi calls, passing their arguments unchanged and in
 * the same order.
 */
package product.api

/** The product calls under the names the product repository gives them. */
suspend fun SingleProductApi.singleProductWithoutToken(language: String, id: Int) = getSingleProductPublic(language, id)

/**
 * The token comes first here, matching getSingleProduct's parameter order.
 */
suspend fun SingleProductApi.singleProductWithToken(token: String, language: String, id: Int) = getSingleProduct(token, language, id)

suspend fun SingleProductApi.addFavouriteRemote(token: String, id: Int, isAdd: Int) = addToFavourite(token, id, isAdd)
