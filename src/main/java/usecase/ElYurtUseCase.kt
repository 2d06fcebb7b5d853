package usecase

import repository.ProfileRepository

/** The el-yurt trust programme application. */
class ElYurtUseCase(val repository: ProfileRepository)
