/*
 * Mutable holder for two callbacks, an enabled flag and a client.
 */
package app.tasks;

public final class CallHolder<A, L> {

    public ResultCallback2 callback;

    public boolean enabled = true;

    public ResultCallback2 resultCallback;

    public ListenerHolder client;
}
