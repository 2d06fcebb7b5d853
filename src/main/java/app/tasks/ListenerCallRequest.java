/*
 * Request carrying an o_2.a_2 callback, with features, auto-resolve flag and required version
 * passed to o_2.
 */
package app.tasks;

public final class ListenerCallRequest extends o_2 {
    public final o_2.a_2 callback;

    public ListenerCallRequest(o_2.a_2 listener, p8.d_2[] features, boolean autoResolveMissingFeatures, int requiredFeatureVersion) {
        super(features, autoResolveMissingFeatures, requiredFeatureVersion);
        this.callback = listener;
    }
}
