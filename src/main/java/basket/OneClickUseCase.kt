package basket

import uz.asaxiy.data.basket.repository.OneClickRepository

/** The one-click (buy now) basket. */
class OneClickUseCase(val repository: OneClickRepository)
