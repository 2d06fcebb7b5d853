/*
 * Holds the installment levels screen's views: the back button, the progress bar, the current
 * level text and the levels RecyclerView. They are found once by id under a root inflated without
 * a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of fragment_installment_levels: the user's level and the list of levels. */
public final class FragmentInstallmentLevelsBinding implements ViewBinding {
  public final View root;
  public final View backBtn, progressBar;
  public final TextView currentLevel;
  public final RecyclerView rv;

  /**
   * findViewById returns null for an id absent from the layout, and the results are stored without
   * any check.
   */
  private FragmentInstallmentLevelsBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    progressBar = root.findViewById(R.id.progress_bar);
    currentLevel = root.findViewById(R.id.current_level);
    rv = root.findViewById(R.id.rv);
  }

  public static FragmentInstallmentLevelsBinding inflate(LayoutInflater inflater) {
    return new FragmentInstallmentLevelsBinding(inflater.inflate(R.layout.fragment_installment_levels, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
