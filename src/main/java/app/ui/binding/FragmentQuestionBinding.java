/*
 * Binds fragment_question: a list, an empty-state view and an included loading layout wrapped in
 * its own LoadingBinding. inflate builds the tree and calls bind, which resolves each child with
 * find and throws on the first missing id before the binding is built. The loader's own views are
 * reached through the nested loader field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_question, my questions.
 */
public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View emptyLayout;

  @NonNull
  public final LoadingBinding loader;

  private FragmentQuestionBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv, @NonNull View emptyLayout, @NonNull LoadingBinding loader) {
    this.rootView = rootView;
    this.rv = rv;
    this.emptyLayout = emptyLayout;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens on the next line and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View root) {
    // Lookups run rv, then empty_layout, then loader, so the first of these that is absent is the
    // one the exception names.
    RecyclerView rv = find(root, R.id.rv);
    View emptyLayout = find(root, R.id.empty_layout);
    // The loader id is the root of the included layout; LoadingBinding.bind finds that layout's
    // children from it.
    LoadingBinding loader = LoadingBinding.bind(find(root, R.id.loader));
    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    return new FragmentQuestionBinding((FrameLayout) root, rv, emptyLayout, loader);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // The result takes the caller's expected view type through an unchecked generic cast.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
