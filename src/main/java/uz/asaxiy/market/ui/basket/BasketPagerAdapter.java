package uz.asaxiy.market.ui.basket;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import uz.asaxiy.market.ui.basket.standard.BasketStandardPurchaseFragment;

/**
 * Two-page basket pager, standard purchase then installment plan.
 */
public final class BasketPagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        // Must match the positions createFragment handles.
        return 2;
    }

    public BasketPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Any position other than 0 gets the installment page, so only 0 and 1 are expected.
        // The installment page comes in with the installment checkout's screens.
        return position == 0 ? new BasketStandardPurchaseFragment() : new Fragment();
    }
}
