/*
 * A TimerTask whose every run launches a FaceCheckCoroutine for the view on the main dispatcher
 * and stores the new Job in the view's scanJob, overwriting the previous reference.
 */
package widgets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.poweredby.FaceCheckCoroutine
import uz.myid.android.sdk.ui.component.FaceGraphicView

/** Each tick of the held-face timer runs the face check on the main thread. */
class FaceCheckTask(private val faceView: FaceGraphicView) : java.util.TimerTask() {
    override fun run() {
        faceView.scanJob = CoroutineScope(Dispatchers.Main).launch { FaceCheckCoroutine(faceView)(this) }
    }
}
