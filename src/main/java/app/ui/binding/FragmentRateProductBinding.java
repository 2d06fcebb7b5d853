/*
 * Maps fragment_rate_product to typed references for rating one product: its image and name, a
 * ScaleRatingBar with a rating text, a feedback field, five image slots, the send button with its
 * progress view, and a support link. inflate builds the tree, bind resolves each child through
 * find in declaration order, and the private constructor stores the views. The first id missing
 * from the layout stops bind with a NullPointerException that names it, so a returned binding
 * holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.willy.ratingbar.ScaleRatingBar;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_rate_product, rating a bought product.
 */
public final class FragmentRateProductBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final ScaleRatingBar rating;

  @NonNull
  public final TextView productRating;

  @NonNull
  public final EditText feedback;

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
  public final View send;

  @NonNull
  public final View postReviewProgress;

  @NonNull
  public final View contactSupport;

  /**
   * Reached only from bind after all fourteen children have been found; it copies the references
   * and does nothing else.
   */
  private FragmentRateProductBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull ImageView image, @NonNull TextView name, @NonNull ScaleRatingBar rating, @NonNull TextView productRating, @NonNull EditText feedback, @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView image5, @NonNull View send, @NonNull View postReviewProgress, @NonNull View contactSupport) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.image = image;
    this.name = name;
    this.rating = rating;
    this.productRating = productRating;
    this.feedback = feedback;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.send = send;
    this.postReviewProgress = postReviewProgress;
    this.contactSupport = contactSupport;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateProductBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attachToParent true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.fragment_rate_product, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentRateProductBinding bind(@NonNull View root) {
    // Lookups run in this order, so when several ids are absent the exception names back_btn
    // before image, and so on.
    View backBtn = find(root, R.id.back_btn);
    ImageView image = find(root, R.id.image);
    TextView name = find(root, R.id.name);
    // find's generic result is cast to ScaleRatingBar here, so if the rating id points at a
    // different view class, the ClassCastException is thrown on this line and not inside find.
    ScaleRatingBar rating = find(root, R.id.rating);
    TextView productRating = find(root, R.id.product_rating);
    EditText feedback = find(root, R.id.feedback);
    // image1 to image5 are five separate ids, each checked on its own; a layout with only four
    // slots fails at image5.
    ImageView image1 = find(root, R.id.image1);
    ImageView image2 = find(root, R.id.image2);
    ImageView image3 = find(root, R.id.image3);
    ImageView image4 = find(root, R.id.image4);
    ImageView image5 = find(root, R.id.image5);
    View send = find(root, R.id.send);
    View postReviewProgress = find(root, R.id.post_review_progress);
    View contactSupport = find(root, R.id.contact_support);
    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new FragmentRateProductBinding((LinearLayout) root, backBtn, image, name, rating, productRating, feedback, image1, image2, image3, image4, image5, send, postReviewProgress, contactSupport);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // The message ends in the missing entry's name, for example id/post_review_progress.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
