/*
 * Base for calls tied to a ListenerHolder, recording that holder, the ApiFeature values they
 * require and an optional flag.
 */
package app.tasks;

import common.ApiFeature;

public abstract class ListenerMethod<A, L> {
    public final boolean optional;
    public final ApiFeature[] features;
    public final ListenerHolder listenerHolder;

    public ListenerMethod(ListenerHolder<L> listenerHolder, ApiFeature[] features, boolean z, int i) {
        this.listenerHolder = listenerHolder;
        this.features = features;
        this.optional = z;
    }
}
