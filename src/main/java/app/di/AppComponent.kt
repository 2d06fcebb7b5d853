/*
 * A component contract: the getters hand out objects from the graph, and each inject method fills
 * the fields of the screen passed to it.
 */
package app.di

import app.api.ProfileApi
import app.basket.dao.BasketDao
import uz.asaxiy.market.ui.basket.delivery_point.DeliveryPointListFragment
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew
import uz.asaxiy.market.ui.categories.CategoriesFragment
import uz.asaxiy.market.ui.home.personal_data.PersonalDataFragment
import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryFragment
import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment
import uz.asaxiy.market.ui.profile.coupon.CouponViewModel
import uz.asaxiy.market.ui.profile.edit.change_password.ChangePasswordFragment
import uz.asaxiy.market.ui.profile.edit.change_phone.ChangePhoneNumberFragment
import uz.asaxiy.market.ui.profile.edit.change_phone.VerifyNewPhoneFragment
import uz.asaxiy.market.ui.profile.news.comments.CommentsFragment
import uz.asaxiy.market.ui.start.phone.registration.RegistrationBottomSheet
import uz.asaxiy.market.ui.start.verify.VerificationBottomSheet
import viewmodel.ViewModelFactory

/** The app's dependency graph, built once in App, and the screens' field injections. */
interface AppComponent {
    fun viewModelFactory(): ViewModelFactory

    /** The same factory, under the name most screens call. */
    fun buildViewModelFactories(): ViewModelFactory
    fun getApiService(): ProfileApi
    /**
     * getDatabase returns the BasketDao itself, not a database object.
     */
    fun getDatabase(): BasketDao
    fun getCouponViewModel(): CouponViewModel

    /**
     * CreateInstallmentPlanFragmentNew has two entry points, this one and the inject overload
     * below.
     */
    fun injectCreateInstallmentPlanFragmentNew(fragment: CreateInstallmentPlanFragmentNew)
    fun injectProductListByCategoryFragment(fragment: ProductListByCategoryFragment)
    fun injectAddMyAddressFragment(fragment: AddMyAddressFragment)
    /**
     * The compiler picks an inject overload by the argument's static type, so a screen held only
     * as a Fragment matches none of them and does not compile.
     */
    fun inject(fragment: CreateInstallmentPlanFragmentNew)
    fun inject(fragment: CategoriesFragment)
    fun inject(fragment: DeliveryPointListFragment)
    fun inject(fragment: CommentsFragment)
    fun inject(fragment: PersonalDataFragment)
    fun inject(fragment: ChangePasswordFragment)
    fun inject(fragment: ChangePhoneNumberFragment)
    fun inject(fragment: VerifyNewPhoneFragment)
    /**
     * Bottom sheets use the same inject name as fragments; only the parameter type differs.
     */
    fun inject(fragment: RegistrationBottomSheet)
    fun inject(fragment: VerificationBottomSheet)
}
