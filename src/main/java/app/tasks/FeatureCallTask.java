/*
 * ClientConnection subtype whose subclasses report, for a given ClientHandler, whether they can
 * run and which ApiFeature values they require.
 */
package app.tasks;

import common.ApiFeature;

public abstract class FeatureCallTask extends ClientConnection {
    public abstract boolean canUse(ClientHandler clientHandler);

    public abstract ApiFeature[] getRequiredFeatures(ClientHandler clientHandler);

    public FeatureCallTask(int i) {
        super(i);
    }
}
