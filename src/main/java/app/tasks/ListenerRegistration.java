/*
 * Couples a k_2 request with its listener; cleanup is always the shared no-op runnable.
 */
package app.tasks;

public final class ListenerRegistration {

    public final k_2 request;
    public final ListenerBase listener;
    public final Runnable cleanup = NoOpRunnable.INSTANCE;

    public ListenerRegistration(k_2 request, ListenerBase listener) {
        this.request = request;
        this.listener = listener;
    }
}
