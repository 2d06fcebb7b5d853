package app.basket.dao;

import kotlin.coroutines.c_2;
import kotlin.m_2;

import kotlinx.coroutines.flow.i1_2;

import uz.asaxiy.domain.basket.local.models.OneClickProduct;

/**
 * One-click purchase storage; methods taking a continuation are Kotlin suspend functions.
 */
public interface OneClickDao {

    /**
     * Rereads the whole table whenever one_click changes.
     */
    i1_2 observeAll();

    Object deleteAll(c_2<? super m_2> continuation);

    Object updateCount(int count, int id, c_2<? super m_2> continuation);

    Object insert(OneClickProduct product, c_2<? super m_2> continuation);

    /**
     * Yields null when no row has this id.
     */
    Object getById(int id, c_2<? super OneClickProduct> continuation);
}
