/*
 * Exposes category data as cold flows: each call builds a flow that, once collected, calls the
 * category API on Dispatchers.IO and passes the flow's collector to getData.
 */
package uz.asaxiy.data.category.repository

import category.CategoryApi
import categoryrepository.CategoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import uz.asaxiy.utill.getData

class CategoryRepositoryImp(
    private val categoryApi: CategoryApi
) : CategoryRepository {
    override fun rootCategory() = flow {
        categoryApi.rootCategory().getData(this)
    }.flowOn(Dispatchers.IO)

    override fun subCategory(category: Int) = flow {
        categoryApi.subCategory(category).getData(this)
    }.flowOn(Dispatchers.IO)
}
