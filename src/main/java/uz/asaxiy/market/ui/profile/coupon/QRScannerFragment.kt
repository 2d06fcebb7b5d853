/*
 * Runs a camera QR scanner and hands each decoded text to the coupon view model as a coupon code.
 * The scanner is built once the view exists, previews while the fragment is resumed, and gives up
 * the camera on pause. The result comes back on eventFlow: success publishes the "refresh"
 * fragment result and pops this screen, an error opens a dialog, and other states are ignored.
 */
package uz.asaxiy.market.ui.profile.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.ScannerBinding
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import kotlinx.coroutines.launch
import uz.asaxiy.market.App
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

/**
 * Scans a coupon's QR code and activates the coupon it holds; on success the coupons screen is
 * asked to refresh and shown again. A tap on the preview scans again.
 */
class QRScannerFragment : BindingFragment<ScannerBinding>() {
    /**
     * Created in onViewCreated, which always runs before onResume starts the preview.
     */
    lateinit var codeScanner: CodeScanner
    private lateinit var viewModel: CouponViewModel

    override val bindingInflater: (LayoutInflater) -> ScannerBinding
        get() = ScannerBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = App.appComponent.getCouponViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        codeScanner = CodeScanner(requireContext(), binding.scannerView)
        codeScanner.decodeCallback = DecodeCallback {
            // The decoded text is posted to the UI thread so that addCoupon is called on the main
            // thread.
            requireActivity().runOnUiThread { viewModel.addCoupon(it.text) }
        }
        binding.scannerView.setOnClickListener { codeScanner.startPreview() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect {
                when (it) {
                    is Resource.Success -> {
                        // Whatever screen listens on the "refresh" key gets isRefresh = true
                        // before this screen is popped.
                        setFragmentResult("refresh", bundleOf("isRefresh" to true))
                        findNavController().popBackStack()
                    }
                    is Resource.Error -> showErrorDialog(it.message.toString())
                    else -> {}
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        codeScanner.startPreview()
    }

    override fun onPause() {
        // The camera is released before super.onPause, so it is free by the time the fragment
        // finishes pausing.
        codeScanner.releaseResources()
        super.onPause()
    }
}
