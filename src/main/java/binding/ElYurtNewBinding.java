/*
 * Gives typed access to the el_yurt_new screen's views. inflate builds the view tree and hands its
 * root to bind. bind finds each child by id through Views.find and passes them to the private
 * constructor, so every instance is made through bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.Views;
import com.santalu.maskara.widget.MaskEditText;
import uz.asaxiy.market.R;

/**
 * Binding of el_yurt_new, the el-yurt trust programme.
 */
public final class ElYurtNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final View info;

  @NonNull
  public final View share;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final EditText passportInput;

  @NonNull
  public final MaskEditText maskedInput;

  @NonNull
  public final Button nextInput;

  /**
   * Is private, so bind is the only way in and every field is set once from views that were
   * already looked up.
   */
  private ElYurtNewBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull View info, @NonNull View share, @NonNull TextView title, @NonNull TextView body, @NonNull TextView status, @NonNull LinearLayout form, @NonNull EditText passportInput, @NonNull MaskEditText maskedInput, @NonNull Button nextInput) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.info = info;
    this.share = share;
    this.title = title;
    this.body = body;
    this.status = status;
    this.form = form;
    this.passportInput = passportInput;
    this.maskedInput = maskedInput;
    this.nextInput = nextInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ElYurtNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElYurtNewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached while still passing parent, so the root takes the parent's layout
    // params; addView then attaches it exactly once.
    View root = inflater.inflate(R.layout.el_yurt_new, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ElYurtNewBinding bind(@NonNull View root) {
    // Casts the root to LinearLayout, which throws ClassCastException for any other root type; the
    // lookups run in argument order.
    return new ElYurtNewBinding((LinearLayout) root, Views.find(root, R.id.back_btn), Views.find(root, R.id.info), Views.find(root, R.id.share), Views.find(root, R.id.title), Views.find(root, R.id.body), Views.find(root, R.id.status), Views.find(root, R.id.form), Views.find(root, R.id.passport_input), Views.find(root, R.id.masked_input), Views.find(root, R.id.next_input));
  }
}
