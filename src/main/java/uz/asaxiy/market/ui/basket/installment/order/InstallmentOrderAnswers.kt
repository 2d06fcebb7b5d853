package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.domain.single.dto.InstallmentByCompany

/** The installment types of the companies' answer that are recommended: those a company takes. */
val List<InstallmentByCompany>.recommended: List<InstallmentByCompany>
    get() = filter { it.isActive }

/** The session check's answer as the time it stands for; null when it holds no number. */
val String.timestamp: Long?
    get() = toLongOrNull()
