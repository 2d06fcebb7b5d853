/*
 * Holds the views of the product page's question dialog: title, feedback field and send button.
 * Creating the binding has two stages. inflate builds the layout and can attach it to a parent,
 * and bind finds the three views and throws for the first one that is missing. bind can also wrap
 * a view inflated somewhere else, such as a dialog's content view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of dialog_commint, the question dialog of the product page.
 */
public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EditText feedback;

  @NonNull
  public final AppCompatButton btnSend;

  private DialogCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTitle, @NonNull EditText feedback, @NonNull AppCompatButton btnSend) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.feedback = feedback;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_commint, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Needs a root that is a LinearLayout and contains all three ids. Otherwise it throws
   * ClassCastException or NullPointerException, and no binding is returned.
   */
  @NonNull
  public static DialogCommentBinding bind(@NonNull View root) {
    // The views are looked up in this order, so a layout missing both txt_title and btn_send
    // reports txt_title.
    TextView txtTitle = find(root, R.id.txt_title);
    EditText feedback = find(root, R.id.feedback);
    AppCompatButton btnSend = find(root, R.id.btn_send);
    return new DialogCommentBinding((LinearLayout) root, txtTitle, feedback, btnSend);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // Only views inside root are searched, never root itself.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
