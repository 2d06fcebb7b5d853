/*
 * Callback for node selection and update, with adapter position; updates default to a no-op.
 */
package app.callback;

import org.jsoup.nodes.i_2;

public interface NodeListener {
    void onNodeSelected(i_2 node, int adapterPosition);

    default void onNodeUpdated(i_2 node, int adapterPosition) {

    }
}
