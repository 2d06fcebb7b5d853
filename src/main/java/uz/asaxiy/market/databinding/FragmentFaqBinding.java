/*
 * Binds the FAQ layout's back button, list and an included loading view. All three entry points
 * end in the same constructor, which looks the views up once. The two inflate forms differ only in
 * whether a parent is supplied.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.LoadingBinding;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_faq, the questions and answers.
 */
public final class FragmentFaqBinding implements androidx.viewbinding.ViewBinding {
  public final View root;
  public final View backBtn;
  public final RecyclerView rv;
  public final LoadingBinding loader;

  private FragmentFaqBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    rv = root.findViewById(R.id.rv);
    loader = LoadingBinding.bind(root.findViewById(R.id.loader));
  }

  public static FragmentFaqBinding inflate(LayoutInflater inflater) {
    return new FragmentFaqBinding(inflater.inflate(R.layout.fragment_faq, null, false));
  }

  public static FragmentFaqBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    // Attachment is skipped whenever parent is null, even if attach is true, so that combination
    // returns an unattached root.
    if (attach && parent != null) {
      parent.addView(root);
    }
    return new FragmentFaqBinding(root);
  }

  /**
   * bind takes an already inflated root and does no check that it came from fragment_faq; ids it
   * lacks give null fields.
   */
  public static FragmentFaqBinding bind(View root) {
    return new FragmentFaqBinding(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
