/*
 * Runtime Type for WrappedListResponse<Track>, used to parse tracking error bodies.
 */
package uz.asaxiy.data.orders.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.orders.dto.track.Track
import uz.asaxiy.utill.WrappedListResponse

class TrackResponseType : TypeToken<WrappedListResponse<Track>>()
