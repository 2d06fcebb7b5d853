/*
 * Wraps the comments screen: a back button and the comment RecyclerView under a LinearLayout root.
 * Both inflate overloads end in bind, which resolves the two ids through Views.find and passes
 * them, with the cast root, to the constructor. getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_comments, a news item's comments.
 */
public final class FragmentCommentsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final RecyclerView rv;

  private FragmentCommentsBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.rv = rv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is added by hand when attachToParent is true, so that case needs a non-null parent.
    // With a null parent, the root gets no parent layout params.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View root) {
    return new FragmentCommentsBinding((LinearLayout) root, Views.find(root, R.id.back_btn), Views.find(root, R.id.rv));
  }
}
