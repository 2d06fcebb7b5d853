/*
 * Declares a subclass of i_2 whose protected constructor passes two nulls to the superclass.
 */
package io.ktor.http;

public final class a_2 extends i_2 {
    protected a_2() {
        super(null, null);
    }
}
