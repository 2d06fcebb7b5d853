/*
 * Fetches an id and its scope in the background and reports them to a VelvoTorCallback.
 * fetchVelvoTor builds a task, either through a remote call when a check on api returns zero or
 * from an ApiException otherwise. It chains AppSetContinuation onto that task and attaches a
 * completion listener. Each listener stays in pendingListeners under lock from just before it is
 * attached until it completes and removes itself. On completion the result either goes to
 * onSuccess, with its scope number mapped to APP for 1, DEVELOPER for 2 and UNKNOWN otherwise, or
 * the task's exception goes to onFailure.
 */
package velvotor

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.appset.k_2
import com.yandex.metrica.appsetid.c_2
import remote.AppSetRemoteCall
import tasks.AppSetContinuation
import x9.e_2
import x9.j_2
import x9.m_2

class VelvoTorFetcher : VelvoTorProvider {
    /**
     * Guards pendingListeners, which is changed both when a fetch starts and when a completion
     * callback runs.
     */
    val lock = Any()
    val pendingListeners = mutableListOf<e_2<j8.a_2>>()

    override fun fetchVelvoTor(context: Context, callback: VelvoTorCallback) {
        val client = k_2(context)
        val api = client.a
        // The id is read only when the services availability check passes; otherwise the task fails with status 17.
        val velvoTorTask: j_2<j8.a_2> =
            if (api.l.c(api.k, 212800000) == 0) {
                val callBuilder = q8.o_2.a_2<Any, j8.a_2>()
                callBuilder.c = arrayOf<p8.d_2>(j8.f_2.a)
                callBuilder.a = AppSetRemoteCall(api, 2)
                callBuilder.b = false
                callBuilder.d = 27601
                api.c(0, callBuilder.a())
            } else {
                m_2.d(ApiException(Status(17, null, null, null)))
            }
        val task = velvoTorTask.i(
            AppSetContinuation(client),
        ) as j_2<j8.a_2>
        val listener =
            object : e_2<j8.a_2> {
                override fun onComplete(completedTask: j_2<j8.a_2>) {
                    synchronized(lock) { pendingListeners.remove(this) }
                    if (completedTask.o()) {
                        val id = completedTask.k().a
                        // Example: a scope value of 2 gives DEVELOPER, while 0 or any value other
                        // than 1 or 2 gives UNKNOWN.
                        val velvoTorScope =
                            when (completedTask.k().b) {
                                1 -> c_2.APP
                                2 -> c_2.DEVELOPER
                                else -> c_2.UNKNOWN
                            }
                        callback.onSuccess(id, velvoTorScope)
                    } else {
                        callback.onFailure(completedTask.j())
                    }
                }
            }
        // The listener is added before it is attached, so even if it ran during attachment its
        // self-removal would find it rather than leave it in the list.
        synchronized(lock) { pendingListeners.add(listener) }
        task.c(listener)
    }
}
