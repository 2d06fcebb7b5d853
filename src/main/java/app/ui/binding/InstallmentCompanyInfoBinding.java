/*
 * Holds the views of popup_installment_company_info. An instance is built either by inflate or by
 * a second constructor whose title view is a RecyclerView, and getRoot returns the LinearLayout
 * root in both cases.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

import androidx.viewbinding.ViewBindings;

public final class InstallmentCompanyInfoBinding implements ViewBinding {

  public final TextView companyDescription;

  public final int type;

  public final LinearLayout root;

  /**
   * Typed View so it can hold either the TextView from inflate or the RecyclerView from the second
   * constructor.
   */
  public final View companyTitle;

  /**
   * Sets type 1; its parameter order is description then title, the reverse of the second
   * constructor.
   */
  public InstallmentCompanyInfoBinding(LinearLayout root, TextView companyDescription, TextView companyTitle) {
    this.type = 1;
    this.root = root;
    this.companyDescription = companyDescription;
    this.companyTitle = companyTitle;
  }

  public static InstallmentCompanyInfoBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's own layout params are not applied and the view is
    // unattached, for the caller to place.
    View root = inflater.inflate(R.layout.popup_installment_company_info, null, false);
    int id = R.id.companyDescriptionTv;
    TextView companyDescription = (TextView) ViewBindings.findChildViewById(root, id);
    if (companyDescription == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.companyTitleTv;
    TextView companyTitle = (TextView) ViewBindings.findChildViewById(root, id);
    if (companyTitle == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new InstallmentCompanyInfoBinding((LinearLayout) root, companyDescription,
        companyTitle);
  }

  /**
   * Sets type 0; getRoot ignores type, so both forms return the same root.
   */
  public InstallmentCompanyInfoBinding(LinearLayout root, RecyclerView companyTitle, TextView companyDescription) {
    this.type = 0;
    this.root = root;
    this.companyTitle = companyTitle;
    this.companyDescription = companyDescription;
  }

  @Override
  public View getRoot() {
    switch (this.type) {
      default:
        return root;
    }
  }

}
