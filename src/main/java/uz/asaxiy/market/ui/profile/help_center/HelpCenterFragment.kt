/*
 * Runs a support chat screen whose list shows the newest message at position 0. Three view-model
 * flows feed the adapter: history pages are appended, the local copy of a sent text is prepended,
 * and polled new messages are prepended after dropping duplicates. The paging fields page,
 * reachedEnd and loadingMore are shared by the scroll listener, scrollToReplyMessage and the
 * chatListResult collector, so that exactly one next page is asked for at a time. Adapter
 * callbacks open images, video, maps and PDFs, or drive a single ExoPlayer whose seek bar loop and
 * loaded row are tracked by playingPosition and seekBarJob. The factory must be assigned before
 * viewModel is first read.
 */
package uz.asaxiy.market.ui.profile.help_center

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import databinding.FragmentHelpCenterBinding
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.chat.ChatMessage
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.single_product.image.ShowProductImageFragment
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.sharedPreferences

/**
 * Help-center chat screen. Older history pages are loaded on scroll and put after the shown
 * items, new messages are polled every 10 seconds, and all audio messages share one player.
 */
class HelpCenterFragment : BindingFragment<FragmentHelpCenterBinding>() {
    /**
     * Read lazily by the viewModels delegate below, so it has to be set before the first access to
     * viewModel; onCreate sets it on the line before getChatList.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel: ChatViewModel by viewModels { factory }
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val chatAdapter: HelpCenterChatAdapter by lazy {
        HelpCenterChatAdapter(requireContext())
    }
    /**
     * One player serves every audio row; it is built on first use and released in onDestroy, so it
     * lives across view recreations.
     */
    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(requireContext()).build()
    }

    /**
     * Number of the next history page to request. It starts at 1 and only a successful page result
     * advances it, so after an error the same page is asked for again.
     */
    private var page = 1
    /**
     * Set when a page comes back empty; from then on neither scrolling nor a reply jump requests
     * more pages.
     */
    private var reachedEnd = false
    /**
     * Blocks duplicate page requests while one is in flight. Any page result clears it.
     */
    private var loadingMore = false
    /**
     * Adapter position of the row whose audio is loaded in the player, or -1 before any audio was
     * played.
     */
    private var playingPosition = -1
    /**
     * Id of the message a reply tap should jump to, or -1 when no jump is pending.
     */
    private var replyMessageId = -1
    /**
     * Mirrors the fab state so hide and show run only when the scroll direction flips.
     */
    private var fabVisible = false

    /**
     * The single loop that updates a seek bar; starting playback cancels the old one so only one
     * row ticks.
     */
    private var seekBarJob: Job? = null

    /**
     * Taken from the arguments and appended to the next sent text; a successful send clears both,
     * so only the first message carries them.
     */
    private var productName: String? = null
    private var productUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            productName = it.getString("product_name")
            productUrl = it.getString("product_url")
        }
        factory = App.appComponent.viewModelFactory()
        viewModel.getChatList(page)
        // The flag is set once per fragment instance but cleared on every onDestroyView.
        sharedPreferences.edit {
            putBoolean("in_chat", true)
        }
    }

    override fun onDestroyView() {
        sharedPreferences.edit {
            putBoolean("in_chat", false)
        }
        // Out of the chat, the help centre's new messages are polled in the background
        WorkManager.getInstance(requireContext()).enqueueUniquePeriodicWork(
            "on_message", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(OnMessageWorker::class.java, 15, TimeUnit.MINUTES).build()
        )
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays disabled until afterTextChanged sees non-blank text.
        binding.send.isEnabled = false
        binding.fileAttachment.alpha = 0.4f

        binding.backBtn.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.call.setOnClickListener {
            // No phone number is supplied, so the dialer opens empty.
            startActivity(Intent(Intent.ACTION_DIAL))
        }

        binding.send.setOnClickListener {
            var message = binding.messageEt.text.toString()
            // Attach the product this chat was opened from
            if (productUrl != null && productName != null) {
                // The product name and URL become two extra lines after the typed text, so the
                // result is never empty here.
                message = message + "\n" + productName + "\n" + productUrl
            }
            if (message.isNotEmpty()) {
                viewModel.sendStringMessage(message)
            }
        }

        binding.fab.setOnClickListener {
            // Position 0 holds the newest message.
            binding.rv.smoothScrollToPosition(0)
        }

        binding.messageEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.send.isEnabled = !p0.isNullOrBlank()
            }

        })

        binding.rv.adapter = chatAdapter

        // Receives the clicked message id. Type 2 messages are gathered in list order (newest
        // first) and then reversed, so the index is mirrored: with 3 images and the newest one
        // clicked, pos is 0 and position becomes 2. If the id is not found, pos stays 0.
        chatAdapter.onImageClickListener = {
            val showProductImageFragment = ShowProductImageFragment()
            val bundle = Bundle()
            val sImages = chatAdapter.currentList.filter { chatMessage -> chatMessage.type == 2 }
            var pos = 0
            sImages.forEachIndexed { index, chatMessage ->
                if (chatMessage.id == it) pos = index
            }
            val images = sImages.map { chatMessage -> chatMessage.data }.reversed()
            bundle.putSerializable("images", ArrayList(images))
            bundle.putInt("position", images.size - 1 - pos)
            showProductImageFragment.arguments = bundle
            showProductImageFragment.show(childFragmentManager, "show_image")
        }

        chatAdapter.onVideoClickListener = { videoUrl ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(videoUrl), "video/*")
            startActivity(intent)
        }

        chatAdapter.onLinkClickListener = { location ->
            val gmmIntentUri = Uri.parse("geo:${location.replaceFirst(";", ",")}")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            startActivity(mapIntent)
        }

        chatAdapter.onFileClickListener = { pdfUrl ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(pdfUrl), "application/pdf")
            startActivity(intent)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of an older emission when a new one arrives.
            viewModel.newMessageResult.collectLatest { data ->
                when (data) {
                    is Resource.Loading -> {
                    }
                    is Resource.Error -> {

                    }
                    is Resource.Success -> {
                        val currentList = chatAdapter.currentList
                        // A polled message is kept only when no shown message has equal data, so a
                        // text already inserted locally after sending is not shown twice.
                        val list = (data.data as List<ChatMessage>).filter {
                            it.align == "right"
                            currentList.none { cl ->
                                cl.data == it.data
                            }
                        }
                        chatAdapter.submitList(list + currentList)
                        binding.rv.scrollToPosition(0)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sendResult.collectLatest { data ->
                when (data) {
                    is Resource.Loading -> {
                        binding.sendProgress.visibility = View.VISIBLE
                        binding.send.visibility = View.INVISIBLE
                    }
                    is Resource.Success -> {
                        // Clearing the product keeps it from being appended to later messages.
                        productName = null
                        productUrl = null
                        binding.sendProgress.visibility = View.GONE
                        binding.send.visibility = View.VISIBLE
                        binding.messageEt.setText("")
                        // Built locally from the string the send returns and stamped with the
                        // current Unix time in seconds, so it shows without waiting for a poll.
                        val message = ChatMessage(
                            "right",
                            data.data as String,
                            (System.currentTimeMillis() / 1000).toInt(),
                            0,
                            "",
                            null,
                            1
                        )
                        val list = listOf(message) + chatAdapter.currentList
                        chatAdapter.submitList(list)
                        // The short delay gives the submitted list time to be applied before
                        // jumping to the top.
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(200)
                            binding.rv.scrollToPosition(0)
                        }
                    }
                    is Resource.Error -> {
                        binding.sendProgress.visibility = View.GONE
                        binding.send.visibility = View.VISIBLE
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chatListResult.collectLatest { data ->
                when (data) {
                    is Resource.Loading -> {
                    }
                    is Resource.Error -> {
                        loadingMore = false
                    }
                    is Resource.Success -> {
                        page++
                        loadingMore = false
                        val list = data.data as List<ChatMessage>
                        val currentList = chatAdapter.currentList
                        // An older page goes after the items already shown.
                        chatAdapter.submitList(currentList + list)
                        // An empty page means the oldest history has been reached.
                        reachedEnd = list.isEmpty()
                        // A pending reply jump is retried after each page, so paging continues
                        // until the message turns up or the end is reached.
                        if (replyMessageId != -1)
                            scrollToReplyMessage()
                    }
                }
            }
        }

        // Three cases: the loaded row playing is paused; the loaded row paused is resumed,
        // reloading the URL if the player has no item; any other row has its audio loaded and the
        // previously playing row is rebound.
        chatAdapter.onAudioClickListener = { audioUrl, imageView, position, seekBar, duration ->
            val plIc: Int
            if (playingPosition == position) {
                if (player.isPlaying) {
                    player.pause()
                    plIc = R.drawable.baseline_play_circle_24
                } else {
                    if (player.currentMediaItem == null) {
                        player.setMediaItem(MediaItem.fromUri(audioUrl))
                        playingPosition = position
                        player.prepare()
                    }
                    player.play()
                    seekBarMovement(seekBar, player, duration)
                    plIc = R.drawable.baseline_pause_circle_24
                }
            } else {
                chatAdapter.notifyItemChanged(playingPosition)
                player.setMediaItem(MediaItem.fromUri(audioUrl))
                player.prepare()
                playingPosition = position
                player.play()
                seekBarMovement(seekBar, player, duration)
                plIc = R.drawable.baseline_pause_circle_24
            }

            imageView.setImageResource(plIc)

            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // On end the player rewinds and pauses, so the next tap plays from the start,
                    // and the row's icon and timer are reset.
                    if (playbackState == Player.STATE_ENDED) {
                        seekBar.progress = 0
                        player.seekTo(0L)
                        player.pause()
                        imageView.setImageResource(R.drawable.baseline_play_circle_24)
                        duration.text = requireContext().getString(R.string.duration_00_00)
                    }
                }
            })

        }

        // Progress is in whole seconds because the seek bar max is the duration divided by 1000,
        // so 42 seeks to 42000 ms. Only the loaded row can seek.
        chatAdapter.onSeekProgressListener = { progress, position ->
            if (playingPosition == position)
                player.seekTo(progress * 1000L)
        }

        chatAdapter.onReplyItemClickListener = {
            replyMessageId = it
            scrollToReplyMessage()
        }

        // Poll for new messages every 10 seconds
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope, so it stops when the view is destroyed; the
            // first check comes 10 seconds after the view is created.
            while (true) {
                delay(10000)
                viewModel.checkNewMessage()
            }
        }

        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Seeing the last item, which is the oldest loaded message, triggers the next page
                // unless the end was reached or a request is pending.
                if ((binding.rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() ==
                    chatAdapter.itemCount - 1 && !reachedEnd && !loadingMore) {
                    viewModel.getChatList(page)
                    loadingMore = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0 && fabVisible) {
                    binding.fab.hide()
                    fabVisible = false
                } else if (dy < 0 && !fabVisible) {
                    binding.fab.show()
                    fabVisible = true
                }
            }
        })
    }

    /**
     * Scrolls to the loaded message whose id is replyMessageId and fades it in. The 400 ms delay
     * lets the scroll settle first. If the message is not loaded and the end has not been reached,
     * the next page is requested.
     */
    private fun scrollToReplyMessage() {
        var found = false
        // The whole list is scanned without stopping, so if an id appeared twice the later match
        // would win.
        chatAdapter.currentList.forEachIndexed { index, chatMessage ->
            if (chatMessage.id == replyMessageId) {
                binding.rv.scrollToPosition(index)
                // The view can be null when the row is not laid out yet right after the scroll;
                // then no fade runs.
                val v = binding.rv.layoutManager?.findViewByPosition(index)
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(400)
                    v?.startAnimation(AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in))
                }
                replyMessageId = -1
                found = true
            }
        }
        // The replied message is not loaded yet, so request the next page
        if (!found && !reachedEnd) {
            viewModel.getChatList(page)
            loadingMore = true
        }
    }

    /**
     * Every second this reads the player: the seek bar max and progress are in whole seconds and
     * the timer is mm:ss, so a position of 75500 ms shows 75 and "01:15". The loop runs while
     * paused too, until it is replaced or the view is destroyed.
     */
    private fun seekBarMovement(seekBar: SeekBar, exoplayer: ExoPlayer, timer: TextView) {
        seekBarJob?.cancel()
        seekBarJob = viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                seekBar.max = (exoplayer.duration / 1000L).toInt()
                seekBar.progress = (exoplayer.currentPosition / 1000).toInt()
                timer.text = String.format(
                    "%02d:%02d",
                    (exoplayer.currentPosition / 1000 / 60).toInt(),
                    (exoplayer.currentPosition / 1000 % 60).toInt()
                )
                delay(1000)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player.stop()
        player.release()
    }

    override val bindingInflater: (LayoutInflater) -> FragmentHelpCenterBinding
        get() = FragmentHelpCenterBinding::inflate
}
