/*
 * Gson type token describing the card-list error body read by getCardsFlow.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.murobaha.dto.cards.Card
import uz.asaxiy.utill.WrappedListResponse

internal class GetCardsResponseType : TypeToken<WrappedListResponse<Card>>()
