/*
 * Inflates one news row and binds its title and date texts through Views.find. Both inflate
 * overloads lead to bind, which casts the root to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import uz.asaxiy.market.R;

/**
 * Binding of item_news, one row of the news list.
 */
public final class ItemNewsBinding implements ViewBinding {
  /**
   * rootView is public, while getRoot widens it to View; the field gives the LinearLayout type
   * without a cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView date;

  private ItemNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView date) {
    this.rootView = rootView;
    this.title = title;
    this.date = date;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news, parent, false);
    // Inflating with the parent and false only borrows its LayoutParams; attachToParent true needs
    // a non-null parent.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View root) {
    // The root cast is evaluated before the two lookups, which then run title first and date
    // second.
    return new ItemNewsBinding((LinearLayout) root, Views.find(root, R.id.title), Views.find(root, R.id.date));
  }
}
