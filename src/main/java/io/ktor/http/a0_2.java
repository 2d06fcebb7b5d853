/*
 * Creates a fresh y_2 builder on each call, passing 8 to its constructor.
 */
package io.ktor.http;

public final class a0_2 {
    public static y_2 a() {
        return new y_2(8);
    }
}
