/*
 * Wraps a listener so that notifications reach it on a given Looper's thread, and pairs it with a
 * ListenerKey that identifies it. notifyListener posts a case-0 TaskRunnable to the
 * LooperExecutor. That task reads the volatile listener field only when it runs, then calls the
 * Notifier's onNotify with it, or onFailure if the field is null by then.
 */
package app.tasks;

import android.os.Looper;

import executors.LooperExecutor;
import client.Checks;

import java.util.concurrent.Executor;

public final class ListenerHolder<L> {
    public volatile ListenerKey listenerKey;

    public final Executor executor;

    public volatile Object listener;

    public static final class ListenerKey<L> {
        public final String listenerId;
        public final Object listener;

        public ListenerKey(L listener, String str) {
            this.listener = listener;
            this.listenerId = str;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ListenerKey)) {
                return false;
            }
            ListenerKey listenerKey = (ListenerKey) o;
            // The listener is compared by reference, not by equals(), so two distinct but equal
            // listener objects give different keys; the id string is compared by value.
            return this.listener == listenerKey.listener && this.listenerId.equals(listenerKey.listenerId);
        }

        @Override
        public final int hashCode() {
            // Uses identityHashCode so the hash agrees with the reference comparison in equals.
            return this.listenerId.hashCode() + System.identityHashCode(this.listener) * 31;
        }
    }

    public interface Notifier<L> {
        void onNotify(L l);

        void onFailure();
    }

    public ListenerHolder(Looper looper, L listener, String str) {
        this.executor = new LooperExecutor(looper);
        if (listener != null) {
            this.listener = listener;
            Checks.checkNotEmpty(str);
            this.listenerKey = new ListenerKey<>(listener, str);
            return;
        }
        throw new NullPointerException("Listener must not be null");
    }

    public final void notifyListener(Notifier<? super L> notifier) {
        this.executor.execute(new TaskRunnable(0, this, notifier));
    }
}
