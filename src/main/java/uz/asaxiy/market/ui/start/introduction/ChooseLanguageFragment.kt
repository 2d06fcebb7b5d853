/*
 * Lets the user pick Uzbek or Russian at start-up and then moves on to the introduction.
 * onViewCreated reads the stored "language" code to choose which row is checked. It wires the two
 * rows and the continue button, and on Android 13 and later it asks for the notification
 * permission. Tapping a row stores the code in shared preferences, switches the app locale through
 * Lingver, reloads two visible texts and restyles both rows. Continue recreates the activity
 * before navigating.
 */
package uz.asaxiy.market.ui.start.introduction

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.navigation.fragment.findNavController
import com.yariksoffice.lingver.Lingver
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentChooseLanguageBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.utill.sharedPreferences

@Suppress("unused")
internal class ChooseLanguageFragment : BindingFragment<FragmentChooseLanguageBinding>() {
    /**
     * Assigned only inside requestNotificationPermission, which runs only on API 33 and later.
     */
    private lateinit var requestPermission: ActivityResultLauncher<String>

    @SuppressLint("SetTextI18n")
    @Keep
    private fun setLanguage(
        language: String?,
    ) {
        // The code is saved before the locale switch, so onViewCreated reads the same value back
        // after the activity is recreated.
        sharedPreferences.edit {
            if (language != null) {
                putString("language", language)
            }
        }
        Lingver.getInstance().setLocale(requireContext(), language!!)

        // These two texts are set again from resources after the locale change, so they appear in
        // the new language at once. Other views keep their current text until the activity is
        // recreated.
        binding.txtChooseLanguage.setText(R.string.choose_language_2)
        binding.continueBtn.setText(R.string.continue_text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key falls back to "uz". Any stored value other than "ru" also selects the
        // Uzbek row.
        val yourV = sharedPreferences.getString("language", "uz")
        if (yourV == "ru") {
            binding.russian.isChecked = true
            binding.uzbek.isChecked = false
            binding.linearRu.setBackgroundResource(R.drawable.rounded_radiobutton_bg_checked)
            binding.linearUz.setBackgroundResource(R.drawable.rounded_radiobutton_bg_unchecked)
        } else {
            binding.russian.isChecked = false
            binding.uzbek.isChecked = true
            binding.linearUz.setBackgroundResource(R.drawable.rounded_radiobutton_bg_checked)
            binding.linearRu.setBackgroundResource(R.drawable.rounded_radiobutton_bg_unchecked)
        }

        binding.continueBtn.setOnClickListener {
            next(this)
        }
        binding.linearRu.setOnClickListener {
            translateToRussian(it)
        }

        binding.linearUz.setOnClickListener {
            translateToUzLatin(it)
        }

        if (Build.VERSION.SDK_INT >= TIRAMISU) {
            requestNotificationPermission()
        }

    }

    @SuppressLint("StringFormatInvalid", "NotifyDataSetChanged", "SetTextI18n")
    private fun translateToUzLatin(view: View) {
        setLanguage(language = "uz")
        updateRadioButtons(true)
    }

    @SuppressLint("StringFormatInvalid", "NotifyDataSetChanged", "SetTextI18n")
    internal fun translateToRussian(view: View) {
        setLanguage(language = "ru")
        updateRadioButtons(false)
    }

    private fun requestNotificationPermission() {
        // Registration happens during onViewCreated, before the fragment is started, as the
        // Activity Result API requires. The callback does nothing with the result.
        requestPermission = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Ruxsat berilgan
            } else {
                // Ruxsat berilmagan
            }
        }

        // The system dialog is launched only when the permission is not yet granted and no
        // rationale is due. If a rationale should be shown, nothing is requested here.
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED &&
            !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        ) {
            requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Passing true checks uzbek and gives linearUz the checked background. False does the reverse.
     * The two callers use true for Uzbek and false for Russian.
     */
    private fun updateRadioButtons(isRussian: Boolean) {
        binding.russian.isChecked = !isRussian
        binding.uzbek.isChecked = isRussian

        // Drawable resurslarini yangilash
        binding.linearUz.setBackgroundResource(
            if (isRussian) R.drawable.rounded_radiobutton_bg_checked else R.drawable.rounded_radiobutton_bg_unchecked,
        )
        binding.linearRu.setBackgroundResource(
            if (isRussian) R.drawable.rounded_radiobutton_bg_unchecked else R.drawable.rounded_radiobutton_bg_checked,
        )
    }

    override val bindingInflater: (LayoutInflater) -> FragmentChooseLanguageBinding
        get() = FragmentChooseLanguageBinding::inflate

    companion object {
        /** Continue: the activity is recreated so the chosen language takes effect, and the
         *  introduction follows. */
        fun next(fragment: ChooseLanguageFragment) {
            fragment.requireActivity().recreate()
            fragment.findNavController().navigate(R.id.introductionFragment)
        }
    }
}
