/*
 * Turns one frame's face detection result into a status hint on a FaceGraphicView, or starts the
 * readiness check. The checks run in a fixed priority: too far, too close, no face, head not
 * straight, eyes not open. The first check that applies sets a localized message with the false
 * flag, except a missing face, which clears the status. When every check passes and faceActive is
 * false, it sets faceActive and schedules a FaceCheckTask on a new Timer. That Timer is stored on
 * the view, where FaceCheckCoroutine later cancels and purges it.
 */
package ui.poweredby

import config.SdkConfig
import com.google.mlkit.vision.face.Face
import uz.myid.android.sdk.ui.component.FaceGraphicView
import widgets.FaceCheckTask
import java.util.Timer

class FaceHintUpdater(private val faceView: FaceGraphicView, private val faceMetrics: Face) :
    (Boolean, Boolean, Boolean) -> Unit {
    override fun invoke(faceDetected: Boolean, tooFar: Boolean, tooClose: Boolean) {
        // The head counts as straight only if the yaw (Y), pitch (X) and roll (Z) Euler angles are
        // all within ±12 degrees inclusive. For example, a yaw of 12.0 passes and 12.5 fails.
        val headStraight = (this.faceMetrics.headEulerAngleY >= -12.0f) and (this.faceMetrics.headEulerAngleY <= 12.0f) and
            ((this.faceMetrics.headEulerAngleX >= -12.0f) and (this.faceMetrics.headEulerAngleX <= 12.0f)) and
            ((this.faceMetrics.headEulerAngleZ >= -12.0f) and (this.faceMetrics.headEulerAngleZ <= 12.0f))
        var leftEyeOpened = true
        // A null probability becomes -1, and any value outside 0..1 marks the eye as not open. So
        // a missing eye classification counts as closed.
        if ((this.faceMetrics.leftEyeOpenProbability ?: -1f) < 0.0f || (this.faceMetrics.leftEyeOpenProbability ?: -1f) > 1.0f) {
            leftEyeOpened = false
        }
        // A valid probability must also be at least 0.5: 0.49 gives false and 0.5 gives true.
        leftEyeOpened = leftEyeOpened and ((if (leftEyeOpened) java.lang.Float.valueOf((this.faceMetrics.leftEyeOpenProbability ?: -1f)) else java.lang.Float.valueOf(0.0f)) >= 0.5f)
        // The right eye follows the same rules as the left.
        var rightEyeOpened = true
        if ((this.faceMetrics.rightEyeOpenProbability ?: -1f) < 0.0f || (this.faceMetrics.rightEyeOpenProbability ?: -1f) > 1.0f) {
            rightEyeOpened = false
        }
        rightEyeOpened = rightEyeOpened and ((if (rightEyeOpened) java.lang.Float.valueOf((this.faceMetrics.rightEyeOpenProbability ?: -1f)) else java.lang.Float.valueOf(0.0f)) >= 0.5f)
        // Distance hints come first, so they show even when faceDetected is false.
        if (tooFar) {
            val language = SdkConfig.locale.language
            if (language == "en") {
                this.faceView.setFaceStatus("Come closer", false)
            } else if (language == "ru") {
                this.faceView.setFaceStatus("Подойдите ближе", false)
            } else {
                this.faceView.setFaceStatus("Kameraga yaqinroq keling", false)
            }
        } else if (tooClose) {
            val language = SdkConfig.locale.language
            if (language == "en") {
                this.faceView.setFaceStatus("Move away from camera", false)
            } else if (language == "ru") {
                this.faceView.setFaceStatus("Отойдите дальше", false)
            } else {
                this.faceView.setFaceStatus("Kameradan uzoqroq turing", false)
            }
        } else if (!faceDetected) {
            this.faceView.setFaceStatus(null, false)
        } else if (!headStraight) {
            val language = SdkConfig.locale.language
            if (language == "en") {
                this.faceView.setFaceStatus("Keep your head straight", false)
            } else if (language == "ru") {
                this.faceView.setFaceStatus("Держите голову прямо", false)
            } else {
                this.faceView.setFaceStatus("Boshingizni tekis tuting", false)
            }
        } else if (leftEyeOpened && rightEyeOpened) {
            // The faceActive guard stops later frames from starting a second timer while one is
            // already running.
            if (!this.faceView.faceActive) {
                this.faceView.faceActive = true
                val time = Timer()
                this.faceView.timer = time
                // The first run happens immediately, then one runs every 1000 ms at a fixed rate.
                time.scheduleAtFixedRate(FaceCheckTask(this.faceView), 0L, 1000L)
            }
        } else {
            val language = SdkConfig.locale.language
            if (language == "en") {
                this.faceView.setFaceStatus("Make sure your eyes are opened", false)
            } else if (language == "ru") {
                this.faceView.setFaceStatus("Убедитесь, что Ваши глаза открыты", false)
            } else {
                this.faceView.setFaceStatus("Ko'zlaringiz ochiq ekanligiga ishonch hosil qiling", false)
            }
        }
    }
}
