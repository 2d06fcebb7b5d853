/*
 * Keeps the full generic type for Gson when parsing searchCard error bodies.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.murobaha.dto.cards.SearchCard
import uz.asaxiy.utill.WrappedResponse

class SearchCardResponseType : TypeToken<WrappedResponse<SearchCard>>()
