/*
 * Declares synchronous insert, delete and two list reads of last-watched product records, returned
 * as ArrayList.
 */
package app.basket.dao;

import java.util.ArrayList;

import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto;

public interface LastWatchedDao {
    void insert(final LastWatchedProductDto lastWatchedProductDto);

    ArrayList<LastWatchedProductDto> getAll();

    ArrayList<LastWatchedProductDto> getRecent();

    void delete(final LastWatchedProductDto lastWatchedProductDto);
}
