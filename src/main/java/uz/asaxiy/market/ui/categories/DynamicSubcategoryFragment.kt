/*
 * Shows the subcategories of one category, plus a clickable breadcrumb trail drawn from the shared
 * BreadCrumbs state. onCreate reads the id and name from the arguments, builds the view model
 * factory and requests the subcategories. onViewCreated then builds the trail and wires the
 * buttons, each of which changes BreadCrumbs before popping or navigating. It also collects the
 * view model state to toggle the loader, show an error dialog or fill the list.
 */
package uz.asaxiy.market.ui.categories

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import kotlinx.coroutines.launch
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentDynamicSubcategoryBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.BreadCrumbs
import uz.asaxiy.market.utils.addBackPressedHandler
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import app.category.DynamicSubcategoryAdapter

class DynamicSubcategoryFragment : BindingFragment<FragmentDynamicSubcategoryBinding>() {
    var categoryId: Int? = null
    var categoryName: String? = null
    private lateinit var adapter: DynamicSubcategoryAdapter
    lateinit var factory: ViewModelProvider.Factory
    /**
     * The delegate is lazy and reads factory only on first access, which happens in onCreate after
     * factory is assigned; touching viewModel earlier would throw an
     * UninitializedPropertyAccessException.
     */
    private val viewModel: CategoryViewModel2 by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            categoryId = bundle.getInt("id")
            categoryName = bundle.getString("name")
        }
        factory = App.appComponent.buildViewModelFactories()
        // The request is sent only when both values are non-null, so a missing "name" argument
        // means no subcategories are ever loaded.
        categoryId?.let { id ->
            categoryName?.let { name ->
                viewModel.subCategory(id, name)
            }
        }
        // System back clears the whole trail, while backBtn below pops without touching
        // BreadCrumbs.
        addBackPressedHandler({
            BreadCrumbs.clear()
            findNavController().popBackStack()
        }, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Crumbs are drawn in reversed order, newest entry first.
        val crumbs = BreadCrumbs.breadCrumbs.reversed()
        // first() throws NoSuchElementException if BreadCrumbs is empty when this screen opens.
        val currentCategory = crumbs.first()

        for (crumb in crumbs) {
            val textView = MaterialTextView(requireContext(), null).apply {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_right, 0, 0, 0)
                setOnClickListener {
                    // Whichever crumb is tapped, exactly one back-stack entry is popped after
                    // BreadCrumbs is told of the choice.
                    BreadCrumbs.selectCrumb(crumb)
                    findNavController().popBackStack()
                }
                text = crumb.name
                textSize = 11f
                maxLines = 2
                // The value is in pixels, not dp, so the visible width varies with screen density.
                maxWidth = 300
                ellipsize = TextUtils.TruncateAt.END
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = resources.getDimensionPixelSize(R.dimen.dimen_4)
                    gravity = Gravity.CENTER_VERTICAL
                }
                // The last crumb on the path is the current category
                if (currentCategory.name == crumb.name) setTextColor(ContextCompat.getColor(requireContext(), R.color.app_main_blue))
            }
            // Crumb views are appended, so a view recreated from the back stack builds a fresh
            // trail inside the new layout.
            binding.layoutCrumb.addView(textView)
        }

        binding.backBtn.setOnClickListener { findNavController().popBackStack() }
        binding.title.text = categoryName
        // The category id is sent as a one-element list under "categories"; the title is pushed
        // onto the breadcrumbs before navigating.
        binding.allProducts.setOnClickListener {
            BreadCrumbs.push(binding.title.text.toString())
            findNavController().navigate(
                R.id.productListByCategoryFragment,
                Bundle().apply {
                    // If categoryId is null, the list holds a single null element.
                    putIntegerArrayList("categories", arrayListOf(categoryId))
                    putString("name", categoryName)
                }
            )
        }
        binding.imgMainCategory.setOnClickListener {
            BreadCrumbs.clear()
            findNavController().popBackStack()
        }
        adapter = DynamicSubcategoryAdapter()
        binding.rv.adapter = adapter
        // The adapter is rebuilt on every view creation, so the list is refilled from the next
        // state emission.
        adapter.listener = DynamicSubcategoryClickListener(this)

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { response ->
                when (response) {
                    is Resource.Error -> {
                        binding.loader.hide()
                        showErrorDialog(this@DynamicSubcategoryFragment, response.message.toString())
                    }

                    is Resource.Loading -> binding.loader.show()
                    is Resource.Success -> {
                        binding.loader.hide()
                        // The cast is unchecked, so a wrong element type fails only when the
                        // adapter reads the items.
                        adapter.submitList(response.data as List<Category>)
                    }
                }
            }
        }
        // Logged on every onViewCreated, so returning to this screen from the back stack logs
        // another screen view.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "dynamic_sub_category")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, DynamicSubcategoryFragment::class.simpleName.toString())
        }
    }

    override val bindingInflater: (LayoutInflater) -> FragmentDynamicSubcategoryBinding
        get() = FragmentDynamicSubcategoryBinding::inflate
}
