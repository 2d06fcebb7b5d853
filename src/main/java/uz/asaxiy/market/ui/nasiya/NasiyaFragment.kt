/*
 * Shows the installment screen and picks one of three states from the stored token and the cached
 * profile: the installment content, a login prompt or an identification prompt. Once the view
 * exists, it sets up a three-title tab pager, navigation buttons and a bottom sheet for choosing a
 * top-up payment method. It then collects view-model flows that refresh the auth state, fill the
 * limit and balance labels, and show errors. In the payment sheet, a card tap goes through
 * updatePaymentMethodCards, which clears every card and lets highlightSelectedCard mark one.
 */
package uz.asaxiy.market.ui.nasiya

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import databinding.FragmentNasiyaBinding
import app.ui.binding.NasiyaFillBalanceBinding
import uz.asaxiy.domain.profile.dto.me.Me
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import androidx.navigation.fragment.findNavController
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.market.ui.main.MainViewModel
import uz.asaxiy.market.ui.profile.ProfileViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.market.utils.toast
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.formatAmount
import uz.asaxiy.utill.getCachedMe
import uz.asaxiy.utill.getToken
import uz.asaxiy.utill.getUserInstallment
import uz.asaxiy.market.ui.profile.changePaymentMethod

class NasiyaFragment : BindingFragment<FragmentNasiyaBinding>() {
    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Both view-model delegates below read this factory lazily, so it must be assigned before
     * either view model is first touched.
     */
    lateinit var factory: ViewModelProvider.Factory
    var token: String? = null
    var phone: String? = null
    var clientName: String? = null

    val viewModel: MainViewModel by activityViewModels { factory }
    val profileViewModel: ProfileViewModel by viewModels { factory }

    /**
     * Toggles three groups of views so exactly one state is visible, and is rerun whenever the
     * login state reports a change.
     */
    fun checkUserAuth() {
        val token = getToken()
        when {
            // When getToken returns an empty string, the content is hidden and the login group is
            // shown, whatever the cached profile says.
            token == "" -> {
                binding.coordinator.isVisible = false
                binding.groupViewAnAuth.isVisible = true
            }

            // With a token present, the cached profile's isVerifiedSession decides between the
            // full content and the identification prompt.
            getCachedMe().isVerifiedSession -> {
                binding.coordinator.isVisible = true
                binding.groupViewAnAuth.isVisible = false
                binding.tvUnverified.isVisible = false
                binding.btnUnverified.isVisible = false
            }

            else -> {
                binding.coordinator.isVisible = false
                binding.groupViewAnAuth.isVisible = false
                binding.tvUnverified.isVisible = true
                binding.btnUnverified.isVisible = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned first because the next two lines are the first reads of viewModel and
        // profileViewModel, which build through this factory.
        factory = App.appComponent
            .viewModelFactory()
        // viewModel is activity-scoped, so this write is seen by every other screen that shares
        // MainViewModel in the same activity.
        viewModel.currentTab.value = 2
        profileViewModel.me()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before anything else is wired, so the correct group is visible on first draw and is
        // not left to the flow collectors below.
        checkUserAuth()

        // The adapter is bound to the view lifecycle, so its child fragments are tied to this view
        // rather than to the fragment instance.
        val adapter = NasiyaPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.viewPager.apply {
            this.adapter = adapter
            // The pager does not save its own state, and offscreenPageLimit keeps up to three
            // pages on each side of the current one alive.
            isSaveEnabled = false
            isUserInputEnabled = true
            isNestedScrollingEnabled = true
            offscreenPageLimit = 3
        }

        // Titles are assigned by position; any position past 2 gets an empty title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text =
                when (position) {
                    0 -> getString(R.string.installment)
                    1 -> getString(R.string.history)
                    2 -> getString(R.string.table_installment)
                    else -> ""
                }
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            },
        )

        binding.login.setOnClickListener {
            LoginBottomSheet().show(parentFragmentManager, "login")
        }
        // Builds a fresh bottom sheet and binding on each tap. Inside this listener, binding
        // refers to the sheet's layout, not the fragment's.
        binding.btnTopUpAccount.setOnClickListener {
            val dialog =
                BottomSheetDialog(requireContext()).apply {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            val binding = NasiyaFillBalanceBinding.bind(layoutInflater.inflate(R.layout.nasiya_fill_balance, null))
            // Darkens the screen behind the sheet at 0.8 opacity.
            dialog.window!!.setDimAmount(0.8f)
            dialog.setContentView(binding.root)
            // skipCollapsed together with the expanded state means a drag down hides the sheet
            // instead of stopping at a collapsed height.
            dialog.behavior.apply {
                skipCollapsed = true
                isHideable = true
            }
            // A missing installment or selection becomes -1, which skips the update so the cards
            // keep their layout defaults; a stored 112, for example, opens with the Click card
            // highlighted.
            val selectedPaymentMethod = getUserInstallment()?.selectedPaymentMethod ?: -1
            if (selectedPaymentMethod != -1) {
                updatePaymentMethodCards(selectedPaymentMethod, binding)
            }
            // Each card is highlighted before the change request is sent; if onFailure fires, only
            // a toast appears and the highlight stays as set.
            binding.btnPayme.setOnClickListener {
                updatePaymentMethodCards(110, binding)
                profileViewModel.changePaymentMethod(
                    110,
                    onFailure = { megError ->
                        requireContext().toast(megError)
                    },
                )
            }
            binding.btnUzum.setOnClickListener {
                updatePaymentMethodCards(111, binding)
                profileViewModel.changePaymentMethod(
                    111,
                    onFailure = { megError ->
                        requireContext().toast(megError)
                    },
                )
            }
            binding.btnClick.setOnClickListener {
                updatePaymentMethodCards(112, binding)
                profileViewModel.changePaymentMethod(
                    112,
                    onFailure = { megError ->
                        requireContext().toast(megError)
                    },
                )
            }
            binding.btnAsaxiy.setOnClickListener {
                updatePaymentMethodCards(113, binding)
                profileViewModel.changePaymentMethod(
                    113,
                    onFailure = { megError ->
                        requireContext().toast(megError)
                    },
                )
            }
            dialog.show()
        }
        binding.btnMyCards.setOnClickListener {
            findNavController().navigate(R.id.cardListFragment, null, null)
        }
        binding.btnUnverified.setOnClickListener {
            findNavController().navigate(R.id.identificationFragment, null, null)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only the value 2 triggers a recheck. Null values are skipped, and setLogged(null)
            // clears the value after handling so it is acted on once.
            viewModel.loggedState.collect {
                if (it == null) {
                    return@collect
                }
                when (it) {
                    2 -> {
                        checkUserAuth()
                        viewModel.setLogged(null)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel.murobahaState.collect {
                if (it is Resource.Success) {
                    // The success payload is treated as Me.
                    val me = it.data as Me
                    val sum = getString(R.string.sum)
                    // If installment or limit is null, orEmpty yields "", so the label shows only
                    // a leading space and the currency word; a formatted limit is followed by a
                    // space and that word.
                    binding.tvInstallmentLimit.text =
                        me.installment?.limit?.formatAmount().orEmpty() +
                        " " + sum
                    binding.tvPersonalAccount.text =
                        me.installment?.balance?.formatAmount().orEmpty() +
                        " " + sum
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only Error has a visible effect: it shows a dialog with the message, and a null
            // message turns into the text "null" through toString.
            profileViewModel.favouriteEventsFlow.collect {
                when (it) {
                    is Resource.Loading -> {
                        return@collect
                    }

                    is Resource.Error -> {
                        val msg = it.message.toString()
                        showErrorDialog(msg)
                        return@collect
                    }

                    is Resource.Success -> return@collect
                    else -> return@collect
                }
            }
        }
    }

    override val bindingInflater: (LayoutInflater) -> FragmentNasiyaBinding
        get() = FragmentNasiyaBinding::inflate

    // Resets every payment card, then highlights the one matching the method code (110..113).
    fun updatePaymentMethodCards(
        selectedPaymentMethod: Int,
        binding: NasiyaFillBalanceBinding,
    ) {
        // Every card and check icon is reset to the unselected look first, so that at most one
        // card ends up highlighted.
        binding.cardPayme.setCardBackgroundColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.payment_unselected_color,
                ),
            ),
        )
        binding.icCheckPayme.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_unchecked,
            ),
        )
        binding.cardUzum.setCardBackgroundColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.payment_unselected_color,
                ),
            ),
        )
        binding.icCheckUzum.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_unchecked,
            ),
        )
        binding.cardClick.setCardBackgroundColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.payment_unselected_color,
                ),
            ),
        )
        binding.icCheckClick.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_unchecked,
            ),
        )
        binding.cardAsaxiy.setCardBackgroundColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.payment_unselected_color,
                ),
            ),
        )
        binding.icCheckAsaxiy.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_unchecked,
            ),
        )
        // Codes outside 110 to 113, such as the -1 default, match no branch, and all four cards
        // stay unselected.
        when (selectedPaymentMethod) {
            110 -> {
                highlightSelectedCard(binding.cardPayme, binding.icCheckPayme)
            }

            111 -> {
                highlightSelectedCard(binding.cardUzum, binding.icCheckUzum)
            }

            112 -> {
                highlightSelectedCard(binding.cardClick, binding.icCheckClick)
            }

            113 -> {
                highlightSelectedCard(binding.cardAsaxiy, binding.icCheckAsaxiy)
            }
        }
    }

    /**
     * Assumes the reset in updatePaymentMethodCards has already run. It applies the
     * app_main_blue_10 background and the checked icon to the given pair.
     */
    fun highlightSelectedCard(
        selectedCard: MaterialCardView,
        selectedCheckBox: ShapeableImageView,
    ) {
        selectedCard.setCardBackgroundColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.app_main_blue_10,
                ),
            ),
        )
        selectedCheckBox.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_checked,
            ),
        )
    }
}
