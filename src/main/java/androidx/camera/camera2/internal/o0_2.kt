/*
 * Adapts one target object to many single-method callback interfaces. The same kind of instance
 * can serve as a future resolver, frame-info listener, fragment or activity result callback, task
 * listener or continuation, deferred handler, player event, or map marker listener. Each override
 * casts target to the type it needs. taskType matters only in c, d and onComplete, where it picks
 * among targets. The class holds no state of its own, so each instance works only when its
 * taskType matches its target and it is registered for the interface that pairing serves.
 */
package androidx.camera.camera2.internal

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import analysis.FrameInfo
import analyticsconnector.AnalyticsConnector
import breadcrumbhandlers.BreadcrumbHandler
import breadcrumbs.AnalyticsEventLogger
import capture.RepeatingRequestWaiter
import com.google.android.gms.internal.mlkit_vision_text_common.ke_2
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.os.RemoteException
import android.widget.LinearLayout
import android.widget.TextView
import androidx.concurrent.futures.CallbackToFutureAdapter
import crashanalytics.AnalyticsConnectorBridge
import crashanalytics.BreadcrumbAnalyticsEventReceiver
import deferred.Deferred
import javax.inject.Provider
import deferredlogging.AnalyticsDeferredProxy
import eventlogging.FirebaseEventLogger
import futurechain.FutureChains
import htmltext.HtmlText
import mapmodel.Marker
import maps.MapController
import playerutil.ListenerGroup
import surfaceoutput.SurfaceOutputCloser
import tasks.Continuation
import tasks.OnCompleteListener
import tasks.Task
import tasks.TaskCompletionSource
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.ActionClickListener
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.basket.address.ChooseMyAddressFragment
import uz.asaxiy.market.ui.home.comment.LeaveCommentDetailsBSDF
import uz.asaxiy.market.ui.home.single_product.ProductClickHandler
import uz.asaxiy.market.ui.profile.coupon.CouponFragment
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointMapFragment
import viewbinding.ViewLookup
import java.util.concurrent.TimeUnit
import java.util.ArrayList

class o0_2(
    val target: Any,
    val taskType: Int
) : CallbackToFutureAdapter.b_2,
    androidx.camera.core.k0_2.h_2.c_2,
    ListenerGroup.Event,
    Deferred.DeferredHandler,
    OnCompleteListener,
    androidx.fragment.app.g0_2,
    androidx.activity.result.b_2,
    MapController.MarkerListener,
    Continuation {

    override fun c(futureCompleter: CallbackToFutureAdapter.a_2): Any? {
        // Stores the completer on the target and returns a label string. taskType 2, and any value
        // other than 0, 1 or 3, falls to the SurfaceOutputCloser branch.
        return when (taskType) {
            0 -> (target as g0_2.e_2).run {
                a = futureCompleter
                "waitFor3AResult"
            }

            1 -> (target as RepeatingRequestWaiter).run {
                completer = futureCompleter
                "WaitForRepeatingRequestStart[$this]"
            }

            3 -> (target as com.google.common.util.concurrent.m_2).run {
                FutureChains.propagate(false, this, futureCompleter, ke_2.N())
                "nonCancellationPropagating[$this]"
            }

            else -> (target as SurfaceOutputCloser).run {
                closeCompleter = futureCompleter
                "SurfaceOutputImpl close future complete"
            }
        }

    }

    override fun d(it: Any?) {
        // Only 9 routes the result as a Uri to the comment sheet. Every other value treats it as a
        // Boolean for CouponFragment, so a result of the wrong type throws ClassCastException.
        when (taskType) {
            9 -> LeaveCommentDetailsBSDF.onImagePicked(target as LeaveCommentDetailsBSDF, it as Uri?)

            else -> CouponFragment.onPermissionResult(target as CouponFragment, it as Boolean?)
        }
    }

    override fun e(info: androidx.camera.core.k0_2.g_2) {
        val frameInfo = target as FrameInfo
        // Below API 26 the reported frame size is ignored.
        if (Build.VERSION.SDK_INT >= 26) {
            val height = info.b
            // Height and width are written under separate holds of the lock. A reader taking
            // frameInfo.lock between them can see the new height with the old width.
            synchronized(frameInfo.lock) {
                frameInfo.frameHeight = height
            }
            val width = info.a
            synchronized(frameInfo.lock) {
                frameInfo.frameWidth = width
            }
        }
    }

    override fun h(bundle: Bundle, string: String) {
        (target as ChooseMyAddressFragment).run {
            // Only a bundle with isRefresh set to true runs the callback and the reload. A missing
            // key reads as false.
            if (bundle.getBoolean("isRefresh")) {
                onAddressChanged.invoke()
                reload()
            }
        }
    }

    override fun onComplete(task: Task) {
        // taskType 0 closes the target. Any other value passes the task to
        // MainActivity.sendFcmTokenOnComplete.
        when (taskType) {
            0 -> (target as androidx.camera.core.q0_2).run {
                close()
            }

            else -> MainActivity.sendFcmTokenOnComplete(target as MainActivity, task)
        }
    }

    override fun then(task: Task): Any? {
        val source = target as TaskCompletionSource<Any?>
        // Copies the task's outcome into source. A task that neither succeeded nor holds an
        // exception leaves source untouched. The return value is always null.
        if (task.isSuccessful()) {
            source.setResult(task.getResult())
        } else if (task.getException() != null) {
            source.setException(task.getException())
        }
        return null
    }

    override fun handle(provider: Provider) {
        (target as AnalyticsConnectorBridge).run {
            val logger = com.google.android.gms.internal.mlkit_common.t_2.h
            logger.k("AnalyticsConnector now available.")
            // The provider's value is cast to AnalyticsConnector, so a provider of any other type
            // throws here.
            val analyticsConnector = provider.get() as AnalyticsConnector
            val firebaseEventLogger = FirebaseEventLogger(analyticsConnector)
            val breadcrumbAnalyticsEventReceiver = BreadcrumbAnalyticsEventReceiver()
            // Tries the clx origin first and falls back to crash only when that returns no handle.
            // The warning is logged only when the fallback succeeds.
            var handle = analyticsConnector.registerListener("clx", breadcrumbAnalyticsEventReceiver)
            if (handle == null) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d(
                        "FirebaseCrashlytics",
                        "Could not register AnalyticsConnectorListener with Crashlytics origin.", null
                    )
                }
                handle = analyticsConnector.registerListener("crash", breadcrumbAnalyticsEventReceiver)
                if (handle != null) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null
                    )
                }
            }
            if (handle != null) {
                logger.k("Registered Firebase Analytics listener.")
                val breadcrumbSource = AnalyticsEventLogger()
                val analyticsEventLogger = AnalyticsDeferredProxy(firebaseEventLogger, TimeUnit.MILLISECONDS)
                // Under the lock on this, every handler in pendingHandlers is copied into the new
                // breadcrumb source. Only then are the receiver and the bridge pointed at it, so
                // handlers collected earlier carry over.
                synchronized(this) {
                    for (handler in pendingHandlers as ArrayList<BreadcrumbHandler>) {
                        breadcrumbSource.addHandler(handler)
                    }
                    breadcrumbAnalyticsEventReceiver.breadcrumbHandler = breadcrumbSource
                    breadcrumbAnalyticsEventReceiver.eventLogger = analyticsEventLogger
                    this.breadcrumbSource = breadcrumbSource
                    this.eventLogger = analyticsEventLogger
                }
            } else {
                // When both registrations are refused, no breadcrumb source or event logger is
                // set.
                logger.S(
                    "Could not register Firebase Analytics listener; a listener is already registered.", null
                )
            }
        }
    }

    override fun invoke(listener: Any?) {
        (target as com.google.android.exoplayer2.m_2).run {
            (listener as com.google.android.exoplayer2.a1_2.b_2).K(this)
        }
    }

    override fun onMarkerSelected(marker: Marker) {
        (target as DeliveryPointMapFragment).run {
            // Compares the marker's j() value with each point's address and takes the first match.
            // A RemoteException is rethrown unchecked as RuntimeRemoteException. If nothing
            // matches, no dialog is built.
            val point = points.find {
                try {
                    marker.delegate.j() == it.address
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            point?.let {
                val view = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
                val layout = layoutInflater.inflate(R.layout.dialog_delivery_point_info, null, false)
                // Tracks the view being looked up so a missing one can be reported by name.
                var id = R.id.address
                val address = ViewLookup.findChildViewById(layout, R.id.address) as TextView?
                if (address != null) {
                    id = R.id.description
                    val description = ViewLookup.findChildViewById(layout, R.id.description) as TextView?
                    if (description != null) {
                        id = R.id.landmark
                        val landmark = ViewLookup.findChildViewById(layout, R.id.landmark) as TextView?
                        if (landmark != null) {
                            id = R.id.phone
                            val phone = ViewLookup.findChildViewById(layout, R.id.phone) as TextView?
                            if (phone != null) {
                                id = R.id.point_name
                                val pointName = ViewLookup.findChildViewById(layout, R.id.point_name) as TextView?
                                if (pointName != null) {
                                    // The dialog gets its content only after all five views are
                                    // found. It returns right after show(), so the error path
                                    // below is skipped.
                                    view.setContentView(layout as LinearLayout)

                                    pointName.text = point.pointName
                                    address.text = point.address
                                    landmark.text = point.landmark
                                    phone.text = point.phone
                                    description.text =
                                        HtmlText.fromHtml(point.description.toString(), 272).toString().trim()

                                    // Taps on the address and phone fields go to listeners built
                                    // with the selected point and this fragment.
                                    address.setOnClickListener(
                                        ProductClickHandler(
                                            4, point, this
                                        )
                                    )

                                    phone.setOnClickListener(
                                        ActionClickListener(
                                            8, point, this
                                        )
                                    )
                                    view.show()
                                    return
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup fails. For example, if description is missing, id
                // holds R.id.description and that resource name appears in the message.
                val resourceName = layout.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
