/*
 * Holds one static find for the bindings to share, and the private constructor keeps the class
 * from being instantiated.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** The lookup the bindings share. */
public final class Views {
  private Views() {
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  public static <T extends View> T find(View root, int id) {
    // findChildViewById searches the root's descendants, not the root itself. T is inferred from
    // the caller's assignment, so a view of another type fails with ClassCastException at that
    // assignment.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
