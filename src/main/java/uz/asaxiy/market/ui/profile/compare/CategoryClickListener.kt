/*
 * Handles a tap on a compare category by opening the compare screen with that category's id as an
 * argument.
 */
package uz.asaxiy.market.ui.profile.compare

import android.view.View

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import uz.asaxiy.market.R

internal class CategoryClickListener(
    private val fragment: CompareCategoriesFragment,
    private val categoryId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) = fragment.findNavController().navigate(
        R.id.compareFragment,
        bundleOf("cat_id" to categoryId)
    )
}
