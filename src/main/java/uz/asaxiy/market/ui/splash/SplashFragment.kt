/*
 * Decides where the app goes at startup. The view model's version check starts as soon as the view
 * exists, but its result and the auth result are only collected once the splash animation ends, so
 * navigation waits for the animation. While the network is down, a dialog that cannot be cancelled
 * blocks the screen, and the version check runs again when the connection returns. A required
 * update shows a store-link sheet, and closing it continues startup. Otherwise the flow goes to
 * language choice on first login, checks a stored token through me(), or goes home; an
 * unauthorized reply clears the token.
 */
package uz.asaxiy.market.ui.splash

import android.animation.Animator
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.force_update.ForceUpdate
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.DialogForceUpdateBinding
import uz.asaxiy.market.databinding.FragmentSplashBinding
import app.ui.binding.NoInternetDialogBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.sharedPreferences

class SplashFragment : BindingFragment<FragmentSplashBinding>() {

    /**
     * Set in onCreate; the viewModels delegate below is lazy and reads it on first access, so
     * viewModel must not be touched before onCreate runs.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel: SplashViewModel by viewModels { factory }

    override val bindingInflater: (LayoutInflater) -> FragmentSplashBinding
        get() = FragmentSplashBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Started early so the version result can already be waiting when the animation finishes
        // and observe() begins collecting.
        viewModel.forceUpdate("2.4.3")

        binding.lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Observation and therefore all navigation begin here, only after the animation
                // has played to its end.
                observe()
            }
        })

        // One dialog instance lives for the whole view, so the isShowing checks below decide
        // whether to show or dismiss it without stacking copies.
        val dialog = AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog).create()
        dialog.setView(NoInternetDialogBinding.inflate(layoutInflater).root)
        dialog.setCancelable(false)

        // Bound to the view lifecycle, so collection stops when the view is destroyed and never
        // touches a dead dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkStatus.collect { isConnected ->
                if (isConnected && dialog.isShowing) {
                    dialog.dismiss()

                    // Connection is back: repeat the version check
                    viewModel.forceUpdate("2.4.3")

                } else if (!isConnected && !dialog.isShowing) {
                    // Any exception thrown by show() is swallowed, so the collector keeps running
                    // and later status changes are still handled.
                    try {
                        dialog.show()
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    private fun observe() {
        // Each collect suspends while its flow stays active, so the two observers need separate
        // coroutines to run side by side.
        lifecycleScope.launch { observeAuth() }
        lifecycleScope.launch { observeForceUpdate() }
    }

    private suspend fun observeAuth() {
        viewModel.meState.collect {
            when (it) {
                is Resource.Loading -> Unit
                is Resource.Error -> {
                    // The error text is matched against the localized unauthorized string. The
                    // "internet" case is ignored because connectivity is handled by the
                    // networkStatus dialog.
                    when (it.message.toString()) {
                        getString(R.string.unauthorized) -> {
                            // Writing an empty string counts as logged out, since the token checks
                            // below treat an empty value as absent.
                            sharedPreferences.edit {
                                putString("token", "")
                            }
                            findNavController().navigate(ActionOnlyNavDirections(R.id.action_splashFragment_to_chooseLanguageFragment))
                        }

                        "internet" -> Unit
                        else -> showErrorDialog(it.message.toString())
                    }
                }

                is Resource.Success -> {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment))
                }
            }
        }
    }

    private suspend fun observeForceUpdate() {
        viewModel.forceUpdateState.collect {
            when (it) {
                is Resource.Loading -> Unit
                is Resource.Error -> showErrorDialog(it.message.toString())
                is Resource.Success -> {
                    // The cast assumes a successful result always carries a ForceUpdate. A true
                    // result means the user is shown the update sheet instead of continuing.
                    if ((it.data as ForceUpdate).result) {
                        val exitDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
                        val layoutSheet = DialogForceUpdateBinding.inflate(layoutInflater)

                        exitDialog.setContentView(layoutSheet.root)
                        exitDialog.show()

                        // First tries the market: URI; if no installed app can handle it,
                        // ActivityNotFoundException falls back to the https store page in a
                        // browser.
                        layoutSheet.buttonUpdate.setOnClickListener {
                            val appPackageName = "uz.asaxiy.market"
                            try {
                                startActivity(
                                    Intent(Intent.ACTION_VIEW, "market://details?id=$appPackageName".toUri())
                                )
                            } catch (e: android.content.ActivityNotFoundException) {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        "https://play.google.com/store/apps/details?id=$appPackageName".toUri(),
                                    ),
                                )
                            }
                        }

                        // Closing the sheet resumes normal startup after a 100 ms delay on the
                        // main looper. The first_login check is skipped on this path.
                        exitDialog.setOnDismissListener {
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    if (sharedPreferences.getString("token", "").orEmpty().isNotEmpty()) {
                                        viewModel.me()
                                    } else {
                                        findNavController().navigate(ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment))
                                    }
                                },
                                100,
                            )
                        }
                    } else {
                        // A missing flag reads as true, so a fresh install takes this branch.
                        if (sharedPreferences.getBoolean("first_login", true)) {
                            val dataSaver = FirebaseMessaging.getInstance()
                            // The messaging topic subscription happens on this first-login path
                            // before the user picks a language.
                            dataSaver.subscribeToTopic("asaxiy")
                            findNavController().navigate(ActionOnlyNavDirections(R.id.action_splashFragment_to_chooseLanguageFragment))
                        } else {
                            // A stored token is verified first; without one the user goes straight home
                            if (sharedPreferences.getString("token", "")!!.isNotEmpty()) {
                                viewModel.me()
                            } else {
                                findNavController().navigate(ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment))
                            }
                        }
                    }
                }
            }
        }
    }
}
