/*
 * Shows a full-screen dialog gallery of product images. The argument bundle supplies the image
 * list and the start index. onViewCreated builds a pager of image pages with a dots indicator and
 * a back button that dismisses the dialog. A title keeps an "index/total" counter in step with the
 * selected page, and the binding is only valid between onCreateView and onDestroyView.
 */
package uz.asaxiy.market.ui.home.single_product.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentShowProductImageBinding

class ShowProductImageFragment : DialogFragment() {
    private var binding: FragmentShowProductImageBinding? = null

    var position: Int? = null
    var images: ArrayList<String>? = null

    override fun getTheme() = R.style.DialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            images = args.getSerializable("images") as ArrayList<String>
            // getInt returns 0 when the key is absent, so the gallery then opens on the first
            // image.
            position = args.getInt("position")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentShowProductImageBinding.inflate(layoutInflater, null, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing list becomes an empty one so the adapter always gets data; the title below
        // still reads the nullable field.
        val images = images ?: arrayListOf()
        val adapter = ProductImagePagerAdapter(
            images = images,
            fragmentManager = childFragmentManager,
            lifecycle = lifecycle
        )
        binding!!.viewPager.adapter = adapter
        binding!!.dotsIndicator.attachToPager(binding!!.viewPager)

        // Jumps to the requested image after the adapter is attached, because the page count is
        // known only once the adapter is set.
        binding!!.viewPager.setCurrentItem(
            position ?: 0
        )
        // The title is one-based, so start position 2 in a list of 5 images shows "3/5".
        val text = (position?.plus(1)).toString() + "/" + this.images?.size.toString()
        binding!!.title.text = text

        binding!!.backBtn.setOnClickListener {
            dismiss()
        }

        binding!!.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pages are zero-based, so selecting index 0 of 4 images shows "1/4".
                val text = (position + 1).toString() + "/" + this@ShowProductImageFragment.images?.size.toString()
                binding!!.title.text = text
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree; every binding!! access above has to happen before this point.
        binding = null
    }
}
