/*
 * Shows one image inside the gallery pager. newInstance stores the URL in the arguments under
 * "image", onCreate reads it back, and onViewCreated passes it to loadImage on the inflated image
 * view. Keeping the URL in the arguments instead of a constructor lets the page be recreated with
 * the same image.
 */
package uz.asaxiy.market.ui.home.single_product.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import uz.asaxiy.market.databinding.FragmentShowProductImageViewPagerBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.loadImage

class ShowProductImageViewPagerFragment : BindingFragment<FragmentShowProductImageViewPagerBinding>() {
    private var imageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            imageUrl = args.getString("image")
        }
    }

    /**
     * BindingFragment inflates the page layout through this function reference.
     */
    override val bindingInflater: (LayoutInflater) -> FragmentShowProductImageViewPagerBinding
        get() = FragmentShowProductImageViewPagerBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image = binding.imageView
        image.loadImage(imageUrl)
    }

    companion object {
        fun newInstance(image: String): ShowProductImageViewPagerFragment {
            val fragment = ShowProductImageViewPagerFragment()
            val bundle = Bundle()
            bundle.putString("image", image)
            fragment.arguments = bundle
            return fragment
        }
    }
}
