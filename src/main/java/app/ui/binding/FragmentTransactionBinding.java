/*
 * Inflates the transaction list layout and resolves its progress bar, empty-state container and
 * list once, in the constructor, so the caller can toggle and fill them. getRoot hands back the
 * inflated root for attaching.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of fragment_transaction: the installment account's transactions. */
public final class FragmentTransactionBinding implements ViewBinding {
  public final View root;
  public final View progressBar;
  public final View containerEmpty;
  public final RecyclerView recyclerView;

  private FragmentTransactionBinding(View root) {
    this.root = root;
    // These lookups are unchecked, so a layout lacking one of the ids leaves the matching field
    // null.
    progressBar = root.findViewById(R.id.progress_bar);
    containerEmpty = root.findViewById(R.id.container_empty);
    recyclerView = root.findViewById(R.id.recycler_view);
  }

  public static FragmentTransactionBinding inflate(LayoutInflater inflater) {
    return new FragmentTransactionBinding(inflater.inflate(R.layout.fragment_transaction, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
