/*
 * Binds fragment_profile_card_list: back and add-card controls, a container around the card list,
 * an empty state with its own add button, and an included loading layout. inflate builds the tree
 * and calls bind, which resolves each id through find in a fixed order, wraps the loader root in a
 * LoadingBinding and hands everything to the private constructor. The first missing id aborts with
 * a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_profile_card_list, the user's cards.
 */
public final class FragmentProfileCardListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final View addCard;

  @NonNull
  public final View cardsRoot;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final View emptyCardView;

  @NonNull
  public final View addCardBtnEmptyView;

  @NonNull
  public final LoadingBinding loader;

  /**
   * Only bind calls this, with all seven child references already checked; it just stores them.
   */
  private FragmentProfileCardListBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull View addCard, @NonNull View cardsRoot, @NonNull RecyclerView rvCard, @NonNull View emptyCardView, @NonNull View addCardBtnEmptyView, @NonNull LoadingBinding loader) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.addCard = addCard;
    this.cardsRoot = cardsRoot;
    this.rvCard = rvCard;
    this.emptyCardView = emptyCardView;
    this.addCardBtnEmptyView = addCardBtnEmptyView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileCardListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; when attachToParent is true it must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_profile_card_list, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentProfileCardListBinding bind(@NonNull View root) {
    // Lookups run in this order, so with several ids absent the exception names back_btn first,
    // then add_card, and so on.
    View backBtn = find(root, R.id.back_btn);
    View addCard = find(root, R.id.add_card);
    View cardsRoot = find(root, R.id.cards_root);
    RecyclerView rvCard = find(root, R.id.rv_card);
    View emptyCardView = find(root, R.id.empty_card_view);
    View addCardBtnEmptyView = find(root, R.id.add_card_btn_empty_view);
    // find first checks that the included layout's root exists; LoadingBinding.bind then resolves
    // that layout's own children.
    LoadingBinding loader = LoadingBinding.bind(find(root, R.id.loader));
    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new FragmentProfileCardListBinding((LinearLayout) root, backBtn, addCard, cardsRoot, rvCard, emptyCardView, addCardBtnEmptyView, loader);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // getResourceName gives the full resource name, so a missing card list yields a message
      // ending in id/rv_card.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
