/*
 * Hosts an installment web page in a dialog, loading the URL from the arguments and showing a
 * title above it. A WebViewClient updates the title as pages start and finish, keeps network links
 * inside the view and hands other schemes to external apps. A WebChromeClient grants page
 * permission requests only to the origin of the initial URL. The back button and the system back
 * dispatcher both step back through WebView history before dismissing. Camera permission is
 * requested when not yet granted, and every listener reaches the views through the binding field,
 * which is set from onCreateView until onDestroyView.
 */
package uz.asaxiy.market.ui.basket.installment.web_view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentInstallmentWebViewBinding
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.showErrorDialog

class UzumNasiyaWebViewFragment : DialogFragment() {

    private val logTag = "UzumNasiyaWebViewFragme"
    var binding: FragmentInstallmentWebViewBinding? = null
    /**
     * A missing URL argument becomes an empty string.
     */
    private val url by lazy { arguments?.getString(URL) ?: "" }
    /**
     * The confirm-installment string is used only when the title argument is absent, and because
     * this is lazy it resolves on first use, after the fragment is attached.
     */
    private val title by lazy {
        arguments?.getString(TITLE) ?: getString(R.string.confirm_installment)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The request goes through the activity, so its result is delivered to the activity rather
        // than to this fragment.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.CAMERA),
                3477
            )
        }

        // Hardware acceleration is turned on for the host window, and the WebView itself gets a
        // hardware layer.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )


        binding!!.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding!!.webView.settings.javaScriptEnabled = true
        binding!!.titleTv.text = title


        val client: WebViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                try {
                    // A finished URL containing the market marker switches the title to the
                    // return-to-market text, and any other non-null URL restores the original
                    // title. The progress bar is hidden in either case.
                    if (url?.contains("://market.example") == true) {
                        binding?.titleTv?.text =
                            getString(R.string.return_to_asaxiy_market)
                    } else url?.let { binding?.titleTv?.text = title }
                    binding?.progressBar?.visibility = View.GONE
                } catch (e: Exception) {
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                try {
                    // The same title rule applies as soon as loading begins, so the header changes
                    // before the page finishes.
                    if (url?.contains("://market.example") == true) {
                        binding?.titleTv?.text =
                            getString(R.string.return_to_asaxiy_market)
                    } else url?.let { binding?.titleTv?.text = title }
                } catch (e: Exception) {
                }
            }

            // Non-network links (app schemes) are handed to an external app
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url.toString()
                // Returning false lets the WebView load http and https links itself. A tel: link,
                // for example, goes to startActivity, and returning true stops the WebView from
                // loading it.
                return if (URLUtil.isNetworkUrl(url)) {
                    false
                } else {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        // When no app handles the scheme, an error dialog is shown and the link is
                        // still treated as handled.
                        showErrorDialog(this@UzumNasiyaWebViewFragment,
                            getString(R.string.necessary_app_not_found))
                    }
                    true
                }
            }
        }
        binding!!.webView.webViewClient = client
        if (url != null) {
            binding!!.webView.loadUrl(url)
        } else {
            showErrorDialog(this@UzumNasiyaWebViewFragment, "")
        }

        // Walks back through the WebView history, and dismisses only when no earlier page remains.
        binding!!.backBtn.setOnClickListener {
            binding?.webView?.let {
                if (it.canGoBack()) {
                    it.goBack()
                } else {
                    dismiss()
                }
            }
        }

        // The allowed origin comes from the initial URL, so permission requests from pages on
        // another host are denied.
        binding!!.webView.webChromeClient =
            PermissionWebChromeClient().apply { allowedOrigin = Uri.parse(url) }

        activity?.onBackPressedDispatcher?.let { dispatcher ->
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        if (binding!!.webView.canGoBack()){
                            binding!!.webView.goBack()
                        } else {
                            dialog?.dismiss()
                        }
                    } catch (e: java.lang.Exception) {
                        Log.e(logTag, "catch: $e")
                    }
                }
            }.let {
                // Registering with the view lifecycle owner removes the callback when the view is
                // destroyed.
                if (viewLifecycleOwner != null) dispatcher.addCallback(viewLifecycleOwner, it)
                else dispatcher.addCallback(it)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentInstallmentWebViewBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun getTheme() = R.style.DialogTheme

    override fun onDestroyView() {
        // Cleared before super.onDestroyView, so the callbacks above find a null binding once the
        // view is gone.
        binding = null
        super.onDestroyView()
    }

    companion object Launcher {
        private const val URL = "url"
        private const val TITLE = "title"

        @JvmOverloads
        fun Fragment.show(url: String?, title: String?) {
            val webViewFragment = UzumNasiyaWebViewFragment()
            webViewFragment.arguments = bundleOf(URL to url, TITLE to title)
            // Shown on the activity's supportFragmentManager, so unlike the message dialog it is
            // not a child of the calling fragment.
            webViewFragment.show(requireActivity().supportFragmentManager, "UzumNasiyaWebViewFragment")
        }
    }

    // Grants the resources the page asks for, e.g. the camera, when the page is on the loaded origin
    class PermissionWebChromeClient : WebChromeClient() {
        /**
         * Stays null until set, and with no host every request is denied.
         */
        var allowedOrigin: Uri? = null

        override fun onPermissionRequest(request: PermissionRequest) {
            val origin = request.origin
            val allowed = allowedOrigin
            if (allowed?.host != null && origin.scheme == allowed.scheme &&
                origin.host == allowed.host && origin.port == allowed.port
            ) {
                request.grant(request.resources)
            } else {
                request.deny()
            }
        }
    }
}
