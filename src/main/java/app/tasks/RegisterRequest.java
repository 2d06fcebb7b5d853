/*
 * Listener registration that keeps its l_2 and passes the key to ListenerBase.
 */
package app.tasks;

public final class RegisterRequest extends ListenerBase {
    public final l_2 listener;

    public RegisterRequest(l_2 listener, h_2.a_2 listenerKey) {
        super(listenerKey);
        this.listener = listener;
    }
}
