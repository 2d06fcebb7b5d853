/*
 * Callback that receives a ConnectionOutcome through onResult.
 */
package app.tasks;

import common.ConnectionOutcome;

public interface ResultCallback {
    void onResult(ConnectionOutcome r);
}
