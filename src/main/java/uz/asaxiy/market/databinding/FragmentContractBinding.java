/*
 * Binds the contracts layout, whose top view is itself a SwipeRefreshLayout, together with its
 * list and empty-state view. The constructor casts the inflated root once and exposes it under two
 * names.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of fragment_contract: the user's installment contracts. */
public final class FragmentContractBinding implements ViewBinding {
  public final SwipeRefreshLayout root;
  public final SwipeRefreshLayout swipeRefresh;
  public final RecyclerView rv;
  public final View emptyOrdersView;

  private FragmentContractBinding(View root) {
    // A layout whose top view is not a SwipeRefreshLayout throws ClassCastException here, before
    // any child lookup.
    this.root = (SwipeRefreshLayout) root;
    // swipeRefresh is the same object as root, not a separate child, so refresh state set through
    // either field affects the one view.
    swipeRefresh = this.root;
    rv = root.findViewById(R.id.rv);
    emptyOrdersView = root.findViewById(R.id.empty_orders_view);
  }

  public static FragmentContractBinding inflate(LayoutInflater inflater) {
    return new FragmentContractBinding(inflater.inflate(R.layout.fragment_contract, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
