/*
 * Holds the card list screen's views: the card RecyclerView, the empty state with its own add
 * button, and a nested loading binding built from the loader view. The constructor finds
 * everything once under a root inflated without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of fragment_card_list: the installment cards, or the empty view with its own add button. */
public final class FragmentCardListBinding implements ViewBinding {
  public final View root;
  public final View backBtn, addCard, cardsRoot, emptyCardView, addCardBtnEmptyView;
  public final RecyclerView rvCard;
  public final LoadingBinding loader;

  private FragmentCardListBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    addCard = root.findViewById(R.id.add_card);
    cardsRoot = root.findViewById(R.id.cards_root);
    emptyCardView = root.findViewById(R.id.empty_card_view);
    addCardBtnEmptyView = root.findViewById(R.id.add_card_btn_empty_view);
    rvCard = root.findViewById(R.id.rv_card);
    // The loader view is found here and handed to LoadingBinding.bind, so the nested binding works
    // on this same root's view tree.
    loader = LoadingBinding.bind(root.findViewById(R.id.loader));
  }

  public static FragmentCardListBinding inflate(LayoutInflater inflater) {
    return new FragmentCardListBinding(inflater.inflate(R.layout.fragment_card_list, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
