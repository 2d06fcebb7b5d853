/*
 * Wraps the inflated fragment_delivery_point view tree and looks up its back button, filter view,
 * search field, list and progress bar once, so callers reach them through fields instead of
 * repeated lookups. The only entry is inflate, which builds the tree without a parent and hands it
 * to the private constructor. getRoot then returns that same tree for the host to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import uz.asaxiy.market.R;

/** Binding of fragment_delivery_point: the pickup points, their search field and region filter. */
public final class FragmentDeliveryPointBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final View backBtn, filterView;
  @NonNull
  public final EditText searchText;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Each lookup runs once here, and the fields are final, so the binding always points at views of
   * this one inflated tree.
   */
  private FragmentDeliveryPointBinding(@NonNull View root) {
    rootView = root;
    backBtn = root.findViewById(R.id.back_btn);
    filterView = root.findViewById(R.id.filter_view);
    searchText = root.findViewById(R.id.search_text);
    recyclerView = root.findViewById(R.id.recycler_view);
    progressBar = root.findViewById(R.id.progress_bar);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied, because there is no
    // container to build params from; whoever adds getRoot to a container supplies them.
    return new FragmentDeliveryPointBinding(inflater.inflate(R.layout.fragment_delivery_point, null, false));
  }
}
