package uz.asaxiy.domain.murobaha.dto.nasiya

import androidx.annotation.Keep

@Keep
data class FillBalance(
    val amount: Double
)
