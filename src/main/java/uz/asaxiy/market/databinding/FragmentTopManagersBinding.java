/*
 * Holds the top managers screen's back button, list and loader, all found by the constructor with
 * findViewById on the root. Every factory ends in that same constructor. The view found under the
 * loader id is handed to LoadingBinding.bind, and the result is kept as a nested binding.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.LoadingBinding;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_top_managers.
 */
public final class FragmentTopManagersBinding implements androidx.viewbinding.ViewBinding {
  public final View root;
  public final View backBtn;
  public final RecyclerView rv;
  public final LoadingBinding loader;

  private FragmentTopManagersBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    rv = root.findViewById(R.id.rv);
    loader = LoadingBinding.bind(root.findViewById(R.id.loader));
  }

  public static FragmentTopManagersBinding inflate(LayoutInflater inflater) {
    return new FragmentTopManagersBinding(inflater.inflate(R.layout.fragment_top_managers, null, false));
  }

  public static FragmentTopManagersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.fragment_top_managers, parent, false);
    // Attaching is skipped when parent is null, even if attach is true, so a null parent never
    // reaches addView here.
    if (attach && parent != null) {
      parent.addView(root);
    }
    return new FragmentTopManagersBinding(root);
  }

  public static FragmentTopManagersBinding bind(View root) {
    return new FragmentTopManagersBinding(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
