/*
 * Passes every basket call straight through to BasketRepository and adds no logic, so screens can
 * depend on this class instead of on the repository. Flows and suspend results come back from the
 * repository exactly as it returns them.
 */
package basket

import uz.asaxiy.data.basket.repository.BasketRepository
import uz.asaxiy.domain.basket.local.models.BasketProduct

/** The basket kept in Room and the basket calls of the API. */
class BasketUseCase(val repository: BasketRepository) {

    fun getBasketProducts() = repository.getAll()

    fun getBasketSize() = repository.getBasketSize()

    fun getProductStates(ids: List<Int>) = repository.getProductStates(ids)

    suspend fun deleteBasketProduct(product: BasketProduct) = repository.delete(product)

    suspend fun updateBasketProduct(product: BasketProduct) = repository.update(product)

    /**
     * Hands increased to the repository unchanged; the repository performs the count change
     * itself.
     */
    suspend fun updateProduct(product: BasketProduct, increased: Boolean) =
        repository.updateProduct(product, increased)

    fun getProductDiscount() = repository.getProductDiscount()

    fun getAllDeliveryPoints() = repository.getAllDeliveryPoints()

    /** The delivery types of the region, over all its cities. */
    fun getDeliveryPointsByRegion(regionId: Int) = repository.deliveryPointByCityId(regionId, null)

    fun getRegions() = repository.getRegions()

    fun getCities(regionId: Int) = repository.getCities(regionId)

    /**
     * addToBasket below calls this same repository method, so both names always behave alike.
     */
    suspend fun addProduct(product: BasketProduct, update: Boolean) = repository.addProduct(product, update)

    /** The same, under the name the search and product screens call; toast is whether an existing entry is replaced. */
    suspend fun addToBasket(product: BasketProduct, toast: Boolean) = repository.addProduct(product, toast)
}
