/*
 * Supplies ViewPager2 with the review tabs and creates a new fragment for each requested position.
 * FragmentStateAdapter keeps and restores page state through the given fragment manager and
 * lifecycle.
 */
package uz.asaxiy.market.ui.profile.my_reviews;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import uz.asaxiy.market.ui.profile.my_reviews.details.ReviewDetailsFragment;
import uz.asaxiy.market.ui.profile.my_reviews.pending.PendingReviewsFragment;
import uz.asaxiy.market.ui.profile.my_reviews.questions.QuestionFragment;

/**
 * Three fixed pages; getItemCount must stay in step with the cases in createFragment().
 */
public final class ReviewsPagerAdapter extends FragmentStateAdapter {
    public ReviewsPagerAdapter(FragmentManager fragmentManager,
            Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Position 0 gives review details and 1 gives pending reviews. Every other position,
        // including one outside 0 to 2, yields the questions page instead of throwing.
        switch (position) {
            case 0:
                return new ReviewDetailsFragment();
            case 1:
                return new PendingReviewsFragment();
            default:
                return new QuestionFragment();
        }
    }

    @Override
    public final int getItemCount() {
        return 3;
    }
}
