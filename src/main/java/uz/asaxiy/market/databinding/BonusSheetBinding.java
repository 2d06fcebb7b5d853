/*
 * Inflates bonus_sheet and looks up its seven text views once, so the caller fills a cashback
 * entry's details through the public fields and shows getRoot().
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of bonus_sheet: one cashback entry in detail. */
public final class BonusSheetBinding implements ViewBinding {
  public final View root;
  public final TextView idView, nameView, numberView, dateView, typeView, costView, commentView;

  private BonusSheetBinding(View root) {
    this.root = root;
    // A field stays null when the layout has no view with its id; no check runs here.
    idView = root.findViewById(R.id.id_view);
    nameView = root.findViewById(R.id.name_view);
    numberView = root.findViewById(R.id.number_view);
    dateView = root.findViewById(R.id.date_view);
    typeView = root.findViewById(R.id.type_view);
    costView = root.findViewById(R.id.cost_view);
    commentView = root.findViewById(R.id.comment_view);
  }

  public static BonusSheetBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root unattached and its layout parameters unapplied until the
    // caller places it.
    return new BonusSheetBinding(inflater.inflate(R.layout.bonus_sheet, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
