/*
 * Remote view of a map marker: identity, id and drawing order.
 */
package maps.model.internal;

import android.os.IInterface;

public interface MarkerDelegate extends IInterface {
    boolean isSameMarker(MarkerDelegate other);

    String getId();

    int getZIndex();
}
