/*
 * Shows a payment page in a WebView. onCreate reads the "url" argument, and onViewCreated installs
 * a WebViewClient before loading that address. The client handles every link itself. Network links
 * stay in the WebView, except that a link containing "status=successful" opens the success screen.
 * Any other scheme is handed to an external app, with an error dialog if that fails. onResume
 * reapplies the saved "language" preference and falls back to "uz".
 */
package uz.asaxiy.market.ui.basket.standard.web_view

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.yariksoffice.lingver.Lingver
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentPayWithCardBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.sharedPreferences

class PayWithCardFragment : BindingFragment<FragmentPayWithCardBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Set only in onCreate, and stays null when the fragment has no "url" argument, in which case
     * onViewCreated shows a dialog instead of loading.
     */
    private var url: String? = null

    override fun onResume() {
        super.onResume()
        Lingver.getInstance().setLocale(requireContext(), sharedPreferences.getString("language", "uz") ?: "uz")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Kotlin's toString on a null Uri gives the text "null", which is not a network
                // URL, so a null request takes the external-app branch.
                val url = request?.url.toString()
                return if (URLUtil.isNetworkUrl(url)) {
                    if (url.contains("status=successful")) {
                        findNavController().navigate(R.id.successFragment)
                    } else view?.loadUrl(url)
                    // Returning true tells the WebView that the app has handled the link, which is
                    // why this branch loads the URL explicitly.
                    true
                } else {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(url)
                            )
                        )
                    } catch (ex: Exception) {
                        // Any exception from startActivity is caught here, for example when no
                        // installed app handles the scheme, and the link still counts as handled.
                        showErrorDialog(
                            this@PayWithCardFragment, getString(R.string.necessary_app_not_found)
                        )
                        return true
                    }
                    return true
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // An exact text match on the description; every other error shows its description,
                // or empty text when there is none.
                if (error?.description == "net::ERR_BLOCKED_BY_ORB") {
                    // errors from blocked cross-origin resources are not shown
                } else showErrorDialog(this@PayWithCardFragment, error?.description?.toString() ?: "")
            }
        }

        val map = HashMap<String, String>()
        map["Content-Type"] = "application/x-www-from-urlencoded"
        url?.let {
            binding.webView.loadUrl(it, map)
        } ?: showErrorDialog(this, "")
        binding.backBtn.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun createBinding(): (LayoutInflater) -> FragmentPayWithCardBinding = FragmentPayWithCardBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so url is already set when the page load starts.
        arguments?.let { url = it.getString("url") }
    }
}
