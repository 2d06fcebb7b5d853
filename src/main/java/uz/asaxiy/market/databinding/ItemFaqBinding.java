/*
 * Holds the views of one FAQ row: the row layout, its title, the expand button and the
 * ExpandableTextView for the answer, all found by findViewById in the constructor. Both inflate
 * methods and bind create the binding through that constructor. bind treats whatever view it is
 * given as the root.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import at.blogc.android.views.ExpandableTextView;
import uz.asaxiy.market.R;

/**
 * Binding of item_faq, one question with its folding answer.
 */
public final class ItemFaqBinding implements androidx.viewbinding.ViewBinding {
  public final View root;
  public final LinearLayout itemLayout;
  public final TextView title;
  public final ImageView expandBtn;
  public final ExpandableTextView descriptionContent;

  private ItemFaqBinding(View root) {
    this.root = root;
    itemLayout = root.findViewById(R.id.item_layout);
    title = root.findViewById(R.id.title);
    expandBtn = root.findViewById(R.id.expand_btn);
    descriptionContent = root.findViewById(R.id.description_content);
  }

  public static ItemFaqBinding inflate(LayoutInflater inflater) {
    return new ItemFaqBinding(inflater.inflate(R.layout.item_faq, null, false));
  }

  public static ItemFaqBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    // The parent only supplies layout params; the row is attached separately, and only when attach
    // is true and parent is not null.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attach && parent != null) {
      parent.addView(root);
    }
    return new ItemFaqBinding(root);
  }

  public static ItemFaqBinding bind(View root) {
    return new ItemFaqBinding(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
