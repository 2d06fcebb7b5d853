/*
 * Builds the fragment_plus view tree and resolves its views once, in the constructor, with plain
 * findViewById calls. There is no bind entry point, so a binding can only come from inflate, and
 * inflate never attaches the result to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import uz.asaxiy.market.R;

/** Binding of fragment_plus: the Plus member page. */
public final class FragmentPlusBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final LoadingBinding loader;
  @NonNull public final View mainLayout;
  @NonNull public final TextView tvPeriod;
  @NonNull public final RecyclerView rvFeatures;
  @NonNull public final Button btnUnsubscribe;

  /**
   * findViewById returns null for an id it cannot find, and none of the results is checked here,
   * so a layout without one of these ids leaves that field null instead of throwing.
   */
  private FragmentPlusBinding(View root) {
    rootView = root;
    toolbar = root.findViewById(R.id.toolbar);
    loader = LoadingBinding.bind(root.findViewById(R.id.loader));
    mainLayout = root.findViewById(R.id.main_layout);
    tvPeriod = root.findViewById(R.id.tv_period);
    rvFeatures = root.findViewById(R.id.rv_features);
    btnUnsubscribe = root.findViewById(R.id.btn_unsubscribe);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unset until a container adds the view.
    return new FragmentPlusBinding(inflater.inflate(R.layout.fragment_plus, null, false));
  }
}
