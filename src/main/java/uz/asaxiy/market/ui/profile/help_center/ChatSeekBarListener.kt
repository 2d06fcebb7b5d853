/*
 * Forwards the end of a drag on a left-side audio message's seek bar to the adapter's optional
 * seek callback, with the final progress and the row's adapter position.
 */
package uz.asaxiy.market.ui.profile.help_center

import android.widget.SeekBar

class ChatSeekBarListener(
    private val adapter: HelpCenterChatAdapter,
    private val holder: HelpCenterChatAdapter.LeftAudioViewHolder,
) : SeekBar.OnSeekBarChangeListener {
    /**
     * Progress changes during the drag are not reported; only the value on release is.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        adapter.onSeekProgressListener?.invoke(seekBar.progress, holder.absoluteAdapterPosition)
    }
}
