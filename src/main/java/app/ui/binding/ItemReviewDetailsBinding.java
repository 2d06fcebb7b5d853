/*
 * Binds one review row: product image, name and rating, dates, the comment body, a menu view, a
 * group of five image slots, and the admin reply block with its button. bind resolves all eighteen
 * children in a fixed order through its private find, which throws on the first absent id. It then
 * casts the root to LinearLayout and passes everything to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of item_review_details, one of my reviews.
 */
public final class ItemReviewDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView tvProductOrderedTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvCommentBody;

  /**
   * imageMenu, group, divider, replyBtn and replyLayout are held as plain View, so without a cast
   * only View calls such as visibility and click listeners apply.
   */
  @NonNull
  public final View imageMenu;

  @NonNull
  public final View group;

  /**
   * image1 to image5 are five fixed slots; the binding keeps no count of how many a review fills.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final View divider;

  @NonNull
  public final View replyBtn;

  @NonNull
  public final View replyLayout;

  @NonNull
  public final TextView tvAdminName;

  @NonNull
  public final TextView tvReply;

  private ItemReviewDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageProduct, @NonNull TextView tvProductName, @NonNull RatingBar rating, @NonNull TextView tvProductOrderedTime, @NonNull TextView tvDate, @NonNull TextView tvCommentBody, @NonNull View imageMenu, @NonNull View group, @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView image5, @NonNull View divider, @NonNull View replyBtn, @NonNull View replyLayout, @NonNull TextView tvAdminName, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.tvProductName = tvProductName;
    this.rating = rating;
    this.tvProductOrderedTime = tvProductOrderedTime;
    this.tvDate = tvDate;
    this.tvCommentBody = tvCommentBody;
    this.imageMenu = imageMenu;
    this.group = group;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.divider = divider;
    this.replyBtn = replyBtn;
    this.replyLayout = replyLayout;
    this.tvAdminName = tvAdminName;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's layout_ attributes get no LayoutParams until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only lends LayoutParams here; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_review_details, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ItemReviewDetailsBinding bind(@NonNull View root) {
    // The lookups run in this order and stop at the first failure. Example: with image3 missing,
    // image1 and image2 are found, the exception names image3, and image4 onward are never
    // checked.
    ImageView imageProduct = find(root, R.id.image_product);
    TextView tvProductName = find(root, R.id.tv_product_name);
    // rating must be a RatingBar in the layout; another type passes find but throws
    // ClassCastException at this assignment.
    RatingBar rating = find(root, R.id.rating);
    TextView tvProductOrderedTime = find(root, R.id.tv_product_ordered_time);
    TextView tvDate = find(root, R.id.tv_date);
    TextView tvCommentBody = find(root, R.id.tv_comment_body);
    View imageMenu = find(root, R.id.image_menu);
    View group = find(root, R.id.group);
    ImageView image1 = find(root, R.id.image1);
    ImageView image2 = find(root, R.id.image2);
    ImageView image3 = find(root, R.id.image3);
    ImageView image4 = find(root, R.id.image4);
    ImageView image5 = find(root, R.id.image5);
    View divider = find(root, R.id.divider);
    View replyBtn = find(root, R.id.reply_btn);
    View replyLayout = find(root, R.id.reply_layout);
    TextView tvAdminName = find(root, R.id.tv_admin_name);
    TextView tvReply = find(root, R.id.tv_reply);
    // The root cast comes after all eighteen lookups, so a wrong root type shows up as a
    // ClassCastException only when every child was found.
    return new ItemReviewDetailsBinding((LinearLayout) root, imageProduct, tvProductName, rating, tvProductOrderedTime, tvDate, tvCommentBody, imageMenu, group, image1, image2, image3, image4, image5, divider, replyBtn, replyLayout, tvAdminName, tvReply);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // T is inferred from the variable in bind that receives the result, so a type mismatch is
    // reported at that assignment rather than inside find.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
