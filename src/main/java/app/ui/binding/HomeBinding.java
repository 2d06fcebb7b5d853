/*
 * Builds the home tab from its layout and resolves sixteen child views: a loading shimmer, the
 * scrolling content with search entry and news frame, two pagers, lists and a product banner card.
 * Both inflate overloads funnel into bind, which checks every child in a fixed order and throws on
 * the first one missing. A binding therefore exists only when all views were found. The root must
 * be a FrameLayout for the final cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of home: the home tab: banners, stories and categories strip, weekly deals, product-type tabs. */
public final class HomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ShimmerFrameLayout shimmer;
  /**
   * Despite its name this field is a NestedScrollView, which is the type bind looks up and the
   * layout view must match.
   */
  @NonNull
  public final NestedScrollView coordinator;
  /**
   * searchView is a plain TextView, not a SearchView widget, so any search behaviour has to come
   * from its text and click handling.
   */
  @NonNull
  public final TextView searchView;
  @NonNull
  public final FrameLayout frameNews;
  /**
   * vpMainBanner and viewPager are two separate ViewPager2 instances; an adapter or page callback
   * set on one does not reach the other.
   */
  @NonNull
  public final ViewPager2 vpMainBanner;
  /**
   * The indicator is not attached to vpMainBanner here, so the caller has to connect it to the
   * pager it should follow.
   */
  @NonNull
  public final ScrollingPagerIndicator dotsIndicator;
  @NonNull
  public final RecyclerView rvCategory;
  @NonNull
  public final LinearLayout layoutWeeklyProduct;
  @NonNull
  public final TextView tvWeeklyAllProducts;
  @NonNull
  public final RecyclerView rvWeeklyProduct;
  /**
   * tabLayout is also left unconnected to viewPager here; linking them, for example with a
   * TabLayoutMediator, is up to the caller.
   */
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager2 viewPager;
  /**
   * bannerProduct, imageProduct, textViewName and textViewPrice are four independent lookups, so
   * the card's image and texts are reached directly rather than through the card.
   */
  @NonNull
  public final MaterialCardView bannerProduct;
  @NonNull
  public final ImageView imageProduct;
  @NonNull
  public final TextView textViewName;
  @NonNull
  public final TextView textViewPrice;

  private HomeBinding(@NonNull FrameLayout rootView, @NonNull ShimmerFrameLayout shimmer, @NonNull NestedScrollView coordinator, @NonNull TextView searchView, @NonNull FrameLayout frameNews, @NonNull ViewPager2 vpMainBanner, @NonNull ScrollingPagerIndicator dotsIndicator, @NonNull RecyclerView rvCategory, @NonNull LinearLayout layoutWeeklyProduct, @NonNull TextView tvWeeklyAllProducts, @NonNull RecyclerView rvWeeklyProduct, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull MaterialCardView bannerProduct, @NonNull ImageView imageProduct, @NonNull TextView textViewName, @NonNull TextView textViewPrice) {
    this.rootView = rootView;
    this.shimmer = shimmer;
    this.coordinator = coordinator;
    this.searchView = searchView;
    this.frameNews = frameNews;
    this.vpMainBanner = vpMainBanner;
    this.dotsIndicator = dotsIndicator;
    this.rvCategory = rvCategory;
    this.layoutWeeklyProduct = layoutWeeklyProduct;
    this.tvWeeklyAllProducts = tvWeeklyAllProducts;
    this.rvWeeklyProduct = rvWeeklyProduct;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.bannerProduct = bannerProduct;
    this.imageProduct = imageProduct;
    this.textViewName = textViewName;
    this.textViewPrice = textViewPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams, so the caller must set or obtain them when
    // adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply LayoutParams without attaching the root;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    // The checks run top to bottom and stop at the first miss, so the order decides the message.
    // With both tab_layout and view_pager absent, the exception names tab_layout, which is tried
    // first.
    missingId: {
      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      id = R.id.coordinator;
      NestedScrollView coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }
      id = R.id.search_view;
      TextView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      id = R.id.frame_news;
      FrameLayout frameNews = ViewBindings.findChildViewById(rootView, id);
      if (frameNews == null) {
        break missingId;
      }
      id = R.id.vp_main_banner;
      ViewPager2 vpMainBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpMainBanner == null) {
        break missingId;
      }
      id = R.id.dots_indicator;
      ScrollingPagerIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }
      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }
      id = R.id.layout_weekly_product;
      LinearLayout layoutWeeklyProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeeklyProduct == null) {
        break missingId;
      }
      id = R.id.tv_weekly_all_products;
      TextView tvWeeklyAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyAllProducts == null) {
        break missingId;
      }
      id = R.id.rv_weekly_product;
      RecyclerView rvWeeklyProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvWeeklyProduct == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.banner_product;
      MaterialCardView bannerProduct = ViewBindings.findChildViewById(rootView, id);
      if (bannerProduct == null) {
        break missingId;
      }
      id = R.id.image_product;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }
      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }
      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }
      // This line is reached only when all sixteen lookups succeeded; the root cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new HomeBinding((FrameLayout) rootView, shimmer, coordinator, searchView, frameNews, vpMainBanner, dotsIndicator, rvCategory, layoutWeeklyProduct, tvWeeklyAllProducts, rvWeeklyProduct, tabLayout, viewPager, bannerProduct, imageProduct, textViewName, textViewPrice);
    }
    // id was last set by the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
