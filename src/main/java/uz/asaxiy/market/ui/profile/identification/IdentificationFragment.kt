/*
 * Validates passport series, number and birth date, then asks for the camera and launches the
 * identification screens with those values placed in SdkConfig. A result code of 100 sends the
 * screens' code and the face photo to the view model. Its success triggers recheckSession on the
 * installment view model with the same passport. Any sessionEvents emission then switches the
 * buttons to the signature step and re-posts the activity's logged state. The loader stays on from
 * the first Loading until an error or a session event.
 */
package uz.asaxiy.market.ui.profile.identification

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.myid.model.MyIdResultModel
import app.ui.binding.IdentificationBinding
import config.SdkConfig
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.me.UserPassport
import uz.asaxiy.domain.profile.dto.my_id.MyIdVerify
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.di.module.ApplicationModule
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentOrderViewModel
import uz.asaxiy.market.ui.main.MainViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getLanguage
import uz.asaxiy.utill.getTrimmedText

/**
 * Identification: the passport and birth date are checked here, the identification screens take
 * the face photo, and their code goes to the shop, which then confirms the verified session; the
 * signature comes next.
 */
class IdentificationFragment : BindingFragment<IdentificationBinding>() {
    private lateinit var factory: ViewModelProvider.Factory
    val viewModel: IdentificationViewModel by viewModels { factory }
    /**
     * Without by, this is a Lazy, so its value is read at each use.
     */
    val installmentViewModel = viewModels<CreateInstallmentOrderViewModel> { factory }
    /**
     * Scoped to the activity, so setLogged reaches every screen that shares it.
     */
    private val mainViewModel: MainViewModel by activityViewModels { factory }

    /** The camera is asked for before the identification screens, which take the face photo. */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startIdentification() else showErrorDialog(getString(R.string.identification_camera_denied))
    }

    /** 100: identified, 102: the camera was refused there, anything else: closed or failed. */
    private val identificationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                100 -> {
                    // May be null, in which case the code and the photo are both sent empty.
                    val identification = SdkConfig.identificationResult
                    sendResult(
                        MyIdResultModel(identification?.identificationResponse, identification?.identityResponse),
                        identification?.bitmap
                    )
                }
                102 -> showErrorDialog(getString(R.string.identification_camera_denied))
                else -> showErrorDialog(getString(R.string.identification_failed))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.buildViewModelFactories()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.passportSeria.addTextChangedListener(IdentificationSeriesWatcher(this))
        binding.passportNumber.addTextChangedListener(IdentificationNumberWatcher(this))
        binding.birthDate.addTextChangedListener(BirthdayTextWatcher(this))
        binding.backBtn.setOnClickListener { findNavController().popBackStack() }
        binding.changePhone.setOnClickListener { findNavController().navigate(R.id.changePhoneNumberFragment, null, null) }
        binding.signatureBtn.setOnClickListener { findNavController().navigate(R.id.signatureFragment, null, null) }
        binding.identifyBtn.setOnClickListener {
            // The first wrong field's message is shown; only a fully valid form asks for the
            // camera.
            passportError()?.let { showErrorDialog(getString(it)) }
                ?: permissionLauncher.launch(Manifest.permission.CAMERA)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                when (it) {
                    is Resource.Loading -> loading(true)
                    is Resource.Error -> {
                        loading(false)
                        showErrorDialog(it.message.toString())
                    }
                    // the shop took the code: it now confirms the session for this passport
                    is Resource.Success<*> -> installmentViewModel.value.recheckSession(passport())
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            installmentViewModel.value.sessionEvents.collect {
                // Any emission, whatever it carries, ends the loading and moves the screen to the
                // signature step.
                loading(false)
                binding.status.visibility = View.VISIBLE
                binding.identifyBtn.visibility = View.GONE
                binding.signatureBtn.visibility = View.VISIBLE
                // Re-posts the current logged value so the activity's observers refresh.
                mainViewModel.setLogged(mainViewModel.loggedEvent.value)
            }
        }
    }

    /** The message of the first field that is wrong, or null when the passport and date are right. */
    private fun passportError(): Int? = when {
        // Exactly two Latin letters, in either case: "ab" passes and "A1" fails.
        !binding.passportSeria.getTrimmedText().matches(Regex("[A-Za-z]{2}")) -> R.string.identification_wrong_series
        // Exactly seven digits.
        !binding.passportNumber.getTrimmedText().matches(Regex("[0-9]{7}")) -> R.string.identification_wrong_number
        !validBirthDate(binding.birthDate.masked) -> R.string.identification_wrong_birth_date
        else -> null
    }

    private fun validBirthDate(date: String): Boolean {
        // Non-lenient parsing rejects impossible dates such as 31.02.2000, and Locale.US fixes the
        // digits and separators being parsed.
        val format = SimpleDateFormat("dd.MM.yyyy", Locale.US).apply { isLenient = false }
        // An unparsable date gives null here and so counts as invalid.
        val parsed = runCatching { format.parse(date) }.getOrNull() ?: return false
        // parse also accepts single-digit fields and trailing text, so the length check rejects
        // "1.1.2000" and "01.01.20001". A date must also lie before now.
        return date.length == 10 && parsed.before(Date())
    }

    /**
     * The series is uppercased and the number appended: "ab" and "1234567" give "AB1234567".
     */
    private fun passport() = UserPassport(
        binding.passportSeria.getTrimmedText().uppercase() + binding.passportNumber.getTrimmedText(),
        binding.birthDate.masked
    )

    private fun startIdentification() {
        // The client values are read through the native methods at every launch.
        SdkConfig.clientId = ApplicationModule.clientIdFromJNI()
        SdkConfig.clientHash = ApplicationModule.clientHashFromJNI()
        SdkConfig.clientHashId = ApplicationModule.clientHashIdFromJNI()
        // Falls back to "uz" when no app language is stored.
        SdkConfig.locale = Locale(getLanguage() ?: "uz")
        SdkConfig.passportData = passport().passport
        SdkConfig.birthDate = binding.birthDate.masked
        // Cleared so that a result from an earlier run can never be taken for this one.
        SdkConfig.identificationResult = null
        // The screen is launched by its class name; its result code is read by
        // identificationLauncher.
        identificationLauncher.launch(Intent().setClassName(requireContext(), IDENTIFICATION_SCREEN))
    }

    /** The code of the identification and the face photo (JPEG, Base64) go to the shop. */
    private fun sendResult(result: MyIdResultModel, photo: Bitmap?) {
        val encoded = photo?.let {
            val out = ByteArrayOutputStream()
            // JPEG at quality 90, then Base64 with NO_WRAP so the string has no line breaks.
            // Without a photo an empty string is sent.
            it.compress(Bitmap.CompressFormat.JPEG, 90, out)
            Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        } ?: ""
        // Runs in the fragment's scope rather than the view's; the answer arrives on
        // viewModel.events.
        lifecycleScope.launch { viewModel.collectVerifyInfo(MyIdVerify(encoded, result.myidCode ?: "")) }
    }

    private fun loading(shown: Boolean) {
        // INVISIBLE keeps the progress bar's space in the layout, and disabling the identify
        // button stops a second launch while a request runs.
        binding.progress.visibility = if (shown) View.VISIBLE else View.INVISIBLE
        binding.identifyBtn.isEnabled = !shown
    }

    override val bindingInflater: (LayoutInflater) -> IdentificationBinding
        get() = IdentificationBinding::inflate

    companion object {
        /** The identification screens' face capture, which reads the passport and date from SdkConfig. */
        const val IDENTIFICATION_SCREEN = "uz.myid.android.sdk.presentation.identification.IdentificationScreen"
    }
}
