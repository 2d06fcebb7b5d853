/*
 * Wraps item_question, a MaterialCardView that shows a product image, the product name and order
 * time, the question with its date, and an answer block with a divider, a reply icon, an admin
 * label and the answer text. inflate passes the new root to bind, which fetches all ten children
 * through find in a fixed order; the first missing id stops binding with a NullPointerException
 * that names it. The public constructor also lets callers supply the views directly, with no
 * lookup or check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import uz.asaxiy.market.R;

/**
 * Binding of item_question, one of my questions with its answer.
 */
public final class ItemQuestionBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView imageProduct;

  @NonNull
  public final ImageView imgReplyIcon;

  /**
   * Holds the answer part as a separate LinearLayout, so it can be shown or hidden as one unit
   * apart from the question texts.
   */
  @NonNull
  public final LinearLayout layoutAnswer;

  @NonNull
  public final MaterialDivider line;

  @NonNull
  public final MaterialTextView txtAdmin;

  @NonNull
  public final MaterialTextView txtAnswer;

  @NonNull
  public final MaterialTextView txtProductName;

  @NonNull
  public final MaterialTextView txtProductOrderedTime;

  @NonNull
  public final MaterialTextView txtQuestion;

  @NonNull
  public final MaterialTextView txtQuestionDate;

  public ItemQuestionBinding(@NonNull MaterialCardView rootView, @NonNull ShapeableImageView imageProduct, @NonNull ImageView imgReplyIcon, @NonNull LinearLayout layoutAnswer, @NonNull MaterialDivider line, @NonNull MaterialTextView txtAdmin, @NonNull MaterialTextView txtAnswer, @NonNull MaterialTextView txtProductName, @NonNull MaterialTextView txtProductOrderedTime, @NonNull MaterialTextView txtQuestion, @NonNull MaterialTextView txtQuestionDate) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.imgReplyIcon = imgReplyIcon;
    this.layoutAnswer = layoutAnswer;
    this.line = line;
    this.txtAdmin = txtAdmin;
    this.txtAnswer = txtAnswer;
    this.txtProductName = txtProductName;
    this.txtProductOrderedTime = txtProductOrderedTime;
    this.txtQuestion = txtQuestion;
    this.txtQuestionDate = txtQuestionDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; because the inflater returns the inflated view rather
    // than parent, bind can cast it to MaterialCardView.
    View root = inflater.inflate(R.layout.item_question, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBinding bind(@NonNull View root) {
    // Lookups run top to bottom and the first failure throws, so with both image_product and
    // txt_answer absent only image_product is reported.
    ShapeableImageView imageProduct = find(root, R.id.image_product);
    ImageView imgReplyIcon = find(root, R.id.img_reply_icon);
    LinearLayout layoutAnswer = find(root, R.id.layout_answer);
    MaterialDivider line = find(root, R.id.line);
    MaterialTextView txtAdmin = find(root, R.id.txt_admin);
    MaterialTextView txtAnswer = find(root, R.id.txt_answer);
    MaterialTextView txtProductName = find(root, R.id.txt_product_name);
    MaterialTextView txtProductOrderedTime = find(root, R.id.txt_product_ordered_time);
    MaterialTextView txtQuestion = find(root, R.id.txt_question);
    MaterialTextView txtQuestionDate = find(root, R.id.txt_question_date);
    // The cast succeeds only when the layout's root is a MaterialCardView.
    return new ItemQuestionBinding((MaterialCardView) root, imageProduct, imgReplyIcon, layoutAnswer, line, txtAdmin, txtAnswer, txtProductName, txtProductOrderedTime, txtQuestion, txtQuestionDate);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // T follows from the caller's variable type, so a child of another class fails with
    // ClassCastException at that assignment, not inside find.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
