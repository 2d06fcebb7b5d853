/*
 * Turns a mask notation string into a chain of states by recursion. Each call parses the rest of
 * the string first and wraps that result in the state for the current character, and the chain
 * ends in EndState. Two flags carry the mode: '[' starts an optional section where characters are
 * notations, and '{' starts a section where each character becomes a BracedCharState. Either
 * closing bracket returns to literal mode, and a backslash makes the next character skip the
 * bracket checks. The other methods each cast wrapped to their own type: a task completion source,
 * an Activity or a Matrix.
 */
package app.util2

import android.app.Activity
import android.graphics.Matrix
import android.location.Location
import android.view.ViewGroup
import app.async.Continuation
import app.async.Task
import app.async.TaskCompletionSource
import app.errors.NotationException
import app.pattern.Pattern
import app.registry.NetworkObserver
import app.registry.Registry
import app.states.AlphaNumericType
import app.states.BracedCharState
import app.states.EndState
import app.states.LetterType
import app.states.LiteralCharState
import app.states.NumericType
import app.states.OptionalAlphaNumericType
import app.states.OptionalLetterType
import app.states.OptionalNumericType
import app.states.OptionalValueState
import app.states.ValueState
import app.text.RecognizedText
import com.google.android.gms.internal.mlkit_vision_text_common.if__2
import com.google.android.gms.internal.mlkit_vision_text_common.ye_2

class PatternParser(@JvmField val wrapped: Any?) : Continuation, if__2 {
    /**
     * With this constructor, a rejected notation character fails on the List cast itself.
     */
    constructor() : this(Registry.get(NetworkObserver::class.java) as NetworkObserver)
    /**
     * The list is only iterated when a character is rejected.
     */
    constructor(customNotations: List<*>) : this(
        customNotations as Any
    )

    /**
     * previous is the character the caller consumed, or null at the start. It decides whether a
     * bracket or backslash is escaped and which type an ellipsis gets. For example, "[0]" gives
     * ValueState(NumericType) followed by EndState, because ']' only resets the flags.
     */
    fun parseNotation(pattern: String, isOptional: Boolean, isNegative: Boolean, previous: Char?): Pattern {
        return when {
            // Stop condition: empty string
            pattern.isEmpty() -> { EndState() }

            // Handle opening brackets
            previous != '\\' && pattern.first() == '[' -> {
                // Entering the optional section clears isNegative, so sections do not nest.
                // Passing '[' as previous gives an ellipsis right after it AlphaNumericType.
                parseNotation(
                    pattern = pattern.substring(1),
                    isOptional = true,
                    isNegative = false,
                    previous = pattern.first()
                )
            }

            previous != '\\' && pattern.first() == '{' -> {
                parseNotation(
                    pattern = pattern.substring(1),
                    isOptional = false,
                    isNegative = true,
                    previous = pattern.first()
                )
            }

            // Handle closing brackets
            previous != '\\' && pattern.first() == ']' -> {
                // Either closing bracket resets both flags, whichever bracket opened the section.
                parseNotation(
                    pattern = pattern.substring(1),
                    isOptional = false,
                    isNegative = false,
                    previous = pattern.first()
                )
            }

            previous != '\\' && pattern.first() == '}' -> {
                parseNotation(
                    pattern = pattern.substring(1),
                    isOptional = false,
                    isNegative = false,
                    previous = pattern.first()
                )
            }

            // Handle escapes
            previous != '\\' && pattern.first() == '\\' -> {
                // The backslash itself produces no state. It keeps the mode and passes '\\' as
                // previous, so the next character skips every bracket and escape check. Two
                // backslashes therefore yield one literal backslash, and an escaped '[' becomes a
                // literal '['.
                parseNotation(
                    pattern = pattern.substring(1),
                    isOptional = isOptional,
                    isNegative = isNegative,
                    previous = pattern.first()
                )
            }

            // Main call
            isOptional -> {
                // '0', 'A' and '_' build a ValueState, while '9', 'a' and '-' build an
                // OptionalValueState, and each keeps optional mode for the rest of the string.
                val matchedNotation = when {
                    pattern.first() == '0' -> {
                        val nextPattern =
                            parseNotation(
                                pattern = pattern.substring(1),
                                isOptional = true,
                                isNegative = false,
                                previous = pattern.first()
                            )
                        ValueState(nextPattern, NumericType)
                    }
                    pattern.first() == 'A' -> {
                        val nextPattern =
                            parseNotation(
                                pattern = pattern.substring(1),
                                isOptional = true,
                                isNegative = false,
                                previous = pattern.first()
                            )
                        ValueState(nextPattern, LetterType)
                    }
                    pattern.first() == '_' -> {
                        val nextPattern =
                            parseNotation(
                                pattern = pattern.substring(1),
                                isOptional = true,
                                isNegative = false,
                                previous = pattern.first()
                            )
                        ValueState(nextPattern, AlphaNumericType)
                    }
                    pattern.first() == '\u2026' -> {
                        // The ellipsis returns at once a ValueState with no successor, so
                        // everything after it is discarded, including a closing ']'. Its type
                        // follows previous: "[9…]" gives OptionalValueState(OptionalNumericType)
                        // followed by ValueState(NumericType).
                        return ValueState(
                            when (previous) {
                                '0', '9' -> NumericType
                                'A', 'a' -> LetterType
                                '_', '-', '\u2026', '[' -> AlphaNumericType
                                else -> {
                                    // Characters outside the built-in notations are rejected
                                    val iterator = (wrapped as List<*>).iterator()
                                    // Every path here throws: NotationException for an empty list,
                                    // NullPointerException when the first element is null, and
                                    // ClassCastException otherwise.
                                    if (!iterator.hasNext()) throw NotationException()
                                    if (iterator.next() == null) throw NullPointerException()
                                    throw ClassCastException()
                                }
                            }
                        )
                    }
                    pattern.first() == '9' -> {
                        val nextPattern =
                            parseNotation(
                                pattern = pattern.substring(1),
                                isOptional = true,
                                isNegative = false,
                                previous = pattern.first()
                            )
                        OptionalValueState(nextPattern, OptionalNumericType)
                    }
                    pattern.first() == 'a' -> {
                        val nextPattern =
                            parseNotation(
                                pattern = pattern.substring(1),
                                isOptional = true,
                                isNegative = false,
                                previous = pattern.first()
                            )
                        OptionalValueState(nextPattern, OptionalLetterType)
                    }
                    pattern.first() == '-' -> {
                        val nextPattern =
                            parseNotation(
                                pattern = pattern.substring(1),
                                isOptional = true,
                                isNegative = false,
                                previous = pattern.first()
                            )
                        OptionalValueState(nextPattern, OptionalAlphaNumericType)
                    }
                    else -> {
                        // Characters outside the built-in notations are rejected
                        val iterator = (wrapped as List<*>).iterator()
                        // These are the same three outcomes as the ellipsis branch, so no
                        // character outside the six notations passes through optional mode.
                        if (!iterator.hasNext()) throw NotationException()
                        if (iterator.next() == null) throw NullPointerException()
                        throw ClassCastException()
                    }
                }
                matchedNotation
            }

            // Inside braces every character, notation letters and the ellipsis included, becomes a
            // BracedCharState until an unescaped bracket changes the mode.
            isNegative -> {
                var nextPattern =
                    parseNotation(
                        pattern = pattern.substring(1),
                        isOptional = false,
                        isNegative = true,
                        previous = pattern.first()
                    )

                BracedCharState(nextPattern, pattern.first())
            }

            else -> {
                // Outside brackets any character, including '0', 'A' or an ellipsis, becomes a
                // LiteralCharState.
                val nextPattern =
                    parseNotation(
                        pattern = pattern.substring(1),
                        isOptional = false,
                        isNegative = false,
                        previous = pattern.first()
                    )

                LiteralCharState(nextPattern, pattern.first())
            }
        }
    }

    /**
     * When o() is true, k()'s value is cast to Location and passed to d, and a null k() makes that
     * cast throw. Otherwise a non-null j() goes to a, and a null j() leaves the source untouched.
     * The source's a field is returned either way.
     */
    override fun then(task: Task): Any? {
        val wrappedSource = wrapped as TaskCompletionSource

        if (task.o()) {
            wrappedSource.d(task.k() as Location)
        } else {
            task.j()?.let {
                wrappedSource.a(it)
            }
        }

        return wrappedSource.a
    }

    /**
     * wrapped must be an Activity; the decor view of its window is cast to ViewGroup.
     */
    fun getRootView(): ViewGroup {
        return (wrapped as Activity).window.decorView as ViewGroup
    }

    /**
     * Pairs source, cast to ye_2, with the held Matrix in a RecognizedText.Block.
     */
    override fun zza(source: Any?): Any {
        val wrappedMatrix = wrapped as Matrix
        val result = source as ye_2

        return RecognizedText.Block(result, wrappedMatrix)
    }
}
