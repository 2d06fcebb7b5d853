/*
 * Collects Resource values for one product and applies them to SingleProductFragment's views.
 * Loading turns the spinner on, Error turns it off and shows the message in a dialog, and Success
 * fills the whole page. On Success it also writes state back to the fragment, such as product,
 * brand, imageUrls, isFlagged, priceState and basketState, which the fragment's own handlers read
 * later. It builds the image gallery, prices, stock status, installment calculator, description,
 * first review and question, and similar products, then saves the product as last watched and
 * clears loading. The extension at the end opens a review's images full-screen at the tapped one.
 */
package uz.asaxiy.market.ui.home.single_product

import app.installment.adapters.InstallmentMonthAdapter
import app.installment.adapters.ProductAdapter
import app.installment.adapters.ProductImageAdapter
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.RotateDrawable
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import decoration.SpacingItemDecoration
import html.toDescriptionSpannable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.market.App
import uz.asaxiy.domain.single.dto.Review
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.utils.checkAuthorization
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.market.utils.setButtonTint
import uz.asaxiy.market.utils.discountTimer
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.formatDate

// Renders the single product screen from the product resource flow.
class SingleProductEmitter<T>(private val fragment: SingleProductFragment) : FlowCollector<Resource<*>> {
    /**
     * Handles each value in the order the flow sends it. Every branch touches views, so the flow
     * must be collected on the main thread.
     */
    override suspend fun emit(value: Resource<*>) {
        when (value) {
            is Resource.Loading -> {
                // Only Loading turns the spinner on. The Success and Error branches are the ones
                // that turn it off.
                fragment.setLoading(true)
            }
            is Resource.Success -> {
                // The cast throws if data is null or is not a SingleProduct.
                val data = value.data as SingleProduct
                // The product is stored first, so later reads of fragment.product in this method,
                // such as the installment visibility check, see this same data.
                fragment.product = data
                // True when either count is nonzero. For example, 0 reviews and 2 questions gives
                // true, and 0 and 0 gives false.
                fragment.isTxtAllVisible = data.reviewsAndQuestions.reviews.count != 0 ||
                    data.reviewsAndQuestions.questions.count != 0
                // With no gallery images, the single ImageView shows mainImage and the pager is
                // hidden.
                if (data.images.isEmpty()) {
                    fragment.binding.image.visibility = View.VISIBLE
                    fragment.binding.vpImage.visibility = View.GONE
                    fragment.binding.image.loadImage(data.mainImage)
                } else {
                    // A copy is made and the same list goes to both the adapter and the click
                    // listener, so a tapped position indexes the same item in both.
                    val list = ArrayList<String>()
                    list.addAll(data.images)
                    val adapter = ProductImageAdapter(
                        list,
                        fragment.loadImagesAdapterListener(list),
                    )
                    fragment.binding.vpImage.adapter = adapter
                    val pagerIndicator = fragment.binding.pagerIndicator
                    pagerIndicator.attachToPager(fragment.binding.vpImage)

                    // The 400 height and full width are applied to both views, but only on large
                    // screens and only in this branch, where the gallery has images.
                    if (App.isLargeScreen) {
                        val imageParams = fragment.binding.image.layoutParams
                        val pagerParams = fragment.binding.vpImage.layoutParams
                        imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        pagerParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        imageParams.height = 400.dpToPx(fragment.resources.displayMetrics)
                        pagerParams.height = 400.dpToPx(fragment.resources.displayMetrics)
                        fragment.binding.image.requestLayout()
                        fragment.binding.vpImage.requestLayout()
                    }
                    fragment.binding.image.visibility = View.GONE
                    fragment.binding.vpImage.visibility = View.VISIBLE
                }
                // When brand is null, neither the brand view nor fragment.brand is changed here,
                // so they keep whatever they held before.
                if (data.brand != null) {
                    fragment.binding.brand.visibility = View.VISIBLE
                    fragment.binding.brand.text = data.brand!!.name
                    fragment.brand = data.brand!!
                }
                fragment.binding.imageList.adapter = fragment.featureAdapter
                fragment.featureAdapter.updateData(data.characteristics)
                // The feature block is shown only when there is at least one characteristic. An
                // empty list hides it.
                fragment.binding.layoutFeature.visibility =
                    if (data.characteristics.isNotEmpty()) View.VISIBLE else View.GONE

                fragment.binding.sellerRating.text = data.name
                fragment.binding.secondRatingBar.rating = data.stat.vote.toFloat()

                fragment.binding.priceText.text = fragment.resources.getString(R.string.comment_count).format(data.stat.reviewCount.toString())
                fragment.binding.sellerName.text = fragment.resources.getString(R.string.model_text).format(data.model)

                // imageUrls gets data.images even when it is empty and the page is using mainImage
                // instead.
                fragment.imageUrls = data.images
                data.url
                fragment.binding.footerText4.text = fragment.requireContext().getString(R.string.reviews_count, data.reviewsAndQuestions.reviews.count.toString())
                fragment.binding.footerText3.text = fragment.requireContext().getString(R.string.questions_count, data.reviewsAndQuestions.questions.count.toString())

                if (fragment.inBasket) {
                    fragment.layoutTransitionStatus = false
                }
                // This only hides the installment views. When hasInstallment is true, nothing is
                // shown here, and the calculator's final visibility is decided further down.
                if (!data.hasInstallment) {
                    fragment.binding.layoutInstallmentCalculator.root.visibility = View.GONE
                    fragment.binding.installmentPlanPrice.visibility = View.GONE
                }

                // Only the favourite case is applied. A non-favourite product leaves the like icon
                // and isFlagged as they were.
                if (data.isFavourite) {
                    fragment.binding.like.setImageResource(R.drawable.ic_heart_filled_24)
                    fragment.binding.like.setColorFilter(
                        ContextCompat.getColor(fragment.requireContext(), R.color.carnation_color),
                        PorterDuff.Mode.MULTIPLY,
                    )
                    fragment.isFlagged = true
                }
                if (data.marker != null) {
                    fragment.binding.stockText.text = data.marker!!.text
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // read, and nothing here catches it.
                    val textColor = Color.parseColor(data.marker!!.textColor)
                    fragment.binding.stockText.setTextColor(textColor)
                    val bgColor = Color.parseColor(data.marker!!.bgColor)
                    fragment.binding.stockText.setBackgroundColor(bgColor)
                    fragment.binding.hasDiscountContainer.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the container's space in the layout, unlike GONE.
                    fragment.binding.hasDiscountContainer.visibility = View.INVISIBLE
                }
                fragment.binding.compareButton.setButtonTint(data.id)

                // A signed-in user adds the product to the comparison or takes it out.
                fragment.binding.compareButton.setOnClickListener {
                    // The click hands the whole product to checkAuthorization, so the listener
                    // keeps this emit's data even after a later emit.
                    fragment.checkAuthorization(data)
                }

                // Three prices show when a nonzero trustPrice differs from actualPrice. For
                // example, oldPrice 1200, actualPrice 1000, trustPrice 900 and hasDiscount:
                // oldPrice shows 1200, actualPrice shows 1000, and specialPrice shows 900 with the
                // trust badge.
                if (data.trustPrice != 0L && data.trustPrice != data.actualPrice) {
                    if (data.hasDiscount) {
                        fragment.binding.oldPrice.visibility = View.VISIBLE
                        fragment.binding.oldPrice.text = data.oldPrice.formatPrice(fragment.requireContext())
                    }
                    fragment.binding.actualPrice.visibility = View.VISIBLE
                    fragment.binding.actualPrice.text = data.actualPrice.formatPrice(fragment.requireContext())

                    fragment.binding.specialPrice.text = data.trustPrice.formatPrice(fragment.requireContext())

                    val drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_trust_badge)
                    fragment.binding.specialPrice.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                } else {
                    // Without a distinct trust price, the views shift one place. For example,
                    // oldPrice 1200, actualPrice 1000 and hasDiscount put 1200 in the actualPrice
                    // view and 1000 in specialPrice. Without a discount, only specialPrice shows
                    // 1000.
                    if (data.hasDiscount) {
                        fragment.binding.actualPrice.visibility = View.VISIBLE
                        fragment.binding.actualPrice.text = data.oldPrice.formatPrice(fragment.requireContext())
                    }
                    fragment.binding.specialPrice.text = data.actualPrice.formatPrice(fragment.requireContext())
                }

                // The timer reads the fragment's discountTill field, not a value from data, so it
                // uses whatever that field holds at this point.
                fragment.discountTimer(fragment.discountTill, fragment.updateDiscountTillHandler(), fragment.binding)
                fragment.binding.installmentPlanPrice.text = data.minInstallment
                if (data.isTshirt) {
                    fragment.binding.clothingSize.visibility = View.VISIBLE
                }
                // An unavailable product hides the buy bar, every price view and the calculator,
                // overriding the visibility set by the price branch above.
                if (data.isAvailable.not()) {
                    fragment.binding.bottomLayout.visibility = View.GONE
                    fragment.binding.tabLabel2.text = Html.fromHtml(fragment.getString(R.string.status_text).format(fragment.getString(R.string.status_unavailable)))
                    fragment.binding.oldPrice.visibility = View.GONE
                    fragment.binding.actualPrice.visibility = View.GONE
                    fragment.binding.specialPrice.visibility = View.GONE
                    fragment.binding.installmentPlanPrice.visibility = View.GONE
                    fragment.binding.layoutInstallmentCalculator.root.visibility = View.GONE
                } else {
                    // Only states 1, 2 and 3 change the label or button. Any other value leaves
                    // both as they were.
                    when (data.state) {
                        1 -> {
                            // State 1 has the same pre-order button and yellow tint as state 3,
                            // but its label uses the unavailable status text.
                            fragment.binding.buyButton.text = fragment.getString(R.string.pre_order)

                            val color = ContextCompat.getColor(fragment.requireContext(), R.color.yellow)
                            val colorStateList = ColorStateList.valueOf(color)
                            fragment.binding.buyButton.backgroundTintList = colorStateList
                            fragment.binding.tabLabel2.text = Html.fromHtml(fragment.getString(R.string.status_text).format(fragment.getString(R.string.status_unavailable)))
                        }
                        2 -> {
                            // Picks the plural form by quantity. For example, 1 uses
                            // product_count_1, 3 uses product_count_2_3_4, and 7 or 21 fall to
                            // product_count_5_plus. 0 gets its own string, and -1000 adds no
                            // suffix.
                            val count = when (data.quantity) {
                                1 -> "- " + fragment.getString(R.string.product_count_1).format(data.quantity)
                                2, 3, 4 -> "- " + fragment.getString(R.string.product_count_2_3_4).format(data.quantity)
                                0 -> "- " + fragment.getString(R.string.product_count_0)
                                -1000 -> ""
                                else -> "- " + fragment.getString(R.string.product_count_5_plus).format(data.quantity)
                            }
                            val text = fragment.getString(R.string.status_available)
                            // The status template gets the available text joined with the count
                            // suffix. For example, quantity 3 gives the available text followed by
                            // "- " and the 2_3_4 string formatted with 3.
                            fragment.binding.tabLabel2.text = Html.fromHtml(
                                fragment.getString(
                                    R.string.status_text,
                                ).format(text + count),
                            )
                        }
                        3 -> {
                            fragment.binding.buyButton.text = fragment.getString(R.string.pre_order)
                            fragment.binding.tabLabel2.text = Html.fromHtml(
                                fragment.getString(
                                    R.string.status_text,
                                ).format(
                                    fragment.getString(R.string.status_preorder),
                                ),
                            )
                            val color = ContextCompat.getColor(fragment.requireContext(), R.color.yellow)
                            val colorStateList = ColorStateList.valueOf(color)
                            fragment.binding.buyButton.backgroundTintList = colorStateList
                        }
                    }
                }
                // Only active installment periods reach the month list, so inactive ones are
                // neither shown nor selectable.
                val list = data.installmentByCompanies
                val monthAdapter = InstallmentMonthAdapter()
                val activeItems = list.filter { it.isActive }
                // Определяем выбранный
                val selectedItem = activeItems.find { it.isSelected } ?: activeItems.firstOrNull()
                // The chosen item is marked selected on the data object itself, so the fallback to
                // the first active item stays set in data. For example, with active items B and C
                // and none selected, B becomes selected.
                selectedItem?.isSelected = true
                // Если в найденном объекте нет выбранной компании, выбираем первую активную
                val selectedCompany = selectedItem?.companies?.find { it.isSelected } ?: selectedItem?.companies?.find { it.isActive }
                // The already-selected company is searched among all companies, active or not. The
                // active-only fallback applies only when none is selected.
                selectedCompany?.isSelected = true
                monthAdapter.installments = activeItems
                monthAdapter.notifyDataSetChanged()
                val companyAdapter = fragment.installmentCompanyAdapter
                val currentSelectedItem = selectedItem
                if (currentSelectedItem != null && currentSelectedItem.companies != null) {
                    // The company list shows only the active companies of the selected period, and
                    // it is empty when there is no selected period or it has no companies.
                    companyAdapter.companies = currentSelectedItem.companies!!.filter { typeCompany -> typeCompany.isActive }
                } else {
                    companyAdapter.companies = emptyList()
                }
                companyAdapter.notifyDataSetChanged()

                // Обработка кликов по месяцам
                monthAdapter.onMonthClick = fragment.installmentMonthHandler(activeItems)

                // Настраиваем RecyclerView
                fragment.binding.layoutInstallmentCalculator.rvMonths.adapter = monthAdapter
                fragment.binding.layoutInstallmentCalculator.rvCompanies.adapter =
                    fragment.installmentCompanyAdapter
                // This comes after the hasInstallment and availability checks above, so it sets
                // the calculator's final visibility. It shows only when there is at least one
                // active period and the product is available.
                fragment.binding.layoutInstallmentCalculator.root.visibility =
                    if (activeItems.isNotEmpty() && fragment.product.isAvailable) View.VISIBLE else View.GONE

                // Обрабатываем нажатие на CheckBox
                fragment.binding.layoutInstallmentCalculator.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        fragment.binding.layoutInstallmentCalculator.rvCompanies.visibility = View.VISIBLE
                    } else {
                        fragment.binding.layoutInstallmentCalculator.rvCompanies.visibility = View.GONE
                    }
                }

                // The collector runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // Basket actions report through this flow. Loading shows the spinner, Success
                    // clears it, and Error clears it and shows the message.
                    fragment.viewModel.basketEventFlow.collect { basketEvent ->
                        when (basketEvent) {
                            is Resource.Loading -> {
                                fragment.setLoading(true)
                            }
                            is Resource.Success -> {
                                fragment.setLoading(false)
                            }
                            is Resource.Error -> {
                                fragment.setLoading(false)
                                fragment.showErrorDialog(basketEvent.message.toString())
                            }
                        }
                    }
                }

                // DescriptionUpdate
                val btnToggle = fragment.binding.expandButton
                // The expand state is a local captured by the click listener, so each Success emit
                // starts it again at 0, meaning collapsed.
                var expandState = 0

                // RotateDrawable turns its level, from 0 to 10000, into an angle between its from
                // and to degrees. The arrow's direction is driven only through level.
                val arrowDownDrawable = RotateDrawable().apply {
                    drawable = ContextCompat.getDrawable(btnToggle.context, R.drawable.ic_arrow_down)
                }

                btnToggle.setOnClickListener {
                    // Flips between 0 and 1. The first tap gives 1, so it counts as expanded.
                    expandState = if (expandState == 0) 1 else 0
                    val isExpanded = expandState == 1
                    // Анимация поворота стрелки
                    val startLevel = if (isExpanded) 0 else 10000
                    // Expanding animates level from 0 to 10000 and collapsing from 10000 to 0,
                    // both over 100 ms.
                    val endLevel = if (isExpanded) 10000 else 0
                    val durationMs = 100L

                    ObjectAnimator.ofInt(arrowDownDrawable, "level", startLevel, endLevel).apply {
                        duration = durationMs
                        addUpdateListener { animation ->
                            arrowDownDrawable.level = animation.animatedValue as Int
                        }
                        start()
                    }
                    // The rotating drawable is set on the button on every tap, and the animation
                    // is already running by then.
                    btnToggle.setImageDrawable(arrowDownDrawable)
                }
                try {
                    // The description is parsed into a spannable. If parsing throws, the label
                    // keeps the text it had before.
                    val productName = data.description.toDescriptionSpannable()
                    fragment.binding.cartLabel.text = productName
                } catch (e: Exception) {
                }
                if (data.isBought) {
                    // The write-comment prompt is visible only to users who bought the product.
                    fragment.binding.txtWriteComment.visibility = View.VISIBLE
                } else {
                    fragment.binding.txtWriteComment.visibility = View.GONE
                }
                // The review and question previews fill in only when data.review is non-empty.
                // Otherwise only the loading label's text is set.
                if (data.review.isNotEmpty()) {
                    fragment.binding.itemComment.visibility = View.VISIBLE
                    if (data.reviewsAndQuestions.reviews.items.isNotEmpty()) {
                        fragment.binding.txtAll.visibility = View.VISIBLE
                        // priceState is 0 when reviews exist and 1 in the empty branch. It is set
                        // before updateTxtAllVisibility so that call sees the new value.
                        fragment.priceState = 0
                        fragment.updateTxtAllVisibility()
                        // Only the first review is previewed.
                        val review = data.reviewsAndQuestions.reviews.items[0]
                        Glide.with(fragment)
                            .load(review.avatar)
                            .circleCrop()
                            .placeholder(R.drawable.ic_profile)
                            .error(R.drawable.ic_profile)
                            .into(fragment.binding.brandImage)
                        fragment.binding.layoutReviewEmpty.visibility = View.GONE
                        fragment.binding.itemComment.visibility = View.VISIBLE
                        fragment.binding.ratingBar.rating = review.vote.toFloat()
                        fragment.binding.reviewCountText.text = review.user
                        // createdAt is taken as seconds and turned into milliseconds for Date. For
                        // example, 1000 becomes 1,000,000 ms.
                        val createdAtMillis = review.createdAt * 1000L
                        // Locale.US fixes the digits and separators no matter what locale the
                        // device uses.
                        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
                        val formattedDate = dateFormat.format(Date(createdAtMillis))
                        fragment.binding.oldPriceText.text = formattedDate
                        fragment.binding.secondRatingBar.rating = review.vote.toFloat()
                        fragment.binding.badgeText.text = review.description
                        // The admin reply block shows only when the review has an answer, and it
                        // hides otherwise.
                        if (review.answer != null) {
                            fragment.binding.replyLayout.visibility = View.VISIBLE
                            fragment.binding.reviewText.text = review.answer
                            fragment.binding.titleText.text = review.admin
                        } else {
                            fragment.binding.replyLayout.visibility = View.GONE
                        }
                        if (review.images.isNotEmpty()) {
                            fragment.binding.images.visibility = View.VISIBLE
                            // Only indexes 0 to 4 have image views. Images past the fifth get no
                            // view, though the tap still opens the full list.
                            review.images.forEachIndexed { index, img ->
                                when (index) {
                                    0 -> {
                                        fragment.binding.image1.loadImage(img)
                                        fragment.binding.image1.setOnClickListener {
                                            review.handleReviewImageClick(index, fragment)
                                        }
                                    }
                                    1 -> {
                                        fragment.binding.image2.loadImage(img)
                                        fragment.binding.image2.setOnClickListener {
                                            review.handleReviewImageClick(index, fragment)
                                        }
                                    }
                                    2 -> {
                                        fragment.binding.image3.loadImage(img)
                                        fragment.binding.image3.setOnClickListener {
                                            review.handleReviewImageClick(index, fragment)
                                        }
                                    }
                                    3 -> {
                                        fragment.binding.image4.loadImage(img)
                                        fragment.binding.image4.setOnClickListener {
                                            review.handleReviewImageClick(index, fragment)
                                        }
                                    }
                                    4 -> {
                                        fragment.binding.image5.loadImage(img)
                                        fragment.binding.image5.setOnClickListener {
                                            review.handleReviewImageClick(index, fragment)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        fragment.priceState = 1
                        fragment.updateTxtAllVisibility()
                        fragment.binding.layoutReviewEmpty.visibility = View.VISIBLE
                        fragment.binding.itemComment.visibility = View.GONE
                    }
                    if (data.reviewsAndQuestions.questions.items.isNotEmpty()) {
                        fragment.binding.txtAll.visibility = View.VISIBLE
                        // basketState follows the same rule as priceState: 0 when questions exist,
                        // 1 when empty. It is set before updateTxtAllVisibility reads it.
                        fragment.basketState = 0
                        fragment.updateTxtAllVisibility()
                        // Only the first question is previewed, and its date is formatted by
                        // formatDate rather than the dd.MM.yyyy pattern used for the review.
                        val question = data.reviewsAndQuestions.questions.items[0]
                        Glide.with(fragment)
                            .load(question.userAvatar)
                            .circleCrop()
                            .placeholder(R.drawable.ic_profile)
                            .error(R.drawable.ic_profile)
                            .into(fragment.binding.brandImage)
                        fragment.binding.layoutQuestionEmpty.visibility = View.GONE
                        fragment.binding.itemQuestion.visibility = View.VISIBLE
                        fragment.binding.brandText.text = question.user
                        val createdAtMillis = question.createdAt.formatDate()
                        fragment.binding.brandSubtext.text = createdAtMillis
                        fragment.binding.badgeContainer.text = question.description
                        if (question.answer != null) {
                            fragment.binding.questionResponseLayout.visibility = View.VISIBLE
                            fragment.binding.questionAnswerText.text = question.answer
                            fragment.binding.questionAdminText.text = question.admin
                        } else {
                            fragment.binding.questionResponseLayout.visibility = View.GONE
                        }
                    } else {
                        fragment.basketState = 1
                        fragment.updateTxtAllVisibility()
                        fragment.binding.layoutQuestionEmpty.visibility = View.VISIBLE
                        fragment.binding.itemQuestion.visibility = View.GONE
                    }
                } else {
                    // Buyers are asked to leave the first review, and everyone else sees the
                    // no-reviews text.
                    fragment.binding.loadingLabel.text = if (data.isBought) fragment.getString(R.string.leave_review_first) else fragment.getString(R.string.no_product_reviews)
                }
                val similarList = data.similar
                if (similarList.isNotEmpty()) {
                    fragment.binding.similarTitle.visibility = View.VISIBLE
                    fragment.binding.rvSimilar.visibility = View.VISIBLE

                    // A new ProductAdapter and horizontal LinearLayoutManager are made for each
                    // Success emit that has similar products.
                    val adapter = ProductAdapter(fragment.requireContext())

                    fragment.binding.rvSimilar.adapter = adapter
                    fragment.binding.rvSimilar.layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)

                    // Добавь ItemDecoration
                    val spacing = 8.dpToPx(fragment.resources.displayMetrics)
                    // Index -1 appends the decoration after any already on the list, with 8 dp
                    // spacing between the product cards.
                    fragment.binding.rvSimilar.addItemDecoration(SpacingItemDecoration(spacing, 0, false), -1)
                    adapter.submitList(similarList)
                    // The card listener gets both the fragment and this adapter, and it is
                    // attached after the list is submitted.
                    adapter.listener = ProductCardActionListener(fragment, adapter)
                }
                if (similarList.isEmpty()) {
                    // The review layout is made visible only when there are no similar products.
                    fragment.binding.layoutReview.visibility = View.VISIBLE
                }
                // The product is saved as last watched only after every view is filled, and the
                // spinner is cleared last.
                fragment.viewModel.saveLastWatchedProduct(data)
                fragment.setLoading(false)
            }
            is Resource.Error -> {
                // The loading state is cleared before the error dialog opens, so the spinner does
                // not stay on behind it.
                fragment.setLoading(false)
                fragment.showErrorDialog(value.message.toString())
            }
        }
    }
}

/** Opens the review's images full-screen at the tapped one. */
internal fun Review.handleReviewImageClick(index: Int, fragment: SingleProductFragment) =
    fragment.showProductImages(ArrayList(images), index)
