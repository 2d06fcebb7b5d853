/*
 * Turns the fragment_order_status_search layout into typed view references. inflate creates the
 * view tree and hands it to bind, which looks up every required child through find and passes the
 * views to the private constructor. Each lookup either returns the view or throws at once, so a
 * returned binding never holds a missing view. The two masked phone fields point to one view, and
 * so do the two plain inputs, so text set through either name shows in both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.santalu.maskara.widget.MaskEditText;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_order_status_search, the order lookup by phone and number; the phone and number inputs are read under two names each.
 */
public final class FragmentOrderStatusSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final View checkOutBtn;

  @NonNull
  public final MaskEditText phoneNumber;

  @NonNull
  public final MaskEditText phoneInput;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final EditText orderIdInput;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the references and does no
   * other work.
   */
  private FragmentOrderStatusSearchBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull View checkOutBtn, @NonNull MaskEditText phoneNumber, @NonNull MaskEditText phoneInput, @NonNull EditText searchInput, @NonNull EditText orderIdInput) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.checkOutBtn = checkOutBtn;
    this.phoneNumber = phoneNumber;
    this.phoneInput = phoneInput;
    this.searchInput = searchInput;
    this.orderIdInput = orderIdInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderStatusSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the layout root's layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderStatusSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can build the root's layout parameters, but attaching is left to
    // the next line. parent must not be null when attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.fragment_order_status_search, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentOrderStatusSearchBinding bind(@NonNull View root) {
    // Arguments are evaluated left to right, so the first absent id is the one the error names.
    // phone_number and search_input are each looked up twice and give the same objects to both
    // fields of a pair. The cast throws ClassCastException if the layout root is not a
    // LinearLayout.
    return new FragmentOrderStatusSearchBinding((LinearLayout) root,
        find(root, R.id.back_btn),
        find(root, R.id.check_out_btn),
        find(root, R.id.phone_number),
        find(root, R.id.phone_number),
        find(root, R.id.search_input),
        find(root, R.id.search_input));
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // The result is cast to whatever view type the caller's variable or parameter needs, so a
    // wrong view class surfaces as a ClassCastException at the call site.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // getResourceName returns the full package:type/entry name, so for a missing back button the
      // message ends in id/back_btn.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
