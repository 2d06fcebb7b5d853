/*
 * Loads the compared products' categories through ProfileViewModel and draws each one as an
 * inflated row inside a plain container, without a list adapter. onCreate must set the factory
 * before the viewModels delegate is first read. onViewCreated starts collecting profileState
 * before it calls getCompareList with the stored ids, so collection is already running when the
 * request is made. Loading, success and error states toggle the progress bar, rebuild the rows or
 * show an error dialog. A click on a row goes to CategoryClickListener with that row's category
 * id.
 */
package uz.asaxiy.market.ui.profile.compare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import compare.CompareStore

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import uz.asaxiy.domain.compare.model.ProductCategory
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentCompareListBinding
import uz.asaxiy.market.ui.ClickDispatcher2
import uz.asaxiy.market.ui.DispatchClickListener
import uz.asaxiy.market.ui.profile.ProfileViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

/** Compare by categories: one list item per category of the compared products. */
class CompareCategoriesFragment : BindingFragment<FragmentCompareListBinding>() {
    lateinit var factory: ViewModelProvider.Factory
    private val viewModel: ProfileViewModel by viewModels { factory }

    data class CompareCategory(val id: Int, val name: String, val count: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * This must run before viewModel is first used, because the lazy delegate reads factory,
         * and reading the lateinit field before this assignment would throw.
         */
        factory = App.appComponent.viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back and add-product clicks are passed to dispatchers with the codes 10 and 13, and
        // those dispatchers decide what each code does.
        binding.backBtn.setOnClickListener(ClickDispatcher2(this, 10))
        binding.addProduct.setOnClickListener(DispatchClickListener(this, 13))
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of an older state when a newer one arrives, and
            // the scope ends with the view, so binding is used only while the view exists.
            viewModel.profileState.collectLatest { state ->
                when (state) {
                    is Resource.Loading -> {
                        // The spinner appears only when no rows exist yet; on a reload after an
                        // earlier success, the old rows stay visible and no spinner is shown.
                        binding.progressBar.visibility = if (binding.listContainer.childCount == 0) View.VISIBLE else View.GONE
                    }
                    is Resource.Success -> {
                        binding.progressBar.visibility = View.GONE
                        // Each ProductCategory becomes an id, a name and a count, where the count
                        // is the size of productIds; three ids, for example, display as "3".
                        val categories = mutableListOf<CompareCategory>()
                        (state.data as List<ProductCategory>).forEach { cat ->
                            categories.add(
                                CompareCategory(
                                    id = cat.categoryId,
                                    name = cat.categoryName,
                                    count = cat.productIds.size,
                                ),
                            )
                        }
                        // Old rows are cleared so that each Success state replaces the list
                        // instead of adding to it.
                        binding.listContainer.removeAllViews()
                        categories.forEach { cat ->
                            val itemView = layoutInflater.inflate(R.layout.compare_list_item, null, false)
                            // Both child views are required, and if the row layout lacks either
                            // ID, the lookup throws with that view's resource name.
                            val count = ViewBindings.findChildViewById<TextView>(itemView, R.id.count_view)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.count_view)),
                                )
                            val name = ViewBindings.findChildViewById<TextView>(itemView, R.id.name_view)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.name_view)),
                                )
                            name.text = cat.name
                            count.text = cat.count.toString()
                            // Each row gets its own listener, which carries that row's category
                            // id.
                            val clickListener = CategoryClickListener(this@CompareCategoriesFragment, cat.id)
                            itemView.setOnClickListener(clickListener)
                            binding.listContainer.addView(itemView)
                        }
                        // With no categories the container stays empty, and emptyView is shown.
                        if (categories.isEmpty()) {
                            binding.emptyView.visibility = View.VISIBLE
                        }
                    }
                    is Resource.Error -> {
                        binding.progressBar.visibility = View.GONE
                        showErrorDialog(state.message.toString())
                    }
                }
            }
        }
        // Stored ids are strings, and any id that does not parse as an Int is dropped, so ["5",
        // "x"] becomes [5].
        val compareIds = CompareStore.compareIds.mapNotNull { it.toIntOrNull() }
        viewModel.getCompareList(compareIds, true)
    }

    override val bindingInflater: (LayoutInflater) -> FragmentCompareListBinding
        get() = FragmentCompareListBinding::inflate
}
