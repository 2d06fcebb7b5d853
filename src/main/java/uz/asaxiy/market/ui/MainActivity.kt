/*
 * Hosts the app's navigation graph and routes the ways into it: back presses, bottom-navigation
 * taps, push-notification extras and link intents all end in NavController navigations that keep
 * the home fragment at the bottom of the stack. onCreate wires things in a fixed order: the view
 * binding and ViewModel factory first, then the NavController, then the update check, messaging
 * setup and intent handling, so each later step finds what it uses already set. Links are not
 * parsed here: their URL goes to ActivityViewModel.decodeUrl, and the decoded result comes back
 * through the decodeUrlResult flow that listenDecodeUrl collects. A floating chat hint is shown
 * and auto-hidden through one cancellable coroutine job, and Play in-app updates are checked at
 * start with a listener that is unregistered on install or on destroy.
 */
package uz.asaxiy.market.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import compare.CompareStore
import databinding.ActivityMainBinding
import logging.AppLogger
import tasks.BaseActivity
import uz.asaxiy.domain.home.decode.DecodeUrl
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.sharedPreferences

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Assigned once in onCreate from the NavHostFragment; the !! uses in setupBottomNavigation and
     * onSupportNavigateUp rely on running after that assignment.
     */
    var navController: NavController? = null

    /**
     * Must be assigned before viewModel is first read, because the viewModels delegate calls its
     * factory lambda lazily on first access; onCreate assigns it before any viewModel use.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel: ActivityViewModel by viewModels { factory }

    lateinit var appUpdateManager: AppUpdateManager
    private val UPDATE_REQUEST_CODE = 9920850

    /**
     * Holds the pending one-minute auto-hide of the chat hint; showChatView cancels it on each
     * call, so only the latest show can schedule a hide.
     */
    private var chatAutoCloseJob: Job? = null

    /**
     * Back from any of the four non-home tab roots pops everything above home, so back on
     * basketFragment lands on homeFragment however many screens came before. On home the activity
     * finishes instead of popping to an empty stack, and anywhere else the default pop applies.
     */
    override fun onBackPressed() {
        when (navController?.currentDestination?.id) {
            R.id.categoriesFragment,
            R.id.basketFragment,
            R.id.nasiyaFragment,
            R.id.profileFragment -> {
                // Tab roots go back to the home fragment
                navController?.popBackStack(R.id.homeFragment, false)
            }

            R.id.homeFragment -> finish()

            else -> super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        factory = App.appComponent.buildViewModelFactories()

        CompareStore.restore(this)

        // The cast throws ClassCastException if the container in the layout does not hold a
        // NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment

        navController = navHostFragment.navController

        setupBottomNavigation()

        checkUpdate()
        setupFirebase()

        // Notification extras are handled before the link, and onNewIntent calls the same two
        // handlers, so a launch intent and a later intent take the same routes.
        handleNotificationExtras(intent)
        handleDeepLinkIntent(intent)

        setupChatView()

        viewModel.getProductDiscounts()

        listenDecodeUrl()
    }

    /**
     * A tab tap navigates to the destination whose id equals the menu item id, first popping up to
     * but not including home, so the stack holds at most home plus one tab root. Returning true
     * marks the item as selected.
     */
    private fun setupBottomNavigation() {
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            navController?.navigate(
                item.itemId,
                null,
                NavOptions.Builder().setPopUpTo(R.id.homeFragment, false).build()
            )
            true
        }

        navController!!.addOnDestinationChangedListener { _, destination, _ ->
            // The bottom navigation is shown only on the tab roots
            binding.bottomNavigation.visibility = when (destination.id) {
                R.id.homeFragment,
                R.id.categoriesFragment,
                R.id.nasiyaFragment,
                R.id.basketFragment,
                R.id.profileFragment -> View.VISIBLE

                else -> View.GONE
            }
        }

        // Starts the count load; the collector below mirrors each emitted value onto the basket
        // tab badge.
        viewModel.basketSize()

        lifecycleScope.launch {
            viewModel.basketSize.collect { basketSize ->
                if (basketSize != 0) {
                    val badge = binding.bottomNavigation.getOrCreateBadge(R.id.basketFragment)
                    badge.number = basketSize
                    badge.setVisible(true)
                    badge.badgeTextColor = ContextCompat.getColor(this@MainActivity, R.color.white)
                    badge.backgroundColor = ContextCompat.getColor(this@MainActivity, R.color.red)
                } else {
                    binding.bottomNavigation.removeBadge(R.id.basketFragment)
                }
            }
        }
    }

    private fun setupChatView() {
        // The hint and its button share this action: with no stored token a login sheet opens and
        // the hint is hidden; with one, the hint is shown again, restarting its one-minute timer,
        // and the help center opens.
        val openChatView = {
            if (sharedPreferences.getString("token", "").isNullOrEmpty()) {
                val loginBottomSheet = LoginBottomSheet()
                loginBottomSheet.show(supportFragmentManager, null)
                showChatView(false)
            } else {
                showChatView(true)
                navController?.navigate(R.id.helpCenterFragment)
            }
        }
        binding.chatView.setOnClickListener { openChatView.invoke() }
        binding.chatButtonView.setOnClickListener { openChatView.invoke() }

        binding.chatView.visibility = View.GONE
        binding.chatClose.setOnClickListener { showChatView(false) }
    }

    /**
     * Picks one destination per decoded link in priority order: a product id wins over list
     * filters, and filters win over a news id. Loading and Error results do nothing, so a link
     * that fails to decode leaves the current screen as it is.
     */
    private fun listenDecodeUrl() {
        lifecycleScope.launch {
            viewModel.decodeUrlResult.collect { response ->
                when (response) {
                    is Resource.Success -> {
                        // The cast throws if a Success payload is ever something other than a
                        // DecodeUrl.
                        val result = response.data as DecodeUrl
                        val navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.homeFragment, false)
                            .build()

                        when {
                            result.productId != null -> {
                                navController?.navigate(
                                    R.id.singleProductFragment,
                                    bundleOf("id" to result.productId),
                                    navOptions
                                )
                            }

                            // Any one non-empty filter field is enough to open the product list;
                            // all five fields go into the bundle, so absent ones are passed as
                            // null. E.g. a link that decodes to only sortBy opens the list with
                            // just "sort_by" set.
                            !result.brands.isNullOrEmpty() || !result.categories.isNullOrEmpty() ||
                                    !result.sortBy.isNullOrEmpty() || !result.key.isNullOrEmpty() ||
                                    !result.options.isNullOrEmpty() -> {
                                val bundle = bundleOf(
                                    "categories" to result.categories,
                                    "brands" to result.brands,
                                    "search_key" to result.key,
                                    "sort_by" to result.sortBy,
                                    "options" to result.options?.map { opt ->
                                        opt.toFilterOption()
                                    },
                                )
                                navController?.navigate(R.id.productListByCategoryFragment, bundle, navOptions)
                            }

                            result.newsId != null -> {
                                navController?.navigate(
                                    R.id.notificationSingleFragment,
                                    Bundle().apply {
                                        putInt("id", result.newsId!!)
                                    },
                                    navOptions
                                )
                            }

                            pendingPaymentUrl.isNotEmpty() -> {
                                navController?.navigate(
                                    R.id.payWithCardFragment,
                                    Bundle().apply {
                                        putString("url", pendingPaymentUrl)
                                    }
                                )
                            }
                        }
                    }

                    is Resource.Loading -> {
                    }

                    is Resource.Error -> {
                    }
                }
            }
        }
    }

    /**
     * Forces font scale 1.0 on the configuration this activity uses, so the system font-size
     * setting does not resize its text. applyOverrideConfiguration has to run before
     * super.attachBaseContext, as it must be called before the activity's resources are created.
     */
    override fun attachBaseContext(newBase: Context?) {
        val newOverride = Configuration(newBase?.resources?.configuration)
        newOverride.fontScale = 1.0f
        applyOverrideConfiguration(newOverride)
        super.attachBaseContext(newBase)
    }

    /**
     * The Up button goes through the nav graph first and falls back to the default only when the
     * controller has nothing to pop.
     */
    override fun onSupportNavigateUp() =
        navController!!.navigateUp() || super.onSupportNavigateUp()


    private val pendingPaymentUrl: String = ""
    /**
     * A URL containing "el-yurt-ishonchi" opens that screen over home directly, without decoding.
     * Any other non-empty URL that does not contain "/apps/market" is sent for decoding, and its
     * data is then cleared, so a later call with this same Intent object finds no data and does
     * nothing.
     */
    private fun handleDeepLinkIntent(intent: Intent?) {

        if (intent?.data?.toString()?.contains("el-yurt-ishonchi") ?: false) {
            val navOptions =
                NavOptions.Builder().setPopUpTo(R.id.homeFragment, false).build()
            navController?.navigate(R.id.elYurtNewFragment, null, navOptions)
            return
        }

        // The !! is reached only when the data string is non-empty, because of the &&, so contains
        // returns a non-null value there.
        if (!intent?.data?.toString().isNullOrEmpty() && !intent?.data?.toString()
                ?.contains("/apps/market") !!
        ) {
            viewModel.decodeUrl(intent?.data.toString())
            intent?.data = null
        }
    }

    /**
     * Numeric extras arrive as strings and are parsed with toIntOrNull, so a missing or
     * non-numeric value such as "12a" counts as absent and the next key in the chain is tried. The
     * first present key wins in this order: product, category, order, notification, chat, search
     * key. The extra that was used is removed from the intent so it does not route again.
     */
    private fun handleNotificationExtras(intent: Intent?) {
        val bundle = intent?.extras
        AppLogger.info("bundle: ${intent?.extras}")

        bundle?.remove("profile")
        // Null extras return here. "profile" is removed before the keys are read, so an intent
        // carrying only that extra yields an empty set and skips everything below, including the
        // graph reset.
        val keys = bundle?.keySet() ?: return

        if (keys.isNotEmpty()) {
            val productId = bundle.getString("product_id")
            val id: Int? = productId?.toIntOrNull()

            val categoryId = bundle.getString("category_id")
            val categoryToID = categoryId?.toIntOrNull()

            val notificationId = bundle.getString("notification_id")
            val parsedNotificationId = notificationId?.toIntOrNull()

            val orderID = bundle.getString("order_id")
            val orderIdToID = orderID?.toIntOrNull()

            val chatId = bundle.getString("chat_id")
            val parsedChatId = chatId?.toIntOrNull()

            val searchKey = bundle.getString("search_key")

            val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment

            // Reset the graph so that the home fragment is the start destination
            val inflater = fragment.navController.navInflater
            // Setting a freshly inflated graph discards the current back stack, so a routed
            // notification opens over a new home. Any non-empty extras reach this point, so the
            // reset also happens when none of the known keys parses.
            val graph = inflater.inflate(R.navigation.nav_graph)
            graph.setStartDestination(R.id.homeFragment)
            fragment.navController.setGraph(graph, null)

            if (id != null) {
                fragment.navController.navigate(
                    R.id.singleProductFragment,
                    bundleOf("id" to id),
                )
                intent?.removeExtra("product_id")
            } else if (categoryToID != null) {
                fragment.navController.navigate(
                    R.id.productListByCategoryFragment,
                    Bundle().apply {
                        // The list screen takes categories as an integer list, so one category id
                        // becomes a one-element list, e.g. "7" becomes [7].
                        putIntegerArrayList("categories", arrayListOf(categoryToID))
                    },
                )
                intent?.removeExtra("category_id")
            } else if (orderIdToID != null) {
                fragment.navController.navigate(
                    R.id.singleOrderStandardPurchaseFragment,
                    bundleOf("id" to orderIdToID),
                )
                intent?.removeExtra("order_id")
            } else if (parsedNotificationId != null) {
                fragment.navController.navigate(
                    R.id.notificationFragment,
                    bundleOf("id" to parsedNotificationId),
                )
                intent?.removeExtra("notification_id")
            } else if (parsedChatId != null) {
                // The parsed chat id only selects this branch; the help center opens without
                // arguments.
                fragment.navController.navigate(
                    R.id.helpCenterFragment,
                )
                intent?.removeExtra("chat_id")
            } else if (searchKey != null) {
                fragment.navController.navigate(
                    R.id.productListByCategoryFragment,
                    bundleOf(
                        "search_key" to searchKey,
                        "name" to searchKey,
                    ),
                )
                intent?.removeExtra("search_key")
            }
        }
    }


    /**
     * Created with the activity, before appUpdateManager is set; it reads appUpdateManager only
     * when a state arrives, which can only happen after checkUpdate has registered it.
     */
    private val installStateListener = AppUpdateStateListener()


    /**
     * When an update is available and the immediate type is allowed, starts Play's full-screen
     * immediate flow. If starting the flow throws, the exception is caught and the app keeps
     * running without the update.
     */
    private fun checkUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Registered before the info task completes, so the listener is already in place when a
        // download reaches DOWNLOADED.
        appUpdateManager.registerListener(installStateListener)

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        UPDATE_REQUEST_CODE
                    )
                } catch (e: Exception) {
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.INSTALLED) {
                // Unregister the listener once the update is installed
                appUpdateManager.unregisterListener(installStateListener)
            }
        }
    }

    /**
     * The token is passed to sendFcmToken only when fetching it succeeds, and a failed fetch sends
     * nothing. The topic subscription is requested on every onCreate.
     */
    private fun setupFirebase() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                Log.d("fcm", "setupFirebase: $token")
                viewModel.sendFcmToken(token)
            }
        }

        FirebaseMessaging.getInstance().subscribeToTopic("asaxiy")
    }

    /**
     * DOWNLOADED calls completeUpdate, which installs the downloaded update and restarts the app;
     * INSTALLED unregisters this listener. All other states are ignored.
     */
    private inner class AppUpdateStateListener :
        InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            when (state.installStatus()) {
                InstallStatus.DOWNLOADED -> appUpdateManager.completeUpdate()
                InstallStatus.INSTALLED -> appUpdateManager.unregisterListener(
                    installStateListener
                )
                else -> {
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The isInitialized check covers an activity destroyed before checkUpdate assigned the
        // manager.
        if (::appUpdateManager.isInitialized) {
            appUpdateManager.unregisterListener(installStateListener)
        }
        super.onDestroy()
    }

    /**
     * New notification or link intents delivered to a running instance take the same two handlers
     * as the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNotificationExtras(intent)
        handleDeepLinkIntent(intent)

    }

    /**
     * Sets the text first, so the hint fades in already showing the new message and restarts its
     * one-minute timer.
     */
    fun showChatMessage(message: String) {
        binding.chatMessageView.text = message
        showChatView(true)
    }

    fun showChatView(show: Boolean) {
        // Cancelling first means an older timer can never hide a hint shown later. Hiding is
        // immediate, with no animation. Showing fades in from alpha 0 over 250 ms.
        chatAutoCloseJob?.cancel()

        if (show.not()) {
            binding.chatView.visibility = View.GONE
            return
        }

        val animDuration = if (show) 250L else 100L

        val view = binding.chatView
        if (show) view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(if (show) 1f else 0f).withEndAction {
            if (show.not()) {
                view.visibility = View.GONE
            }
        }.setDuration(animDuration).start()

        if (show) {
            // Hide the chat hint automatically after a minute
            chatAutoCloseJob = lifecycleScope.launch {
                // delay can be cancelled: a new showChatView call, or cancellation of
                // lifecycleScope when the activity is destroyed, stops the job here, so the hide
                // never runs.
                delay(60000)
                showChatView(false)
            }
        }
    }

    /** The search screen, as the categories tab's search field opens it. */
    fun switchToSearch() {
        navController?.navigate(R.id.searchFragment)
    }

    /**
     * Snackbar.make throws when it finds no suitable parent view; the catch turns that into no
     * snackbar. The action clicks the compare item in the bottom navigation, and the null-safe
     * call does nothing if no view with that id exists.
     */
    fun showCompareSnackbar() {
        try {
            Snackbar.make(binding.navHostFragmentContainer, getString(R.string.compare_added), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.go)) {
                    binding.bottomNavigation.findViewById<View>(R.id.compareFragment)?.performClick()
                }
                .show()
        } catch (e: Exception) {
        }
    }
}
