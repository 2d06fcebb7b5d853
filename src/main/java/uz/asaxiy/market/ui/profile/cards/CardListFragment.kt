/*
 * Shows the user's saved cards in a RecyclerView and leads to the add-card, card-details and
 * card-verification screens. Each time the fragment resumes it asks MurobahaViewModel for the
 * cards. Two coroutines tied to the view lifecycle collect the card-list and card-binding states
 * and show or hide the shared loading overlay for each. A loaded list replaces the adapter
 * contents or shows an empty placeholder, and a binding result opens verification. The factory
 * must be assigned in onCreate before the viewModel delegate is first read.
 */
package uz.asaxiy.market.ui.profile.cards

import adapters.CardAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentCardListBinding
import decoration.SpacingItemDecoration
import kotlinx.coroutines.launch
import uz.asaxiy.domain.murobaha.dto.cards.AddCardResponse
import uz.asaxiy.domain.murobaha.dto.cards.Card
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.home.personal_data.MurobahaViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show

class CardListFragment : BindingFragment<FragmentCardListBinding>() {

    /**
     * The viewModels delegate reads this only on first access of viewModel, so viewModel must not
     * be touched before onCreate has assigned it.
     */
    lateinit var factory: ViewModelProvider.Factory
    private val viewModel: MurobahaViewModel by viewModels { factory }
    private lateinit var adapter: CardAdapter

    override val bindingInflater: (LayoutInflater) -> FragmentCardListBinding
        get() = FragmentCardListBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.component.viewModelFactories
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener { findNavController().popBackStack() }
        binding.addCard.setOnClickListener {
            findNavController().navigate(R.id.addCardFragment7)
        }
        adapter = CardAdapter()
        // using SpacingItemDecoration to add spacing between items in Recycler view
        binding.rvCard.addItemDecoration(SpacingItemDecoration(dpToPx(16, resources.displayMetrics)))
        binding.rvCard.adapter = adapter
        // A null model is ignored; otherwise the card id is passed to the details screen under the
        // "card_id" key.
        adapter.clickListener = object : CardClickListener {
            override fun onClick(model: Card?, position: Int) {
                model?.let {
                    findNavController().navigate(
                        R.id.action_innerFragment29_to_cardDetailsFragmentLatest2,
                        bundleOf("card_id" to it.id)
                    )
                }
            }
        }

        // Collection is cancelled when the fragment's view is destroyed, because it runs in the
        // view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getCardsState.collect { resource ->
                if (resource is Resource.Loading) binding.loader.layoutLoading.show()
                else if (resource is Resource.Error) {
                    binding.loader.layoutLoading.makeInvisible()
                    showErrorDialog(resource.message.toString())
                } else if (resource is Resource.Success) {
                    binding.loader.layoutLoading.makeInvisible()
                    // The new list replaces the adapter items and notifyDataSetChanged redraws
                    // every row, so repeated loads from onResume do not duplicate cards.
                    val list = resource.data as List<Card>
                    adapter.items.clear()
                    adapter.items.addAll(list)
                    adapter.notifyDataSetChanged()
                    // An empty list hides the list container and shows the placeholder, whose
                    // button opens the same add-card screen as the header button.
                    if (list.isEmpty()) {
                        binding.cardsRoot.hide()
                        binding.emptyCardView.show()
                        binding.addCardBtnEmptyView.setOnClickListener {
                            findNavController().navigate(R.id.addCardFragment7)
                        }
                    } else {
                        binding.cardsRoot.show()
                        binding.emptyCardView.hide()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors drive one loading overlay, so whichever state was emitted last
            // decides whether it is visible.
            viewModel.bindCardApplyState.collect { resource ->
                if (resource is Resource.Loading) binding.loader.layoutLoading.show()
                else if (resource is Resource.Error) {
                    showErrorDialog(resource.message.toString())
                    binding.loader.layoutLoading.makeInvisible()
                } else if (resource is Resource.Success) {
                    binding.loader.layoutLoading.makeInvisible()
                    val result = resource.data as AddCardResponse
                    val bundle = Bundle()
                    // cardId must be non-null on success, or the !! operator throws a
                    // NullPointerException.
                    bundle.putInt("cardId", result.cardId!!)
                    bundle.putString("message", result.message)
                    findNavController().navigate(
                        R.id.verifyCardBindingFragment,
                        bundle
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the add-card or details screens, so
        // the list is reloaded each time the fragment becomes active again.
        viewModel.getCards()
    }
}
