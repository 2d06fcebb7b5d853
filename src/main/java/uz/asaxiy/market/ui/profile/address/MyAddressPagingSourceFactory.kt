/*
 * Gives the address Pager a new MyAddressPagingSource, built on the view model's profileApi, each
 * time the Pager invokes it.
 */
package uz.asaxiy.market.ui.profile.address

import androidx.paging.PagingSource
import uz.asaxiy.data.profile.paging.MyAddressPagingSource
import uz.asaxiy.domain.profile.dto.address.MyAddress

internal class MyAddressPagingSourceFactory(private val viewModel: MyAddressViewModel) :
    () -> PagingSource<Int, MyAddress> {
    override fun invoke(): PagingSource<Int, MyAddress> =
        MyAddressPagingSource(viewModel.profileApi)
}
