/*
 * Shows a help-center chat as a RecyclerView list, where each ChatMessage is drawn by one of eight
 * holder kinds chosen from its type and whether its align is "left". getItemViewType turns that
 * pair into a number, onCreateViewHolder maps the number to a layout and holder, and
 * onBindViewHolder fills the holder by its class. Taps are not handled here but passed out through
 * the listener properties, which the owner sets. Audio rows share selectedPosition with the owner:
 * the adapter resets only rows whose position differs from it, so the owner keeps it in step with
 * the clip it plays.
 */
package uz.asaxiy.market.ui.profile.help_center

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions


import app.ui.binding.ChatFileLeftBinding
import app.ui.binding.ChatFileRightBinding
import app.ui.binding.ChatImageLeftBinding
import app.ui.binding.ChatImageRightBinding
import app.ui.binding.ChatMessageRightBinding
import databinding.ItemChatAudioLeftBinding
import databinding.ItemChatAudioRightBinding
import app.ui.binding.ItemViewBinding

import uz.asaxiy.domain.profile.dto.chat.ChatMessage
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.market.utils.openGoogleMapApp
import uz.asaxiy.market.utils.showFileSize
import uz.asaxiy.utill.formatDateTime

/**
 * The Context supplies strings and opens the map app from location rows; the messages arrive
 * through ListAdapter's submitList and are diffed with ChatDiffCallback.
 */
class HelpCenterChatAdapter(val context: Context) :
    ListAdapter<ChatMessage, RecyclerView.ViewHolder>(ChatDiffCallback()) {

    /**
     * Receives the message data, the play icon, the row's current adapter position, its seek bar
     * and its duration text, so the owner can start playback and update that row's controls
     * itself; while null, audio taps do nothing.
     */
    var onAudioClickListener: ((String, ImageView, Int, SeekBar, TextView) -> Unit)? =
        null
    /**
     * Gets the file message's data when its icon is tapped; while null, file taps do nothing.
     */
    var onFileClickListener: ((String) -> Unit)? = null
    /**
     * The image, video and reply listeners default to no-ops, so they are invoked without a null
     * check; the image one gets the message id, the video one its data, the reply one the quoted
     * message's id.
     */
    var onImageClickListener: (Int) -> Unit = {}
    var onVideoClickListener: (String) -> Unit = {}
    var onReplyItemClickListener: (Int) -> Unit = {}
    /**
     * Gets the adapter position and the final seek bar progress when the user lets go of an audio
     * seek bar.
     */
    var onSeekProgressListener: ((Int, Int) -> Unit)? = null
    /**
     * Adapter position of the audio row the owner treats as active; -1 matches no row, since
     * positions start at 0, so while it holds every audio row is bound in its idle look.
     */
    var selectedPosition = -1
    var onLinkClickListener: ((String) -> Unit)? = null

    // Left-aligned messages get odd view types, right-aligned ones even view types.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Only the exact string "left" counts as left; any other align value, such as "Left",
        // lands on the right side.
        val left = item.align == "left"
        val type = item.type
        // Example: type 4 gives 7 when left and 8 when right, the file rows; type 7 gives 13 or
        // 14, the audio rows. A type of 0 gives -1 or 0, which onCreateViewHolder sends to its
        // fallback.
        return if (left) {
            (type * 2) - 1
        } else {
            type * 2
        }
    }

    /**
     * Several numbers share a layout: 3, 5, 15 (left) and 4, 6, 16 (right) are media rows for
     * message types 2, 3 and 8; 7, 9 and 8, 10 are file rows for types 4 and 5; 1, 11 and 2, 12
     * are text rows for types 1 and 6. Only the audio bindings are inflated with attachToParent
     * false; the others use a two-argument inflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ItemViewBinding.inflateChatText(
                    LayoutInflater.from(parent.context), parent
                )
                LeftTextViewHolder(binding)
            }

            2 -> {
                val binding = ChatMessageRightBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                RightTextViewHolder(binding)
            }

            3 -> {
                val binding = ChatImageLeftBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                LeftMediaViewHolder(binding)
            }

            4 -> {
                val binding = ChatImageRightBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                RightMediaViewHolder(binding)
            }
            5 -> {
                val binding = ChatImageLeftBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                LeftMediaViewHolder(binding)
            }

            6 -> {
                val binding = ChatImageRightBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                RightMediaViewHolder(binding)
            }

            7 -> {
                val binding = ChatFileLeftBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                LeftFileViewHolder(binding)
            }

            8 -> {
                val binding = ChatFileRightBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                RightFileViewHolder(binding)
            }

            9 -> {
                val binding = ChatFileLeftBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                LeftFileViewHolder(binding)
            }

            10 -> {
                val binding = ChatFileRightBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                RightFileViewHolder(binding)
            }

            11 -> {
                val binding = ItemViewBinding.inflateChatText(
                    LayoutInflater.from(parent.context), parent
                )
                LeftTextViewHolder(binding)
            }

            12 -> {
                val binding = ChatMessageRightBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                RightTextViewHolder(binding)
            }

            13 -> {
                val binding = ItemChatAudioLeftBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LeftAudioViewHolder(binding)
            }

            14 -> {
                val binding = ItemChatAudioRightBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                RightAudioViewHolder(binding)
            }

            15 -> {
                val binding = ChatImageLeftBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                LeftMediaViewHolder(binding)
            }

            16 -> {
                val binding = ChatImageRightBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                RightMediaViewHolder(binding)
            }

            else -> {
                val binding = ItemViewBinding.inflateChatText(
                    LayoutInflater.from(parent.context), parent
                )
                LeftTextViewHolder(binding)
            }
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so rows sharing a holder
     * class bind alike and branch on data.type where they differ. Visibility is set on each bind
     * rather than left to the layout default, because holders are recycled between messages.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LeftTextViewHolder -> {
                val data = getItem(position)
                // In this layout timeText holds the message body and subtitleText the formatted
                // date.
                holder.binding.timeText.text = data.data
                holder.binding.subtitleText.text = formatDateTime(data.date)
                // A non-null replyId shows the quoted text with its line and makes it tappable;
                // otherwise both are hidden so a recycled row does not keep an earlier message's
                // quote.
                data.replyId?.let { replyId ->
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.lineView.visibility = View.VISIBLE
                    holder.binding.titleText.text = data.reply
                    holder.binding.titleText.setOnClickListener {
                        onReplyItemClickListener.invoke(replyId)
                    }
                } ?: run {
                    holder.binding.titleText.visibility = View.GONE
                    holder.binding.lineView.visibility = View.GONE
                }
            }

            is RightTextViewHolder -> {
                val data = getItem(position)
                holder.binding.fromMessage.text = data.data
                holder.binding.time.text = formatDateTime(data.date)
                // Same reply handling as the left text row, using this layout's line and
                // replyMessage views.
                data.replyId?.let { replyId ->
                    holder.binding.line.visibility = View.VISIBLE
                    holder.binding.replyMessage.visibility = View.VISIBLE
                    holder.binding.replyMessage.text = data.reply
                    holder.binding.replyMessage.setOnClickListener {
                        onReplyItemClickListener.invoke(replyId)
                    }
                } ?: run {
                    holder.binding.line.visibility = View.GONE
                    holder.binding.replyMessage.visibility = View.GONE
                }
            }

            is LeftMediaViewHolder -> {
                val binding = holder.binding
                val data = getItem(position)
                binding.time.text = formatDateTime(data.date)
                // Media rows serve message type 2 (an image loaded from data), 3 (a video shown as
                // a still frame with a play icon) and 8 (a fixed location icon that opens the map
                // app at x, y).
                if (data.type == 2) {
                    binding.videoPlayIcon.visibility = View.GONE
                    binding.toMessage.loadImage(data.data)
                    binding.toMessage.setOnClickListener {
                        // Passes the message id, not its position or data, so the owner has to
                        // find the image by id.
                        onImageClickListener(data.id)
                    }
                } else if (data.type == 3) {
                    binding.videoPlayIcon.visibility = View.VISIBLE
                    binding.toMessage.setOnClickListener {
                        onVideoClickListener(data.data)
                    }
                    binding.toMessage.apply {
                        // Inside apply, context is the ImageView's own, shadowing the adapter's,
                        // so the Glide request is tied to the view's context.
                        val context = context
                        // asBitmap with frame(1000) asks Glide to decode the video into a single
                        // still taken 1000 microseconds in, used as its thumbnail.
                        Glide.with(context).asBitmap().load(data.data)
                            .apply(RequestOptions().frame(1000)).into(this)
                    }
                } else if (data.type == 8) {
                    binding.videoPlayIcon.visibility = View.GONE
                    binding.toMessage.setImageResource(R.drawable.ic_chat_location)
                    binding.toMessage.setOnClickListener {
                        // Uses the adapter's Context and the message's x and y coordinates.
                        context.openGoogleMapApp(data.x, data.y)
                    }
                }
            }

            is RightMediaViewHolder -> {
                val binding = holder.binding
                val data = getItem(position)
                binding.time.text = formatDateTime(data.date)
                // Same three cases as the left media row, except that for video the tap is taken
                // by the play icon instead of the picture.
                if (data.type == 2) {
                    binding.videoPlayIcon.visibility = View.GONE
                    binding.fromMessage.loadImage(data.data)
                    binding.fromMessage.setOnClickListener {
                        onImageClickListener(data.id)
                    }
                } else if (data.type == 3) {
                    binding.videoPlayIcon.visibility = View.VISIBLE
                    binding.videoPlayIcon.setOnClickListener {
                        onVideoClickListener(data.data)
                    }
                    binding.fromMessage.apply {
                        val context = context
                        Glide.with(context).asBitmap().load(data.data)
                            .apply(RequestOptions().frame(1000)).into(this)
                    }
                } else if (data.type == 8) {
                    binding.videoPlayIcon.visibility = View.GONE
                    binding.fromMessage.setImageResource(R.drawable.ic_chat_location)
                    binding.fromMessage.setOnClickListener {
                        context.openGoogleMapApp(data.x, data.y)
                    }
                }
            }

            is LeftAudioViewHolder -> {
                val binding = holder.binding
                val data = getItem(position)
                binding.subtitle.text = formatDateTime(data.date)
                // Rows not matching selectedPosition are reset to a play icon, zero progress and
                // the zero duration string; the matching row is left as it is, so rebinding it
                // during playback keeps what the owner set.
                if (selectedPosition != holder.absoluteAdapterPosition) {
                    binding.icon.setImageResource(R.drawable.baseline_play_circle_24)
                    binding.seekBar.progress = 0
                    binding.title.text = context.getString(R.string.duration_00_00)
                }
                // The position is read when tapped rather than captured at bind time, so it stays
                // right after items above are inserted or removed.
                binding.icon.setOnClickListener {
                    onAudioClickListener?.invoke(
                        data.data,
                        binding.icon,
                        holder.absoluteAdapterPosition,
                        binding.seekBar,
                        binding.title
                    )
                }
                // Only the release of the thumb is reported, once per drag, with the bar's final
                // progress; moving it reports nothing.
                binding.seekBar.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        onSeekProgressListener?.invoke(
                            holder.absoluteAdapterPosition,
                            seekBar!!.progress
                        )
                    }
                })
            }

            is RightAudioViewHolder -> {
                val binding = holder.binding
                val data = getItem(position)
                // The right audio layout names its views caption, badge and label: badge is the
                // seek bar and label the duration text, handled the same way as in the left row.
                binding.caption.text = formatDateTime(data.date)
                if (selectedPosition != holder.absoluteAdapterPosition) {
                    binding.icon.setImageResource(R.drawable.baseline_play_circle_24)
                    binding.badge.progress = 0
                    binding.label.text = context.getString(R.string.duration_00_00)
                }
                binding.icon.setOnClickListener {
                    onAudioClickListener?.invoke(
                        data.data,
                        binding.icon,
                        holder.absoluteAdapterPosition,
                        binding.badge,
                        binding.label
                    )
                }
                binding.badge.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        onSeekProgressListener?.invoke(
                            holder.absoluteAdapterPosition,
                            seekBar!!.progress
                        )
                    }
                })
            }

            is LeftFileViewHolder -> {
                val data = getItem(position)
                // the binding's time field is a View: the file row's time is its text view
                (holder.binding.time as TextView).text = formatDateTime(data.date)
                // The size comes from the data value through showFileSize; the name is the part
                // after the last '/', so "files/a/report.pdf" shows "report.pdf" and data with no
                // slash shows in full.
                holder.binding.fileSize.showFileSize(data.data)
                holder.binding.fileName.text = data.data.substringAfterLast('/')
                holder.binding.fileIcon.setOnClickListener {
                    onFileClickListener?.invoke(data.data)
                }
            }

            is RightFileViewHolder -> {
                val data = getItem(position)
                // Same as the left file row, but time is already a TextView here.
                holder.binding.time.text = formatDateTime(data.date)
                holder.binding.fileSize.showFileSize(data.data)
                holder.binding.fileName.text = data.data.substringAfterLast('/')
                holder.binding.fileIcon.setOnClickListener {
                    onFileClickListener?.invoke(data.data)
                }
            }
        }
    }

    /**
     * Each holder only keeps its binding; all filling with message data happens in
     * onBindViewHolder.
     */
    inner class LeftTextViewHolder(val binding: ItemViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class RightTextViewHolder(val binding: ChatMessageRightBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class LeftMediaViewHolder(val binding: ChatImageLeftBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class RightMediaViewHolder(val binding: ChatImageRightBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class LeftFileViewHolder(val binding: ChatFileLeftBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class RightFileViewHolder(val binding: ChatFileRightBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class LeftAudioViewHolder(val binding: ItemChatAudioLeftBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class RightAudioViewHolder(val binding: ItemChatAudioRightBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Two messages count as the same item when their data strings are equal, so two messages both
     * reading "ok" are matched to each other; contents then compare with ChatMessage's equals, and
     * a difference rebinds that row in place.
     */
    class ChatDiffCallback : DiffUtil.ItemCallback<ChatMessage>() {
        override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
            return oldItem.data == newItem.data
        }

        override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
            return oldItem == newItem
        }
    }
}
