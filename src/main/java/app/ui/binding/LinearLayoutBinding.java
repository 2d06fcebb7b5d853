/*
 * Wraps an existing LinearLayout with a type code; getRoot returns the layout whatever the type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {

  public final int type;

  public final LinearLayout rootView;

  public LinearLayoutBinding(LinearLayout rootView, int type) {
    this.type = type;
    this.rootView = rootView;
  }

  /**
   * The switch has only a default, so type never changes the result.
   */
  @Override
  public View getRoot() {
    switch (type) {
      default:
        return rootView;
    }
  }
}
