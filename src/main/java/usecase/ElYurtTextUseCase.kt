package usecase

import repository.ProfileRepository

/** The el-yurt programme's texts. */
class ElYurtTextUseCase(val repository: ProfileRepository)
