/*
 * Remote interface that turns a Bitmap into a wrapped descriptor object.
 */
package maps.model.internal;

import android.graphics.Bitmap;
import android.os.IInterface;

import dynamic.ObjectWrapper;

public interface BitmapDescriptorFactoryDelegate extends IInterface {

    ObjectWrapper fromBitmap(Bitmap bitmap);
}
