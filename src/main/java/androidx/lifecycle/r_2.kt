/*
 * Links the saved-state handles (w0_2) of view models to a saved-state registry and a lifecycle. b
 * builds a handle for a key from the registry's saved data plus default arguments, and then
 * attaches it. When the owner is recreated, a_2 reattaches the handle of every stored view model.
 * Both paths end in c, which runs registry.d() at once or defers it through an s_2 observer,
 * depending on the lifecycle state.
 */
package androidx.lifecycle

import android.os.Bundle
import java.util.HashSet

class r_2 {
    class a_2 : androidx.savedstate.c_2.a_2 {
        override fun a(owner: androidx.savedstate.e_2) {
            // An owner that does not implement j1_2 fails here with IllegalStateException.
            check(owner is j1_2) {
                "Internal error: OnRecreation should be registered only on components" +
                        " that implement ViewModelStoreOwner"
            }
            val viewModelStore = (owner as j1_2).getViewModelStore()
            val savedStateRegistry = owner.getSavedStateRegistry()

            // Iterates over a copy of the keys, so changes to the map during reattachment do not
            // disturb the loop. The !! throws if a key maps to null.
            HashSet(viewModelStore.a.keys).forEach {
                r_2.a(viewModelStore.a[it]!!, savedStateRegistry, owner.getLifecycle())
            }
            // d() is called only when at least one view model is stored.
            if (HashSet(viewModelStore.a.keys).isNotEmpty()) {
                savedStateRegistry.d()
            }
        }
    }

    companion object {
        @JvmStatic
        fun a(viewModel: e1_2, registry: androidx.savedstate.c_2, lifecycle: Lifecycle) {
            val handle = viewModel.getTag("androidx.lifecycle.savedstate.vm.tag") as w0_2?
            if (handle != null && !handle.c) {
                handle.b(lifecycle, registry)
                c(lifecycle, registry)
            }
        }

        @JvmStatic
        fun b(
            registry: androidx.savedstate.c_2,
            lifecycle: Lifecycle,
            key: String?,
            defaultArgs: Bundle?
        ): w0_2 {
            val savedState = registry.a(key)
            val restoredViewModel = w0_2(
                key, u0_2.a_2.a(savedState, defaultArgs)
            )
            // The handle is attached before c is called, in the same order as in a.
            restoredViewModel.b(lifecycle, registry)
            c(lifecycle, registry)
            return restoredViewModel
        }

        // Runs the registry's recreation step now, or once the lifecycle reaches STARTED
        @JvmStatic
        fun c(lifecycle: Lifecycle, registry: androidx.savedstate.c_2) {
            val state = lifecycle.b()
            // INITIALIZED and any state from STARTED upward run d() now; for example, RESUMED runs
            // it at once. CREATED, and DESTROYED as well, add an s_2 observer instead.
            if (state != Lifecycle.State.INITIALIZED && !state.isAtLeast(Lifecycle.State.STARTED)) {
                lifecycle.a(s_2(lifecycle, registry))
            } else {
                registry.d()
            }
        }
    }
}
