/*
 * Holds the views of the work data form, found once by id when the layout is inflated without a
 * parent. Callers read the fields to fill in and submit the region, city, address, workplace,
 * profession and salary.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of fragment_address_data: the work place, position, salary and its region, city and address. */
public final class FragmentAddressDataBinding implements ViewBinding {
  public final View root;
  public final View backBtn, continueBtn, addWorkProgress;
  public final EditText region, city, address, workplace, profession, salary;

  /**
   * Each view is looked up by id under root. findViewById returns null when the layout lacks an
   * id, so a missing view shows up later as a null field rather than failing here.
   */
  private FragmentAddressDataBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    continueBtn = root.findViewById(R.id.continue_btn);
    addWorkProgress = root.findViewById(R.id.add_work_progress);
    region = root.findViewById(R.id.region);
    city = root.findViewById(R.id.city);
    address = root.findViewById(R.id.address);
    workplace = root.findViewById(R.id.workplace);
    profession = root.findViewById(R.id.profession);
    salary = root.findViewById(R.id.salary);
  }

  public static FragmentAddressDataBinding inflate(LayoutInflater inflater) {
    return new FragmentAddressDataBinding(inflater.inflate(R.layout.fragment_address_data, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
