/*
 * Callback with one method, deliver, which receives a client and an untyped result.
 */
package app.tasks;

public interface ResultCallback2<T, U> {
        void deliver(com.google.android.gms.common.api.a_2.e_2 client, Object result);
}
