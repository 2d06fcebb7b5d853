/*
 * Binds a transaction row whose root is one of two layouts, a LinearLayout or a ConstraintLayout,
 * behind the same five fields. Each constructor fixes rootKind, which getRoot uses to choose the
 * cast. inflate builds only the ConstraintLayout form from transaction_item. The accessor methods
 * at the end read the shared fields under the names the views have in that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

public final class TransactionItemBinding implements ViewBinding {
  // 0: LinearLayout root, otherwise ConstraintLayout root (transaction_item)
  public final int rootKind;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  @NonNull
  public final ImageView wallet;

  @NonNull
  public final View withdrawalRequestStatus;

  public TransactionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView title, @NonNull TextView type, @NonNull AppCompatImageButton wallet,
      @NonNull TextView withdrawalRequestStatus) {
    this.rootKind = 0;
    this.rootView = rootView;
    this.date = date;
    this.title = title;
    this.type = type;
    this.wallet = wallet;
    this.withdrawalRequestStatus = withdrawalRequestStatus;
  }

  /**
   * Maps the transaction_item views onto the shared fields: frameLayout goes to
   * withdrawalRequestStatus, iconView to wallet, priceView to date, textView6 to title and
   * timeView to type. Code that reads date on a kind 1 binding therefore gets the price view.
   */
  public TransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView iconView, @NonNull TextView priceView,
      @NonNull TextView textView6, @NonNull TextView timeView) {
    this.rootKind = 1;
    this.rootView = rootView;
    this.withdrawalRequestStatus = frameLayout;
    this.wallet = iconView;
    this.date = priceView;
    this.title = textView6;
    this.type = timeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (this.rootKind) {
      case 0: return (LinearLayout) rootView;
      default: return (ConstraintLayout) rootView;
    }
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // The inflated root is assumed to be a ConstraintLayout. Only that constructor is called from
    // here, so every binding inflate returns has rootKind 1.
    View rootView = inflater.inflate(R.layout.transaction_item, parent, false);
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.price_view;
      TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      return new TransactionItemBinding((ConstraintLayout) rootView, frameLayout, iconView,
          priceView, textView6, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the transaction and cashback lists read these views under
  public ViewGroup getRootGroup() {
    return rootView;
  }

  /**
   * On kind 1 this is timeView; on kind 0 it is the view passed as type.
   */
  public TextView getTimeView() {
    return (TextView) type;
  }

  /**
   * On kind 1 this is priceView, which the second constructor stores in date.
   */
  public TextView getPriceView() {
    return date;
  }

  /**
   * On kind 1 this is textView6, which the second constructor stores in title.
   */
  public TextView getDetailView() {
    return title;
  }
}
