/*
 * Navigation direction that carries one boolean argument to the destination with id
 * R.id.action_to_identificationFragment. Equality and hashing look only at isVisibleCard, because
 * every instance holds the same action id constant.
 */
package uz.asaxiy.market.ui.home.single_product;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import uz.asaxiy.market.R;

public final class ActionToIdentificationFragment implements NavDirections {

    public final boolean isVisibleCard;
    public final int actionId;

    public ActionToIdentificationFragment(boolean isVisibleCard) {
        this.isVisibleCard = isVisibleCard;
        this.actionId = R.id.action_to_identificationFragment;
    }

    /**
     * Without an argument, the flag defaults to true.
     */
    public ActionToIdentificationFragment() {
        this(true);
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // A new Bundle is built on each call, so a caller can change the returned one without
        // affecting this object.
        result.putBoolean("isVisibleCard", this.isVisibleCard);
        return result;
    }

    @Override
    public String toString() {
        return "ActionToIdentificationFragment(isVisibleCard=" + isVisibleCard + ')';
    }

    @Override
    public int hashCode() {
        return isVisibleCard ? 1 : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        else if (!(o instanceof ActionToIdentificationFragment)) return false;
        else return this.isVisibleCard == ((ActionToIdentificationFragment) o).isVisibleCard;
    }
}
