/*
 * Shows the user's coupons and lets them add one by typing a code in a bottom sheet, or open the
 * scanner screen once camera permission is granted. The view model is fetched from the app
 * component in onCreate and asked for coupons right away. onViewCreated then collects its state
 * flow and maps Loading, Success and Error onto the progress bar, the list and an error dialog. A
 * fragment result under "refresh" and each successful add both call getMyCoupons again, so the
 * same state flow redraws the list.
 */
package uz.asaxiy.market.ui.profile.coupon

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import decoration.SpacingItemDecoration
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.coupon.Coupon
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.DialogAddCouponBinding
import app.ui.binding.FragmentCouponBinding
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.openAppSettings
import uz.asaxiy.market.utils.showCameraPermissionDialog
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.market.utils.showOpenSettingsDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show

class CouponFragment : BindingFragment<FragmentCouponBinding>() {
    internal lateinit var viewModel: CouponViewModel
    private val adapter by lazy {
        CouponAdapter()
    }

    /**
     * Registered in a property initializer so it exists before the fragment reaches the started
     * state, as the Activity Result API requires. On denial, a rationale dialog relaunches this
     * same launcher while the system still allows asking; otherwise the only path offered is the
     * app settings screen.
     */
    val cameraLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                findNavController().navigate(R.id.scannerFragment)
            } else {
                val shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                if (shouldShowRationale) {
                    showCameraPermissionDialog { cameraLauncher.launch(Manifest.permission.CAMERA) }
                } else {
                    showOpenSettingsDialog { openAppSettings() }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here runs once per fragment instance, not on each view recreation. Later reloads
        // come only from the refresh result and from successful adds.
        viewModel = App.appComponent.getCouponViewModel()
        viewModel.getMyCoupons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Another screen triggers a reload by setting a result under "refresh"; a missing
        // isRefresh key reads as false and does nothing.
        setFragmentResultListener("refresh") { requestKey, bundle ->
            val refresh = bundle.getBoolean("isRefresh")
            if (refresh) {
                viewModel.getMyCoupons()
            }
        }
        binding.apply {
            rvCoupon.adapter = adapter
            // The 16 dp gap is converted with the screen density, for example 48 px at density 3.
            rvCoupon.addItemDecoration(SpacingItemDecoration(dpToPx(16, resources.displayMetrics), -1), -1)
        }
        // Tied to the view lifecycle, so collection stops with the view and never touches a
        // destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                when (it) {
                    is Resource.Success -> {
                        binding.progress.visibility = View.INVISIBLE
                        binding.layout.visibility = View.VISIBLE
                        val data = it.data as List<Coupon>
                        adapter.submitList(data)
                        // The empty text follows whether each loaded list is empty.
                        binding.textViewEmpty.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
                    }
                    is Resource.Loading -> {
                        binding.progress.visibility = View.VISIBLE
                        // INVISIBLE rather than GONE keeps the layout's space while the spinner
                        // shows.
                        binding.layout.visibility = View.INVISIBLE
                    }
                    is Resource.Error -> {
                        binding.progress.visibility = View.INVISIBLE
                        binding.layout.visibility = View.VISIBLE
                        // A null message becomes the literal text "null" through toString.
                        showErrorDialog(it.message.toString())
                    }
                }
            }
        }

        binding.backBtn.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.qrScanner.setOnClickListener {
            cameraLauncher.launch(Manifest.permission.CAMERA)
        }

        binding.addCoupon.setOnClickListener {
            addCoupon()
        }
    }

    /**
     * Builds a fresh bottom sheet and binding on every call; nothing is reused between taps.
     */
    private fun addCoupon() {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val view = DialogAddCouponBinding.bind(
            layoutInflater.inflate(R.layout.dialog_add_coupon, null, false)
        )
        view.apply {
            code.addTextChangedListener(
                CardBackgroundTextWatcher(
                    this,
                    ContextCompat.getColor(binding.root.context, R.color.gray_400),
                    ContextCompat.getColor(binding.root.context, R.color.app_main_blue)
                )
            )
            addCoupon.setOnClickListener {
                // The raw field text is sent without trimming or an emptiness check.
                viewModel.addCoupon(code.text.toString())
            }
        }
        // Each tap on the add button starts a new collector on eventFlow that lives until its
        // dialog is dismissed.
        val eventJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect {
                when (it) {
                    is Resource.Success -> {
                        view.add.show()
                        view.progress.makeInvisible()
                        // Cancelling also fires the dismiss listener, which stops this collector.
                        dialog.cancel()
                        viewModel.getMyCoupons()
                    }

                    is Resource.Loading -> {
                        view.add.makeInvisible()
                        view.progress.show()
                    }

                    is Resource.Error -> {
                        view.progress.makeInvisible()
                        view.add.show()
                        // The sheet stays open with the button restored, so the user can edit the
                        // code and retry.
                        showErrorDialog(it.message.toString())
                    }
                }
            }
        }
        // Without this, collectors from earlier dialogs would keep reacting to new events until
        // the view is destroyed.
        dialog.setOnDismissListener { eventJob.cancel() }
        dialog.setContentView(view.root)
        dialog.show()
    }

    /**
     * The base class calls this to create the fragment's binding.
     */
    override val bindingInflater: (LayoutInflater) -> FragmentCouponBinding
        get() = FragmentCouponBinding::inflate
}
