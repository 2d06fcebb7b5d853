package uz.asaxiy.market.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Owns the view binding only between onCreateView and onDestroyView.
 */
abstract class BindingFragment<T : ViewBinding> : Fragment() {
    private var binding: T? = null

    /**
     * Unchecked cast; calling this outside the view lifecycle gives null where a binding is
     * expected.
     */
    fun getBinding(): T = binding as T

    abstract fun createBinding(): (LayoutInflater) -> T
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = createBinding().invoke(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the destroyed view alive.
        binding = null
    }
}
