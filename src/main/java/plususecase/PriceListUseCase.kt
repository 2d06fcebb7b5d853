/*
 * Returns the Plus price list as plain values, throwing on a server refusal.
 */
package plususecase

import repository.ProfileRepository

/** The Plus subscription plans. */
class PriceListUseCase(val repository: ProfileRepository) {
    operator fun invoke() = repository.plusPriceList().dataOrThrow()
}
