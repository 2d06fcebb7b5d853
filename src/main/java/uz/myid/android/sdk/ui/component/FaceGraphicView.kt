/*
 * Puts a face overlay on top of a full-size base view and feeds face-detection results to it.
 * updateFaceBounds hands each throttled face and its bounds to the overlay, along with the hint
 * counter and a FaceHintUpdater tied to this view. setFaceStatus clears the timer and hint state
 * when no face is recognized, reports a status message to cameraListener and then marks the
 * overlay as success or failure. setCameraListener has to be called before any status reaches a
 * listener. The @JvmField fields are plain public state that other code reads and writes directly.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.identification.LayoutParamsDp
import config.SdkConfig
import com.google.mlkit.vision.face.Face
import kotlinx.coroutines.Job
import scanner.FaceDetectionListener
import java.util.Timer
import ui.poweredby.FaceHintUpdater
import ui.poweredby.FaceOverlayFactory
import views.BasketProductAdapter
import app.auth2.FaceOverlayView

class FaceGraphicView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val ovalView: FaceOverlayView by lazy(FaceOverlayFactory(this))

    @JvmField
    var timer: Timer? = null
    @JvmField
    var scanJob: Job? = null
    @JvmField
    var cameraListener: FaceDetectionListener? = null
    /**
     * Starting at 0 means the first updateFaceBounds call always passes the time check.
     */
    @JvmField
    var lastUpdateTime: Long = 0L
    @JvmField
    var hintCounter: Int = INITIAL_STATE
    @JvmField
    var faceActive: Boolean = false


    init {
        BasketProductAdapter(context).also {
            it.layoutParams = LayoutParams(
                LayoutParamsDp.sizeToPx(it.context, ViewGroup.LayoutParams.MATCH_PARENT),
                LayoutParamsDp.sizeToPx(it.context, ViewGroup.LayoutParams.MATCH_PARENT)
            )

            // Children added later draw on top, so ovalView covers the base view.
            removeAllViews()
            addView(it)
            addView(ovalView)
        }

    }


    // Updates are throttled to at most one every 800 ms
    fun updateFaceBounds(faceMetrics: Face, bounds: RectF) {
        val currentTime = System.currentTimeMillis()
        // Example: with lastUpdateTime at 1000, a call at 1500 is skipped because 500 < 800. A
        // call at 1800 goes through and sets lastUpdateTime to 1800.
        if (currentTime - lastUpdateTime >= 800) {
            lastUpdateTime = currentTime
            // A new FaceHintUpdater is made for each accepted call, bound to this view and the
            // current face.
            ovalView.evaluateFace(bounds, hintCounter, FaceHintUpdater(this, faceMetrics))
        }
    }


    fun setFaceStatus(description: String?, isRecognize: Boolean) {
        if (!isRecognize) {
            // The timer is cancelled and its cancelled tasks purged, but the field keeps its
            // reference to the Timer.
            try {
                timer?.cancel()
                timer?.purge()
                hintCounter = INITIAL_STATE
                faceActive = false
            } catch (e: Throwable) {
                // Even if stopping the timer throws, the hint counter and faceActive are still
                // reset, so the reported state stays the same.
                hintCounter = INITIAL_STATE
                faceActive = false
            }
        }

        // When the face is not recognized, hintCounter has just been reset and the listener
        // receives 0. A null description falls back by locale language: "en" gets the English
        // sentence, "ru" the escaped Cyrillic one, and any other language the last one.
        cameraListener?.onFaceStatus(hintCounter, description ?: when (SdkConfig.locale.language) {
            "en" -> "Make sure your face is in the dedicated space"
            "ru" -> "\u0423\u0431\u0435\u0434\u0438\u0442\u0435\u0441\u044c, \u0447\u0442\u043e \u0412\u0430\u0448\u0435 \u043b\u0438\u0446\u043e \u043d\u0430\u0445\u043e\u0434\u0438\u0442\u0441\u044f \u0432 \u0432\u044b\u0434\u0435\u043b\u0435\u043d\u043d\u043e\u043c \u043f\u0440\u043e\u0441\u0442\u0440\u0430\u043d\u0441\u0442\u0432\u0435"
            else -> "Sizning yuzingiz belgilangan maydon ichida bo'lishini ta'minlang"
        })

        ovalView.setFaceIsSuccess(isRecognize)
    }


    fun setCameraListener(listener: FaceDetectionListener) {
        cameraListener = listener
        // Pushes an initial not-recognized status to the new listener before it is told the camera
        // is ready.
        setFaceStatus(null, false)
        cameraListener?.onCameraReady()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
