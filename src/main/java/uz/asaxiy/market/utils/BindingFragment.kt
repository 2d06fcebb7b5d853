/*
 * Base fragment that inflates a view binding in onCreateView, keeps it in a nullable field and
 * drops it in onDestroyView, so screens reach their views through binding only while the
 * fragment's view exists.
 */
package uz.asaxiy.market.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<T : ViewBinding> : Fragment() {
    private var _binding: T? = null

    val binding: T get() = _binding as T

    /** Screens override one of these three forms of the same inflater. */
    open val bindingInflater: (LayoutInflater) -> ViewBinding get() = createBinding
    open val createBinding: (LayoutInflater) -> T get() = { createBinding()(it) as T }
    open fun createBinding(): (LayoutInflater) -> ViewBinding = bindingInflater
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = bindingInflater.invoke(inflater) as T
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field keeps the fragment, which can outlive its view, from holding on to a
        // destroyed view hierarchy.
        _binding = null
    }
}
