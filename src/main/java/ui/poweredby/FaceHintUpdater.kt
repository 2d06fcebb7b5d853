package ui.poweredby

import config.SdkConfig
import face.FaceMetrics
import functions.CompanySelectCallback
import uz.myid.android.sdk.ui.component.FaceGraphicView
import widgets.FaceCheckTask
import java.util.Timer

/**
 * Chooses the hint for each face-detection result; distance problems win over head pose, which
 * wins over eye state.
 */
class FaceHintUpdater(private val faceView: FaceGraphicView, private val faceMetrics: FaceMetrics) :
    CompanySelectCallback {
    override fun invoke(faceDetected: Boolean, tooFar: Boolean, tooClose: Boolean) {
        // Each of yaw, pitch and roll must lie within ±12 degrees, both ends included.
        val headStraight = (this.faceMetrics.yaw >= -12.0f) and (this.faceMetrics.yaw <= 12.0f) and
            ((this.faceMetrics.pitch >= -12.0f) and (this.faceMetrics.pitch <= 12.0f)) and
            ((this.faceMetrics.roll >= -12.0f) and (this.faceMetrics.roll <= 12.0f))
        var leftEyeOpened = true
        // This range check reads maxEyeConfidence while the threshold below reads leftEyeOpen; a
        // value outside 0..1 counts as closed.
        if (this.faceMetrics.maxEyeConfidence < 0.0f || this.faceMetrics.maxEyeConfidence > 1.0f) {
            leftEyeOpened = false
        }
        // An eye counts as open only at 0.5 or above; once the range check fails, 0 is used and
        // the result is false.
        leftEyeOpened = leftEyeOpened and ((if (leftEyeOpened) java.lang.Float.valueOf(this.faceMetrics.leftEyeOpen) else java.lang.Float.valueOf(0.0f)) >= 0.5f)
        var rightEyeOpened = true
        if (this.faceMetrics.rightEyeOpen < 0.0f || this.faceMetrics.rightEyeOpen > 1.0f) {
            rightEyeOpened = false
        }
        rightEyeOpened = rightEyeOpened and ((if (rightEyeOpened) java.lang.Float.valueOf(this.faceMetrics.rightEyeOpen) else java.lang.Float.valueOf(0.0f)) >= 0.5f)
        // Languages other than en and ru fall back to the Uzbek text.
        if (tooFar) {
            val language = SdkConfig.locale.language
            if (language == "en") {
                this.faceView.b("Come closer", false)
            } else if (language == "ru") {
                this.faceView.b("Подойдите ближе", false)
            } else {
                this.faceView.b("Kameraga yaqinroq keling", false)
            }
        } else if (tooClose) {
            val language = SdkConfig.locale.language
            if (language == "en") {
                this.faceView.b("Move away from camera", false)
            } else if (language == "ru") {
                this.faceView.b("Отойдите дальше", false)
            } else {
                this.faceView.b("Kameradan uzoqroq turing", false)
            }
        } else if (!faceDetected) {
            // A null hint clears the message while no face is found.
            this.faceView.b(null, false)
        } else if (!headStraight) {
            val language = SdkConfig.locale.language
            if (language == "en") {
                this.faceView.b("Keep your head straight", false)
            } else if (language == "ru") {
                this.faceView.b("Держите голову прямо", false)
            } else {
                this.faceView.b("Boshingizni tekis tuting", false)
            }
        } else if (leftEyeOpened && rightEyeOpened) {
            // The g flag keeps a second timer from starting while one is running; it ticks once a
            // second from now.
            if (!this.faceView.g) {
                this.faceView.g = true
                val time = Timer()
                this.faceView.c = time
                time.scheduleAtFixedRate(FaceCheckTask(this.faceView), 0L, 1000L)
            }
        } else {
            val language = SdkConfig.locale.language
            if (language == "en") {
                this.faceView.b("Make sure your eyes are opened", false)
            } else if (language == "ru") {
                this.faceView.b("Убедитесь, что Ваши глаза открыты", false)
            } else {
                this.faceView.b("Ko'zlaringiz ochiq ekanligiga ishonch hosil qiling", false)
            }
        }
    }
}
