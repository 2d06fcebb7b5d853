/*
 * Lets the user pay for one Plus plan from a bottom sheet. onCreate builds the view-model factory
 * and asks for the user's cards. The card collector fills [cards] and preselects one, and the pay
 * button sends the plan's id, the chosen card's id and the checkbox's state to the Plus view
 * model. The card load and the activation share one spinner and one error dialog. On success the
 * sheet shows the success dialog on its parent's fragment manager and dismisses itself, and
 * closing that dialog pops the plans screen's navigation back to the profile.
 */
package uz.asaxiy.market.ui.profile.plus.payment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.PlusPaymentBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import uz.asaxiy.domain.murobaha.dto.cards.CardHolder
import uz.asaxiy.domain.profile.dto.my_cards.CardItem
import uz.asaxiy.domain.profile.dto.plus.PlusActivateRequest
import uz.asaxiy.domain.profile.dto.plus.PlusPriceModel
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.my_cards.ProfileCardViewModel
import uz.asaxiy.market.ui.profile.plus.AsaxiyPlusViewModel
import uz.asaxiy.market.ui.profile.plus.SuccessfulSubscriptionDialog
import uz.asaxiy.market.ui.profile.plus.add_card.AddCardBottomSheetDialog
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.market.utils.getConnectedCardHolders
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show
import uz.asaxiy.utill.showToast

/**
 * Paying for a Plus plan: one of the user's confirmed cards (the list's last entry adds a card)
 * and whether the price is taken from it again each period.
 */
class PlusPaymentBottomSheet() : BottomSheetDialogFragment() {
    /** The plan travels in the arguments, so a sheet re-created by the system still has it. */
    constructor(plan: PlusPriceModel) : this() { arguments = bundleOf("plan" to plan) }

    /**
     * Read back from the arguments on every access, and requireArguments throws if the sheet has
     * none; getSerializable(String) is deprecated on newer Android, hence the suppression.
     */
    @Suppress("DEPRECATION")
    internal val plan get() = requireArguments().getSerializable("plan") as PlusPriceModel

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the sheet has no
     * view.
     */
    var binding: PlusPaymentBinding? = null
    private lateinit var factory: ViewModelProvider.Factory
    internal val viewModel by viewModels<AsaxiyPlusViewModel> { factory }
    private val cardViewModel by viewModels<ProfileCardViewModel> { factory }

    /** The confirmed cards, then the entry that adds one. */
    val cards = ArrayList<CardHolder>()
    /**
     * The index into [cards] of the chosen entry, which the pay button reads; showCards moves it
     * to the last confirmed card.
     */
    var selectedCardIndex = 0

    override fun getTheme() = R.style.BottomSheetDialogStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply { setOnShowListener(BottomSheetShowListener()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the next line: getCards() is the first access to cardViewModel, and its
        // lazy creation reads this factory.
        factory = App.appComponent.buildViewModelFactories()
        cardViewModel.getCards()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlusPaymentBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A non-null local copy that the click listener and both collectors capture, so each of
        // them keeps using this view's binding.
        val binding = binding!!
        binding.tvPlan.text = getString(R.string.plus_period_time, plan.period)
        binding.tvPrice.text = plan.price.formatPrice(requireContext())
        binding.cardInput.setOnItemClickListener(CardItemClickListener(this))
        binding.btnPay.setOnClickListener {
            // If there is no entry at the index, or the entry's type is -1, nothing is paid: the
            // toast asks for a card and no request is sent.
            val card = cards.getOrNull(selectedCardIndex)?.takeIf { it.type != -1 }
                ?: return@setOnClickListener showToast(getString(R.string.plus_choose_card))
            viewModel.plusActivate(PlusActivateRequest(plan.id, card.id, binding.checkbox.isChecked))
        }

        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed,
        // and the next onViewCreated starts it again.
        viewLifecycleOwner.lifecycleScope.launch {
            cardViewModel.cards.collect {
                when (it) {
                    Resource.Loading -> binding.progress.show()
                    is Resource.Error -> {
                        binding.progress.hide()
                        showErrorDialog(it.message.toString())
                    }
                    is Resource.Success -> {
                        binding.progress.hide()
                        @Suppress("UNCHECKED_CAST")
                        showCards(it.data as List<CardItem>)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.plusActivateFlow.collect {
                when (it) {
                    Resource.Loading -> binding.progress.show()
                    is Resource.Error -> {
                        binding.progress.hide()
                        showErrorDialog(it.message.toString())
                    }
                    is Resource.Success -> {
                        binding.progress.hide()
                        // The plans screen goes back to the profile once the success dialog closes.
                        val plans = requireParentFragment()
                        SuccessfulSubscriptionDialog {
                            plans.findNavController().popBackStack(R.id.profileFragment, false)
                        }.show(parentFragmentManager, "plus_success")
                        // The dialog is on the parent's manager, so it outlives this sheet, which
                        // is dismissed here; its lambda uses the parent taken above, not this
                        // sheet.
                        dismiss()
                    }
                }
            }
        }
    }

    /** Lists the confirmed cards and selects the last of them, the one added last. */
    private fun showCards(list: List<CardItem>) {
        cards.clear()
        cards.addAll(getConnectedCardHolders(list))
        // The add entry comes last, so two before the end is the last confirmed card: three cards
        // plus that entry give size 4 and index 2. With no confirmed card, size 1 gives max(0, -1)
        // = 0, the add entry itself.
        selectedCardIndex = maxOf(0, cards.size - 2)
        cards[selectedCardIndex].isSelected = true
        binding!!.cardInput.setAdapter(CardAdapter(requireContext(), cards))
        // With filter false the text is set without filtering the dropdown, so the list does not
        // pop open.
        binding!!.cardInput.setText(cards[selectedCardIndex].pan, false)
    }

    /** Opens the add-card sheet; the cards are loaded again once the new one is confirmed. */
    fun navigateToAddCardBottomSheet() {
        // Shown on this sheet's child manager. Its callback reloads the cards, and the collector
        // above then reselects the last confirmed one.
        AddCardBottomSheetDialog { cardViewModel.getCards() }.show(childFragmentManager, "add_card")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
