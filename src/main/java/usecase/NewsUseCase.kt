package usecase

import repository.ProfileRepository

/** One news item and its comments. */
class NewsUseCase(val repository: ProfileRepository)
