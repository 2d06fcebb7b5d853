/*
 * Inflates fragment_cashback detached and exposes its progress bar, empty-state container and
 * cashback RecyclerView, each found once by id.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of fragment_cashback: the cashback entries of the installment account. */
public final class FragmentCashbackBinding implements ViewBinding {
  public final View root;
  public final View progressBar;
  public final View containerEmpty;
  public final RecyclerView rvCashback;

  private FragmentCashbackBinding(View root) {
    this.root = root;
    // These lookups are not checked, so a missing id leaves its field null.
    progressBar = root.findViewById(R.id.progress_bar);
    containerEmpty = root.findViewById(R.id.container_empty);
    rvCashback = root.findViewById(R.id.rv_cashback);
  }

  public static FragmentCashbackBinding inflate(LayoutInflater inflater) {
    return new FragmentCashbackBinding(inflater.inflate(R.layout.fragment_cashback, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
