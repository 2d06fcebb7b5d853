/*
 * Shows the onboarding pager with three pages, a page indicator, Continue and Back buttons and a
 * language switch. The pager reports each selected page through PageChangeCallback, which writes
 * currentPage. Both buttons read that field to decide whether to move the pager or leave the
 * screen. Switching language passes the new choice to the utility setter, applies it as the locale
 * and recreates the activity, so the screen is rebuilt in the new language.
 */
package uz.asaxiy.market.ui.start.introduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.edit
import androidx.navigation.fragment.findNavController
import com.yariksoffice.lingver.Lingver
import onboarding.Introduction
import uz.asaxiy.market.R
import app.ui.binding.FragmentIntroductionBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.utill.getLanguage
import uz.asaxiy.utill.sharedPreferences

class IntroductionFragment : BindingFragment<FragmentIntroductionBinding>() {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    /**
     * Applies the locale through Lingver, then recreates the activity so every string resource is
     * loaded again in that language.
     */
    @Keep
    private fun setLanguage(language: String) {
        val appDelegate = Lingver.getInstance()
        appDelegate.setLocale(requireContext(), language)
        requireActivity().recreate()
    }

    /**
     * Written by PageChangeCallback on every page selection and read by the button listeners;
     * starts at 0 to match the pager's first page.
     */
    @JvmField
    var currentPage = DEFAULT_PAGE

    override val bindingInflater: (LayoutInflater) -> FragmentIntroductionBinding
        get() = FragmentIntroductionBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any stored value other than "ru", including a missing one, shows the Uzbek flag here;
        // updateLanguage below runs afterwards and sets the flag again with its own test.
        if (sharedPreferences.getString("language", "uz") == "ru") {
            binding.tvLanguage.text = getString(R.string.lang_abbr)
            binding.tvLanguage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_russia, 0, 0, 0)
        } else {
            binding.tvLanguage.text = getString(R.string.lang_abbr)
            binding.tvLanguage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_uzbekistan, 0, 0, 0)
        }

        val items = arrayOf(
                Introduction(
                    getString(R.string.about_asaxiy_title_1),
                    getString(R.string.introduction_1),
                    R.drawable.ic_introduction_1
                ),
                Introduction(
                    getString(R.string.about_asaxiy_title_2),
                    getString(R.string.introduction_2),
                    R.drawable.ic_introduction_2
                ),
                Introduction(
                    getString(R.string.about_asaxiy_title_3),
                    getString(R.string.introduction_3),
                    R.drawable.ic_introduction_3
                )
        ).toList()

        binding.vp.adapter = IntroductionAdapter(items)
        binding.dotsIndicator.attachToPager(binding.vp)
        binding.vp.registerOnPageChangeCallback(PageChangeCallback(this))

        fun updateLanguage() {
            binding.tvLanguage.text = getString(R.string.lang_abbr)

            // Here only "uz" picks the Uzbek flag, so a stored value such as "en" ends with the
            // Russian flag even though the block above chose the Uzbek one.
            val drawable = if (sharedPreferences.getString("language", "uz") == "uz") {
                R.drawable.ic_uzbekistan
            } else {
                R.drawable.ic_russia
            }
            binding.tvLanguage.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
        }

        updateLanguage()

        fun toggleLanguage() {
            if (getLanguage() == "uz") {
                val drawable = R.drawable.ic_russia
                binding.tvLanguage.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)

                // Fully qualified because the fragment's private setLanguage would otherwise take
                // precedence; the utility call runs first, then the locale change that recreates
                // the activity.
                uz.asaxiy.utill.setLanguage("ru")
                setLanguage("ru")
            } else {
                val drawable = R.drawable.ic_uzbekistan
                binding.tvLanguage.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)

                uz.asaxiy.utill.setLanguage("uz")
                setLanguage("uz")
            }
        }

        // Continue turns the pages; on the last one the introduction is over for good and home
        // follows.
        binding.continueBtn.setOnClickListener {
            // With three pages, pages 0 and 1 advance the pager; on page 2 first_login is set to
            // false and navigation goes home.
            if (currentPage < items.size - 1) {
                binding.vp.currentItem = currentPage + 1
            } else {
                sharedPreferences.edit { putBoolean("first_login", false) }
                findNavController().navigate(R.id.action_introductionFragment_to_homeFragment)
            }
        }
        binding.tvLanguage.setOnClickListener { toggleLanguage() }
        binding.backBtn.setOnClickListener {
            // On the first page Back leaves the introduction instead of moving the pager.
            if (currentPage != 0) {
                binding.vp.currentItem = currentPage - 1
            } else {
                findNavController().popBackStack()
            }
        }
    }
}
