package murobaha

import repositories.MurobahaRepository
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkRequest

/** The installment (murobaha) account. */
class MurobahaUseCase(val repository: MurobahaRepository) {
    fun getDocuments() = repository.getMurobahaDocuments()

    fun addWorkAddress(request: AddWorkRequest) = repository.addWorkAddress(request)
}
