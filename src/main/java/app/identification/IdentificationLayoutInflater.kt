/*
 * Inflates the identification face layout binding with the screen's layout inflater, as a
 * no-argument function that builds a new binding on each call.
 */
package app.identification

import databinding.IdentificationFaceBinding
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class IdentificationLayoutInflater(
    private val screen: IdentificationScreen,
) : () -> IdentificationFaceBinding {
    override fun invoke(): IdentificationFaceBinding {
        return IdentificationFaceBinding.inflate(screen.getLayoutInflater())
    }
}
