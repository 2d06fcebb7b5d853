/*
 * Holds the help-centre chat screen's views: back and call controls, the floating button,
 * attachment and send controls, the message field, the message list and the send progress bar.
 * Both inflate overloads funnel into bind, which resolves every child through Views.find and casts
 * the root to LinearLayout, so the layout's root must be a LinearLayout. The one-argument inflate
 * passes a null parent and no attach. bind can also wrap a tree that was inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.Views;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_help_center, the help-centre chat.
 */
public final class FragmentHelpCenterBinding implements ViewBinding {
  /**
   * Public and typed as LinearLayout; it is the same object getRoot returns, so callers that need
   * the layout type can skip the cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final View call;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final View fileAttachment;

  @NonNull
  public final EditText messageEt;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View send;

  @NonNull
  public final ProgressBar sendProgress;

  private FragmentHelpCenterBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull View call, @NonNull FloatingActionButton fab, @NonNull View fileAttachment, @NonNull EditText messageEt, @NonNull RecyclerView rv, @NonNull View send, @NonNull ProgressBar sendProgress) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.call = call;
    this.fab = fab;
    this.fileAttachment = fileAttachment;
    this.messageEt = messageEt;
    this.rv = rv;
    this.send = send;
    this.sendProgress = sendProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root take layout params from parent,
    // while the add below happens only on request. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_help_center, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentHelpCenterBinding bind(@NonNull View root) {
    // The cast throws ClassCastException if the layout root is anything but a LinearLayout. The
    // children are passed in constructor order, so each id must line up with its parameter's
    // position and type.
    return new FragmentHelpCenterBinding((LinearLayout) root, Views.find(root, R.id.back_btn), Views.find(root, R.id.call), Views.find(root, R.id.fab), Views.find(root, R.id.file_attachment), Views.find(root, R.id.message_et), Views.find(root, R.id.rv), Views.find(root, R.id.send), Views.find(root, R.id.send_progress));
  }
}
