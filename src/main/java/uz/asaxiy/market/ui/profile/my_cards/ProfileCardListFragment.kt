/*
 * Shows the user's saved payment cards and reacts to three state streams from
 * ProfileCardViewModel. The factory is set in onCreate from the app's Dagger component, before
 * anything touches the viewModels delegate, because that delegate reads the factory lazily on
 * first access. Each onResume calls getCards, and the result on cardsState replaces the adapter's
 * rows and switches between the list and the empty view. Adapter callbacks either navigate or ask
 * the view model to make a card primary or delete it. A success on addCardResult opens card
 * verification.
 */
package uz.asaxiy.market.ui.profile.my_cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import decoration.SpacingItemDecoration
import app.di.DaggerAppComponent
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.my_cards.AddCardResponse
import uz.asaxiy.domain.profile.dto.my_cards.CardItem
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import app.ui.binding.FragmentProfileCardListBinding
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show

class ProfileCardListFragment : BindingFragment<FragmentProfileCardListBinding>() {
    /**
     * Lateinit, so it must be assigned before viewModel is first read. onCreate runs before
     * onViewCreated and onResume, which keeps that order.
     */
    private lateinit var factory: ViewModelProvider.Factory
    private lateinit var adapter: CardsAdapter
    private val viewModel: ProfileCardViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the application component is not a DaggerAppComponent.
        factory =
            (App.getAppComponent() as DaggerAppComponent).buildViewModelFactories()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so the list refreshes after returning from the
        // add-card or single-card screens.
        viewModel.getCards()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addCard.setOnClickListener {
            findNavController().navigate(R.id.profileCardDataFragment)
        }
        binding.backBtn.setOnClickListener { findNavController().popBackStack() }

        adapter = CardsAdapter()

        // 16 dp is turned into pixels with the current display metrics, so the gap between cards
        // looks the same on any screen density.
        val topSpace = 16.dpToPx(resources.displayMetrics)
        val topSpaceDecoration = SpacingItemDecoration(topSpace)
        binding.rvCard.addItemDecoration(topSpaceDecoration)
        binding.rvCard.adapter = adapter
        // Every callback identifies the card by cardId. The position argument is not used here.
        adapter.listener = object : GetCardNumberListener {
            override fun onClick(card: Card, position: Int) {
                findNavController().navigate(R.id.profileSingleCardFragment, bundleOf("card" to card))
            }

            override fun setPrimary(card: Card, position: Int) {
                viewModel.setPrimaryCard(card.cardId)
            }

            override fun onDel(card: Card, position: Int) {
                viewModel.deleteCard(card.cardId)
            }

            // Passes the card id, plus the GET_LOAN_REPAYMENT_INFORMATION constant under "key", so
            // the target screen knows what to load.
            override fun paySales(card: Card, position: Int) {
                findNavController().navigate(
                    R.id.imageViewFragment,
                    bundleOf(
                        "id" to card.cardId,
                        "key" to GET_LOAN_REPAYMENT_INFORMATION,
                    ),
                )
            }
        }
        // Collected in the view lifecycle's scope, so collection is cancelled when the view is
        // destroyed and binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cardsState.collect { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        binding.loader.layoutLoading.show()
                    }
                    is Resource.Error -> {
                        binding.loader.layoutLoading.makeInvisible()
                        showErrorDialog(this@ProfileCardListFragment, resource.message.toString())
                    }
                    is Resource.Success -> {
                        binding.loader.layoutLoading.makeInvisible()
                        // The cast expects Success data to be a list of CardItem.
                        val newCards = resource.data as List<CardItem>
                        val oldCards = adapter.items

                        // The adapter's own list is refilled in place, so the adapter keeps its
                        // reference. notifyDataSetChanged then redraws every row.
                        oldCards.clear()
                        oldCards.addAll(newCards)
                        adapter.notifyDataSetChanged()

                        if (newCards.isEmpty()) {
                            binding.cardsRoot.hide()
                            binding.emptyCardView.show()
                            // The empty-state button leads to the same card data screen as
                            // addCard. It is rebound each time an empty list arrives.
                            binding.addCardBtnEmptyView.setOnClickListener {
                                findNavController().navigate(R.id.profileCardDataFragment)
                            }
                        } else {
                            binding.cardsRoot.show()
                            binding.emptyCardView.hide()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.addCardResult.collect { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        binding.loader.layoutLoading.show()
                    }
                    is Resource.Error -> {
                        showErrorDialog(this@ProfileCardListFragment, resource.message.toString())
                        binding.loader.layoutLoading.makeInvisible()
                    }
                    is Resource.Success -> {
                        binding.loader.layoutLoading.makeInvisible()
                        // On success, the new card's id and the server message go to the
                        // verification screen as "cardId" and "message".
                        val response = resource.data as AddCardResponse
                        val bundle = Bundle().apply {
                            putInt("cardId", response.card.id)
                            putString("message", response.message)
                        }
                        findNavController().navigate(R.id.verifyCardBindingFragment, bundle)
                    }
                }
            }
        }

        // A deleted card reloads the list; a refused delete is shown.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resourceState.collect { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        binding.loader.layoutLoading.show()
                    }
                    is Resource.Error -> {
                        showErrorDialog(this@ProfileCardListFragment, resource.message.toString())
                        binding.loader.layoutLoading.makeInvisible()
                    }
                    is Resource.Success -> {
                        // The loader is not hidden here. It stays up until the next cardsState
                        // emission from getCards hides it.
                        viewModel.getCards()
                    }
                }
            }
        }
    }

    /**
     * Supplies the generated inflate function that BindingFragment uses to create this layout's
     * binding.
     */
    override val bindingInflater: (LayoutInflater) -> FragmentProfileCardListBinding
        get() = FragmentProfileCardListBinding::inflate
}
