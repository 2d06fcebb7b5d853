package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

import androidx.viewbinding.ViewBindings;

/**
 * The root and layoutLoading may be the same view, as bind shows.
 */
public final class LoadingBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final ConstraintLayout layoutLoading;

  public final TextView loadingText;

  public LoadingBinding(ConstraintLayout root, ConstraintLayout layoutLoading, TextView loadingText) {
    this.root = root;
    this.layoutLoading = layoutLoading;
    this.loadingText = loadingText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Binds an already inflated view; rootView must be a ConstraintLayout or the cast throws.
   */
  public static LoadingBinding bind(View rootView) {
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id = R.id.tv_loading;
    TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (loadingText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is passed twice because the layout's top view also serves as layoutLoading.
    return new LoadingBinding(root, root, loadingText);
  }
}
