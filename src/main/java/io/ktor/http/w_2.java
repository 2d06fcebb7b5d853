/*
 * Declares an interface extending p_2 whose constant b holds the shared w_2.a_2 instance.
 */
package io.ktor.http;

public interface w_2 extends io.ktor.util.p_2 {
    w_2.a_2 b = w_2.a_2.a;

    final class a_2 {
        public static final w_2.a_2 a = new w_2.a_2();
    }
}
