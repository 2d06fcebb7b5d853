/*
 * Binds a product's questions screen under a LinearLayout root. It holds the back button, product
 * image, name, rating and comment count, a list and an included loading view. Inflation ends in
 * bind, which resolves every child through the private find helper and wraps the loader child with
 * LoadingBinding.bind before constructing the binding. A missing child stops bind with a
 * NullPointerException that names its id.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LoadingBinding;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_questions, a product's questions.
 */
public final class FragmentQuestionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LoadingBinding loader;

  private FragmentQuestionsBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull ImageView productImage, @NonNull TextView productName, @NonNull TextView rating, @NonNull TextView commentCount, @NonNull RecyclerView rv, @NonNull LoadingBinding loader) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.productImage = productImage;
    this.productName = productName;
    this.rating = rating;
    this.commentCount = commentCount;
    this.rv = rv;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_questions, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionsBinding bind(@NonNull View root) {
    View backBtn = find(root, R.id.back_btn);
    ImageView productImage = find(root, R.id.product_image);
    TextView productName = find(root, R.id.product_name);
    TextView rating = find(root, R.id.rating);
    TextView commentCount = find(root, R.id.comment_count);
    RecyclerView rv = find(root, R.id.rv);
    // find confirms the loader view exists before it is handed to LoadingBinding.bind, so that
    // call never receives null from here.
    LoadingBinding loader = LoadingBinding.bind(find(root, R.id.loader));
    // The root cast happens last, so a wrong root type fails only once every child lookup has
    // passed.
    return new FragmentQuestionsBinding((LinearLayout) root, backBtn, productImage, productName, rating, commentCount, rv, loader);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // T is inferred from the assignment target, e.g. RecyclerView for rv. A view of another class
    // there throws ClassCastException at the call site.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
