/*
 * Binds one question row together with its answer block. inflate builds the layout and hands the
 * root to bind, which fetches each view through find and passes them all to the constructor. find
 * throws at the first id it cannot find, so bind either returns a binding with every field set or
 * fails before construction. The reply layout and its admin and reply texts are required like any
 * other view, so the layout must contain them even for a question with no answer.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of item_questions, one question with its answer.
 */
public final class ItemQuestionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView admin;

  @NonNull
  public final TextView reply;

  private ItemQuestionsBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView date, @NonNull TextView content, @NonNull LinearLayout replyLayout, @NonNull TextView admin, @NonNull TextView reply) {
    this.rootView = rootView;
    this.name = name;
    this.date = date;
    this.content = content;
    this.replyLayout = replyLayout;
    this.admin = admin;
    this.reply = reply;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching with addView needs it
    // non-null.
    View root = inflater.inflate(R.layout.item_questions, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ItemQuestionsBinding bind(@NonNull View root) {
    // Lookups run in this order, so if both date and reply were absent the message would name
    // date, the first one tried.
    TextView name = find(root, R.id.name);
    TextView date = find(root, R.id.date);
    TextView content = find(root, R.id.content);
    LinearLayout replyLayout = find(root, R.id.reply_layout);
    TextView admin = find(root, R.id.admin);
    TextView reply = find(root, R.id.reply);
    return new ItemQuestionsBinding((LinearLayout) root, name, date, content, replyLayout, admin, reply);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
