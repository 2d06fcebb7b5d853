/*
 * Pairs a listener request built from holder, features, auto-resolve flag and version with its l_2
 * holder.
 */
package app.tasks;

public final class ApiRequestWithOptions extends k_2 {
    public final l_2 clientHolder;

    public ApiRequestWithOptions(l_2 clientHolder, h_2 listenerHolder, p8.d_2[] features, boolean autoResolve, int clientFeatureVersion) {
        super(listenerHolder, features, autoResolve, clientFeatureVersion);
        this.clientHolder = clientHolder;
    }
}
