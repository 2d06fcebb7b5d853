/*
 * Declares an interface extending p_2 whose constant a holds the one shared k_2.a_2 instance.
 */
package io.ktor.http;

public interface k_2 extends io.ktor.util.p_2 {
    k_2.a_2 a = k_2.a_2.a;

    final class a_2 {
        public static final k_2.a_2 a = new k_2.a_2();
    }
}
