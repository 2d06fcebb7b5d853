/*
 * Inflates the subscription plans layout and keeps direct references to its toolbar, progress view
 * and plans list, so a screen can reach them without repeated lookups. inflate builds the view
 * tree and hands its root to the private constructor, which resolves every child once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import uz.asaxiy.market.R;

/** Binding of fragment_subscription: the Plus plans. */
public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final View progress;
  @NonNull public final RecyclerView rvSubscriptions;

  private FragmentSubscriptionBinding(View root) {
    rootView = root;
    // findViewById is not checked here, so a layout without one of these ids leaves that field
    // null instead of failing at inflate time.
    toolbar = root.findViewById(R.id.toolbar);
    progress = root.findViewById(R.id.progress);
    rvSubscriptions = root.findViewById(R.id.rv_subscriptions);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root's layout_ attributes get no LayoutParams
    // until the caller adds it to a container.
    return new FragmentSubscriptionBinding(inflater.inflate(R.layout.fragment_subscription, null, false));
  }
}
