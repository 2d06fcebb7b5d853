/*
 * Holds the address chooser's views: the list, the empty layout, two add buttons and a nested
 * loading binding. The layout is inflated without a parent, so the root's XML layout params are
 * not applied.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of fragment_choose_my_address: the user's addresses to choose from, or the empty view, and the add buttons. */
public final class FragmentChooseMyAddressBinding implements ViewBinding {
  public final View root;
  public final View backBtn, addAddress, addAddress2, layoutEmpty;
  public final RecyclerView rv;
  public final LoadingBinding loader;

  private FragmentChooseMyAddressBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    addAddress = root.findViewById(R.id.add_address);
    addAddress2 = root.findViewById(R.id.add_address2);
    layoutEmpty = root.findViewById(R.id.layout_empty);
    rv = root.findViewById(R.id.rv);
    // The nested loading binding is built from the loader view found under the same root, after
    // the other lookups.
    loader = LoadingBinding.bind(root.findViewById(R.id.loader));
  }

  public static FragmentChooseMyAddressBinding inflate(LayoutInflater inflater) {
    return new FragmentChooseMyAddressBinding(inflater.inflate(R.layout.fragment_choose_my_address, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
