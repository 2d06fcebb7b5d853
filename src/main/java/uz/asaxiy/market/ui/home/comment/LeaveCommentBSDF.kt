package uz.asaxiy.market.ui.home.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.LayoutLeaveCommentsBinding
import decoration.SpacingItemDecoration
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.my_reivews.ReviewModel
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.dpToPx

/**
 * The paging data is held in the constructor, so it is not restored if the system recreates this
 * fragment; the recreated sheet starts empty.
 */
class LeaveCommentBSDF(private val items: PagingData<ReviewModel> = PagingData.empty()) :
    BottomSheetDialogFragment() {

    private var binding: LayoutLeaveCommentsBinding? = null
    private val adapter by lazy { LeaveCommentAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the dialog attaches the root itself.
        binding = LayoutLeaveCommentsBinding.inflate(layoutInflater, null, false)
        return binding!!.root
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogStyle


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same 16 dp spacing is applied on both axes.
        binding!!.rvProducts.addItemDecoration(
            SpacingItemDecoration(
                dpToPx(16, resources.displayMetrics),
                dpToPx(16, resources.displayMetrics)
            )
        )
        binding!!.rvProducts.adapter = adapter
        // Each click opens a fresh details sheet carrying the review under "product" and calls dismiss()
        // on this sheet from its callback.
        adapter.onItemClickListener =
            { item ->
                val leaveCommentDetails = LeaveCommentDetailsBSDF { dismiss() }
                leaveCommentDetails.arguments = Bundle().apply {
                    putParcelable("product", item)
                }
                leaveCommentDetails.show(
                    childFragmentManager,
                    leaveCommentDetails.tag
                )
            }

        // Submission is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.submitData(items)
        }
    }
}
