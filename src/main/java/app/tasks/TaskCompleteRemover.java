/*
 * Completion listener that removes its completion source from the registry's pendingClientResults
 * map once the task completes, whatever the outcome, so cancelPending skips it.
 */
package app.tasks;

public final class TaskCompleteRemover implements x9.e_2 {
    public final PendingResultRegistry manager;
    public final x9.k_2 completionSource;

    public TaskCompleteRemover(PendingResultRegistry manager, x9.k_2 completionSource) {
        this.manager = manager;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(x9.j_2 task) {
        this.manager.pendingClientResults.remove(this.completionSource);
    }
}
