/*
 * Generic base for listener registrations; the constructor takes an h_2.a_2 key but stores
 * nothing.
 */
package app.tasks;

public abstract class ListenerBase<A, L> {

    public ListenerBase(h_2.a_2<L> listenerKey) {
    }
}
