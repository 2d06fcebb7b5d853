/*
 * Shows an installment payment page in a WebView, taking the page address from the "url" fragment
 * argument read in onCreate. onViewCreated loads that address with a Content-Type header, or shows
 * an error dialog when no address was given. It then enables JavaScript and installs a client that
 * reports load errors in a dialog and the log. The client intercepts every navigation: an address
 * containing "status=successful" pops this screen off the navigation stack, and any other address
 * is loaded into the same view.
 */
package uz.asaxiy.market.ui.profile.orders.installment.payment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import uz.asaxiy.market.ui.ClickHandler

import app.ui.binding.FragmentInstallmentPlanPaymentWebBinding

import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog

class InstallmentPlanPaymentWebFragment : BindingFragment<FragmentInstallmentPlanPaymentWebBinding>() {

    /**
     * Set in onCreate, which runs before onViewCreated reads it, and stays null when the arguments
     * hold no "url".
     */
    var url: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/x-www-from-urlencoded"
        if (url != null) {
            binding.webView.loadUrl(url!!, headers)
        } else {
            showErrorDialog("")
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                showErrorDialog(description)
                Log.d("AAAA", "onReceivedError: ${errorCode}")
                Log.d("AAAA", "onReceivedError: ${description}")
                Log.d("AAAA", "onReceivedError: ${failingUrl}")
            }

            // Returning true means the WebView does not navigate on its own, so other addresses
            // are loaded explicitly, and those loads carry no custom header.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                // A successful payment redirect closes this screen
                if (url.contains("status=successful", false)) {
                    findNavController().popBackStack()
                } else
                    view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {

            }
        }
        binding.backBtn.setOnClickListener(ClickHandler(this, 23))
    }

    override val bindingInflater: (LayoutInflater) -> FragmentInstallmentPlanPaymentWebBinding
        get() = FragmentInstallmentPlanPaymentWebBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString("url")
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
