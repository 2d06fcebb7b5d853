/*
 * Builds, once when the class loads, a RegexParser for host addresses from combinator objects. The
 * first alternative is four b_2-wrapped parts joined by "." literals. The second is a "[" and "]"
 * pair around a b_2-wrapped set of hex letters and ":". The combined grammar is compiled to a
 * regex string, and the map filled during compilation goes to the parser together with that regex.
 */
package io.ktor.http;

import com.google.android.gms.internal.measurement.t0_2;

import grammar.GrammarRegex;
import grammar.RegexCompiler;
import grammar.RegexParser;

import java.util.LinkedHashMap;

import kotlin.text.Regex;

public final class v_2 {
    public static final RegexParser a;

    // Grammar for four dot-separated parts, or a bracketed run of hex digits and colons.
    static {
        // Each part gets its own i_2 instance. The chain is built left to right, with each x0 step
        // taking the previous one as its first argument, so dottedAddress holds all four parts and
        // three dots.
        io.ktor.http.parsing.i_2 firstPart = new io.ktor.http.parsing.i_2();
        io.ktor.http.parsing.j_2 upToFirstDot = t0_2.x0(new io.ktor.http.parsing.b_2(firstPart),
                new io.ktor.http.parsing.l_2("."));
        io.ktor.http.parsing.i_2 secondPart = new io.ktor.http.parsing.i_2();
        io.ktor.http.parsing.j_2 upToSecondDot = t0_2.x0(
                t0_2.x0(upToFirstDot, new io.ktor.http.parsing.b_2(secondPart)),
                new io.ktor.http.parsing.l_2("."));
        io.ktor.http.parsing.i_2 thirdPart = new io.ktor.http.parsing.i_2();
        io.ktor.http.parsing.j_2 upToThirdDot = t0_2.x0(
                t0_2.x0(upToSecondDot, new io.ktor.http.parsing.b_2(thirdPart)),
                new io.ktor.http.parsing.l_2("."));
        io.ktor.http.parsing.i_2 fourthPart = new io.ktor.http.parsing.i_2();
        io.ktor.http.parsing.j_2 dottedAddress = t0_2.x0(upToThirdDot, new io.ktor.http.parsing.b_2(fourthPart));
        // Combines a fresh i_2, the ranges A-F and a-f, and the ":" literal through nested g0
        // calls.
        io.ktor.http.parsing.g_2 hexOrColon = t0_2.g0(t0_2.g0(t0_2.g0(new io.ktor.http.parsing.i_2(),
                new io.ktor.http.parsing.h_2('A', 'F')), new io.ktor.http.parsing.h_2('a', 'f')),
                new io.ktor.http.parsing.l_2(":"));
        io.ktor.http.parsing.b_2 hexAddress = new io.ktor.http.parsing.b_2(hexOrColon);
        io.ktor.http.parsing.g_2 hostGrammar = t0_2.g0(dottedAddress,
                t0_2.x0(t0_2.x0(new io.ktor.http.parsing.l_2("["), hexAddress), new io.ktor.http.parsing.l_2("]")));
        LinkedHashMap map = new LinkedHashMap<>();
        // The same map instance goes to toRegex and then to RegexParser, so the parser receives
        // whatever compilation recorded in it.
        GrammarRegex compiled = RegexCompiler.toRegex(hostGrammar, map, 0, 6);
        a = new RegexParser(new Regex(compiled.regex), map);
    }
}
