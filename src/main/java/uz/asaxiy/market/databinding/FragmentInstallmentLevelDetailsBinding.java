/*
 * Inflates the installment-level details layout with no parent. It keeps the medal image, two
 * lists, two progress bars and text views for titles, percentages, counts, cashback, overdue and
 * accident figures and total payment. The constructor resolves every view once by id. findViewById
 * returns null for an id the layout lacks, so no field is guaranteed non-null. getRoot returns the
 * detached root for the caller to attach.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of fragment_installment_level_details: one level's requirements against the user's progress. */
public final class FragmentInstallmentLevelDetailsBinding implements ViewBinding {
  public final View root;
  public final View backBtn;
  public final ImageView topMedalIv;
  /**
   * The two lists are separate RecyclerViews, each needing its own adapter and layout manager
   * before it shows items.
   */
  public final RecyclerView rvWithUsDays, rvInstallmentCount;
  /**
   * Both bars are plain ProgressBar fields; this class sets neither their range nor their value.
   */
  public final ProgressBar nextDegreeProgress, totalPaymentProgress;
  /**
   * Several fields share one declaration, but each is still a separate TextView with its own id
   * lookup in the constructor.
   */
  public final TextView titleTv, degreeTitleTv, nextDegreePercentTv, withUsTv, installmentCountTv,
      installmentCashbackTitle, installmentCashbackTv, overdueTv, maxOverDueTitle, installmentAccidentTitle,
      installmentAccidentTv, totalPaymentAmountTv, totalPaymentPercentTv;

  private FragmentInstallmentLevelDetailsBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    topMedalIv = root.findViewById(R.id.top_medal_iv);
    rvWithUsDays = root.findViewById(R.id.rv_with_us_days);
    rvInstallmentCount = root.findViewById(R.id.rv_installment_count);
    nextDegreeProgress = root.findViewById(R.id.next_degree_progress);
    totalPaymentProgress = root.findViewById(R.id.total_payment_progress);
    titleTv = root.findViewById(R.id.title_tv);
    degreeTitleTv = root.findViewById(R.id.degree_title_tv);
    nextDegreePercentTv = root.findViewById(R.id.next_degree_percent_tv);
    withUsTv = root.findViewById(R.id.with_us_tv);
    installmentCountTv = root.findViewById(R.id.installment_count_tv);
    installmentCashbackTitle = root.findViewById(R.id.installment_cashback_title);
    installmentCashbackTv = root.findViewById(R.id.installment_cashback_tv);
    overdueTv = root.findViewById(R.id.overdue_tv);
    maxOverDueTitle = root.findViewById(R.id.max_over_due_title);
    installmentAccidentTitle = root.findViewById(R.id.installment_accident_title);
    installmentAccidentTv = root.findViewById(R.id.installment_accident_tv);
    totalPaymentAmountTv = root.findViewById(R.id.total_payment_amount_tv);
    totalPaymentPercentTv = root.findViewById(R.id.total_payment_percent_tv);
  }

  public static FragmentInstallmentLevelDetailsBinding inflate(LayoutInflater inflater) {
    return new FragmentInstallmentLevelDetailsBinding(
        inflater.inflate(R.layout.fragment_installment_level_details, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
