/*
 * Reacts to confirmations in the profile card list by opening the profileSingleCardFragment
 * destination with the chosen card.
 */
package uz.asaxiy.market.ui.profile.my_cards;

import android.os.Bundle;

import androidx.navigation.fragment.FragmentKt;

import uz.asaxiy.domain.profile.dto.my_cards.CardItem;
import uz.asaxiy.market.R;

public final class CardItemClickListener implements CardsAdapter.OnCardClickListener {
    public final ProfileCardListFragment fragment;

    public CardItemClickListener(ProfileCardListFragment profileCardListFragment) {
        this.fragment = profileCardListFragment;
    }

    @Override
    public final void onCardClick(CardItem card) {
    }

    @Override
    public final void onConfirmClick(CardItem card) {
        Bundle bundle = new Bundle();
        // The CardItem travels as a Serializable under the key "card", so the destination must
        // read that key. findNavController needs the fragment to be hosted in a navigation graph,
        // or it throws.
        bundle.putSerializable("card", card);
        FragmentKt.findNavController(this.fragment).navigate(R.id.profileSingleCardFragment, bundle, null);
    }
}
