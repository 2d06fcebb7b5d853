package home

import homerepository.HomeRepository

/** The home feed. */
class HomeUseCase(val repository: HomeRepository)
