/*
 * Adapts one target object to many single-method callback interfaces, casting target to the type
 * each method needs. Only a and apply branch on kind; every other method assumes one fixed target
 * type, so pairing a method with the wrong target fails with ClassCastException.
 */
package androidx.camera.camera2.internal

import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.ViewConfiguration
import androidx.camera.core.impl.l0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import java.util.Objects
import uz.asaxiy.market.ui.home.personal_data.PassportDataFragment
import uz.asaxiy.market.ui.nasiya.contract.ContractFragment
import uz.asaxiy.market.ui.profile.address.MyAddressesFragment

class MultiCallbackAdapter(
    val target: Any,
    val kind: Int
) : CallbackToFutureAdapter.b_2, androidx.camera.core.a1_2.e_2, z.a_2,
    androidx.core.util.f_2, e6.a_2.a_3, d6.q_2.a_2, c8.k_2.a_2, d8.i_2.b_2.a_2, kc.a_2.a_3, u5.f_2, pj.a_2,
    androidx.activity.result.b_2, SwipeRefreshLayout.f_2, androidx.fragment.app.g0_2,
    l0_2.a_2 {

    override fun a(imageProxy: l0_2) {
        when (kind) {
            0 -> {
                val analysis = target as androidx.camera.core.u0_2
                // The counter c is raised while holding the lock analysis.a, and only then does j
                // handle the image.
                synchronized(analysis.a) {
                    analysis.c++
                }
                analysis.j(imageProxy)
            }
            else -> {
                val analyzer = target as l0.b_2
                Objects.requireNonNull(imageProxy.f())
                com.google.android.gms.internal.mlkit_common.t_2.i()
                throw NullPointerException()
            }
        }
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            2 -> {
                val pipeline = target as androidx.camera.core.d1_2
                // Returns p and ignores input.
                return pipeline.p
            }
            5 -> {
                val helper = target as d6.q_2
                val cursor = input as Cursor
                // Each remaining row supplies an id from column 0 and a payload from column 1, and
                // each pair is reported as dropped with reason MAX_RETRIES_REACHED.
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(0)
                    val payload = cursor.getString(1)
                    helper.c(id, LogEventDropped.Reason.MAX_RETRIES_REACHED, payload)
                }
                return null
            }
            else -> {
                val encoder = target as com.google.firebase.sessions.j_2
                val parts = input as com.google.firebase.sessions.q_2
                // The session event is serialized to JSON, logged at debug level, and returned as
                // bytes in the charset c_2.b.
                val jsonData = com.google.firebase.sessions.r_2.b.a(parts)
                Log.d("EventGDTLogger", "Session Event: $jsonData")
                return jsonData.toByteArray(kotlin.text.c_2.b)
            }
        }
    }

    override fun b(provider: kc.b_2) {
        val crashlytics = target as rb.c_2
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        // The provider is resolved at once with get(), and the result is stored in crashlytics.b.
        crashlytics.b.set(provider.get() as rb.a_2)
    }

    /**
     * Hands the completer to a.j.a together with true, and returns the fixed string "TorchOn" as
     * this method's result.
     */
    override fun c(completer: CallbackToFutureAdapter.a_2<Any>): Any {
        (target as g0_2.f_2).a.j.a(completer, true)
        return "TorchOn"
    }

    override fun e(node: org.jsoup.nodes.i_2, depth: Int) {
        // Only nodes of type l_2 (their F() text) and nodes whose u() is "br" (a newline) add
        // text; any other node returns early and nothing is appended.
        val text = when {
            node is org.jsoup.nodes.l_2 -> node.F()
            node.u() == "br" -> "\n"
            else -> return
        }
        (target as StringBuilder).append(text)
    }

    override fun execute(): Any? {
        (target as c6.g_2).i.a()
        return null
    }

    override fun f() {
        val self = target as ContractFragment
        self.viewModel.refresh()
        self.adapter.d()
    }

    override fun h(result: Bundle, value: String) {
        val self = target as MyAddressesFragment
        // The list is refreshed only when the bundle's isRefresh flag is true; value is not used.
        if (result.getBoolean("isRefresh")) {
            self.viewModel.refresh()
            self.adapter.d()
        }
    }

    override fun invoke(event: Any?) {
        val self = target as p7.c_2
        (event as com.google.android.exoplayer2.a1_2.b_2).m(self)
    }

    override fun d(obj: Any?) {
        // obj must be a non-null Boolean or the cast throws.
        PassportDataFragment.handleActivityResult(target as PassportDataFragment, obj as Boolean)
    }

    override fun get(): Any? {
        return (target as ViewConfiguration).scaledMinimumFlingVelocity
    }

    override fun i(display: Display?) {
        val helper = target as d8.i_2
        val refreshRate = display?.refreshRate
        // For a 60 Hz display, k = 1e9 / 60 truncated to 16666666 ns and l = 80% of that, 13333332
        // ns; when there is no display, both fields get the same fixed value.
        helper.l = if (refreshRate != null) {
            helper.k = (1.0E9 / refreshRate).toLong()
            helper.k * 80L / 100L
        } else {
            c8.l_2.f("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            helper.k = -9223372036854775807L
            -9223372036854775807L
        }
    }
}
