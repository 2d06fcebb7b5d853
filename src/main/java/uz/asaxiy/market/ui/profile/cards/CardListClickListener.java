/*
 * Handles the card adapter's callbacks for CardListFragment. A tap packs the tapped card into a
 * Bundle. A removal asks the fragment's view model to delete that card by its id.
 */
package uz.asaxiy.market.ui.profile.cards;

import android.os.Bundle;

import com.google.android.gms.internal.mlkit_vision_face.mb_2;

import adapter.CardAdapter;

import uz.asaxiy.domain.murobaha.dto.cards.Card;
import uz.asaxiy.market.R;

public final class CardListClickListener implements CardAdapter.CardClickListener {
    public final CardListFragment fragment;

    public CardListClickListener(CardListFragment cardListFragment) {
        this.fragment = cardListFragment;
    }

    @Override
    public final void onCardClick(Card card) {
        Bundle bundle = new Bundle();
        // The Card is stored as a Serializable under the key "card", so any reader of this bundle
        // must use that same key.
        bundle.putSerializable("card", card);
        mb_2.k(this.fragment).m(R.id.singleCardFragment, bundle, null);
    }

    @Override
    public final void onCardRemove(Card card) {
        this.fragment.getViewModel().deleteCard(card.getId());
    }
}
