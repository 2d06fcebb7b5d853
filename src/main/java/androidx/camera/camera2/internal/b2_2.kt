/*
 * Performs one action on b chosen by a, with b cast to the type that branch needs, so a mismatched
 * type throws ClassCastException. Selectors 0 to 8 pick a branch, and all other values reach the
 * product-list banner branch. Selector 3 is the job that a2_2 queues on its one-thread executor.
 */
package androidx.camera.camera2.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.camera.core.VideoCapture
import androidx.camera.core.impl.DeferrableSurface
import binding.FragmentProductListByCategoryBinding
import com.genius.multiprogressbar.MultiProgressBar
import com.skydoves.balloon.Balloon
import dispatch.InlineDispatcher
import messaging.IntentServiceConnection
import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryFragment
import uz.asaxiy.utill.fadeOut

/** Runs one of several small tasks against [b]; [a] selects which one. */
class b2_2(val b : Any?, val a : Int) : Runnable {

    override fun run() {
        when (a) {

            0 -> {

                b as DeferrableSurface
                // o is reached through the class rather than an instance, so this removal changes
                // state shared by every caller.
                ProcessingCaptureSession.o.remove(b)

            }
            1 -> {
                b as androidx.camera.core.k0_2.h_2
                b.c()
            }
            2 ->
            {
                b as VideoCapture
                b.A()
            }
            3 ->
            {
                b as Context
                androidx.profileinstaller.e_2.b(b, InlineDispatcher(1), androidx.profileinstaller.e_2.a, false)
            }


            4 -> {
                b as androidx.room.n
                b.b.c(b.e)

            }
            5 -> {
                b as MultiProgressBar
                MultiProgressBar.a(b)
            }
            6 -> {
                b as com.google.android.exoplayer2.source.hls.k_2.a_2
                b.c()
            }

            7 ->
            {
                b as IntentServiceConnection.IntentRequest
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + b.intent.action + " finishing.")
                b.completion.d(null)
            }

            8 -> {
                b as Balloon
                // Posting with a 0 ms delay to the main looper runs the b0_2 selector-12 task on
                // the main thread after the messages already queued, even when run() itself is
                // already on the main thread.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(androidx.camera.camera2.internal.compat.b0_2(b, 12), 0L)
                return
            }

            else -> {

                b as ProductListByCategoryFragment
                (b.binding as FragmentProductListByCategoryBinding).bannerProduct.fadeOut()

            }

        }
    }
}
