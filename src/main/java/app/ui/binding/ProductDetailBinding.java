package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.willy.ratingbar.ScaleRatingBar;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

import uz.asaxiy.market.utils.DiscountTextView;
import uz.asaxiy.market.utils.StrikeTextView;

/**
 * Holds the views of the product detail screen, each passed in ready-made by the caller.
 */
public final class ProductDetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final DiscountTextView discountText;

  public final TextView textView1;

  public final TextView textView2;

  public final AppCompatImageButton imageButton1;

  public final LinearLayout linearLayout1;

  public final TextView textView3;

  public final LinearLayout linearLayout2;

  public final TextView textView4;

  public final MaterialCardView cardView1;

  public final LinearLayout linearLayout3;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final ScaleRatingBar ratingBar1;

  public final AppCompatImageButton imageButton2;

  public final AppCompatTextView appCompatTextView;

  public final AppCompatImageButton imageButton3;

  public final ScrollingPagerIndicator pagerIndicator;

  public final RecyclerView recyclerView1;

  public final TextView textView9;

  public final MaterialCardView cardView2;

  public final ShapeableImageView imageView1;

  public final ShapeableImageView imageView2;

  public final ShapeableImageView imageView3;

  public final ShapeableImageView imageView4;

  public final ShapeableImageView imageView5;

  public final ShapeableImageView imageView6;

  public final LinearLayout linearLayout4;

  public final TextView textView10;

  public final ConstraintLayout constraintLayout1;

  public final ConstraintLayout constraintLayout2;

  public final TextView textView11;

  public final MotionLayout motionLayout;

  /**
   * A nested binding, not a single view; its own root belongs to this layout.
   */
  public final ItemViewBinding itemBinding;

  public final LinearLayout linearLayout5;

  public final LinearLayout linearLayout6;

  public final LinearLayout linearLayout7;

  public final LinearLayout linearLayout8;

  public final ShapeableImageView imageView7;

  public final TextView textView12;

  public final TextView textView13;

  public final NestedScrollView scrollView;

  public final StrikeTextView strikePrice;

  public final AppCompatButton button;

  public final TextView textView14;

  public final TextView textView15;

  public final TextView textView16;

  public final ShapeableImageView imageView8;

  public final TextView textView17;

  public final TextView textView18;

  public final LinearLayout linearLayout9;

  public final ScaleRatingBar ratingBar2;

  public final TextView textView19;

  public final ConstraintLayout constraintLayout3;

  public final RecyclerView recyclerView2;

  public final RecyclerView recyclerView3;

  public final AppCompatImageButton imageButton4;

  public final ShimmerFrameLayout shimmerLoader;

  public final TextView textView20;

  public final SegmentedControl segmentedControl;

  public final TextView textView21;

  public final TextView textView22;

  public final MaterialTextView materialTextView;

  public final TextView textView23;

  public final TextView textView24;

  public final TextView textView25;

  public final TextView textView26;

  public final TextView textView27;

  public final ViewPager2 viewPager;

  /**
   * Parameter order must match the field order exactly, because several neighbouring parameters
   * share a type and a swap would still compile.
   */
  public ProductDetailBinding(ConstraintLayout rootView, DiscountTextView discountText, TextView textView1,
      TextView textView2, AppCompatImageButton imageButton1, LinearLayout linearLayout1, TextView textView3,
      LinearLayout linearLayout2, TextView textView4, MaterialCardView cardView1, LinearLayout linearLayout3,
      TextView textView5, TextView textView6, TextView textView7, TextView textView8, ScaleRatingBar ratingBar1,
      AppCompatImageButton imageButton2, AppCompatTextView appCompatTextView, AppCompatImageButton imageButton3,
      ScrollingPagerIndicator pagerIndicator, RecyclerView recyclerView1, TextView textView9,
      MaterialCardView cardView2, ShapeableImageView imageView1, ShapeableImageView imageView2,
      ShapeableImageView imageView3, ShapeableImageView imageView4, ShapeableImageView imageView5,
      ShapeableImageView imageView6, LinearLayout linearLayout4, TextView textView10,
      ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2, TextView textView11,
      MotionLayout motionLayout, ItemViewBinding itemBinding, LinearLayout linearLayout5,
      LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8,
      ShapeableImageView imageView7, TextView textView12, TextView textView13, NestedScrollView scrollView,
      StrikeTextView strikePrice, AppCompatButton button, TextView textView14, TextView textView15,
      TextView textView16, ShapeableImageView imageView8, TextView textView17, TextView textView18,
      LinearLayout linearLayout9, ScaleRatingBar ratingBar2, TextView textView19,
      ConstraintLayout constraintLayout3, RecyclerView recyclerView2, RecyclerView recyclerView3,
      AppCompatImageButton imageButton4, ShimmerFrameLayout shimmerLoader, TextView textView20,
      SegmentedControl segmentedControl, TextView textView21, TextView textView22,
      MaterialTextView materialTextView, TextView textView23, TextView textView24, TextView textView25,
      TextView textView26, TextView textView27, ViewPager2 viewPager) {
    // Only stores the references given; nothing is checked for null here.
    this.rootView = rootView;
    this.discountText = discountText;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.imageButton1 = imageButton1;
    this.linearLayout1 = linearLayout1;
    this.textView3 = textView3;
    this.linearLayout2 = linearLayout2;
    this.textView4 = textView4;
    this.cardView1 = cardView1;
    this.linearLayout3 = linearLayout3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.ratingBar1 = ratingBar1;
    this.imageButton2 = imageButton2;
    this.appCompatTextView = appCompatTextView;
    this.imageButton3 = imageButton3;
    this.pagerIndicator = pagerIndicator;
    this.recyclerView1 = recyclerView1;
    this.textView9 = textView9;
    this.cardView2 = cardView2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.linearLayout4 = linearLayout4;
    this.textView10 = textView10;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.textView11 = textView11;
    this.motionLayout = motionLayout;
    this.itemBinding = itemBinding;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.imageView7 = imageView7;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.scrollView = scrollView;
    this.strikePrice = strikePrice;
    this.button = button;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.imageView8 = imageView8;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.linearLayout9 = linearLayout9;
    this.ratingBar2 = ratingBar2;
    this.textView19 = textView19;
    this.constraintLayout3 = constraintLayout3;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.imageButton4 = imageButton4;
    this.shimmerLoader = shimmerLoader;
    this.textView20 = textView20;
    this.segmentedControl = segmentedControl;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.materialTextView = materialTextView;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.viewPager = viewPager;
  }

  /**
   * Always returns the top-level ConstraintLayout passed as rootView.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
