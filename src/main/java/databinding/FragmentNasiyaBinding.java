/*
 * Wraps fragment_nasiya: the sign-in group and its login control, the unverified text and button,
 * the installment-limit and personal-account texts with their top-up and my-cards buttons, and a
 * TabLayout beside a ViewPager2. The private constructor finds each view once from the root, and
 * inflate always builds the tree without a parent. Nothing here links tabLayout to viewPager or
 * sets the pager's adapter; the caller must do both before the tabs show pages.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import uz.asaxiy.market.R;

/** Binding of fragment_nasiya: the sign-in and verification prompts, the account and its three tabs. */
public final class FragmentNasiyaBinding implements ViewBinding {
  public final View root;
  public final View coordinator;
  public final View groupViewAnAuth;
  public final View login;
  public final TextView tvUnverified;
  public final View btnUnverified;
  public final TextView tvInstallmentLimit;
  public final TextView tvPersonalAccount;
  public final View btnTopUpAccount;
  public final View btnMyCards;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;

  /**
   * Every field is final and set only here, so showing a fresh tree needs a fresh binding rather
   * than a rebind.
   */
  private FragmentNasiyaBinding(View root) {
    this.root = root;
    coordinator = root.findViewById(R.id.coordinator);
    groupViewAnAuth = root.findViewById(R.id.group_view_an_auth);
    login = root.findViewById(R.id.login);
    tvUnverified = root.findViewById(R.id.tv_unverified);
    btnUnverified = root.findViewById(R.id.btn_unverified);
    tvInstallmentLimit = root.findViewById(R.id.tv_installment_limit);
    tvPersonalAccount = root.findViewById(R.id.tv_personal_account);
    btnTopUpAccount = root.findViewById(R.id.btn_top_up_account);
    btnMyCards = root.findViewById(R.id.btn_my_cards);
    // TabLayout is the Material Components class, so the view with id tab_layout must be that
    // class or a subclass, or the assignment throws ClassCastException.
    tabLayout = root.findViewById(R.id.tab_layout);
    viewPager = root.findViewById(R.id.view_pager);
  }

  public static FragmentNasiyaBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until a host adds
    // getRoot.
    return new FragmentNasiyaBinding(inflater.inflate(R.layout.fragment_nasiya, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
