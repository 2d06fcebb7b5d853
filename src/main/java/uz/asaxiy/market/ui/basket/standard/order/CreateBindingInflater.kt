/*
 * Builds the purchase screen's binding. It inflates fragment_create_standard_purchase_new once,
 * then looks up each required child by id in a fixed order, from back_btn to tvReceiverPhone. Each
 * lookup sits inside the success branch of the one before, so the return is reached only when all
 * of them succeed. The shared var id holds the id of the lookup being tried. When a lookup yields
 * null, control drops out of the nesting to the end of invoke, which turns that id into its
 * resource name and throws. The three address sections are wrapped in their own nested bindings
 * before they are passed on.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddressBinding
import app.ui.binding.AddressInputBinding
import bindings.CreateStandardPurchaseBinding
import app.ui.binding.PickupPointBinding
import com.santalu.maskara.widget.MaskEditText
import uz.asaxiy.market.R
import viewutil.ViewLookup

// Inflates the purchase screen and binds every required view; the first missing one is reported by its id.
internal object CreateBindingInflater : (LayoutInflater) -> CreateStandardPurchaseBinding {
    /**
     * p1 is the inflater the caller supplies. invoke either returns a complete
     * CreateStandardPurchaseBinding or throws; it does not return null or a binding with some
     * views left out.
     */
    override fun invoke(p1: LayoutInflater): CreateStandardPurchaseBinding {
        // With a null parent and attachToRoot false, inflate returns the layout's own root view,
        // detached, for the caller to place. Because there is no parent, the layout_* attributes
        // on the root in the XML are not turned into layout params at this point.
        val rootView =
            p1.inflate(R.layout.fragment_create_standard_purchase_new, null, false)
        // view, and view2 through view35 below, all point to this same rootView. Every lookup
        // starts from the root, not from the view found in the step before, so the order of
        // lookups does not narrow where a later id may sit in the tree.
        val view = rootView
        // id is set just before each lookup and is not changed after a success. At the throw below
        // it therefore names exactly the first view that was not found, even though the code has
        // already left every nested block.
        var id = R.id.back_btn
        // The cast form as AppCompatImageButton? lets only null through. A view that has this id
        // but is of another class throws ClassCastException here, not the missing-view
        // NullPointerException, so a type mismatch gives a different error than a missing id.
        val backBtn =
            ViewLookup.findChildViewById(view, id) as AppCompatImageButton?
        if (backBtn != null) {
            val view2 = rootView
            // The root must be a LinearLayout. This cast has no null branch and no fallback, so a
            // layout whose root is another ViewGroup fails with ClassCastException before
            // continue_btn is looked up. The cast root is the first constructor argument, the
            // binding's root.
            val linearLayout = view2 as LinearLayout
            // Example of the reporting rule: if continue_btn is absent from the layout, id still
            // holds R.id.continue_btn when control falls through. The exception message then ends
            // with id/continue_btn, because getResourceName returns the package:type/entry form.
            id = R.id.continue_btn
            val continueBtn =
                ViewLookup.findChildViewById(view2, id) as TextView?
            if (continueBtn != null) {
                val view3 = rootView
                // continue_layout is a FrameLayout and must exist like every other view here; if
                // it is missing, the failure names continue_layout and the later lookups do not
                // run.
                id = R.id.continue_layout
                val continueLayout =
                    ViewLookup.findChildViewById(view3, id) as FrameLayout?
                if (continueLayout != null) {
                    val view4 = rootView
                    // continue_progress must be a ProgressBar. It is checked before every price
                    // view, so a layout missing both it and a price view reports
                    // continue_progress.
                    id = R.id.continue_progress
                    val continueProgress =
                        ViewLookup.findChildViewById(view4, id) as ProgressBar?
                    if (continueProgress != null) {
                        val view5 = rootView
                        // coupon_price and coupon_price_title are looked up one after the other as
                        // two separate TextViews. Both must be present for inflation to succeed,
                        // whatever visibility the layout gives them.
                        id = R.id.coupon_price
                        val couponPrice =
                            ViewLookup.findChildViewById(view5, id) as TextView?
                        if (couponPrice != null) {
                            val view6 = rootView
                            id = R.id.coupon_price_title
                            // The title is a separate required id, not derived from coupon_price,
                            // so renaming either one in the layout breaks inflation on its own.
                            val couponPriceTitle =
                                ViewLookup.findChildViewById(view6, id) as TextView?
                            if (couponPriceTitle != null) {
                                val view7 = rootView
                                id = R.id.delivery_type
                                // delivery_type must be a TextView. It comes before the three
                                // address sections, so its absence is reported before any missing
                                // section.
                                val deliveryType =
                                    ViewLookup.findChildViewById(view7, id) as TextView?
                                if (deliveryType != null) {
                                    val view8 = rootView
                                    id = R.id.layout_address_delivery_point
                                    // This lookup has no cast: any View with
                                    // layout_address_delivery_point is accepted, because it goes
                                    // to a nested bind call rather than being kept as a particular
                                    // widget type.
                                    val view9 = ViewLookup.findChildViewById(view8, id)
                                    if (view9 != null) {
                                        // The raw section view is handed to
                                        // PickupPointBinding.bind, and the returned binding, not
                                        // the view, goes into the result. Anything that bind
                                        // throws leaves invoke directly and does not produce the
                                        // missing-view message built at the end.
                                        val layoutAddressDeliveryPoint =
                                            PickupPointBinding.bind(view9)
                                        val view10 = rootView
                                        id = R.id.layout_address_home
                                        // layout_address_home is likewise taken as a plain View of
                                        // any class before it is bound.
                                        val view11 = ViewLookup.findChildViewById(view10, id)
                                        if (view11 != null) {
                                            // The home address section is bound with
                                            // AddressInputBinding, a different binding class from
                                            // the delivery point section above.
                                            val layoutAddressHome =
                                                AddressInputBinding.bind(view11)
                                            val view12 = rootView
                                            id = R.id.layout_address_yandex
                                            // layout_address_yandex is the third and last section
                                            // view that is wrapped rather than stored directly.
                                            val view13 = ViewLookup.findChildViewById(view12, id)
                                            if (view13 != null) {
                                                // This section is bound with AddressBinding. The
                                                // three section bindings are passed to the
                                                // constructor in the same order they are looked up:
                                                // delivery point, home, yandex.
                                                val layoutAddressYandex = AddressBinding.bind(view13)
                                                val view14 = rootView
                                                id = R.id.layout_delivery_type
                                                // layout_delivery_type must be a LinearLayout; a
                                                // ConstraintLayout or another ViewGroup here fails
                                                // the cast.
                                                val layoutDeliveryType =
                                                    ViewLookup.findChildViewById(view14, id) as LinearLayout?
                                                if (layoutDeliveryType != null) {
                                                    val view15 = rootView
                                                    // Ids in this layout mix snake_case and camelCase
                                                    // (layoutPhoneNumber next to layout_delivery_type).
                                                    // Each lookup uses the exact R.id field, so the
                                                    // layout's ids must match these spellings exactly.
                                                    id = R.id.layoutPhoneNumber
                                                    val layoutPhoneNumber =
                                                        ViewLookup.findChildViewById(view15, id) as LinearLayout?
                                                    if (layoutPhoneNumber != null) {
                                                        val view16 = rootView
                                                        id = R.id.layoutReceiver
                                                        // layoutReceiver has to be a ConstraintLayout,
                                                        // unlike the LinearLayout sections before it.
                                                        val layoutReceiver =
                                                            ViewLookup.findChildViewById(view16, id) as ConstraintLayout?
                                                        if (layoutReceiver != null) {
                                                            val view17 = rootView
                                                            id = R.id.line_2
                                                            // line_2 is fetched without a cast, so any View type
                                                            // with that id satisfies the check; it only has to
                                                            // be present.
                                                            val line2 =
                                                                ViewLookup.findChildViewById(view17, id)
                                                            if (line2 != null) {
                                                                val view18 = rootView
                                                                id = R.id.noteEt
                                                                // noteEt must be an EditText or a subclass of it.
                                                                val noteEt =
                                                                    ViewLookup.findChildViewById(view18, id) as EditText?
                                                                if (noteEt != null) {
                                                                    val view19 = rootView
                                                                    id = R.id.phone_number
                                                                    // phone_number must be a MaskEditText from the
                                                                    // maskara library. A plain EditText with this id
                                                                    // fails the cast with ClassCastException rather than
                                                                    // reporting a missing view.
                                                                    val phoneNumber =
                                                                        ViewLookup.findChildViewById(view19, id) as MaskEditText?
                                                                    if (phoneNumber != null) {
                                                                        val view20 = rootView
                                                                        id = R.id.product_price
                                                                        // product_price and product_price_title follow the
                                                                        // same pattern as the coupon pair: two separate
                                                                        // TextView ids, both required.
                                                                        val productPrice =
                                                                            ViewLookup.findChildViewById(view20, id) as TextView?
                                                                        if (productPrice != null) {
                                                                            val view21 = rootView
                                                                            id =
                                                                                R.id.product_price_title
                                                                            val productPriceTitle =
                                                                                ViewLookup.findChildViewById(view21, id) as TextView?
                                                                            if (productPriceTitle != null) {
                                                                                val view22 = rootView
                                                                                id = R.id.promoCode
                                                                                // promoCode is a different id from tvPromoCode,
                                                                                // which is looked up near the end; both must be
                                                                                // present as TextViews.
                                                                                val promoCode =
                                                                                    ViewLookup.findChildViewById(view22, id) as TextView?
                                                                                if (promoCode != null) {
                                                                                    val view23 = rootView
                                                                                    id = R.id.region
                                                                                    // region and region_title are required TextViews;
                                                                                    // the lookup call is only split over several lines
                                                                                    // here and behaves like the ones above.
                                                                                    val region =
                                                                                        ViewLookup.findChildViewById(
                                                                                            view23,
                                                                                            id
                                                                                        ) as TextView?
                                                                                    if (region != null) {
                                                                                        val view24 =
                                                                                            rootView
                                                                                        id = R.id.region_title
                                                                                        // region_title is checked right after region, so a
                                                                                        // layout missing both reports region.
                                                                                        val regionTitle =
                                                                                            ViewLookup.findChildViewById(
                                                                                                view24,
                                                                                                id
                                                                                            ) as TextView?
                                                                                        if (regionTitle != null) {
                                                                                            val view25 =
                                                                                                rootView
                                                                                            id =
                                                                                                R.id.rvPaymentTypes
                                                                                            // rvPaymentTypes must be a RecyclerView. Only its
                                                                                            // presence and type are checked here; this method
                                                                                            // sets no adapter or layout manager on it.
                                                                                            val rvPaymentTypes =
                                                                                                ViewLookup.findChildViewById(
                                                                                                    view25,
                                                                                                    id
                                                                                                ) as RecyclerView?
                                                                                            if (rvPaymentTypes != null) {
                                                                                                val view26 =
                                                                                                    rootView
                                                                                                id =
                                                                                                    R.id.rvProducts
                                                                                                // rvProducts is the second required RecyclerView,
                                                                                                // found the same way from the root.
                                                                                                val rvProducts =
                                                                                                    ViewLookup.findChildViewById(
                                                                                                        view26,
                                                                                                        id
                                                                                                    ) as RecyclerView?
                                                                                                if (rvProducts != null) {
                                                                                                    val view27 =
                                                                                                        rootView
                                                                                                    id =
                                                                                                        R.id.shipping_price
                                                                                                    // shipping_price and shipping_price_title form
                                                                                                    // another required TextView pair.
                                                                                                    val shippingPrice =
                                                                                                        ViewLookup.findChildViewById(
                                                                                                            view27,
                                                                                                            id
                                                                                                        ) as TextView?
                                                                                                    if (shippingPrice != null) {
                                                                                                        val view28 =
                                                                                                            rootView
                                                                                                        id =
                                                                                                            R.id.shipping_price_title
                                                                                                        // The shipping title is checked after the price,
                                                                                                        // matching the order used for the coupon and product
                                                                                                        // pairs.
                                                                                                        val shippingPriceTitle =
                                                                                                            ViewLookup.findChildViewById(
                                                                                                                view28,
                                                                                                                id
                                                                                                            ) as TextView?
                                                                                                        if (shippingPriceTitle != null) {
                                                                                                            val view29 =
                                                                                                                rootView
                                                                                                            id =
                                                                                                                R.id.title
                                                                                                            // title must be a TextView with the id title.
                                                                                                            val title =
                                                                                                                ViewLookup.findChildViewById(
                                                                                                                    view29,
                                                                                                                    id
                                                                                                                ) as TextView?
                                                                                                            if (title != null) {
                                                                                                                val view30 =
                                                                                                                    rootView
                                                                                                                id =
                                                                                                                    R.id.total_price
                                                                                                                // total_price and total_price_title are the last
                                                                                                                // price pair. A missing total reports total_price
                                                                                                                // even if several receiver views are also missing,
                                                                                                                // because lookups stop at the first failure.
                                                                                                                val totalPrice =
                                                                                                                    ViewLookup.findChildViewById(
                                                                                                                        view30,
                                                                                                                        id
                                                                                                                    ) as TextView?
                                                                                                                if (totalPrice != null) {
                                                                                                                    val view31 =
                                                                                                                        rootView
                                                                                                                    id =
                                                                                                                        R.id.total_price_title
                                                                                                                    // total_price_title is required, like every title in
                                                                                                                    // this chain.
                                                                                                                    val totalPriceTitle =
                                                                                                                        ViewLookup.findChildViewById(
                                                                                                                            view31,
                                                                                                                            id
                                                                                                                        ) as TextView?
                                                                                                                    if (totalPriceTitle != null) {
                                                                                                                        val view32 =
                                                                                                                            rootView
                                                                                                                        id =
                                                                                                                            R.id.tvPromoCode
                                                                                                                        // tvPromoCode is looked up separately from promoCode
                                                                                                                        // and must also be a TextView.
                                                                                                                        val tvPromoCode =
                                                                                                                            ViewLookup.findChildViewById(
                                                                                                                                view32,
                                                                                                                                id
                                                                                                                            ) as TextView?
                                                                                                                        if (tvPromoCode != null) {
                                                                                                                            val view33 =
                                                                                                                                rootView
                                                                                                                            id =
                                                                                                                                R.id.tvReceiver
                                                                                                                            // The three receiver TextViews come last. A layout
                                                                                                                            // that lacks only these gets through every other
                                                                                                                            // check and fails here.
                                                                                                                            val tvReceiver =
                                                                                                                                ViewLookup.findChildViewById(
                                                                                                                                    view33,
                                                                                                                                    id
                                                                                                                                ) as TextView?
                                                                                                                            if (tvReceiver != null) {
                                                                                                                                val view34 =
                                                                                                                                    rootView
                                                                                                                                id =
                                                                                                                                    R.id.tvReceiverName
                                                                                                                                // tvReceiverName is checked before tvReceiverPhone,
                                                                                                                                // so a layout missing both reports tvReceiverName.
                                                                                                                                val tvReceiverName =
                                                                                                                                    ViewLookup.findChildViewById(
                                                                                                                                        view34,
                                                                                                                                        id
                                                                                                                                    ) as TextView?
                                                                                                                                if (tvReceiverName != null) {
                                                                                                                                    val view35 =
                                                                                                                                        rootView
                                                                                                                                    id =
                                                                                                                                        R.id.tvReceiverPhone
                                                                                                                                    // tvReceiverPhone is the final lookup; once it is
                                                                                                                                    // found, every required view in the chain exists
                                                                                                                                    // with the expected type.
                                                                                                                                    val tvReceiverPhone =
                                                                                                                                        ViewLookup.findChildViewById(
                                                                                                                                            view35,
                                                                                                                                            id
                                                                                                                                        ) as TextView?
                                                                                                                                    if (tvReceiverPhone != null) {
                                                                                                                                        // Reached only when every lookup above succeeded.
                                                                                                                                        // The arguments are positional and many share the
                                                                                                                                        // type TextView, so they must stay in the order of
                                                                                                                                        // CreateStandardPurchaseBinding's parameters:
                                                                                                                                        // swapping two TextViews would still compile but
                                                                                                                                        // would bind the wrong views.
                                                                                                                                        return CreateStandardPurchaseBinding(
                                                                                                                                            linearLayout,
                                                                                                                                            backBtn,
                                                                                                                                            continueBtn,
                                                                                                                                            continueProgress,
                                                                                                                                            couponPrice,
                                                                                                                                            couponPriceTitle,
                                                                                                                                            deliveryType,
                                                                                                                                            layoutAddressDeliveryPoint,
                                                                                                                                            layoutAddressHome,
                                                                                                                                            layoutAddressYandex,
                                                                                                                                            layoutDeliveryType,
                                                                                                                                            layoutPhoneNumber,
                                                                                                                                            layoutReceiver,
                                                                                                                                            noteEt,
                                                                                                                                            phoneNumber,
                                                                                                                                            productPrice,
                                                                                                                                            promoCode,
                                                                                                                                            region,
                                                                                                                                            rvPaymentTypes,
                                                                                                                                            rvProducts,
                                                                                                                                            shippingPrice,
                                                                                                                                            totalPrice,
                                                                                                                                            tvReceiverName,
                                                                                                                                            tvReceiverPhone
                                                                                                                                        )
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
        // Reached only by falling out of the nested ifs after a null lookup. getResourceName turns
        // the id that failed into its package:type/entry name, so the message names the view
        // itself rather than a raw integer.
        val missingId: String = rootView.resources.getResourceName(id)
        // The failure is thrown as a NullPointerException carrying that name, so callers get an
        // exception instead of a null or partly filled binding.
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
