/*
 * On installment company selection, requests the installment price range only if checkToken(true)
 * returns true.
 */
package uz.asaxiy.market.ui.home.single_product

class InstallmentCompanySelectAction(
    private val fragment: SingleProductFragment
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        with(fragment) {
            if (checkToken(true)) {
                viewModel.rangeInstallmentPrice()
            }
        }
    }
}
