/*
 * Declares the one_click data operations in the form Java sees for Kotlin suspend functions: each
 * takes a Continuation and returns Object, while observeAll returns a Flow over the whole table.
 */
package app.basket.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import uz.asaxiy.domain.basket.local.models.OneClickProduct;

public interface OneClickDao {

    Flow<List<OneClickProduct>> observeAll();

    Object deleteAll(Continuation<? super Unit> continuation);

    Object updateCount(int count, int id, Continuation<? super Unit> continuation);

    Object insert(OneClickProduct product, Continuation<? super Unit> continuation);

    Object getById(int id, Continuation<? super OneClickProduct> continuation);
}
