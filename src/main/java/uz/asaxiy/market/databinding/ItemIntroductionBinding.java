/*
 * Wraps an onboarding page view the caller has already inflated. bind passes the view to the
 * constructor, which finds the description, image and title with findViewById. bind is the only
 * factory, so the caller owns the inflation.
 */
package uz.asaxiy.market.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of item_introduction: one onboarding page. */
public final class ItemIntroductionBinding implements ViewBinding {
  public final View root;
  public final TextView description;
  public final ImageView image;
  public final TextView title;

  private ItemIntroductionBinding(View root) {
    this.root = root;
    description = root.findViewById(R.id.description);
    image = root.findViewById(R.id.image);
    title = root.findViewById(R.id.title);
  }

  public static ItemIntroductionBinding bind(View root) {
    return new ItemIntroductionBinding(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
