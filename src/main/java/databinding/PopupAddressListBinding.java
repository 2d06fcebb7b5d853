/*
 * Wraps the region popup's list for typed access: inflate builds the layout with no parent, and
 * the inflated root is itself the RecyclerView that getRoot returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of popup_address_list: the pickup map's region popup, its list being the root. */
public final class PopupAddressListBinding implements ViewBinding {
  @NonNull public final RecyclerView recyclerView;

  private PopupAddressListBinding(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return recyclerView;
  }

  @NonNull
  public static PopupAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast requires the layout's top element to be a RecyclerView; any other root throws
    // ClassCastException here.
    return new PopupAddressListBinding((RecyclerView) inflater.inflate(R.layout.popup_address_list, null, false));
  }
}
