/*
 * Shows a bottom sheet where the user enters a six-digit SMS code for the phone number passed in
 * the arguments, and sends it to VerificationViewModel for checking. onViewCreated links the six
 * digit fields to this sheet as their TextWatcher, starts a resend countdown and collects two
 * result flows: a verify result that logs the user in, and a check-phone result that restarts the
 * countdown or opens registration. The countdown saves its remaining time to shared preferences on
 * each tick, and onCreate loads that time back, so reopening the sheet picks up where it stopped.
 * A code read from an incoming SMS fills the fields and starts verification on its own.
 */
package uz.asaxiy.market.ui.start.verify

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentVerificationBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.delivery_point.SwitchShowListener
import uz.asaxiy.market.ui.main.MainViewModel
import uz.asaxiy.market.ui.profile.edit.change_phone.PinViewFocusListener
import uz.asaxiy.market.ui.start.phone.login.ExpireTime
import uz.asaxiy.market.ui.start.phone.login.ExpireTimerStore
import uz.asaxiy.market.ui.start.phone.registration.RegistrationBottomSheet
import uz.asaxiy.market.utils.otp.SMSBroadcastReceiver
import uz.asaxiy.market.utils.showDefaultErrorDialog
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getTrimmedText
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show2
import uz.asaxiy.utill.smsCodeListener

/**
 * dismissParent runs only after a successful verification, right after this sheet closes itself.
 * The sheet is its own TextWatcher, so a single instance handles text changes for all six digit
 * fields.
 */
class VerificationBottomSheet(
    private val dismissParent: () -> Unit = {}
) : BottomSheetDialogFragment(), TextWatcher {

    // Filled by App.appComponent.inject, which runs in onCreateDialog and again in onViewCreated;
    // both view-model delegates read it lazily, so they must not be touched before injection.
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private val viewModel by viewModels<VerificationViewModel> { factory }
    // Scoped to the activity, so calling setLogged here reaches screens outside this sheet.
    private val mainViewModel by activityViewModels<MainViewModel> { factory }


    private var _binding: FragmentVerificationBinding? = null
    // Valid only between onCreateView and onDestroyView; the timer callbacks wrap their binding
    // access in try blocks for that reason.
    private val binding get() = _binding!!
    // First assigned by startTimer during onViewCreated; startTimer cancels any earlier instance
    // before it creates a new one.
    private lateinit var timer: ResendTimer
    private val logTag = "AAAA"
    // Loaded in onCreate and read by startTimer to resume a countdown; resendCode sets it to null
    // so the next start uses the full default.
    private var expireTime: ExpireTime? = null
    // ResendTimer writes these on every tick, and they are used to format the timer text and to
    // call saveExpiry.
    var minutes: Long = 0
    var seconds: Long = 0
    var phone: String? = null
    // Filled in the child order of codeLayout, so index i is the digit position used by
    // afterTextChanged and handed to DigitBackspaceListener.
    internal val codeFields: MutableList<EditText> = ArrayList(6)
    // Holds a field's content from just before the edit, so afterTextChanged can tell the newly
    // typed character from the old one.
    private var previousText = ""
    private val intentFilter by lazy { IntentFilter("android.provider.Telephony.SMS_RECEIVED") }
    private val smsReceiver by lazy { SMSBroadcastReceiver() }
    // Keeps registration to once and makes unregistering happen only after a registration, so
    // onPause followed by onDestroyView does not unregister twice.
    private var receiverRegistered = false
    private val permissionRequestCode = 101

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        expireTime = ExpireTimerStore.loadExpiry(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            // If the key is missing, phone stays null and verifyCode refuses to send anything.
            phone = it.getString("phone")
            it.getString("masked")
        }
        val dialog =
            BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        dialog.setOnShowListener(SwitchShowListener(this, 1))
        App.appComponent.inject(this) // DI
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentVerificationBinding.inflate(layoutInflater).also { _binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling before the binding is cleared stops onTick from writing preferences after the
        // view is gone.
        timer.cancel()
        _binding = null
        unregisterSmsReceiver()
    }

    override fun onPause() {
        super.onPause()
        unregisterSmsReceiver()
    }

    private fun unregisterSmsReceiver() {
        if (receiverRegistered) {
            // Resetting the flag lets onStart or onResume register again when the sheet comes back
            // to the foreground.
            requireActivity().unregisterReceiver(smsReceiver)
            receiverRegistered = false
        }
    }

    override fun onResume() {
        super.onResume()

        // onStart normally registers first and sets the flag, so this branch only registers after
        // onPause has unregistered.
        if (receiverRegistered) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(smsReceiver, intentFilter, 2)
        } else {
            requireActivity().registerReceiver(smsReceiver, intentFilter)
        }
        receiverRegistered = true
    }

    override fun onStart() {
        super.onStart()
        if (receiverRegistered) return
        receiverRegistered = true
        ContextCompat.registerReceiver(
            requireContext(),
            smsReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.appComponent.inject(this)

        requestSmsPermissions(
            arrayOf(
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS
            )
        )

        // Initialize codeFields list
        binding.apply {
            codeLayout.let { linearLayout ->
                for (i in 0 until linearLayout.childCount) {
                    // Every child of codeLayout must be an EditText, or the cast throws.
                    val editText = linearLayout.getChildAt(i) as EditText
                    codeFields.add(i, editText)
                    codeFields[i].addTextChangedListener(this@VerificationBottomSheet)
                    codeFields[i].setOnKeyListener(DigitBackspaceListener(i, this@VerificationBottomSheet))
                    codeFields[i].onFocusChangeListener = PinViewFocusListener()
                }
                codeFields[0].requestFocus()
            }
            // requestFocus
            edit1.requestFocus()
            val inputMethodManager = requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.showSoftInput(edit1, InputMethodManager.SHOW_IMPLICIT)

            // Uses expireTime loaded in onCreate, so a countdown that was saved earlier continues
            // instead of starting again at two minutes.
            startTimer()

            val s = getString(R.string.verification_code_text)
            // The resource is a format pattern, and the phone number is put into its placeholder.
            title.text = String.format(s, phone)
            // listener
            continueBtn.setOnClickListener { verifyCode() }
            resend.setOnClickListener { resendCode() }
        }

        lifecycleScope.launch {
            // On Success the timer is cancelled, this sheet closes before the parent is dismissed,
            // and the current value of loggedEvent is posted again through setLogged so observers
            // in the activity react.
            viewModel.verifyLoginResult.collect {
                when (it) {
                    is Resource.Error -> {
                        binding.loader.layoutLoading.visibility = View.INVISIBLE
                        showErrorDialog(it.message.toString())
                    }

                    is Resource.Loading -> binding.loader.layoutLoading.visibility = View.VISIBLE

                    is Resource.Success -> {
                        timer.cancel()
                        dismissSheet()
                        dismissParent()
                        mainViewModel.setLogged(mainViewModel.loggedEvent.value)
                    }
                }
            }
        }

        lifecycleScope.launch {
            // The success payload is cast to Int: 0 shows the default error, 1 means a new code
            // was sent, so the countdown replaces the resend button and restarts, and 2 opens
            // registration and closes this sheet; any other value changes nothing.
            viewModel.checkPhoneResult.collectLatest {
                when (it) {
                    is Resource.Error -> {
                        binding.loader.layoutLoading.visibility = View.INVISIBLE
                        showErrorDialog(it.message.toString())
                    }

                    is Resource.Loading -> binding.loader.layoutLoading.visibility = View.VISIBLE
                    is Resource.Success -> {
                        binding.loader.layoutLoading.visibility = View.INVISIBLE
                        when (it.data as Int) {
                            0 -> showDefaultErrorDialog()
                            1 -> {
                                binding.resend.visibility = View.INVISIBLE
                                binding.resendTimeLayout.visibility = View.VISIBLE
                                startTimer()
                            }

                            2 -> {
                                RegistrationBottomSheet().show(
                                    parentFragmentManager, RegistrationBottomSheet::class.java.simpleName
                                )
                                dismissSheet()
                            }

                        }
                    }
                }
            }
        }

        val mClient = SmsRetriever.getClient(requireContext())
        mClient.startSmsRetriever()

        // call back
        smsCodeListener = { code ->
            binding.edit1.setText(code[0].toString())
            binding.edit2.setText(code[1].toString())
            binding.edit3.setText(code[2].toString())
            binding.edit4.setText(code[3].toString())
            binding.edit5.setText(code[4].toString())
            binding.edit6.setText(code[5].toString())

            verifyCode()
        }
    }

    // Joins the trimmed text of the six fields; for example "1","2","","4","5","6" gives "12456",
    // whose length of 5 shows the snackbar instead of calling the view model.
    private fun verifyCode() {
        val code = binding.run {
            edit1.getTrimmedText() + edit2.getTrimmedText() +
                    edit3.getTrimmedText() + edit4.getTrimmedText() + edit5.getTrimmedText() +
                    edit6.getTrimmedText()
        }
        if (code.length != 6 || phone == null) {
            val errorMessage = getString(R.string.input_verification)
            Snackbar.make(requireView(), errorMessage, Snackbar.LENGTH_LONG).show()
            return
        }
        viewModel.verifyLogin(phone!!, code)
    }

    // Only when phone is set, this clears every key in "expirePrefs", including the stored phone,
    // so the next sheet does not resume an old countdown.
    private fun resendCode() {
        // Drop the stored countdown before asking for a new code
        phone?.let {
            val context = requireContext()
            val editor = context.getSharedPreferences("expirePrefs", Context.MODE_PRIVATE).edit()
            editor.clear()
            editor.apply()
        }
        // With expireTime null, startTimer falls back to two minutes when checkPhone returns 1.
        expireTime = null
        viewModel.checkPhone(phone!!)
    }

    // Starts from 120000 ms; a stored expiry of minute 1 and second 30 gives (60 + 30) * 1000 =
    // 90000 ms, and a stored value under one second falls back to 120000.
    private fun startTimer() {
        var timeMillis = 2 * 60 * 1000L
        expireTime?.let {
            val tmp = (it.minute * 60 + it.second) * 1000
            timeMillis = tmp
        }
        if (timeMillis / 1000 == 0L) {
            timeMillis = 2 * 60 * 1000L
        }
        // Cancelling the old timer first keeps two countdowns from ticking and saving at the same
        // time.
        if (::timer.isInitialized) timer.cancel()
        timer = ResendTimer(this, timeMillis)
        timer.start()
    }


    // Counts down in 1000 ms steps and keeps a reference to the sheet so it can update its fields,
    // preferences and views.
    private class ResendTimer(private val sheet: VerificationBottomSheet, ms: Long) :
        CountDownTimer(ms, 1000) {
        override fun onTick(millisFinished: Long) {
            // For example, 75400 ms left gives 75 seconds, which is minutes 1 and seconds 15 and
            // shows "01:15", while 65000 ms gives "01:05" through the zero-padded branch.
            val seconds = millisFinished / 1000
            sheet.minutes = seconds / 60
            sheet.seconds = seconds % 60

            val context = sheet.requireContext()
            val phone = sheet.phone ?: ""
            with(sheet) {
                // Saves the remaining time on every tick, so the value stored is never more than
                // about one second old.
                context.saveExpiry(min = sheet.minutes, sec = sheet.seconds, phoneInt = phone)
            }
            try {
                if (sheet.seconds > 9) {
                    sheet.binding.timer.text =
                        "0" + sheet.minutes + ":" + sheet.seconds
                } else {
                    sheet.binding.timer.text =
                        "0" + sheet.minutes + ":0" + sheet.seconds
                }
            } catch (_: Exception) {
            }
        }

        override fun onFinish() {
            try {
                // Swaps the countdown for the resend button; if the view is already gone, the
                // exception is swallowed.
                hide(sheet.binding.resendTimeLayout)
                show2(sheet.binding.resend)
            } catch (_: Exception) {
            }
        }
    }

    // Stores the remaining countdown so it can be restored when the sheet is reopened
    private fun Context.saveExpiry(min: Long, sec: Long, phoneInt: String) {
        val minutes = min
        val seconds = sec
        val phone = phoneInt
        val currentTime = System.currentTimeMillis()

        // Writes only while time is left and the phone is known, so a zero reading keeps the
        // previous record; lastTime stores the wall-clock time next to the minute, second and
        // phone values in the same file that resendCode clears.
        if (minutes > 0L || seconds > 0L) {
            if (phone.isNotEmpty()) {
                val sharedPreferences =
                    getSharedPreferences("expirePrefs", Context.MODE_PRIVATE).edit()
                sharedPreferences.putLong("minute", minutes)
                sharedPreferences.putLong("second", seconds)
                sharedPreferences.putLong("lastTime", currentTime)
                sharedPreferences.putString("phone", phone)
                sharedPreferences.commit()
                sharedPreferences.apply()
            }
        }
    }

    // Finds the field that owns the edited Editable by reference; a blank field returns at once,
    // so deleting a digit does not move focus.
    override fun afterTextChanged(s: Editable) {
        for (i in codeFields.indices) {
            if (s === codeFields[i].editableText) {
                if (s.isBlank()) return

                // With two characters the new one is kept: if "3" becomes "37", the last char "7"
                // differs from previousText "3" and is kept; if "3" becomes "73", the last char
                // equals "3", so "7" is taken. The setText call runs this watcher again with one
                // character, and that call moves focus.
                if (s.length >= 2) {
                    // COLLECT LAST NUMBER THEN SAVE
                    var text = s.toString().substring(s.length - 1, s.length)
                    if (text == previousText) {
                        text = s.toString().substring(0, s.length - 1)
                    }
                    codeFields[i].setText(text)
                    continue
                }

                // A single digit in the last field leaves focus where it is.
                if (i == codeFields.size - 1) {
                    Log.d(logTag, "afterTextChanged: ")
                    return
                }

                // Moves to the next field and puts the cursor at its end.
                codeFields[i + 1].requestFocus()
                codeFields[i + 1].setSelection(codeFields[i + 1].length())
                return
            }
        }
    }

    private fun requestSmsPermissions(permission: Array<String>) {
        val requestPermission: MutableList<String> = ArrayList()

        // A permission goes into the list when checkSelfPermission does not report it as granted;
        // if all are granted, no request is made.
        for (s in permission) {
            val hasPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                s
            ) != PackageManager.PERMISSION_GRANTED
            if (hasPermission) {
                requestPermission.add(s)
            }
        }
        if (requestPermission.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                requestPermission.toTypedArray(),
                permissionRequestCode
            )
        }
    }

    // Called by both result handlers and by handleClick.
    fun dismissSheet() {
        dismiss()
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Runs before each edit of any digit field and records that field's old text for
        // afterTextChanged.
        previousText = s.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Closes the given sheet from outside the instance.
         */
        fun handleClick(sheet: VerificationBottomSheet) = sheet.dismissSheet()
    }


}
