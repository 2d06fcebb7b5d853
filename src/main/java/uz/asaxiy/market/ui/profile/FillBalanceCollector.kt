package uz.asaxiy.market.ui.profile

import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.FillBalanceBinding
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show

/**
 * Built with the view model, it forwards fill-balance results as one-off events on faqEvents, so
 * each result is delivered once. Built with the sheet, it shows them: Loading hides the continue button and shows progress; Error and Success restore both, so a
 * failed request leaves the form usable again for a retry.
 */
@Suppress("UNCHECKED_CAST")
class FillBalanceCollector<T> private constructor(
    private val model: ProfileViewModel?,
    private val fillBinding: FillBalanceBinding?,
    private val target: ProfileFragment?,
    private val firstDialog: BottomSheetDialog?,
    private val secondDialog: BottomSheetDialog?
) : FlowCollector<T> {

    constructor(model: ProfileViewModel) : this(model, null, null, null, null)

    constructor(
        fillBinding: FillBalanceBinding,
        target: ProfileFragment,
        firstDialog: BottomSheetDialog,
        secondDialog: BottomSheetDialog
    ) : this(null, fillBinding, target, firstDialog, secondDialog)

    override suspend fun emit(value: T) {
        if (model != null) {
            when (val result = value as BaseResult<String, String>) {
                is BaseResult.Error -> model.faqEvents.emit(Resource.Error(result.rawResponse))
                is BaseResult.Success -> model.faqEvents.emit(Resource.Success(result.data))
            }
            return
        }
        val fillBinding = fillBinding!!
        val target = target!!
        val firstDialog = firstDialog!!
        val secondDialog = secondDialog!!
        // The cast to Resource<String> is unchecked; a non-String payload only fails at the later
        // cast to String on Success.
        val it = value as Resource<String>
        when (it) {
            is Resource.Error -> {
                fillBinding.continueBtn.show()
                fillBinding.progress.makeInvisible()
                target.showErrorDialog(it.message.toString())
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
