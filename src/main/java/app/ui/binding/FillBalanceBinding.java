/*
 * Holds the views of the balance top-up sheet: the amount field, the continue button and the
 * progress bar. inflate looks the three views up one after another, with each lookup nested under
 * the success of the one before. Only when all three are found does it return a binding. Otherwise
 * it throws a NullPointerException that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of dialog_fill_balance, the top-up amount sheet.
 */
public final class FillBalanceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final ProgressBar progress;

  private FillBalanceBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull TextView continueBtn, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.amount = amount;
    this.continueBtn = continueBtn;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FillBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the sheet that shows it supplies the parent.
    View root = inflater.inflate(R.layout.dialog_fill_balance, null, false);
    // id always holds the id being looked up, so the exception names the one that failed. For
    // example, if amount is found but continue_btn is not, the message names continue_btn.
    int id = R.id.amount;
    EditText amount = ViewBindings.findChildViewById(root, id);
    if (amount != null) {
      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(root, id);
      if (continueBtn != null) {
        id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(root, id);
        // The root must be a LinearLayout for the cast to succeed.
        if (progress != null) return new FillBalanceBinding((LinearLayout) root, amount, continueBtn, progress);
      }
    }
    // Reached only when a lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
