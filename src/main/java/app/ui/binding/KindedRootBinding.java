/*
 * Wraps a single root view that is either a TextView or a LinearLayout, with rootKind recording
 * which.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class KindedRootBinding implements ViewBinding {
  // 0: TextView root, otherwise LinearLayout root
  public final int rootKind;

  @NonNull
  public final View rootView;

  public KindedRootBinding(@NonNull View rootView, int rootKind) {
    this.rootKind = rootKind;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Kind 0 casts to TextView and any other value to LinearLayout. Since bind only creates kind
    // 0, the LinearLayout branch is reached only through the public constructor.
    switch (this.rootKind) {
      case 0: return (TextView) rootView;
      default: return (LinearLayout) rootView;
    }
  }

  @NonNull
  public static KindedRootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new KindedRootBinding((TextView) rootView, 0);
  }
}
