/*
 * Provides a StringValuesBuilderImpl that also implements x_2, passing its size straight to the
 * superclass.
 */
package io.ktor.http;

import io.ktor.util.StringValuesBuilderImpl;

public final class y_2 extends StringValuesBuilderImpl implements x_2 {
    public y_2(int size) {
        super(size);
    }
}
