/*
 * Cancels Plus. A server refusal is rethrown as an exception that ends the flow.
 */
package plususecase

import repository.ProfileRepository

/** Cancelling the Plus subscription. */
class UnsubscribeUseCase(val repository: ProfileRepository) {
    operator fun invoke() = repository.plusUnsubscribe().dataOrThrow()
}
