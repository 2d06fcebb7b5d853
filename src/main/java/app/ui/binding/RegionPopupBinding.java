/*
 * Inflates popup_region with no parent and binds its list under id rv; a missing rv throws
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for the region popup: its list of regions.
 */
public final class RegionPopupBinding implements ViewBinding {

  public final int type;

  public final LinearLayout root;

  public final RecyclerView recyclerView;

  public static RegionPopupBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's own layout params are not applied and the view is unattached,
    // for the caller to place.
    View root = inflater.inflate(R.layout.popup_region, null, false);
    int id = R.id.rv;
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
    if (recyclerView == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // inflate fixes type 1; getRoot returns root for any type, so the value has no effect there.
    return new RegionPopupBinding((LinearLayout) root, recyclerView, 1);
  }

  /**
   * Accepts any type and any views as given, without checking them.
   */
  public RegionPopupBinding(LinearLayout root, RecyclerView recyclerView, int type) {
    this.type = type;
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    switch (this.type) {
      default:
        return root;
    }
  }

}
