/*
 * Binds the about screen layout. The constructor looks up the back control, two texts and the
 * managers view by id, and wraps the included loader view in a LoadingBinding. All three entry
 * points build through that one constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.ui.binding.LoadingBinding;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_about_asaxiy.
 */
public final class FragmentAboutAsaxiyBinding implements androidx.viewbinding.ViewBinding {
  public final View root;
  public final View backBtn;
  public final TextView title;
  public final TextView about;
  public final View topManagers;
  public final LoadingBinding loader;

  private FragmentAboutAsaxiyBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    title = root.findViewById(R.id.title);
    about = root.findViewById(R.id.about);
    topManagers = root.findViewById(R.id.top_managers);
    loader = LoadingBinding.bind(root.findViewById(R.id.loader));
  }

  public static FragmentAboutAsaxiyBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return new FragmentAboutAsaxiyBinding(inflater.inflate(R.layout.fragment_about_asaxiy, null, false));
  }

  /**
   * A null parent is tolerated here: with attach true and no parent, the root is simply left
   * unattached.
   */
  public static FragmentAboutAsaxiyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.fragment_about_asaxiy, parent, false);
    if (attach && parent != null) {
      parent.addView(root);
    }
    return new FragmentAboutAsaxiyBinding(root);
  }

  public static FragmentAboutAsaxiyBinding bind(View root) {
    return new FragmentAboutAsaxiyBinding(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
