/*
 * Shows one saved card passed in the fragment arguments and lets the user delete it. onCreate
 * reads the card and builds the view-model factory before viewModel is first used. onViewCreated
 * fills the card views, wires the back and delete buttons, and collects the view model's resource
 * state. Confirming the delete dialog asks the view model to delete the card by id. A later
 * Success state from that collection pops back to the previous destination.
 */
package uz.asaxiy.market.ui.profile.my_cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.my_cards.CardItem
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentProfileSingleCardBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.utill.Resource

class ProfileSingleCardFragment : BindingFragment<FragmentProfileSingleCardBinding>() {
    /**
     * Set in onCreate. The viewModels lambda reads it only on the first access of viewModel, which
     * must come after onCreate, or the lateinit throws.
     */
    private lateinit var factory: ViewModelProvider.Factory

    val viewModel by viewModels<ProfileCardViewModel> {
        factory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so card is ready when onViewCreated binds it.
        getData()
        factory = App.appComponent.buildViewModelFactories()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no "card" entry, card is null and all view filling is skipped. The
        // buttons are still wired below.
        with(card) {
            if (this != null) {
                binding.bank.text = bank
                binding.owner.text = ownerName
                binding.pan.text = pan
                binding.expiration.text = expiry

                if (isConnected) {
                    binding.notConfirmed.visibility = View.INVISIBLE
                } else {
                    binding.notConfirmed.visibility = View.VISIBLE
                }

                // Card brand is picked by the PAN prefix: Uzcard or Humo
                when {
                    // Same prefix order as the list rows, but here the background goes on the card
                    // view rather than the root. An unmatched PAN changes nothing.
                    pan.startsWith("86") -> {
                        binding.card.setBackgroundResource(R.drawable.card_back)
                        binding.uzcardHumo.setImageResource(R.drawable.ic_uzcard_white)
                    }
                    pan.startsWith("5614") -> {
                        binding.card.setBackgroundResource(R.drawable.card_back)
                        binding.uzcardHumo.setImageResource(R.drawable.ic_uzcard_white)
                    }
                    pan.startsWith("98") -> {
                        binding.card.setBackgroundResource(R.drawable.humo_card_back)
                        binding.uzcardHumo.setImageResource(R.drawable.ic_humo_white)
                    }
                    else -> {

                    }
                }

            }
        }
        binding.backBtn.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.deleteCard.setOnClickListener {
            // Only the positive button deletes, and both buttons close the dialog with cancel.
            // Leaving the screen is driven by the state collector below, not by the click.
            val alertDialog = AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.deleteWarning))
                .setPositiveButton(getString(R.string.deleteText)) { dialog, _ ->
                    viewModel.deleteCard(card!!.id)
                    dialog.cancel()
                }.setNegativeButton(getString(R.string.no_text)) { dialog, _ ->
                    dialog.cancel()
                }.create()
            alertDialog.show()
        }
        // Launched in the view's lifecycle scope, so collection is cancelled when the view is
        // destroyed, and later states are not acted on.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resourceState.collect {
                when (it) {
                    is Resource.Loading -> {

                    }
                    is Resource.Error -> {

                    }
                    is Resource.Success -> {
                        // Success is taken as the delete finishing, so the screen closes back to
                        // the previous destination.
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    override fun createBinding(): (LayoutInflater) -> FragmentProfileSingleCardBinding {
        return FragmentProfileSingleCardBinding::inflate
    }

    /**
     * Card shown by this screen. It stays null until getData finds one in the arguments, and both
     * delete paths assume it is set.
     */
    var card: CardItem? = null

    private fun getData() {
        // The card travels as a Serializable under the key "card". A missing entry leaves card
        // null.
        if (arguments != null) card = requireArguments().getSerializable("card") as CardItem?
    }

    companion object {
        /** The delete dialog's confirm: the card is deleted and the dialog closes. */
        fun onAlertDialogButtonClick(fragment: ProfileSingleCardFragment, dialog: AlertDialog) {
            // fragment.card must be set here, since !! throws otherwise. As with the dialog, the
            // deletion result comes back through resourceState.
            fragment.viewModel.deleteCard(fragment.card!!.id)
            dialog.cancel()
        }
    }
}
