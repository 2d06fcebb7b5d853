/*
 * Inflates fragment_single_card and fills every field in the constructor with findViewById. The
 * delete field comes from the delete_card id, and the loader's root is wrapped in a
 * LoadingBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of fragment_single_card: one installment card and its delete button. */
public final class FragmentSingleCardBinding implements ViewBinding {
  public final View root;
  public final View backBtn, delete;
  public final TextView pan, owner, bank, expiry, status;
  public final LoadingBinding loader;

  /**
   * Nothing checks the lookups, so an absent id leaves a null field; for the loader, that null
   * goes straight to LoadingBinding.bind.
   */
  private FragmentSingleCardBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    delete = root.findViewById(R.id.delete_card);
    pan = root.findViewById(R.id.pan);
    owner = root.findViewById(R.id.owner);
    bank = root.findViewById(R.id.bank);
    expiry = root.findViewById(R.id.expiry);
    status = root.findViewById(R.id.status);
    loader = LoadingBinding.bind(root.findViewById(R.id.loader));
  }

  public static FragmentSingleCardBinding inflate(LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no layout parameters until a container adds
    // it.
    return new FragmentSingleCardBinding(inflater.inflate(R.layout.fragment_single_card, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
