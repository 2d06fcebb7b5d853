/*
 * Holds the installment calculator's views: two RecyclerViews for months and companies, a check
 * box, and a first-payment field. There is no inflate method, so instances come only from bind on
 * a view inflated elsewhere. bind checks each id through find before building the object, so every
 * field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of layout_installment_calculator, the installment periods and companies of the product page.
 */
public final class LayoutInstallmentCalculatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMonths;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText firstPayment;

  @NonNull
  public final RecyclerView rvCompanies;

  private LayoutInstallmentCalculatorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMonths, @NonNull CheckBox checkBox, @NonNull EditText firstPayment, @NonNull RecyclerView rvCompanies) {
    this.rootView = rootView;
    this.rvMonths = rvMonths;
    this.checkBox = checkBox;
    this.firstPayment = firstPayment;
    this.rvCompanies = rvCompanies;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInstallmentCalculatorBinding bind(@NonNull View root) {
    // The lookups into locals fix the order of the checks. For example, if rv_months and check_box
    // exist but first_payment does not, the exception names first_payment and rv_companies is
    // never searched.
    RecyclerView rvMonths = find(root, R.id.rv_months);
    CheckBox checkBox = find(root, R.id.check_box);
    EditText firstPayment = find(root, R.id.first_payment);
    RecyclerView rvCompanies = find(root, R.id.rv_companies);
    // Runs only after all four lookups succeed, and the passed root must be a LinearLayout or the
    // cast throws.
    return new LayoutInstallmentCalculatorBinding((LinearLayout) root, rvMonths, checkBox, firstPayment, rvCompanies);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
