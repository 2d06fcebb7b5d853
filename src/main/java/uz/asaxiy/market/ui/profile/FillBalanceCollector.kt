package uz.asaxiy.market.ui.profile

import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.FillBalanceBinding
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show

/**
 * Loading hides the continue button and shows progress; Error and Success restore both, so a
 * failed request leaves the form usable again for a retry.
 */
@Suppress("UNCHECKED_CAST")
class FillBalanceCollector<T>(
    private val fillBinding: FillBalanceBinding,
    private val target: ProfileFragment,
    private val firstDialog: BottomSheetDialog,
    private val secondDialog: BottomSheetDialog
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast to Resource<String> is unchecked; a non-String payload only fails at the later
        // cast to String on Success.
        val it = value as Resource<String>
        when (it) {
            is Resource.Error -> {
                fillBinding.continueBtn.show()
                fillBinding.progress.makeInvisible()
                showErrorDialog(target, it.message.toString())
            }
            is Resource.Loading -> {
                fillBinding.continueBtn.makeInvisible()
                fillBinding.progress.show()
            }
            is Resource.Success -> {
                fillBinding.continueBtn.show()
                fillBinding.progress.makeInvisible()
                // Both sheets are cancelled before handleUrl, so the fill-balance flow is closed
                // whatever the URL opens.
                firstDialog.cancel()
                secondDialog.cancel()
                target.handleUrl(it.data as String)
            }
        }
    }
}
