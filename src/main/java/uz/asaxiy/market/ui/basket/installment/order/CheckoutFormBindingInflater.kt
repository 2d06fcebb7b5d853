/*
 * Inflates the installment checkout layout and builds a CheckoutFormBinding from its child views,
 * stopping at the first required view that is absent. The object itself can be used as a function
 * from LayoutInflater to binding, because invoke just forwards to the same-named method. That
 * method looks up each id in a fixed order with one null check per view, nesting each check inside
 * the one before it. It reaches the return only when every lookup has succeeded. Three included
 * layouts are wrapped in their own generated bindings before the outer binding is built. On the
 * first missing view, control falls through to one throw that names the id assigned last.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.santalu.maskara.widget.MaskEditText

import app.ui.binding.AddressBinding
import app.ui.binding.AddressInputBinding
import app.ui.binding.CheckoutFormBinding
import app.ui.binding.PickupPointBinding

import uz.asaxiy.market.R

/**
 * Implementing Function1 lets this object be passed wherever a (LayoutInflater) ->
 * CheckoutFormBinding value is expected, and invoke is the only entry point a caller needs.
 */
object CheckoutFormBindingInflater : Function1<LayoutInflater, CheckoutFormBinding> {
    override fun invoke(layoutInflater: LayoutInflater): CheckoutFormBinding {
        // This call only forwards. Each call inflates a fresh, independent view tree, so two calls
        // give two bindings that share no views.
        return CheckoutFormBindingInflater(layoutInflater)
    }

    /**
     * Precondition: the layout must contain every id below with a compatible type. A lookup that
     * returns null leads to the NullPointerException at the end, while a view that exists but has
     * the wrong type fails earlier with a ClassCastException at its cast.
     */
    fun CheckoutFormBindingInflater(layoutInflater: LayoutInflater): CheckoutFormBinding {
        // With a null root and attachToRoot set to false, the root is not added to any parent
        // here, and its layout_* attributes have no parent to apply to. The caller must attach it.
        val view = layoutInflater.inflate(R.layout.fragment_create_installment_purchase_new, null, false)
        // id always holds the view being looked up, so the error names the missing one
        var id = R.id.back_btn
        // findChildViewById walks the root's children and searches each subtree, so nested views
        // are found but the root itself never matches. When the id is absent it returns null
        // instead of throwing.
        val backBtn = ViewBindings.findChildViewById(view, R.id.back_btn) as AppCompatImageButton?
        if (backBtn != null) {
            // Assigning id before each lookup keeps it in step with the view being tested. For
            // example, if birthday is missing, control leaves every enclosing block with id equal
            // to R.id.birthday.
            id = R.id.birthday
            // The cast is to MaskEditText, so a plain EditText under this id throws
            // ClassCastException here instead of being reported as missing.
            val birthday = ViewBindings.findChildViewById(view, R.id.birthday) as MaskEditText?
            if (birthday != null) {
                // From here on the same pattern repeats: one id assignment, one lookup and one
                // null check, each nested one level deeper inside the previous success.
                id = R.id.check_out
                val checkOut = ViewBindings.findChildViewById(view, R.id.check_out) as TextView?
                if (checkOut != null) {
                    id = R.id.check_out_progress
                    // The order of the lookups only decides which missing id is reported first.
                    // All of them search the same root, so reordering them changes nothing when
                    // the layout is complete.
                    val checkOutProgress = ViewBindings.findChildViewById(view, R.id.check_out_progress) as ProgressBar?
                    if (checkOutProgress != null) {
                        id = R.id.checkbox
                        // The cast is to the framework CheckBox, so subclasses such as
                        // MaterialCheckBox also pass.
                        val checkbox = ViewBindings.findChildViewById(view, R.id.checkbox) as CheckBox?
                        if (checkbox != null) {
                            id = R.id.consLayoutPassport
                            // consLayoutPassport must be a LinearLayout in the layout; a different
                            // ViewGroup under this id fails the cast.
                            val consLayoutPassport = ViewBindings.findChildViewById(view, R.id.consLayoutPassport) as LinearLayout?
                            if (consLayoutPassport != null) {
                                id = R.id.delivery_type
                                // TextView casts accept any subclass, including the AppCompat and
                                // Material text views, so those widgets may sit under these ids.
                                val deliveryType = ViewBindings.findChildViewById(view, R.id.delivery_type) as TextView?
                                if (deliveryType != null) {
                                    id = R.id.installment_plan_price
                                    val installmentPlanPrice = ViewBindings.findChildViewById(view, R.id.installment_plan_price) as TextView?
                                    if (installmentPlanPrice != null) {
                                        id = R.id.layout_address_delivery_point
                                        // Include containers are kept as plain View with no cast,
                                        // since they are only handed to a nested binding's bind.
                                        val layoutAddressDeliveryPoint = ViewBindings.findChildViewById(view, R.id.layout_address_delivery_point)
                                        if (layoutAddressDeliveryPoint != null) {
                                            // An exception thrown inside a nested bind leaves this
                                            // method directly and never reaches the id-based
                                            // message at the end.
                                            val bind = PickupPointBinding.bind(layoutAddressDeliveryPoint)
                                            // id moves on only after bind has returned, so the
                                            // include's own check is finished before the next
                                            // lookup starts.
                                            id = R.id.layout_address_home
                                            val layoutAddressHome = ViewBindings.findChildViewById(view, R.id.layout_address_home)
                                            if (layoutAddressHome != null) {
                                                // This is the second nested binding. In the
                                                // constructor call the three include results are
                                                // passed as bind, bind2, bind3, so that order must
                                                // match the constructor's parameters.
                                                val bind2 = AddressInputBinding.bind(layoutAddressHome)
                                                id = R.id.layout_address_yandex
                                                val layoutAddressYandex = ViewBindings.findChildViewById(view, R.id.layout_address_yandex)
                                                if (layoutAddressYandex != null) {
                                                    // This is the third and last nested binding. After
                                                    // it, the lookups go back to single widgets and
                                                    // containers.
                                                    val bind3 = AddressBinding.bind(layoutAddressYandex)
                                                    id = R.id.layout_delivery_type
                                                    // Container lookups are cast to the exact ViewGroup
                                                    // class used in the layout: LinearLayout here and
                                                    // for layoutPhoneNumber, and ConstraintLayout for
                                                    // layoutReceiver.
                                                    val layoutDeliveryType = ViewBindings.findChildViewById(view, R.id.layout_delivery_type) as LinearLayout?
                                                    if (layoutDeliveryType != null) {
                                                        id = R.id.layoutPhoneNumber
                                                        // layoutPhoneNumber is required as a LinearLayout.
                                                        // The phone input inside it is checked later, under
                                                        // phone_number.
                                                        val layoutPhoneNumber = ViewBindings.findChildViewById(view, R.id.layoutPhoneNumber) as LinearLayout?
                                                        if (layoutPhoneNumber != null) {
                                                            id = R.id.layoutReceiver
                                                            val layoutReceiver = ViewBindings.findChildViewById(view, R.id.layoutReceiver) as ConstraintLayout?
                                                            if (layoutReceiver != null) {
                                                                id = R.id.line_2
                                                                // line_2 has no cast, so any view type passes this
                                                                // check and only its presence matters.
                                                                val line2 = ViewBindings.findChildViewById(view, R.id.line_2)
                                                                if (line2 != null) {
                                                                    id = R.id.monthly_payment
                                                                    // If monthly_payment is absent, id is
                                                                    // R.id.monthly_payment at the throw. The message
                                                                    // then reads like "Missing required view with ID:
                                                                    // <package>:id/monthly_payment".
                                                                    val monthlyPayment = ViewBindings.findChildViewById(view, R.id.monthly_payment) as TextView?
                                                                    if (monthlyPayment != null) {
                                                                        id = R.id.noteEt
                                                                        // noteEt is cast to EditText, so subclasses such as
                                                                        // AppCompatEditText also pass.
                                                                        val noteEt = ViewBindings.findChildViewById(view, R.id.noteEt) as EditText?
                                                                        if (noteEt != null) {
                                                                            id = R.id.passport_number
                                                                            // The passport fields use plain EditText casts,
                                                                            // unlike birthday and phone_number, which must be
                                                                            // MaskEditText.
                                                                            val passportNumber = ViewBindings.findChildViewById(view, R.id.passport_number) as EditText?
                                                                            if (passportNumber != null) {
                                                                                id = R.id.passport_number_title
                                                                                val passportNumberTitle = ViewBindings.findChildViewById(view, R.id.passport_number_title) as TextView?
                                                                                if (passportNumberTitle != null) {
                                                                                    id = R.id.passport_seria
                                                                                    // Each title is looked up after its input. If both
                                                                                    // are missing, the error names the input, so
                                                                                    // passport_seria is reported before
                                                                                    // passport_seria_title.
                                                                                    val passportSeria = ViewBindings.findChildViewById(view, R.id.passport_seria) as EditText?
                                                                                    if (passportSeria != null) {
                                                                                        id = R.id.passport_seria_title
                                                                                        val passportSeriaTitle = ViewBindings.findChildViewById(view, R.id.passport_seria_title) as TextView?
                                                                                        if (passportSeriaTitle != null) {
                                                                                            id = R.id.phone_number
                                                                                            // This is the second MaskEditText lookup. As with
                                                                                            // birthday, a plain EditText under this id throws
                                                                                            // ClassCastException at the cast.
                                                                                            val phoneNumber = ViewBindings.findChildViewById(view, R.id.phone_number) as MaskEditText?
                                                                                            if (phoneNumber != null) {
                                                                                                id = R.id.pinfl
                                                                                                val pinfl = ViewBindings.findChildViewById(view, R.id.pinfl) as EditText?
                                                                                                if (pinfl != null) {
                                                                                                    id = R.id.product_price
                                                                                                    // The price rows come in value and title pairs, and
                                                                                                    // in each pair the value is checked before its
                                                                                                    // title.
                                                                                                    val productPrice = ViewBindings.findChildViewById(view, R.id.product_price) as TextView?
                                                                                                    if (productPrice != null) {
                                                                                                        id = R.id.product_price_title
                                                                                                        val productPriceTitle = ViewBindings.findChildViewById(view, R.id.product_price_title) as TextView?
                                                                                                        if (productPriceTitle != null) {
                                                                                                            id = R.id.region
                                                                                                            // region and region_title follow the same
                                                                                                            // value-then-title order as the price rows.
                                                                                                            val region = ViewBindings.findChildViewById(view, R.id.region) as TextView?
                                                                                                            if (region != null) {
                                                                                                                id = R.id.region_title
                                                                                                                val regionTitle = ViewBindings.findChildViewById(view, R.id.region_title) as TextView?
                                                                                                                if (regionTitle != null) {
                                                                                                                    id = R.id.rvProducts
                                                                                                                    // rvProducts is only located here. This method sets
                                                                                                                    // no adapter or layout manager on it, and the caller
                                                                                                                    // must set both before any items can appear.
                                                                                                                    val rvProducts = ViewBindings.findChildViewById(view, R.id.rvProducts) as RecyclerView?
                                                                                                                    if (rvProducts != null) {
                                                                                                                        id = R.id.shipping_price
                                                                                                                        val shippingPrice = ViewBindings.findChildViewById(view, R.id.shipping_price) as TextView?
                                                                                                                        if (shippingPrice != null) {
                                                                                                                            id = R.id.shipping_price_title
                                                                                                                            // If shipping_price exists but its title is missing,
                                                                                                                            // id is R.id.shipping_price_title when control
                                                                                                                            // reaches the throw.
                                                                                                                            val shippingPriceTitle = ViewBindings.findChildViewById(view, R.id.shipping_price_title) as TextView?
                                                                                                                            if (shippingPriceTitle != null) {
                                                                                                                                id = R.id.total_price
                                                                                                                                // total_price is the last price value. If every
                                                                                                                                // earlier view exists and only this one is missing,
                                                                                                                                // the message names total_price.
                                                                                                                                val totalPrice = ViewBindings.findChildViewById(view, R.id.total_price) as TextView?
                                                                                                                                if (totalPrice != null) {
                                                                                                                                    id = R.id.total_price_title
                                                                                                                                    val totalPriceTitle = ViewBindings.findChildViewById(view, R.id.total_price_title) as TextView?
                                                                                                                                    if (totalPriceTitle != null) {
                                                                                                                                        id = R.id.tvBirthday
                                                                                                                                        // The tv* lookups finish the chain, and each one
                                                                                                                                        // adds a nesting level, so the return sits under
                                                                                                                                        // every check before it.
                                                                                                                                        val tvBirthday = ViewBindings.findChildViewById(view, R.id.tvBirthday) as TextView?
                                                                                                                                        if (tvBirthday != null) {
                                                                                                                                            id = R.id.tvPinfl
                                                                                                                                            val tvPinfl = ViewBindings.findChildViewById(view, R.id.tvPinfl) as TextView?
                                                                                                                                            if (tvPinfl != null) {
                                                                                                                                                id = R.id.tvReceiver
                                                                                                                                                // The receiver views are checked in this order:
                                                                                                                                                // tvReceiver, tvReceiverInfo, tvReceiverName, then
                                                                                                                                                // tvReceiverPhone.
                                                                                                                                                val tvReceiver = ViewBindings.findChildViewById(view, R.id.tvReceiver) as TextView?
                                                                                                                                                if (tvReceiver != null) {
                                                                                                                                                    id = R.id.tvReceiverInfo
                                                                                                                                                    val tvReceiverInfo = ViewBindings.findChildViewById(view, R.id.tvReceiverInfo) as TextView?
                                                                                                                                                    if (tvReceiverInfo != null) {
                                                                                                                                                        id = R.id.tvReceiverName
                                                                                                                                                        val tvReceiverName = ViewBindings.findChildViewById(view, R.id.tvReceiverName) as TextView?
                                                                                                                                                        if (tvReceiverName != null) {
                                                                                                                                                            id = R.id.tvReceiverPhone
                                                                                                                                                            // This is the final lookup. Passing it means every
                                                                                                                                                            // id assigned above resolved to a non-null view.
                                                                                                                                                            val tvReceiverPhone = ViewBindings.findChildViewById(view, R.id.tvReceiverPhone) as TextView?
                                                                                                                                                            if (tvReceiverPhone != null) {
                                                                                                                                                                // The root is cast to LinearLayout, so the layout's
                                                                                                                                                                // top element must be one. The arguments are
                                                                                                                                                                // positional, so bind, bind2 and bind3 fill the
                                                                                                                                                                // three include slots in the constructor's order.
                                                                                                                                                                return CheckoutFormBinding(view as LinearLayout, backBtn, birthday, checkOut, checkOutProgress, checkbox, consLayoutPassport, deliveryType, installmentPlanPrice, bind, bind2, bind3, layoutDeliveryType, layoutPhoneNumber, noteEt, passportNumber, passportSeria, phoneNumber, pinfl, productPrice, region, rvProducts, shippingPrice, totalPrice, tvPinfl, tvReceiverName, tvReceiverPhone)
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after some lookup returned null. getResourceName turns the int
        // id into a "package:type/entry" name, and it throws Resources.NotFoundException if the id
        // cannot be resolved.
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
    }
}
