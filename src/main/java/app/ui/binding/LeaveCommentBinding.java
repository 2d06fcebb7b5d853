/*
 * Holds the review form's views: the product's image, name and ordered time, a RatingBar, the
 * feedback text, five image slots, the send text and a progress bar. inflate creates
 * layout_leave_comment_details and hands it to bind. bind resolves all twelve children through
 * find before calling the private constructor, so a layout lacking any of them throws instead of
 * producing a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of layout_leave_comment_details: the stars, text and photos of a review.
 */
public final class LeaveCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductOrderedTime;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final EditText feedback;

  /**
   * image1 through image5 are five separate fields rather than a collection, so code that walks
   * the slots has to name each one.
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
  public final TextView tvSend;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only stores what bind already checked, and since it is private, bind is the only way to create
   * an instance.
   */
  private LeaveCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageProduct, @NonNull TextView tvProductName, @NonNull TextView tvProductOrderedTime, @NonNull RatingBar rating, @NonNull EditText feedback, @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView image5, @NonNull TextView tvSend, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.tvProductName = tvProductName;
    this.tvProductOrderedTime = tvProductOrderedTime;
    this.rating = rating;
    this.feedback = feedback;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.tvSend = tvSend;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, so the returned root has no LayoutParams until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveCommentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.layout_leave_comment_details, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static LeaveCommentBinding bind(@NonNull View root) {
    // Checks run top to bottom. For example, with rating present but feedback absent, the
    // exception names feedback and the photo slots are never searched.
    ImageView imageProduct = find(root, R.id.image_product);
    TextView tvProductName = find(root, R.id.tv_product_name);
    TextView tvProductOrderedTime = find(root, R.id.tv_product_ordered_time);
    RatingBar rating = find(root, R.id.rating);
    EditText feedback = find(root, R.id.feedback);
    ImageView image1 = find(root, R.id.image_1);
    ImageView image2 = find(root, R.id.image_2);
    ImageView image3 = find(root, R.id.image_3);
    ImageView image4 = find(root, R.id.image_4);
    ImageView image5 = find(root, R.id.image_5);
    TextView tvSend = find(root, R.id.tv_send);
    ProgressBar progressBar = find(root, R.id.progress_bar);
    // The root must be a LinearLayout for this cast to succeed.
    return new LeaveCommentBinding((LinearLayout) root, imageProduct, tvProductName, tvProductOrderedTime, rating, feedback, image1, image2, image3, image4, image5, tvSend, progressBar);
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
