/*
 * Declares an interface with no members that extends q_2 and is implemented by y_2.
 */
package io.ktor.http;

public interface x_2 extends io.ktor.util.q_2 {}
