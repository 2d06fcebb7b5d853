/*
 * Holds a static list of the header names Transfer-Encoding and Upgrade, built by j_2.W.
 */
package io.ktor.http;

import java.util.List;

public final class o_2 {
    public static final List<String> a = kotlin.collections.j_2.W(new String[]{"Transfer-Encoding", "Upgrade"});
}
