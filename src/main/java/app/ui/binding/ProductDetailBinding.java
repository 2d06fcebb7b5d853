/*
 * Binds the product_detail layout. inflate inflates it, optionally adds it to a parent, and hands
 * the top view to bind, which looks up each required child through find and wraps the installment
 * calculator view in its own binding. bind then passes everything to the private constructor. find
 * throws NullPointerException naming the first id absent in bind's lookup order, so a layout
 * change that drops or renames an id fails at binding time rather than later. The top view must be
 * a FrameLayout and each found view must be of its field's class, or bind throws
 * ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.willy.ratingbar.ScaleRatingBar;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import uz.asaxiy.market.R;

/**
 * Binding of product_detail, the product page: gallery, prices, installment calculator, description,
 * features, the first review and question, similar and last-watched products and the bottom bar.
 */
public final class ProductDetailBinding implements ViewBinding {
  /**
   * The top view of product_detail as cast in bind; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Every view field is final, set once by the constructor and non-null as annotated, because bind
   * throws before construction if any id is absent.
   */
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageButton compareButton;

  @NonNull
  public final AppCompatImageButton share;

  @NonNull
  public final AppCompatImageButton like;

  @NonNull
  public final NestedScrollView nested;

  /**
   * Found by id image, which item_comment's binding also requires; the lookup here searches only
   * below this binding's root.
   */
  @NonNull
  public final ShapeableImageView image;

  /**
   * vpImage is a ViewPager2 found like any other view; bind sets no adapter on it and does not
   * link it to pagerIndicator, so that wiring is up to the caller.
   */
  @NonNull
  public final ViewPager2 vpImage;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final FrameLayout hasDiscountContainer;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final MaterialCardView cardTimer;

  @NonNull
  public final TextView materialTitle;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView sellerRating;

  @NonNull
  public final TextView sellerName;

  @NonNull
  public final LinearLayout ratingContainer;

  /**
   * secondRatingBar and ratingBar are separate ScaleRatingBar views under second_rating_bar and
   * rating_bar, and each is required.
   */
  @NonNull
  public final ScaleRatingBar secondRatingBar;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView actualPrice;

  @NonNull
  public final TextView specialPrice;

  @NonNull
  public final TextView installmentPlanPrice;

  @NonNull
  public final TextView clothingSize;

  @NonNull
  public final TextView tabLabel2;

  @NonNull
  public final TextView installmentButton;

  @NonNull
  public final LinearLayout installmentList;

  /**
   * A nested binding, not a view: bind builds it with LayoutInstallmentCalculatorBinding.bind from
   * the view under layout_installment_calculator, so that class's own requirements on the view
   * apply too.
   */
  @NonNull
  public final LayoutInstallmentCalculatorBinding layoutInstallmentCalculator;

  @NonNull
  public final TextView descriptionTab;

  @NonNull
  public final TextView featuresTab;

  /**
   * Declared as AppCompatTextView, so the view under cart_label must be one or bind throws
   * ClassCastException; the other text fields accept any TextView.
   */
  @NonNull
  public final AppCompatTextView cartLabel;

  @NonNull
  public final AppCompatImageButton expandButton;

  @NonNull
  public final LinearLayout layoutFeature;

  /**
   * imageList, rvSimilar and rvLastWatchedProducts are RecyclerViews that bind only finds, so
   * adapters and layout managers must be set by the caller.
   */
  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView footerText4;

  @NonNull
  public final TextView footerText3;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView loadingLabel;

  @NonNull
  public final TextView txtWriteComment;

  /**
   * bind requires both layout_review and layout_review_empty, so neither can be removed from the
   * layout without changing bind.
   */
  @NonNull
  public final LinearLayout layoutReview;

  @NonNull
  public final TextView layoutReviewEmpty;

  @NonNull
  public final LinearLayout itemComment;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final LinearLayout images;

  /**
   * image1 to image5 come from image_1 to image_5, the same ids CommentItemBinding requires in
   * item_comment.
   */
  @NonNull
  public final ShapeableImageView image1;

  @NonNull
  public final ShapeableImageView image2;

  @NonNull
  public final ShapeableImageView image3;

  @NonNull
  public final ShapeableImageView image4;

  @NonNull
  public final ShapeableImageView image5;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView reviewText;

  /**
   * As with the review pair, bind requires both layout_question and layout_question_empty.
   */
  @NonNull
  public final LinearLayout layoutQuestion;

  @NonNull
  public final TextView layoutQuestionEmpty;

  @NonNull
  public final LinearLayout itemQuestion;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView brandSubtext;

  @NonNull
  public final TextView badgeContainer;

  @NonNull
  public final LinearLayout questionResponseLayout;

  @NonNull
  public final TextView questionAdminText;

  @NonNull
  public final TextView questionAnswerText;

  /**
   * commentButton and buyButton must be AppCompatButton instances; bind attaches no click
   * listeners, so that is left to callers.
   */
  @NonNull
  public final AppCompatButton commentButton;

  @NonNull
  public final TextView similarTitle;

  @NonNull
  public final RecyclerView rvSimilar;

  @NonNull
  public final TextView lastWatchedProductsTitle;

  @NonNull
  public final RecyclerView rvLastWatchedProducts;

  /**
   * bind stores the shimmer as found and starts no animation, so its state is whatever the layout
   * declares until a caller changes it.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatImageButton chatButton;

  @NonNull
  public final AppCompatButton buyButton;

  @NonNull
  public final TextView basketText;

  /**
   * Private, so bind is its only caller; arguments are positional and many share a type, so the
   * order must match bind's call exactly or views bind to the wrong fields without a compile
   * error.
   */
  private ProductDetailBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageButton compareButton, @NonNull AppCompatImageButton share, @NonNull AppCompatImageButton like, @NonNull NestedScrollView nested, @NonNull ShapeableImageView image, @NonNull ViewPager2 vpImage, @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull FrameLayout hasDiscountContainer, @NonNull TextView stockText, @NonNull MaterialCardView cardTimer, @NonNull TextView materialTitle, @NonNull TextView brand, @NonNull TextView sellerRating, @NonNull TextView sellerName, @NonNull LinearLayout ratingContainer, @NonNull ScaleRatingBar secondRatingBar, @NonNull TextView priceText, @NonNull TextView oldPrice, @NonNull TextView actualPrice, @NonNull TextView specialPrice, @NonNull TextView installmentPlanPrice, @NonNull TextView clothingSize, @NonNull TextView tabLabel2, @NonNull TextView installmentButton, @NonNull LinearLayout installmentList, @NonNull LayoutInstallmentCalculatorBinding layoutInstallmentCalculator, @NonNull TextView descriptionTab, @NonNull TextView featuresTab, @NonNull AppCompatTextView cartLabel, @NonNull AppCompatImageButton expandButton, @NonNull LinearLayout layoutFeature, @NonNull RecyclerView imageList, @NonNull TextView footerText4, @NonNull TextView footerText3, @NonNull TextView txtAll, @NonNull TextView loadingLabel, @NonNull TextView txtWriteComment, @NonNull LinearLayout layoutReview, @NonNull TextView layoutReviewEmpty, @NonNull LinearLayout itemComment, @NonNull ImageView brandImage, @NonNull TextView reviewCountText, @NonNull TextView oldPriceText, @NonNull ScaleRatingBar ratingBar, @NonNull TextView badgeText, @NonNull LinearLayout images, @NonNull ShapeableImageView image1, @NonNull ShapeableImageView image2, @NonNull ShapeableImageView image3, @NonNull ShapeableImageView image4, @NonNull ShapeableImageView image5, @NonNull LinearLayout replyLayout, @NonNull TextView titleText, @NonNull TextView reviewText, @NonNull LinearLayout layoutQuestion, @NonNull TextView layoutQuestionEmpty, @NonNull LinearLayout itemQuestion, @NonNull TextView brandText, @NonNull TextView brandSubtext, @NonNull TextView badgeContainer, @NonNull LinearLayout questionResponseLayout, @NonNull TextView questionAdminText, @NonNull TextView questionAnswerText, @NonNull AppCompatButton commentButton, @NonNull TextView similarTitle, @NonNull RecyclerView rvSimilar, @NonNull TextView lastWatchedProductsTitle, @NonNull RecyclerView rvLastWatchedProducts, @NonNull ShimmerFrameLayout shimmer, @NonNull LinearLayout bottomLayout, @NonNull AppCompatImageButton chatButton, @NonNull AppCompatButton buyButton, @NonNull TextView basketText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.compareButton = compareButton;
    this.share = share;
    this.like = like;
    this.nested = nested;
    this.image = image;
    this.vpImage = vpImage;
    this.pagerIndicator = pagerIndicator;
    this.hasDiscountContainer = hasDiscountContainer;
    this.stockText = stockText;
    this.cardTimer = cardTimer;
    this.materialTitle = materialTitle;
    this.brand = brand;
    this.sellerRating = sellerRating;
    this.sellerName = sellerName;
    this.ratingContainer = ratingContainer;
    this.secondRatingBar = secondRatingBar;
    this.priceText = priceText;
    this.oldPrice = oldPrice;
    this.actualPrice = actualPrice;
    this.specialPrice = specialPrice;
    this.installmentPlanPrice = installmentPlanPrice;
    this.clothingSize = clothingSize;
    this.tabLabel2 = tabLabel2;
    this.installmentButton = installmentButton;
    this.installmentList = installmentList;
    this.layoutInstallmentCalculator = layoutInstallmentCalculator;
    this.descriptionTab = descriptionTab;
    this.featuresTab = featuresTab;
    this.cartLabel = cartLabel;
    this.expandButton = expandButton;
    this.layoutFeature = layoutFeature;
    this.imageList = imageList;
    this.footerText4 = footerText4;
    this.footerText3 = footerText3;
    this.txtAll = txtAll;
    this.loadingLabel = loadingLabel;
    this.txtWriteComment = txtWriteComment;
    this.layoutReview = layoutReview;
    this.layoutReviewEmpty = layoutReviewEmpty;
    this.itemComment = itemComment;
    this.brandImage = brandImage;
    this.reviewCountText = reviewCountText;
    this.oldPriceText = oldPriceText;
    this.ratingBar = ratingBar;
    this.badgeText = badgeText;
    this.images = images;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.replyLayout = replyLayout;
    this.titleText = titleText;
    this.reviewText = reviewText;
    this.layoutQuestion = layoutQuestion;
    this.layoutQuestionEmpty = layoutQuestionEmpty;
    this.itemQuestion = itemQuestion;
    this.brandText = brandText;
    this.brandSubtext = brandSubtext;
    this.badgeContainer = badgeContainer;
    this.questionResponseLayout = questionResponseLayout;
    this.questionAdminText = questionAdminText;
    this.questionAnswerText = questionAnswerText;
    this.commentButton = commentButton;
    this.similarTitle = similarTitle;
    this.rvSimilar = rvSimilar;
    this.lastWatchedProductsTitle = lastWatchedProductsTitle;
    this.rvLastWatchedProducts = rvLastWatchedProducts;
    this.shimmer = shimmer;
    this.bottomLayout = bottomLayout;
    this.chatButton = chatButton;
    this.buyButton = buyButton;
    this.basketText = basketText;
  }

  /**
   * Returns the FrameLayout found as root, whether or not inflate attached it to a parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout's root layout params are not resolved
   * against a parent.
   */
  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, because LayoutInflater.inflate
    // with attach true returns the parent, not the new view, and bind needs the new FrameLayout.
    // Passing parent still lets its layout params be generated.
    View root = inflater.inflate(R.layout.product_detail, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, addView throws
    // NullPointerException. addView also runs before bind, so if bind then throws for a missing
    // id, the view stays in parent.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Lookups run top to bottom; e.g. if both stock_text and basket_text were absent, the message
   * names stock_text because it is checked first. The cast of root to FrameLayout happens only in
   * the final constructor call, so a missing child is reported before a wrong root class.
   */
  @NonNull
  public static ProductDetailBinding bind(@NonNull View root) {
    // Each find call's result type is inferred from the variable it is assigned to.
    AppCompatImageButton backButton = find(root, R.id.back_button);
    AppCompatImageButton compareButton = find(root, R.id.compare_button);
    AppCompatImageButton share = find(root, R.id.share);
    // find's generic cast is erased, so a wrong class surfaces as ClassCastException at the
    // assignment; if the view under like were a plain ImageView, it would fail here, not inside
    // find.
    AppCompatImageButton like = find(root, R.id.like);
    NestedScrollView nested = find(root, R.id.nested);
    ShapeableImageView image = find(root, R.id.image);
    ViewPager2 vpImage = find(root, R.id.vp_image);
    ScrollingPagerIndicator pagerIndicator = find(root, R.id.pager_indicator);
    FrameLayout hasDiscountContainer = find(root, R.id.has_discount_container);
    TextView stockText = find(root, R.id.stock_text);
    MaterialCardView cardTimer = find(root, R.id.card_timer);
    TextView materialTitle = find(root, R.id.material_title);
    TextView brand = find(root, R.id.brand);
    TextView sellerRating = find(root, R.id.seller_rating);
    TextView sellerName = find(root, R.id.seller_name);
    LinearLayout ratingContainer = find(root, R.id.rating_container);
    ScaleRatingBar secondRatingBar = find(root, R.id.second_rating_bar);
    TextView priceText = find(root, R.id.price_text);
    TextView oldPrice = find(root, R.id.old_price);
    TextView actualPrice = find(root, R.id.actual_price);
    TextView specialPrice = find(root, R.id.special_price);
    TextView installmentPlanPrice = find(root, R.id.installment_plan_price);
    TextView clothingSize = find(root, R.id.clothing_size);
    TextView tabLabel2 = find(root, R.id.tab_label_2);
    TextView installmentButton = find(root, R.id.installment_button);
    LinearLayout installmentList = find(root, R.id.installment_list);
    LayoutInstallmentCalculatorBinding layoutInstallmentCalculator = LayoutInstallmentCalculatorBinding.bind(find(root, R.id.layout_installment_calculator));
    TextView descriptionTab = find(root, R.id.description_tab);
    TextView featuresTab = find(root, R.id.features_tab);
    AppCompatTextView cartLabel = find(root, R.id.cart_label);
    AppCompatImageButton expandButton = find(root, R.id.expand_button);
    LinearLayout layoutFeature = find(root, R.id.layout_feature);
    RecyclerView imageList = find(root, R.id.image_list);
    TextView footerText4 = find(root, R.id.footer_text_4);
    TextView footerText3 = find(root, R.id.footer_text_3);
    TextView txtAll = find(root, R.id.txt_all);
    TextView loadingLabel = find(root, R.id.loading_label);
    TextView txtWriteComment = find(root, R.id.txt_write_comment);
    LinearLayout layoutReview = find(root, R.id.layout_review);
    TextView layoutReviewEmpty = find(root, R.id.layout_review_empty);
    LinearLayout itemComment = find(root, R.id.item_comment);
    ImageView brandImage = find(root, R.id.brand_image);
    TextView reviewCountText = find(root, R.id.review_count_text);
    TextView oldPriceText = find(root, R.id.old_price_text);
    ScaleRatingBar ratingBar = find(root, R.id.rating_bar);
    TextView badgeText = find(root, R.id.badge_text);
    LinearLayout images = find(root, R.id.images);
    ShapeableImageView image1 = find(root, R.id.image_1);
    ShapeableImageView image2 = find(root, R.id.image_2);
    ShapeableImageView image3 = find(root, R.id.image_3);
    ShapeableImageView image4 = find(root, R.id.image_4);
    ShapeableImageView image5 = find(root, R.id.image_5);
    LinearLayout replyLayout = find(root, R.id.reply_layout);
    TextView titleText = find(root, R.id.title_text);
    TextView reviewText = find(root, R.id.review_text);
    LinearLayout layoutQuestion = find(root, R.id.layout_question);
    TextView layoutQuestionEmpty = find(root, R.id.layout_question_empty);
    LinearLayout itemQuestion = find(root, R.id.item_question);
    TextView brandText = find(root, R.id.brand_text);
    TextView brandSubtext = find(root, R.id.brand_subtext);
    TextView badgeContainer = find(root, R.id.badge_container);
    LinearLayout questionResponseLayout = find(root, R.id.question_response_layout);
    TextView questionAdminText = find(root, R.id.question_admin_text);
    TextView questionAnswerText = find(root, R.id.question_answer_text);
    AppCompatButton commentButton = find(root, R.id.comment_button);
    TextView similarTitle = find(root, R.id.similar_title);
    RecyclerView rvSimilar = find(root, R.id.rv_similar);
    TextView lastWatchedProductsTitle = find(root, R.id.last_watched_products_title);
    RecyclerView rvLastWatchedProducts = find(root, R.id.rv_last_watched_products);
    ShimmerFrameLayout shimmer = find(root, R.id.shimmer);
    LinearLayout bottomLayout = find(root, R.id.bottom_layout);
    AppCompatImageButton chatButton = find(root, R.id.chat_button);
    AppCompatButton buyButton = find(root, R.id.buy_button);
    TextView basketText = find(root, R.id.basket_text);
    // The argument list mirrors the lookups above, so a new view must be added to the fields, the
    // lookups, this call and the constructor in the same order.
    return new ProductDetailBinding((FrameLayout) root, backButton, compareButton, share, like, nested, image, vpImage, pagerIndicator, hasDiscountContainer, stockText, cardTimer, materialTitle, brand, sellerRating, sellerName, ratingContainer, secondRatingBar, priceText, oldPrice, actualPrice, specialPrice, installmentPlanPrice, clothingSize, tabLabel2, installmentButton, installmentList, layoutInstallmentCalculator, descriptionTab, featuresTab, cartLabel, expandButton, layoutFeature, imageList, footerText4, footerText3, txtAll, loadingLabel, txtWriteComment, layoutReview, layoutReviewEmpty, itemComment, brandImage, reviewCountText, oldPriceText, ratingBar, badgeText, images, image1, image2, image3, image4, image5, replyLayout, titleText, reviewText, layoutQuestion, layoutQuestionEmpty, itemQuestion, brandText, brandSubtext, badgeContainer, questionResponseLayout, questionAdminText, questionAnswerText, commentButton, similarTitle, rvSimilar, lastWatchedProductsTitle, rvLastWatchedProducts, shimmer, bottomLayout, chatButton, buyButton, basketText);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // findChildViewById searches below root, not root itself, and if an id occurs more than once
    // it returns the first match in child order, depth first.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // The message uses the resource name, e.g. package:id/share for share, rather than the
      // numeric id.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
