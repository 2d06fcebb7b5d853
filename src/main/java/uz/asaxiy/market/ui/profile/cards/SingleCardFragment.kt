/*
 * Fills the card views either from the argument or from the view model's card list, and sends
 * deletion through the view model. onCreate reads the argument into card. onViewCreated shows that
 * card, or calls getCards so the cardsState collector can store and show the entry matching
 * card_id. The confirmation dialog calls removeCard with card's id, and deleteCardEvents drives
 * the loader, errors and the pop on success.
 */
package uz.asaxiy.market.ui.profile.cards

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.DialogDeleteAccountBinding
import app.ui.binding.FragmentSingleCardBinding
import kotlinx.coroutines.launch
import uz.asaxiy.domain.murobaha.dto.cards.Card
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.personal_data.MurobahaViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show

/**
 * One installment card: its number, owner, bank and expiry, and deleting it after a confirmation.
 * The card comes in the "card" argument, or by its "card_id" from the user's cards.
 */
class SingleCardFragment : BindingFragment<FragmentSingleCardBinding>() {

    /**
     * Assigned in onCreate before viewModel is first read, because viewModels builds the view
     * model lazily with this factory; reading viewModel earlier would find it unset.
     */
    lateinit var factory: ViewModelProvider.Factory
    val viewModel: MurobahaViewModel by viewModels { factory }
    /**
     * Stays null until the argument or a matched list entry fills it, and while it is null the
     * dialog's delete button sends nothing.
     */
    var card: Card? = null

    override val bindingInflater: (LayoutInflater) -> FragmentSingleCardBinding
        get() = FragmentSingleCardBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.viewModelFactory()
        card = arguments?.getSerializable("card") as Card?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener { findNavController().popBackStack() }
        binding.delete.setOnClickListener { confirmDelete() }
        // With a card already in hand, no list is fetched.
        card?.let { show(it) } ?: viewModel.getCards()

        viewLifecycleOwner.lifecycleScope.launch {
            // A success counts only while card is still null, so once a match is stored, later
            // list emissions are ignored and the first match stays shown.
            viewModel.cardsState.collect { resource ->
                if (resource is Resource.Success && card == null) {
                    // This is null when there are no arguments, and Bundle.getInt gives 0 for a
                    // missing key.
                    val id = arguments?.getInt("card_id")
                    (resource.data as List<*>).filterIsInstance<Card>().firstOrNull { it.id == id }?.let {
                        // Stored so that the delete dialog has an id and further emissions stop
                        // being matched.
                        card = it
                        show(it)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deleteCardEvents.collect {
                when (it) {
                    is Resource.Loading -> binding.loader.layoutLoading.show()
                    is Resource.Error -> {
                        binding.loader.layoutLoading.makeInvisible()
                        showErrorDialog(it.message.toString())
                    }
                    is Resource.Success -> {
                        binding.loader.layoutLoading.makeInvisible()
                        // Leaves only after a successful delete, because the shown card no longer
                        // exists.
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    private fun show(card: Card) {
        binding.pan.text = card.pan
        binding.owner.text = card.ownerName
        // Bank and type are joined with a middle dot: bank A with type B gives "A · B".
        binding.bank.text = "${card.bank} · ${card.typeName}"
        binding.expiry.text = card.expiry
        binding.status.text = getString(if (card.isConnected) R.string.card_connected else R.string.card_not_connected)
    }

    private fun confirmDelete() {
        val dialog = AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog).create()
        // Reuses the account-deletion dialog layout, with its title and button text replaced for a
        // card.
        val dialogBinding = DialogDeleteAccountBinding.inflate(layoutInflater)
        dialog.setView(dialogBinding.root)
        dialogBinding.title.text = getString(R.string.card_delete_question)
        dialogBinding.deleteButton.text = getString(R.string.card_delete)
        dialogBinding.deleteButton.setOnClickListener {
            // This only starts the delete, and the outcome comes back on deleteCardEvents. The
            // dialog closes at once either way.
            card?.let { viewModel.removeCard(it.id) }
            dialog.cancel()
        }
        dialogBinding.cancelButton.setOnClickListener { dialog.cancel() }
        dialog.show()
    }
}
