/*
 * Holds direct references to the views of one item_client_degree row, so code can set the level
 * image, the lock and medal icons, the title, the remaining-amount texts and the progress bar
 * without repeated lookups. inflate builds the view tree and may attach it, then the private
 * constructor resolves every child once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of item_client_degree: one customer level with its medals and progress. */
public final class ItemClientDegreeBinding implements ViewBinding {
  public final View root;
  public final ImageView image, topLockIv, topMedalIv, medal1Iv, medal2Iv, medal3Iv, medal4Iv, medal5Iv;
  public final TextView title, leftTv, leftDataTv;
  public final ProgressBar progress;

  /**
   * Each field comes straight from findViewById, so a view whose id the layout lacks stays null
   * here instead of failing while binding.
   */
  private ItemClientDegreeBinding(View root) {
    this.root = root;
    image = root.findViewById(R.id.image);
    topLockIv = root.findViewById(R.id.top_lock_iv);
    topMedalIv = root.findViewById(R.id.top_medal_iv);
    medal1Iv = root.findViewById(R.id.medal1_iv);
    medal2Iv = root.findViewById(R.id.medal2_iv);
    medal3Iv = root.findViewById(R.id.medal3_iv);
    medal4Iv = root.findViewById(R.id.medal4_iv);
    medal5Iv = root.findViewById(R.id.medal5_iv);
    title = root.findViewById(R.id.title);
    leftTv = root.findViewById(R.id.left_tv);
    leftDataTv = root.findViewById(R.id.left_data_tv);
    progress = root.findViewById(R.id.progress);
  }

  public static ItemClientDegreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    // Passing parent with attach false lets the inflater build layout params from parent; the root
    // is then added by hand only when attach is set and parent is not null.
    View root = inflater.inflate(R.layout.item_client_degree, parent, false);
    if (attach && parent != null) {
      parent.addView(root);
    }
    return new ItemClientDegreeBinding(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
