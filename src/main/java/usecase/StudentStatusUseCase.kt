package usecase

import repository.ProfileRepository

/** The user's student status for the el-yurt programme. */
class StudentStatusUseCase(val repository: ProfileRepository)
