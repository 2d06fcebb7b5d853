/*
 * Shows the children of one category in a list and routes taps to other screens. onCreate reads
 * the id and name arguments, sets the factory and asks the activity-scoped SubCategoryViewModel to
 * load. onViewCreated binds the breadcrumb, title and buttons, attaches the adapter, and collects
 * resourceState to toggle the loader, show an error dialog or submit the list. BreadCrumbs is a
 * shared list: it supplies the crumb text, picks the navigation route and is cleared on system
 * back.
 */
package uz.asaxiy.market.ui.categories

import app.category.SubcategoryAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentSubcategoryBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.BreadCrumbs
import uz.asaxiy.market.utils.handleBack
import uz.asaxiy.market.utils.navigateTo
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

class SubcategoryFragment : BindingFragment<FragmentSubcategoryBinding>() {
    var categoryId: Int? = null
    var categoryName: String? = null

    lateinit var factory: ViewModelProvider.Factory

    lateinit var adapter: SubcategoryAdapter

    /**
     * Scoped to the activity, so fragments in the same activity share one instance and its state;
     * the lambda reads factory, which must be assigned before viewModel is first touched.
     */
    private val viewModel: SubCategoryViewModel by activityViewModels { factory }
    private val tag: String = "SubcategoryFragment"

    override val bindingInflater: (LayoutInflater) -> FragmentSubcategoryBinding
        get() = FragmentSubcategoryBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Bundle.getInt yields 0 when the key is absent, so categoryId is non-null whenever
            // arguments exist.
            categoryId = it.getInt("id")
            categoryName = it.getString("name")
        }

        // Must run before the viewModel access below, since the delegate's factory lambda reads
        // this lateinit field and would throw if it were still unset.
        factory = App.appComponent.viewModelFactory()
        if (categoryId != null) {
            viewModel.subCategory(categoryId!!)
        }
        // System back clears the whole breadcrumb trail before popping, unlike the on-screen back
        // button, which only pops.
        handleBack({
            BreadCrumbs.breadCrumbs.clear()
            findNavController().popBackStack()
        }, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.allProducts.setOnClickListener {
            navigateTo(
                R.id.subcategoryFragment,
                R.id.action_subcategoryFragment_to_productsFragment
            ) {
                putInt("id", categoryId ?: 0)
                putString("name", categoryName)
            }
        }

        with(binding) {
            val bread = BreadCrumbs.breadCrumbs.lastOrNull()?.name
            tvCrumb.text = bread
            title.text = categoryName
            backBtn.setOnClickListener {
                findNavController().popBackStack()
            }
            imgMainCategory.setOnClickListener {
                // A non-empty trail picks the action from subcategoryFragment; an empty one
                // navigates from subcategoriesFragment instead.
                if (BreadCrumbs.breadCrumbs.isNotEmpty()) {
                    navigateTo(
                        R.id.subcategoryFragment,
                        R.id.action_subcategoryFragment2_to_categoriesFragment
                    )
                } else {
                    navigateTo(
                        R.id.subcategoriesFragment,
                        R.id.action_subcategoriesFragment_to_categoriesFragment
                    )
                }
            }

            adapter = SubcategoryAdapter(requireContext(), App.isLargeScreen)
            rv.adapter = adapter

            adapter.listener = SubcategoryClickListener(this@SubcategoryFragment)
        }

        viewLifecycleOwner.lifecycleScope.launch { }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below STARTED and restarts on return; distinctUntilChanged then
            // drops the StateFlow's repeated current value, so a resume does not re-render the
            // same state.
            viewModel.resourceState.flowWithLifecycle(
                viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED
            ).distinctUntilChanged().collect {
                when (it) {
                    is Resource.Loading -> {
                        Log.e(tag, "subCategory: Loading: ")
                        // When items are already shown, a later Loading keeps the loader hidden so
                        // it does not cover the existing list.
                        if (adapter.currentList.isNotEmpty()) {
                            binding.loader.visibility = View.GONE
                        } else {
                            // show loader..
                            binding.loader.visibility = View.VISIBLE
                        }
                    }

                    is Resource.Error -> {
                        Log.e(tag, "subCategory: Error: ")
                        // show error..
                        binding.loader.visibility = View.INVISIBLE
                        // message is stringified, so a null message appears as the text null.
                        showErrorDialog(this@SubcategoryFragment, message = it.message.toString())
                    }

                    is Resource.Success -> {
                        Log.e(tag, "subCategory: Success: ")
                        binding.loader.visibility = View.INVISIBLE
                        // Unchecked cast: only the outer List type is checked at runtime, not the
                        // element type.
                        val map = it.data as List<Category>
                        adapter.submitList(map)
                    }
                }
            }
        }

        // Logs a screen_view event each time the view is created, naming this fragment's class as
        // the screen class.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "sub_category")
            param(
                FirebaseAnalytics.Param.SCREEN_CLASS,
                this@SubcategoryFragment.javaClass.kotlin.simpleName.toString()
            )
        }
    }
}
