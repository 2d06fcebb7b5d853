/*
 * Wraps a news item screen under a LinearLayout root: back and comments buttons, title, date and
 * description texts, a loading progress bar, and a comment box with its send button and send
 * progress bar. Both inflate overloads end in bind, which resolves all nine ids through Views.find
 * and hands them to the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_news_single, a news item with its comment box.
 */
public final class FragmentNewsSingleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final TextView commentsBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final EditText commentEt;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final ProgressBar sendProgress;

  private FragmentNewsSingleBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull TextView commentsBtn, @NonNull TextView title, @NonNull TextView date, @NonNull TextView description, @NonNull ProgressBar progress, @NonNull EditText commentEt, @NonNull Button sendBtn, @NonNull ProgressBar sendProgress) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.commentsBtn = commentsBtn;
    this.title = title;
    this.date = date;
    this.description = description;
    this.progress = progress;
    this.commentEt = commentEt;
    this.sendBtn = sendBtn;
    this.sendProgress = sendProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsSingleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching happens below by hand, so attachToParent true needs a non-null parent. Otherwise
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_news_single, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentNewsSingleBinding bind(@NonNull View root) {
    // The root cast requires a LinearLayout top view. Arguments are evaluated left to right, from
    // back_btn through send_progress, matching the constructor's parameter order.
    return new FragmentNewsSingleBinding((LinearLayout) root, Views.find(root, R.id.back_btn), Views.find(root, R.id.comments_btn), Views.find(root, R.id.title), Views.find(root, R.id.date), Views.find(root, R.id.description), Views.find(root, R.id.progress), Views.find(root, R.id.comment_et), Views.find(root, R.id.send_btn), Views.find(root, R.id.send_progress));
  }
}
