/*
 * Builds and drives the home screen: the first onCreateView inflates the layout once and wires
 * several parts. These are a looping banner pager, a category and story strip, a weekly products
 * carousel, the click listeners and an offline dialog. It then starts collecting the
 * activity-scoped home state. Later calls reuse the kept binding and only request a layout.
 * observe() maps Loading, Error and Success onto the shimmer placeholder, an error dialog and
 * filled lists, including a tabbed product pager built from the type list. onResume and onPause
 * start and reset a countdown that shows a chat message when it runs out.
 */
package uz.asaxiy.market.ui.home

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.home.banner.BannerAdapter
import app.home.adapters.CategoryAdapter
import com.bumptech.glide.Glide
import androidx.navigation.fragment.findNavController
import uz.asaxiy.market.ui.ClickHandler
import uz.asaxiy.market.ui.basket.delivery_point.SwitchClickListener2
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.HomeBinding
import app.ui.binding.NoInternetDialogBinding
import com.google.firebase.analytics.FirebaseAnalytics
import decoration.BannerItemDecoration
import decoration.SpacingItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strategy.TabStrategy
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.ActivityViewModel
import uz.asaxiy.market.ui.ClickDispatcher
import uz.asaxiy.market.ui.basket.address.AddressClickListener
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.home.comment.LeaveCommentBSDF
import uz.asaxiy.market.ui.home.product.HomeProductPagerAdapter
import uz.asaxiy.market.ui.home.weekly_products.WeeklyProductsAdapter
import uz.asaxiy.market.ui.profile.my_reviews.MyReviewsViewModel
import uz.asaxiy.market.utils.BreadCrumbs
import uz.asaxiy.market.utils.TimeOutCounter
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.domain.home.HomeData
import uz.asaxiy.utill.ItemSnapHelper
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.fadeIn
import uz.asaxiy.utill.fadeOut
import uz.asaxiy.utill.getCachedMe
import uz.asaxiy.utill.sharedPreferences
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show2

class HomeFragment : Fragment() {

    /**
     * Assigned in onCreate; every view model delegate below reads it on first access, so none of
     * them may be touched before onCreate has run.
     */
    private lateinit var factory: ViewModelProvider.Factory

    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var weeklyAdapter: WeeklyProductsAdapter
    /**
     * Lazy, so requireContext() is only called once the fragment is attached; the same adapter
     * instance is kept for as long as the binding is reused.
     */
    private val bannerAdapter by lazy { BannerAdapter(requireContext(), App.isLargeScreen) }
    /**
     * Main-thread handler used by both the delayed relayout in onCreateView and the two-second
     * product preview fade, so removeCallbacksAndMessages(null) in the product click clears
     * pending posts of both kinds.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Never reset here, so onCreateView can return the same view tree again; binding throws if
     * read before the first inflation.
     */
    internal var _binding: HomeBinding? = null
    internal val binding get() = _binding!!
    /**
     * Scoped to the activity, so the home state and network status outlive this fragment's view,
     * while myReviewsViewModel below lives only as long as the fragment.
     */
    private val homeViewModel: HomeViewModel by activityViewModels { factory }
    private val myReviewsViewModel: MyReviewsViewModel by viewModels { factory }
    internal val activityViewModel: ActivityViewModel by activityViewModels { factory }

    private val timeOutCounter = TimeOutCounter()

    /**
     * Called with true from onResume and false from onPause, so the countdown only runs while the
     * screen is resumed.
     */
    private fun toggleChatTimer(enabled: Boolean) {
        if (enabled) {
            // Dropping earlier observers first keeps repeated resumes from stacking several
            // observers that would each show the chat message.
            timeOutCounter.remainingTime.removeObservers(viewLifecycleOwner)
            // The message appears only when the remaining value is zero or less, the counter is
            // not stopped and the fragment still has an activity, so requireActivity cannot throw
            // here.
            timeOutCounter.remainingTime.observe(viewLifecycleOwner) { folderGone ->
                if (!timeOutCounter.stopped && folderGone <= 0 && activity != null) {
                    (requireActivity() as MainActivity).showChatMessage(getString(R.string.home_chat_message))
                }
            }

            timeOutCounter.start()
        } else {
            timeOutCounter.reset()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.buildViewModelFactories()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Only the first call builds and wires the view; on a later call the existing binding with
        // its adapters, listeners and collectors is returned instead of being set up twice.
        if (_binding == null) {
            _binding = HomeBinding.inflate(layoutInflater)
            binding.vpMainBanner.adapter = bannerAdapter
            binding.dotsIndicator.attachToPager(binding.vpMainBanner)
            // Keeps one page on each side bound, so the neighbouring banners exposed by the
            // transformer below are actually drawn.
            binding.vpMainBanner.offscreenPageLimit = 1
            // Each dimension resource is read as a pixel size. The
            // offset equals the 4 margin plus the 8 margin.
            val pageMarginPx = resources.getDimensionPixelSize(R.dimen.dimen_8)
            // For example, if dimen_8 resolves to 8 px and dimen_4 to 4 px, the offset is 12 px: a
            // page at position 1 moves 12 px left and one at position -1 moves 12 px right.
            val pageOffsetPx = resources.getDimensionPixelSize(R.dimen.dimen_4) + pageMarginPx
            // Each page is shifted back by the offset, so the neighbouring banners show at the edges.
            val pageTransformer = ViewPager2.PageTransformer { page, position -> page.translationX = -pageOffsetPx * position }

            // Apply transformers and decorations
            binding.vpMainBanner.setPageTransformer(pageTransformer)

            val bannerItemDecoration = BannerItemDecoration(requireContext())
            // The count check keeps a second banner decoration from being added to the same pager.
            if (binding.vpMainBanner.itemDecorationCount == 0) {
                binding.vpMainBanner.addItemDecoration(bannerItemDecoration)
            }

            bannerAdapter.listener = HomeBannerListener(this)

            // A category opens the product list filtered by that single category id and pushes its
            // name onto BreadCrumbs; a story opens the story page at the tapped position.
            categoryAdapter = CategoryAdapter { storyOrCategory, position ->
                if (!storyOrCategory.isStory) {
                    findNavController().navigate(
                        R.id.productListByCategoryFragment,
                        Bundle().apply {
                            putIntegerArrayList("categories", arrayListOf(storyOrCategory.id))
                            putString("name", storyOrCategory.name)
                        }.also {
                            // The crumb is pushed while the argument bundle is built, so it is
                            // already on the stack when navigate runs.
                            BreadCrumbs.push(storyOrCategory.name)
                        },
                    )
                } else {
                    findNavController().navigate(
                        R.id.action_homeFragment_to_storyPageFragment,
                        Bundle().also { it.putInt("storyPosition", position) },
                    )
                }
            }
            binding.rvCategory.adapter = categoryAdapter

            // The single product screen receives both the product id and its discountTill value.
            weeklyAdapter = WeeklyProductsAdapter { product ->
                findNavController().navigate(
                    R.id.singleProductFragment,
                    Bundle().apply {
                        putInt("id", product.id)
                        putLong("discountTill", product.discountTill)
                    },
                )
            }
            binding.rvWeeklyProduct.adapter = weeklyAdapter

            val spacing = 16.dpToPx(resources.displayMetrics)
            val itemDecoration = SpacingItemDecoration(spacing, 0, true)
            // Inserted at index 0, so this spacing is applied before any decoration added to the
            // list later.
            binding.rvWeeklyProduct.addItemDecoration(itemDecoration, 0)

            ItemSnapHelper().apply {
                attachToRecyclerView(binding.rvWeeklyProduct)
            }

            // Refresh the weekly products every minute
            lifecycleScope.launchWhenStarted {
                // The first refresh waits a full minute. After that the loop runs every 60000 ms
                // while the screen is started, so time-based values in the items are redrawn.
                delay(60000L)
                while (true) {
                    // Rebinding every item is what redraws the values; the list content itself is
                    // left unchanged.
                    weeklyAdapter.notifyDataSetChanged()
                    delay(60000L)
                }
            }

            binding.frameNews.setOnClickListener(AddressClickListener(this, 6))

            binding.searchView.setOnClickListener(ClickHandler(this, 10))

            binding.tvWeeklyAllProducts.setOnClickListener(SwitchClickListener2(this, 6))

            // One dialog instance serves every offline period, and setCancelable(false) below
            // keeps the user from closing it while the network is down.
            val newLayoutDialog = AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog).create()

            val dialogBinding = NoInternetDialogBinding.inflate(layoutInflater)

            newLayoutDialog.setView(dialogBinding.contentView)
            newLayoutDialog.setCancelable(false)

            lifecycleScope.launchWhenStarted {
                // The isShowing checks make the dialog react only to changes: it shows on going
                // offline and is dismissed on coming back, which also reloads the home data;
                // repeated equal values do nothing.
                homeViewModel.networkStatus.collect { isAvailable ->
                    if (isAvailable && newLayoutDialog.isShowing) {
                        newLayoutDialog.dismiss()
                        homeViewModel.home()
                    } else if (!isAvailable && !newLayoutDialog.isShowing) {
                        newLayoutDialog.show()
                    }
                }
            }

            // Logged once per inflated view rather than on every return to the screen, since this
            // block runs only when the binding is first created.
            val screenParams = Bundle()
            screenParams.putString("screen_name", "home_page")
            screenParams.putString("screen_class", HomeFragment::class.simpleName.toString())
            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, screenParams)
            // Started after all adapters exist, because the Success branch writes into them.
            observe()
            // A signed-in user is asked to review what the last order brought
            if (!sharedPreferences.getString("token", "").isNullOrEmpty()) checkLastOrder()
        } else {
            // The reused view is laid out again once it is attached.
            handler.postDelayed({ _binding?.viewPager?.requestLayout() }, 100L)
        }

        // On reuse this is the same root view returned earlier.
        return _binding!!.root
    }

    companion object {
        const val defaultValue = 0

        /**
         * Swaps the shimmer placeholder and the real content; the shimmer animation starts before
         * the placeholder is shown and stops only after it is hidden.
         */
        private fun showLoadingState(fragment: HomeFragment, isLoading: Boolean) {
            fragment.binding.apply {
                if (isLoading) {
                    this.shimmer.startShimmer()
                    makeInvisible(coordinator)
                    show2(shimmer)
                } else {
                    makeInvisible(shimmer)
                    show2(coordinator)
                    this.shimmer.stopShimmer()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Advances the banner pager by one page every 7 seconds; the loop belongs to the view
        // lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(7000L)
            while (true) {
                binding.vpMainBanner.setCurrentItem(
                    binding.vpMainBanner.currentItem + 1,
                )
                delay(7000L)
            }
        }
        // The search field background depends only on the asaxiy_plus flag of the cached user.
        if (getCachedMe().asaxiy_plus) {
            binding.searchView.setBackgroundResource(R.drawable.bg_search_plus_user)
        } else {
            binding.searchView.setBackgroundResource(R.drawable.bg_search_user)
        }
    }

    private fun observe() {
        lifecycleScope.launchWhenStarted {
            homeViewModel.homeState.collect { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        showLoadingState(this@HomeFragment, true)
                    }

                    is Resource.Error -> {
                        // The error dialog is shown first, and the content area is revealed even
                        // though no new data arrived.
                        showErrorDialog(this@HomeFragment, resource.message.toString())
                        showLoadingState(this@HomeFragment, false)
                    }

                    is Resource.Success -> {
                        showLoadingState(this@HomeFragment, false)
                        // The cast assumes a Success always carries HomeData; any other payload
                        // throws ClassCastException here.
                        val homeData = resource.data as HomeData
                        bannerAdapter.banners.apply {
                            clear()
                            // banners keeps the real list, while infiniteBanners below holds the
                            // wrapped list that the pager pages through.
                            addAll(homeData.bannerList)
                        }
                        val bannerList = homeData.bannerList

                        // Wrap the banners with the last one in front and the first one behind for endless scrolling
                        bannerAdapter.infiniteBanners.apply {
                            clear()
                            // For banners A, B, C the pager list becomes C, A, B, C, A, five
                            // pages; an empty list stays empty and a single banner A becomes A, A,
                            // A.
                            addAll(
                                bannerList.takeLast(1) +
                                    bannerList +
                                    bannerList.take(1),
                            )
                        }
                        bannerAdapter.notifyDataSetChanged()

                        binding.vpMainBanner.apply {
                            val realCount = homeData.bannerList.size
                            // The count passed is the wrapped size, the real count plus the two
                            // added ends; with three banners it is 5.
                            registerOnPageChangeCallback(HomePageChangeCallback(this@HomeFragment, realCount + 2))
                        }

                        categoryAdapter.submitList(homeData.storiesAndCategories)

                        var weeklyProducts = homeData.weeklyList

                        // An empty weekly list hides the whole section; a non-empty one leaves the
                        // visibility as it was.
                        if (weeklyProducts.isEmpty()) {
                            weeklyProducts = listOf()
                            binding.layoutWeeklyProduct.visibility = View.GONE
                        }

                        weeklyAdapter.submitList(weeklyProducts)

                        val types = homeData.typeList
                        // Each product page is built from one type id, in the order of typeList.
                        val typeIdList = types.map { it.id }
                        // Create HomeProductPagerAdapter
                        val productAdapter = HomeProductPagerAdapter(
                            typeIds = typeIdList,
                            fragmentManager = childFragmentManager,
                            lifecycle = viewLifecycleOwner.lifecycle,
                            onProductClick = { product ->
                                handler.removeCallbacksAndMessages(null)
                                Glide.with(requireContext())
                                    .load(product.image)
                                    .into(binding.imageProduct)

                                binding.textViewName.text = product.name
                                val sumWord: String = resources.getString(R.string.sum)

                                binding.textViewPrice.text =
                                    formatPrice(product.trustPrice, requireContext())
                                fadeIn(binding.bannerProduct)
                                handler.postDelayed(
                                    {
                                        // Hides the preview two seconds after the latest tap; any
                                        // earlier pending hide was cleared at the start of the
                                        // click, so rapid taps keep it visible.
                                        fadeOut(binding.bannerProduct)
                                    },
                                    2000L,
                                )
                            },
                        )

                        binding.bannerProduct.setOnClickListener(ClickDispatcher(this@HomeFragment, 5))

                        binding.viewPager.adapter = productAdapter
                        // State saving is turned off so the pager does not try to restore its
                        // fragment pages from saved state when the adapter is set again.
                        binding.viewPager.setSaveEnabled(false)
                        binding.viewPager.isUserInputEnabled = true
                        binding.viewPager.isNestedScrollingEnabled = true

                        // Every type page stays bound; with no types the value is raised to 1
                        // because ViewPager2 rejects a limit of 0.
                        binding.viewPager.offscreenPageLimit = types.size.coerceAtLeast(1)

                        val tabLayoutMediator = TabLayoutMediator(
                            binding.tabLayout,
                            binding.viewPager,
                            TabStrategy(2, this@HomeFragment, types),
                        )
                        // Attaching creates one tab per adapter page, with each tab set up through
                        // TabStrategy.
                        tabLayoutMediator.attach()

                        binding.tabLayout.addOnTabSelectedListener(HomeTabListener(this@HomeFragment))
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        toggleChatTimer(false)
    }

    override fun onResume() {
        super.onResume()
        toggleChatTimer(true)
    }

    /**
     * Only called when a token is stored; every value emitted by pendingReviewsState opens a new
     * review bottom sheet for that order in the child fragment manager.
     */
    private fun checkLastOrder() {
        lifecycleScope.launchWhenStarted {
            myReviewsViewModel.pendingReviewsState.collect { order ->
                val sdf = LeaveCommentBSDF(order)
                sdf.show(childFragmentManager, sdf.tag)
            }
        }
    }
}
