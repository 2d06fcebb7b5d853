package uz.asaxiy.market.ui.profile

import android.os.Bundle
import com.google.android.gms.internal.mlkit_vision_face.mb_2
import functions.Function1
import uz.asaxiy.market.R

class TrackingOrderClickListener(
    private val fragment: ProfileFragment,
) : Function1<Int, Unit> {

    /**
     * The order id is passed under the "id" key, which the order status destination must read back
     * under that exact key.
     */
    override fun invoke(id: Int) {
        val bundle = Bundle()
        bundle.putInt("id", id)
        // No navigation options are given, so the default transition and back stack behaviour
        // apply.
        mb_2.k(fragment).m(R.id.orderStatusFragment, bundle, null)
    }
}
