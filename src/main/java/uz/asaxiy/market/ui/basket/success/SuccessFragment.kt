/*
 * Shows the order-success screen. When its view is created, it plays the success sound once and
 * starts a single confetti burst, then wires the continue button to navigate to the main screen
 * through the success-to-main navigation action.
 */
package uz.asaxiy.market.ui.basket.success

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentSuccessBinding
import uz.asaxiy.market.utils.BindingFragment

class SuccessFragment : BindingFragment<FragmentSuccessBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No reference to the MediaPlayer is kept, so nothing in this fragment stops or releases
        // it after playback.
        MediaPlayer.create(requireContext(), R.raw.success).start()

        binding.konfetti.start(
            Party(
                colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF),
                position = Position.Relative(0.5, 0.3),
                // 200 particles in 100 ms as a rate: konfetti-core 2.0.2, the version served, divides
                // the 100 ms by max(200) in whole milliseconds and would make particles without end
                emitter = Emitter(100, TimeUnit.MILLISECONDS).perSecond(2000)
            )
        )

        binding.continueShoppingBtn.setOnClickListener {
            findNavController().navigate(R.id.action_successFragment_to_mainFragment)
        }
    }

    override fun createBinding(): (LayoutInflater) -> FragmentSuccessBinding = FragmentSuccessBinding::inflate
}
