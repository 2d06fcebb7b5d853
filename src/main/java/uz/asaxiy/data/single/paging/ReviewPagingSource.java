/*
 * Declares a PagingSource type with Integer keys and Review items.
 */
package uz.asaxiy.data.single.paging;

import androidx.paging.PagingSource;

import uz.asaxiy.domain.single.dto.Review;

public final class ReviewPagingSource extends PagingSource<Integer, Review> {
}
