/*
 * Exposes the image, name and position views of one item_manager row. Every factory, bind
 * included, goes through the private constructor, which resolves the three children with
 * findViewById and does no null check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import uz.asaxiy.market.R;

/**
 * Binding of item_manager, one manager of the list.
 */
public final class ItemManagerBinding implements androidx.viewbinding.ViewBinding {
  public final View root;
  public final ImageView image;
  public final TextView name;
  public final TextView position;

  private ItemManagerBinding(View root) {
    this.root = root;
    image = root.findViewById(R.id.image);
    name = root.findViewById(R.id.name);
    position = root.findViewById(R.id.position);
  }

  public static ItemManagerBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return new ItemManagerBinding(inflater.inflate(R.layout.item_manager, null, false));
  }

  public static ItemManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.item_manager, parent, false);
    if (attach && parent != null) {
      parent.addView(root);
    }
    return new ItemManagerBinding(root);
  }

  /**
   * bind does no inflating, so the view passed in must already contain these ids.
   */
  public static ItemManagerBinding bind(View root) {
    return new ItemManagerBinding(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
