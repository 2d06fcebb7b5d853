package home

import homerepository.HomeRepository

/** The stories strip. */
class StoryUseCase(val repository: HomeRepository)
