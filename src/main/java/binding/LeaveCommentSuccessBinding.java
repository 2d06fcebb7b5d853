/*
 * Binds the layout_leave_comment_success view tree. inflate builds it, and bind looks up its one
 * text view through find, which fails at once with the missing id's name. The stored field is
 * therefore never null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of layout_leave_comment_success, shown once a review is sent.
 */
public final class LeaveCommentSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSend;

  private LeaveCommentSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveCommentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveCommentSuccessBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_leave_comment_success, parent, false);
    // Reads parent only when attachToParent is true, so null is accepted when it is false.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static LeaveCommentSuccessBinding bind(@NonNull View root) {
    TextView tvSend = find(root, R.id.tv_send);
    // Casts the root itself to LinearLayout, so any other root type throws ClassCastException.
    return new LeaveCommentSuccessBinding((LinearLayout) root, tvSend);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // Uses a generic return so each call site gets the view's own type without a cast.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
