/*
 * Holds the four top-up options of the installment account, each made of a tap target, a
 * MaterialCardView and a check icon. Unlike the find-based bindings, the constructor uses plain
 * findViewById with no check, and findViewById returns null for an id the layout lacks. A missing
 * view therefore shows up as a null field later rather than as a failure in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import uz.asaxiy.market.R;

/** Binding of nasiya_fill_balance: the four ways to top up the installment account, each a card with a check mark. */
public final class NasiyaFillBalanceBinding implements ViewBinding {
  public final View root;
  /**
   * Each option has a btn, a card and an icCheck field sharing the same suffix, so handling one
   * option means touching all three.
   */
  public final View btnPayme, btnUzum, btnClick, btnAsaxiy;
  public final MaterialCardView cardPayme, cardUzum, cardClick, cardAsaxiy;
  public final ShapeableImageView icCheckPayme, icCheckUzum, icCheckClick, icCheckAsaxiy;

  private NasiyaFillBalanceBinding(View root) {
    this.root = root;
    btnPayme = root.findViewById(R.id.btn_payme);
    btnUzum = root.findViewById(R.id.btn_uzum);
    btnClick = root.findViewById(R.id.btn_click);
    btnAsaxiy = root.findViewById(R.id.btn_asaxiy);
    cardPayme = root.findViewById(R.id.card_payme);
    cardUzum = root.findViewById(R.id.card_uzum);
    cardClick = root.findViewById(R.id.card_click);
    cardAsaxiy = root.findViewById(R.id.card_asaxiy);
    icCheckPayme = root.findViewById(R.id.ic_check_payme);
    icCheckUzum = root.findViewById(R.id.ic_check_uzum);
    icCheckClick = root.findViewById(R.id.ic_check_click);
    icCheckAsaxiy = root.findViewById(R.id.ic_check_asaxiy);
  }

  public static NasiyaFillBalanceBinding bind(View root) {
    return new NasiyaFillBalanceBinding(root);
  }

  public static NasiyaFillBalanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.nasiya_fill_balance, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @Override
  public View getRoot() {
    // Returns the root exactly as passed to bind, with no cast, so any view type is accepted as
    // the root.
    return root;
  }
}
