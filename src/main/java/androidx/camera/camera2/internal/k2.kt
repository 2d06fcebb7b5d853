/*
 * Bridges a shared target object into several callback interfaces, with kind choosing the branch
 * in apply and d. The methods cover inserting IME content into a view and subscribing to a topic.
 * They also post a gzip-compressed JSON request over HTTP and turn its status into a result, and
 * clear dropped-event rows in a SQLite database. Others schedule a capture-option task, refresh an
 * orders list and handle activity results. Each method casts target and its argument to the types
 * it needs. The only shared state touched is outside the class, such as the static fields of
 * af.c_2 that d resets at its end.
 */
package androidx.camera.camera2.internal

import android.content.ClipData
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.FragmentOrdersStandardPurchaseBinding
import com.google.firebase.encoders.EncodingException
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import uz.asaxiy.domain.orders.dto.order.GetOrdersRequest
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew
import uz.asaxiy.market.ui.profile.orders.rate.RateProductFragment
import uz.asaxiy.market.ui.profile.orders.standard.OrdersStandardPurchaseFragment

class k2(val target: Any?, val kind: Int) :
    CallbackToFutureAdapter.b_2<Void?>, u1.f_2, d6.q_2.a_2<Any?, Any?>, c8.k_2.a_2<Any?>,
    com.google.android.exoplayer2.source.l_2.a_2, x9.i_2<Any?, Void?>, androidx.activity.result.b_2<Any?>,
    SwipeRefreshLayout.f_2 {

    override fun a(contentInfo: u1.i_2, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        var extras = opts
        val sdkInt = Build.VERSION.SDK_INT
        // contentInfo.a.b() is called only when flags has bit 1 set on API 25 or later, and if it
        // throws, the content is refused with false. Otherwise the content info goes into a new
        // bundle, a copy of opts when one is given, so the caller's opts stays unchanged.
        if (sdkInt >= 25 && flags and 1 != 0) {
            try {
                contentInfo.a.b()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }

            val parcelable: Parcelable = contentInfo.a.d() as Parcelable
            extras = if (opts == null) {
                Bundle()
            } else {
                Bundle(opts)
            }

            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }

        val info = contentInfo.a
        val clip = ClipData(info.getDescription(), ClipData.Item(info.a()))
        val builder: androidx.core.view.g_2.b_2
        // API 31 and later build through g_2.a_2, older levels through g_2.c_2. Both receive the
        // same clip and source 2.
        if (sdkInt >= 31) {
            builder = androidx.core.view.g_2.a_2(clip, 2)
        } else {
            builder = androidx.core.view.g_2.c_2(clip, 2)
        }

        builder.a(info.c())
        builder.setExtras(extras)
        // performReceiveContent returns the part the view did not consume, so true means all
        // content was taken.
        return androidx.core.view.ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    override fun then(subscriber: Any?): x9.j_2<Void?> {
        val topic = target as String
        val topicsSubscriber = subscriber as qc.f0_2

        // The request built from "U" and the topic is passed to e(), then f() is called, and the
        // task from e() is returned.
        val task = topicsSubscriber.e(qc.c0_2("U", topic))
        topicsSubscriber.f()
        return task
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            3 -> {
                val backend = target as v5.b_2
                val request = input as v5.b_2.a_2
                val url = request.a
                val tag = a6.a_2.c("CctTransportBackend")
                if (Log.isLoggable(tag, 4)) {
                    Log.i(tag, String.format("Making request to: %s", url))
                }

                val connection = request.a.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30000 ms, while the read timeout comes from
                // backend.g. Redirects are not followed automatically, so 301, 302 and 307 are
                // returned below with their Location.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.g
                connection.doOutput = true
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty(
                    "User-Agent",
                    String.format("datatransport/%s android/", "3.1.9")
                )
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.c
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }

                // The use blocks close the gzip stream and the output before responseCode is read,
                // so the compressed body is complete when it is sent. ConnectException and
                // UnknownHostException are IOException subclasses and must stay above the
                // IOException catch, or they would map to 400 instead of 500.
                try {
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.a.b(request.b, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    a6.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return v5.b_2.b_3(500, null, 0L)
                } catch (e: UnknownHostException) {
                    a6.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return v5.b_2.b_3(500, null, 0L)
                } catch (e: EncodingException) {
                    a6.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return v5.b_2.b_3(400, null, 0L)
                } catch (e: IOException) {
                    a6.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return v5.b_2.b_3(400, null, 0L)
                }

                // Failures while reading the status or the response body are not caught here and
                // propagate to the caller.
                val responseCode = connection.responseCode
                val statusTag: String = a6.a_2.c("CctTransportBackend")
                if (Log.isLoggable(statusTag, 4)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }

                a6.a_2.a(
                    "CctTransportBackend",
                    "Content-Type: %s",
                    connection.getHeaderField("Content-Type")
                )
                a6.a_2.a(
                    "CctTransportBackend",
                    "Content-Encoding: %s",
                    connection.getHeaderField("Content-Encoding")
                )
                // For example, 200 parses the body and returns its field a as the third value, and
                // 404 returns (404, null, 0). A 302 returns the Location header as a URL with 0.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return v5.b_2.b_3(responseCode, null, 0L)
                    }
                    connection.inputStream.use { inputStream ->
                        val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use {
                            val nextRequestMillis = w5.j_2.a(BufferedReader(InputStreamReader(it))).a
                            return v5.b_2.b_3(responseCode, null, nextRequestMillis)
                        }
                    }
                }
                val location = connection.getHeaderField("Location")
                return v5.b_2.b_3(responseCode, URL(location), 0L)
            }
            else -> {
                val store = target as d6.q_2
                val database = input as SQLiteDatabase
                // Two statements run in order on the given database: all log_event_dropped rows
                // are deleted, then last_metrics_upload_ms is set to store.b.a(), concatenated
                // straight into the SQL text.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a())
                    .execute()
                return null
            }
        }
    }

    override fun c(completer: CallbackToFutureAdapter.a_2<Void?>): Any {
        val control = target as k0.b_2
        // The completer is passed inside a v_2 task run on control.d, and the returned string only
        // labels the future.
        val task = v_2(2, control, completer)
        control.d.execute(task)
        return "addCaptureRequestOptions"
    }

    override fun invoke(listener: Any?) {
        val info = target as d8.n
        (listener as com.google.android.exoplayer2.a1_2.b_2).c(info)
    }


    override fun f() {

        val fragment = target as OrdersStandardPurchaseFragment
        // The request is reset to (false, 0, 15, empty string) before loadOrders so the load uses
        // the new values. Before that load, the adapter is cleared and recyclerView.a0(0) is
        // called.
        fragment.getViewModel().setRequest(
            GetOrdersRequest(
                false,
                0,
                15,
                ""
            )
        )
        fragment.getAdapter().clear()
        (fragment.getBinding() as FragmentOrdersStandardPurchaseBinding).recyclerView.a0(0)
        fragment.getViewModel().loadOrders()
    }

    override fun d(bitmap: Any?) {

        var address: com.sucho.placepicker.a_2? = null
        when (kind) {
            8 -> {
                val fragment = target as CreateInstallmentPlanFragmentNew
                val result = bitmap as androidx.activity.result.a_2
                // -1 is Activity.RESULT_OK. Any other result code, a missing intent or a missing
                // ADDRESS_INTENT extra leaves latitude and longitude as they were.
                if (result.a == -1) {
                    val data: Intent? = result.b
                    if (data != null) {
                        address = data.getParcelableExtra<com.sucho.placepicker.a_2>("ADDRESS_INTENT")
                    }

                    if (address != null) {
                        fragment.latitude = address.a
                        fragment.longitude = address.b
                    }
                }
            }
            9 -> {
                RateProductFragment.onGalleryResult(target as RateProductFragment, bitmap as Uri?)
            }
            else -> {
                val listener = target as pm.c_2
                val result = bitmap as androidx.activity.result.a_2
                val resultCode = result.a

                try {
                    // Codes 102 and 20 get a message picked by af.c_2.l's language: "en" and "ru"
                    // have their own text, and any other language falls to the last text. For
                    // example, 20 under "ru" sends "Размытая фотография" with code 20. Code 103
                    // passes af.c_2.w, code 100 passes af.c_2.v, and any other code calls f().
                    when (resultCode) {
                        102 -> {
                            val language = af.c_2.l.language

                            val text = if (language == "en") "Camera access denied"
                            else if (language == "ru") "Доступ к камере запрещен"
                            else "Ilova uchun kameradan foydalanishga ruxsat berilmagan"
                            val errorResponse =
                                pm.a_2(text, 102)
                            listener.d(errorResponse)
                        }
                        20 -> {
                            val language = af.c_2.l.language

                            val text = if (language == "en") "Bad or blurry image"
                            else if (language == "ru") "Размытая фотография"
                            else "Sur'atning sifati past yoki sur'at xira"
                            val errorResponse =
                                pm.a_2(text, 20)
                            listener.d(errorResponse)
                        }
                        103 -> {
                            listener.d(af.c_2.w)
                        }
                        100 -> {
                            listener.h(af.c_2.v)
                        }
                        else -> {
                            listener.f()
                        }
                    }
                } catch (e: Throwable) {
                    if (resultCode == 100) {
                        val success = af.c_2.v
                        listener.h(pm.b_2(null, success.b, success.c, 1))
                    } else {
                        listener.d(pm.a_2(e.message, 103))
                    }
                }

                // The reset runs after the dispatch and its catch because the branches above read
                // af.c_2.l, v and w. Moving it earlier would hand the listener the default values
                // instead.
                af.c_2.a = ""
                af.c_2.b = ""
                af.c_2.c = ""
                af.c_2.d = ""
                af.c_2.e = ""
                af.c_2.f = ""
                af.c_2.g = ""
                af.c_2.h = 0.5f
                af.c_2.i = af.a_2.a
                af.c_2.j = af.a_2.b
                af.c_2.k = af.a_2.c
                af.c_2.l = af.a_2.d
                af.c_2.m = af.a_2.e_4
                af.c_2.n = af.a_2.f
                af.c_2.o = af.a_2.g
                af.c_2.p = af.a_2.h
                af.c_2.q = af.a_2.i
                af.c_2.r = false
                af.c_2.s = ""
                af.c_2.t = af.a_2.j
                af.c_2.u = false
                af.c_2.v = af.a_2.k
                af.c_2.w = af.a_2.l
            }
        }
    }
}
