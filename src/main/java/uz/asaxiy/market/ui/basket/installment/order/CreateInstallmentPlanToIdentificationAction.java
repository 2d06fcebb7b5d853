/*
 * Describes navigation from the installment plan screen to the identification screen. It carries
 * one boolean argument, isVisibleCard, which defaults to true.
 */
package uz.asaxiy.market.ui.basket.installment.order;

import android.os.Bundle;

import androidx.activity.d0_2;
import androidx.navigation.NavDirections;

import uz.asaxiy.market.R;

public final class CreateInstallmentPlanToIdentificationAction implements NavDirections {
    public final boolean isVisibleCard;
    public final int actionId;

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A new bundle is built on each call, holding the flag under the key "isVisibleCard".
        bundle.putBoolean("isVisibleCard", this.isVisibleCard);
        return bundle;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreateInstallmentPlanToIdentificationAction)) {
            return false;
        }
        CreateInstallmentPlanToIdentificationAction action = (CreateInstallmentPlanToIdentificationAction) other;
        // Equality is decided by the flag alone, and both constructors set the same actionId.
        return this.isVisibleCard == action.isVisibleCard;
    }

    public int hashCode() {
        // Gives 1 for true and 0 for false, so equal objects hash alike.
        int i = this.isVisibleCard ? 1 : 0;
        if (i != 0) {
            return 1;
        }
        return i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionCreateInstallmentPlanFragmentToIdentificationFragment(isVisibleCard=");
        return d0_2.g(sb, this.isVisibleCard, ')');
    }

    /**
     * Uses true as the flag when none is given.
     */
    public CreateInstallmentPlanToIdentificationAction() {
        this(true);
    }

    public CreateInstallmentPlanToIdentificationAction(boolean isVisibleCard) {
        this.isVisibleCard = isVisibleCard;
        this.actionId = R.id.action_createInstallmentPlanFragment_to_identificationFragment;
    }
}
