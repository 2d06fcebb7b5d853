/*
 * Collects a customer's personal details, checks them and sends them to MurobahaViewModel, then
 * moves on to the first document step that is still missing. Regions load in onCreate. Picking a
 * region in a bottom sheet requests that region's cities, which a second sheet then offers. The
 * chosen ids, the argument wantAmount and the person found by the view model are kept in fields
 * and read by submitPersonalData, which builds a CreateCustomer only when every check passes. A
 * success on searchEvents calls loadDocuments, and the Documents that come back on documentsEvents
 * choose the next screen.
 */
package uz.asaxiy.market.ui.home.personal_data

import address.adapter.AddressAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsProvider
import com.google.firebase.analytics.FirebaseAnalytics
import params.AnalyticsAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentPersonalDataBinding
import app.ui.binding.RegionSortDialogBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.murobaha.dto.MurobahaPerson
import uz.asaxiy.domain.murobaha.dto.create_customer.CreateCustomer
import uz.asaxiy.domain.murobaha.dto.create_customer.CustomerPassport
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getCachedMe
import uz.asaxiy.utill.getTrimmedText
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show2

class PersonalDataFragment : BindingFragment<FragmentPersonalDataBinding>() {

    /**
     * Set by App.appComponent.inject in onCreate, and it must be set before _viewModel is first
     * read.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * The delegate reads factory on first access, so nothing may touch _viewModel before inject
     * has run.
     */
    val _viewModel by viewModels<MurobahaViewModel> { factory }

    /**
     * regionAdapter is filled from bindCardState and cityAdapter from applyCardState; each
     * instance is reused every time its dialog opens, so its list stays between openings.
     */
    private val regionAdapter by lazy { AddressAdapter() }
    private val cityAdapter by lazy { AddressAdapter() }

    /**
     * Both ids stay null until picked in a dialog; submitPersonalData turns null into -1, which
     * fails the address check.
     */
    private var regionId: Int? = null
    private var cityId: Int? = null
    /**
     * This is 0 when arguments exist without the key and stays null when there are no arguments;
     * submit then uses 0L.
     */
    private var wantAmount: Long? = null
    /**
     * Assigned only when documentsEvents reports success, so reading it earlier throws.
     */
    lateinit var murobahaDocuments: Documents
    /**
     * Filled from searchPersonState; its tinDate becomes the passport date on submit, or an empty
     * string while it is null.
     */
    private var murobahaPerson: MurobahaPerson? = null

    override val bindingInflater: (LayoutInflater) -> FragmentPersonalDataBinding
        get() = FragmentPersonalDataBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            wantAmount = it.getLong("wantAmount", 0)
        }
        // Must come before getMurobahaRegions, because that call is the first read of _viewModel
        // and so creates it through factory.
        App.appComponent.inject(this)
        _viewModel.getMurobahaRegions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cached phone loses its "+998" prefix here because submit adds that prefix back to
        // the unmasked field.
        binding.phoneNumber.setText(getCachedMe().phone.replace("+998", ""))
        binding.backBtn.setOnClickListener { findNavController().popBackStack() }
        binding.continueBtn.setOnClickListener { submitPersonalData() }

        // Focus moves on only when the length is exactly 2 (or 7 for the number), so text pasted
        // past that length does not move focus.
        binding.passportSeria.addTextChangedListener { string ->
            if (string.toString().length == 2) {
                binding.passportNumber.requestFocus()
            }
        }
        binding.passportNumber.addTextChangedListener { string ->
            if (string.toString().length == 7) {
                binding.birthday.requestFocus()
            }
        }
        // The pattern wants a day from 01 to 31, a two-digit month and a four-digit year starting
        // 19 or 20, with any single character between them; "15.03.1990" matches and closes the
        // keyboard.
        binding.birthday.addTextChangedListener { string ->
            if (string!!.matches(Regex("""^(0[1-9]|[12]\d|3[01]).([0]\d|1[012]).(19|20)(\d\d)${'$'}"""))) {
                hideKeyboard()
                binding.region.requestFocus()
            }
        }

        // The region list arrives through bindCardState; this collector ignores Loading and Error.
        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.bindCardState.collect {
                when (it) {
                    is Resource.Loading -> {
                    }
                    is Resource.Error -> {
                    }
                    is Resource.Success -> {
                        regionAdapter.submitList(it.data as List<Address>)
                    }
                }
            }
        }

        binding.region.setOnClickListener { showRegionDialog() }

        // The city list arrives through applyCardState after the region dialog calls
        // getMurobahaCities.
        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.applyCardState.collect {
                when (it) {
                    is Resource.Loading -> {
                    }
                    is Resource.Error -> {
                    }
                    is Resource.Success -> {
                        cityAdapter.submitList(it.data as List<Address>)
                    }
                }
            }
        }
        binding.city.setOnClickListener { showCityDialog() }

        // A found person fills the name fields and pinfl; the stored object also supplies tinDate
        // to submit.
        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.searchPersonState.collect {
                when (it) {
                    is Resource.Loading -> {
                    }
                    is Resource.Error -> {
                        Snackbar.make(binding.root, it.message.toString(), Snackbar.LENGTH_LONG)
                            .show()
                    }
                    is Resource.Success -> {
                        murobahaPerson = it.data as MurobahaPerson
                        binding.name.setText(murobahaPerson!!.firstName)
                        binding.surname.setText(murobahaPerson!!.surName)
                        binding.patronymic.setText(murobahaPerson!!.middleName)
                        binding.pinfl.setText(murobahaPerson!!.personalNum)
                    }
                }
            }
        }

        // This collector also reads bindCardState and adds an error dialog when it fails.
        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.bindCardState.collect {
                when (it) {
                    is Resource.Loading -> {
                    }
                    is Resource.Error -> {
                        showErrorDialog(this@PersonalDataFragment, it.message.toString())
                    }
                    is Resource.Success -> {
                        regionAdapter.submitList(it.data as List<Address>)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.applyCardState.collect {
                when (it) {
                    is Resource.Loading -> {
                    }
                    is Resource.Error -> {
                        showErrorDialog(this@PersonalDataFragment, it.message.toString())
                    }
                    is Resource.Success -> {
                        cityAdapter.submitList(it.data as List<Address>)
                    }
                }
            }
        }

        // While loading, the progress bar replaces the continue button so it cannot be pressed
        // again; a success asks for the documents, which come back on documentsEvents.
        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.searchEvents.collect {
                when (it) {
                    is Resource.Loading -> {
                        show2(binding.progress)
                        makeInvisible(binding.continueBtn)
                    }
                    is Resource.Error -> {
                        showErrorDialog(this@PersonalDataFragment, it.message.toString())
                        makeInvisible(binding.progress)
                        show2(binding.continueBtn)
                    }
                    is Resource.Success -> {
                        makeInvisible(binding.progress)
                        show2(binding.continueBtn)
                        it.data as Int
                        _viewModel.loadDocuments()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.documentsEvents.collect {
                when (it) {
                    is Resource.Loading -> {
                        binding.progress.visibility = View.VISIBLE
                        binding.continueBtn.visibility = View.INVISIBLE
                    }
                    is Resource.Error -> {
                        binding.progress.visibility = View.INVISIBLE
                        binding.continueBtn.visibility = View.VISIBLE
                    }
                    is Resource.Success -> {
                        binding.progress.visibility = View.INVISIBLE
                        binding.continueBtn.visibility = View.VISIBLE
                        murobahaDocuments = it.data as Documents
                        // Open the first document step that is still missing, or go home when all are done
                        when {
                            // The passport step stays open until all three passport flags are
                            // true. With passport true but passportAddress false, it still opens
                            // passportDataFragment, and card is looked at only after that.
                            !murobahaDocuments.passport || !murobahaDocuments.passportAddress || !murobahaDocuments.passportSelfie -> {
                                findNavController()
                                    .navigate(R.id.passportDataFragment, null, null)
                            }
                            !murobahaDocuments.card -> {
                                findNavController()
                                    .navigate(R.id.cardDataFragment, null, null)
                            }
                            !murobahaDocuments.work -> {
                                findNavController()
                                    .navigate(R.id.addressDataFragment, null, null)
                            }
                            else -> {
                                // A false inclusive flag pops back to homeFragment and keeps it on
                                // the stack.
                                findNavController()
                                    .popBackStack(R.id.homeFragment, false)
                            }
                        }
                    }
                }
            }
        }

        // Logs a screen view whose payload Bundle carries the screen name and AnalyticsAdapter's
        // simple class name.
        AnalyticsProvider.getAnalytics().logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            AnalyticsAdapter(5).apply {
                (payload as Bundle).putString("screen_name", "personal_data")
                (payload as Bundle).putString(
                    "screen_class",
                    AnalyticsAdapter::class.simpleName.toString()
                )
            }.payload as Bundle
        )
    }

    /**
     * Each call makes a new dialog but reuses regionAdapter, so onItemClick is replaced every time
     * so that it dismisses the dialog now showing.
     */
    fun showRegionDialog() {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val sortBinding = RegionSortDialogBinding.inflateRegion(
            layoutInflater
        )
        dialog.setContentView(sortBinding.rootLayout)
        dialog.show()
        sortBinding.itemsList.adapter = regionAdapter
        // The city text, cityId and city list are cleared before the cities of the new region are
        // requested, so no city from the old region stays selected.
        regionAdapter.onItemClick = {
            // A new region invalidates the chosen city
            binding.city.text = getString(R.string.choose)
            cityId = null
            cityAdapter.submitList(null)
            binding.region.text = it.name
            _viewModel.getMurobahaCities(it.id)
            regionId = it.id
            dialog.dismiss()
        }
    }

    /**
     * The list is empty until a region has been picked, because cityAdapter is only filled after
     * getMurobahaCities.
     */
    fun showCityDialog() {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val sortBinding = RegionSortDialogBinding.inflateRegion(
            layoutInflater
        )
        dialog.setContentView(sortBinding.rootLayout)
        dialog.show()
        sortBinding.itemsList.adapter = cityAdapter
        cityAdapter.onItemClick = {
            binding.city.text = it.name
            cityId = it.id
            dialog.dismiss()
        }
    }

    private fun showSnackbar(messageId: Int) {
        Snackbar.make(requireView(), getString(messageId), Snackbar.LENGTH_LONG).show()
    }

    /**
     * Inside binding.run, view names point to binding fields, and the local regionId and cityId
     * hide the fragment's fields of the same name.
     */
    private fun submitPersonalData() = binding.run {
        val surname = this.surname.getTrimmedText()
        val name = this.name.getTrimmedText()
        val patronymic = this.patronymic.getTrimmedText()
        // The prefix is 4 characters, so the length-13 check below needs exactly 9 characters from
        // unMasked.
        val phoneNumber = "+998" + phoneNumber.unMasked
        val anotherPhoneNumber = "+998" + anotherPhoneNumber.unMasked
        val pinfl = pinfl.getTrimmedText()
        val region = region.text.toString()
        val city = city.text.toString()
        // -1 stands for an unchosen region or city and trips the address check.
        val regionId = regionId ?: -1
        val cityId = cityId ?: -1
        val address = binding.address.getTrimmedText()
        val passportSeria = passportSeria.getTrimmedText()
        val passportNumber = passportNumber.getTrimmedText()
        val pass = murobahaPerson?.tinDate ?: ""
        val birthDate = birthday.getTrimmedText()
        val customerPassport =
            CustomerPassport(null, pass, passportNumber, passportSeria)
        val wantAmount = wantAmount ?: 0L

        // Checks run in order and only the first failing one shows a message. With an empty name
        // and an empty birthday, only empty_name appears. pinfl must be exactly 14 characters.
        when {
            (name.isEmpty() || surname.isEmpty() || patronymic.isEmpty()) -> showSnackbar(
                R.string.empty_name
            )
            birthDate.isEmpty() -> {
                showSnackbar(R.string.empty_birthday)
            }
            regionId == -1 || cityId == -1 || address.isEmpty() -> {
                showSnackbar(R.string.empty_address)
            }
            (passportSeria.isEmpty() || passportNumber.isEmpty() || pinfl.length != 14) -> {
                showSnackbar(R.string.empty_passport)
            }
            (phoneNumber.length != 13 || anotherPhoneNumber.length != 13) -> {
                showSnackbar(R.string.empty_number)
            }

            (phoneNumber == anotherPhoneNumber) -> {
                // Both numbers already have 13 characters here, so this compares full numbers that
                // include the prefix.
                showSnackbar(R.string.same_number)
            }

            else -> {
                // The arguments are positional, so their order must follow the CreateCustomer
                // constructor; wantAmount.toInt keeps only the low 32 bits of amounts above
                // Int.MAX_VALUE.
                val createCustomer = CreateCustomer(
                    birthDate, city, customerPassport, anotherPhoneNumber,
                    name, surname, patronymic, phoneNumber, pinfl, region,
                    wantAmount.toInt(), regionId, cityId
                )
                _viewModel.createCustomer(createCustomer)
            }
        }
    }

    /**
     * Lets code that holds a fragment instance run its private submit logic.
     */
    companion object {
        fun submitPersonalData(fragment: PersonalDataFragment) = fragment.submitPersonalData()
    }
}
