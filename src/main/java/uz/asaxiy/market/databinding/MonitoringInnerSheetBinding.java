/*
 * Holds the views of a transaction receipt sheet: the content block, the share button and seven
 * text views for the receipt's fields, all found by findViewById in the constructor. inflate is
 * the only factory and inflates with no parent, so the root carries no layout params until the
 * caller attaches it.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of monitoring_inner_sheet: the receipt of one transaction, with its share button. */
public final class MonitoringInnerSheetBinding implements ViewBinding {
  public final View root;
  public final View llContent;
  public final View shareButton;
  /**
   * The seven TextView fields share one declaration, and the constructor sets each of them once.
   */
  public final TextView userName, phoneView, contract, time, card, summ, transacId;

  private MonitoringInnerSheetBinding(View root) {
    this.root = root;
    llContent = root.findViewById(R.id.ll_content);
    shareButton = root.findViewById(R.id.share_button);
    userName = root.findViewById(R.id.user_name);
    phoneView = root.findViewById(R.id.phone_view);
    contract = root.findViewById(R.id.contract);
    time = root.findViewById(R.id.time);
    card = root.findViewById(R.id.card);
    summ = root.findViewById(R.id.summ);
    transacId = root.findViewById(R.id.transac_id);
  }

  public static MonitoringInnerSheetBinding inflate(LayoutInflater inflater) {
    return new MonitoringInnerSheetBinding(inflater.inflate(R.layout.monitoring_inner_sheet, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
