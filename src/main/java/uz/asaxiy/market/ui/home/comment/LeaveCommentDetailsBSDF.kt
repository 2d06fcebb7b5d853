/*
 * Collects a photo-backed product review inside an expanded bottom sheet. The photos come from the
 * camera or the gallery, and each is saved as a compressed file in one of five slots. The slot
 * chosen by the last tapped image view receives the next photo. Send posts the rating and the text
 * through RateProductViewModel, and the fragment reacts to its submitEvents flow. On success the
 * stored photo paths are uploaded against the returned id, and a second sheet opens whose closing
 * dismisses this one and runs callback.
 */
package uz.asaxiy.market.ui.home.comment

import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.ui.binding.DialogBinding
import app.ui.binding.LeaveCommentBinding
import binding.LeaveCommentSuccessBinding
import app.di.DaggerAppComponent

import id.zelory.compressor.Compressor

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import uz.asaxiy.domain.profile.dto.my_reivews.ReviewModel
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.orders.rate.RateProductViewModel
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show

/**
 * Bottom sheet for reviewing one order product: up to five photos, a star rating and text, posted
 * through RateProductViewModel; callback runs once the success sheet is closed.
 */
class LeaveCommentDetailsBSDF(
    val callback: () -> Unit = {}
) : BottomSheetDialogFragment() {

    // Read from the "product" argument in onCreate; while it stays null the header fields stay
    // empty and Send does nothing.
    internal var review: ReviewModel? = null
    private var _binding: LeaveCommentBinding? = null
    // Throws if read before onCreateView has assigned _binding.
    val binding get() = _binding!!
    // Must be assigned in onCreate before rateProductViewModel is first read, since the viewModels
    // delegate asks for the factory lazily on first access.
    private lateinit var factory: ViewModelProvider.Factory
    // Slot the next picked photo fills, set by the image click listeners before the picker opens;
    // it indexes imagePaths, so only 0 to 4 are valid.
    var selectedImageIndex = DEFAULT_INDEX
    // One entry per image view, where null means no photo yet; picking again for a slot overwrites
    // its path.
    private val imagePaths = arrayOfNulls<String>(5)
    internal val rateProductViewModel: RateProductViewModel by viewModels {
        factory
    }
    // Path of the most recently compressed photo, copied into imagePaths at the current slot.
    private var compressedImagePath = ""
    // Gallery flow: a null URI from a cancelled pick is ignored, otherwise the content is copied
    // into filesDir, compressed, and shown in the slot.
    internal val getImageContent = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { imageUri ->
        if (imageUri != null) {
            // Uses the view lifecycle scope, so the result must arrive while the fragment's view
            // exists.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // Copy the picked image into app storage, then compress the copy
                val inputStream = activity?.contentResolver?.openInputStream(imageUri)
                val timeStamp = System.currentTimeMillis()
                // The millisecond timestamp gives each copy its own name, so repeated picks do not
                // collide.
                val file = File(activity?.filesDir, "nemo_$timeStamp.jpg")
                val outputStream = FileOutputStream(file)
                inputStream?.copyTo(outputStream)
                inputStream?.close()
                outputStream.close()
                // The compressed result is a separate file whose path is kept, so the plain copy
                // can be deleted next.
                compressedImagePath =
                    Compressor.compress(requireContext(), file).absolutePath
                file.delete()
                Log.d("AAAA", ":$compressedImagePath ")
                imagePaths[selectedImageIndex] = compressedImagePath
                val compressedUri = Uri.parse(compressedImagePath)
                // The when maps slot 0 to image1 through slot 4 to image5; any other index updates
                // no view.
                when (selectedImageIndex) {
                    0 -> binding.image1.setImageURI(compressedUri)
                    1 -> binding.image2.setImageURI(compressedUri)
                    2 -> binding.image3.setImageURI(compressedUri)
                    3 -> binding.image4.setImageURI(compressedUri)
                    4 -> binding.image5.setImageURI(compressedUri)
                }
            }
        }
    }

    // Camera flow: TakePicturePreview hands back an in-memory Bitmap, or null when the user
    // cancels.
    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicturePreview()
    ) { bitmap ->
        if (bitmap != null) {
            try {
                viewLifecycleOwner.lifecycleScope.launch {
                    val file = File(
                        requireContext().cacheDir,
                        "asaxiy_image_${
                            System.currentTimeMillis()
                        }.jpg"
                    )
                    val outputStream = FileOutputStream(file)
                    // Quality 100 writes the full-quality JPEG first; the size reduction comes
                    // from the Compressor pass that follows.
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG, 100, outputStream
                    )
                    outputStream.flush()
                    outputStream.close()
                    // The view shows this uncompressed cache file, while the compressed path is
                    // what gets stored for upload.
                    val path = Uri.fromFile(file)
                    compressedImagePath = Compressor
                        .compress(requireContext(), file).absolutePath
                    imagePaths[selectedImageIndex] = compressedImagePath
                    when (selectedImageIndex) {
                        0 -> binding.image1.setImageURI(path)
                        1 -> binding.image2.setImageURI(path)
                        2 -> binding.image3.setImageURI(path)
                        3 -> binding.image4.setImageURI(path)
                        4 -> binding.image5.setImageURI(path)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    // Runs before the view exists, so the factory and review are ready when onViewCreated reads
    // them.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory =
            (App.appComponent as DaggerAppComponent).buildViewModelFactories()
        review = arguments?.getParcelable("product")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent because the dialog from onCreateDialog hosts the view.
        val view =
            layoutInflater.inflate(R.layout.layout_leave_comment_details, null, false)
        _binding = LeaveCommentBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Null-safe reads leave the header blank when no review argument was given.
            tvProductName.text = review?.productName
            loadImage(imageProduct, review?.mainImage)
            tvProductOrderedTime.text = review?.createdAt
            // Each image view fixes its own slot index before opening the picker, so the result
            // lands in the tapped slot.
            image1.setOnClickListener {
                selectedImageIndex = 0
                showPhotoPicker()
            }
            image2.setOnClickListener {
                selectedImageIndex = 1
                showPhotoPicker()
            }
            image3.setOnClickListener {
                selectedImageIndex = 2
                showPhotoPicker()
            }
            image4.setOnClickListener {
                selectedImageIndex = 3
                showPhotoPicker()
            }
            image5.setOnClickListener {
                selectedImageIndex = 4
                showPhotoPicker()
            }
            tvSend.setOnClickListener {
                // Send is ignored while no review is loaded or the feedback text is empty.
                val currentReview = review ?: return@setOnClickListener
                // The star value is truncated by toInt, so 4.5 stars is sent as 4.
                if (binding.feedback.text.isNotEmpty()) rateProductViewModel.postReview(
                    currentReview.productId,
                    binding.rating.rating.toInt(),
                    binding.feedback.text.toString().trim()
                )
            }
        }
        // Collects for as long as the view lives, driving the Send button and the progress bar
        // from the post state.
        viewLifecycleOwner.lifecycleScope.launch {
            rateProductViewModel.submitEvents.collect { resource ->
                when (resource) {
                    // Hiding Send while loading keeps a second tap from posting the review again.
                    Resource.Loading -> {
                        binding.tvSend.makeInvisible()
                        binding.progressBar.show()
                    }

                    is Resource.Error -> {
                        binding.tvSend.show()
                        binding.progressBar.makeInvisible()
                        showErrorDialog(message = resource.message.toString())
                    }

                    is Resource.Success -> {
                        binding.tvSend.show()
                        binding.progressBar.makeInvisible()
                        // The picked photos go to the posted review, whose id the success carries.
                        if (imagePaths.any { it != null }) rateProductViewModel.uploadPhoto(resource.data as Int, imagePaths.toList())
                        // A separate success sheet; this fragment stays open beneath it until that
                        // sheet is closed.
                        val dialog = BottomSheetDialog(
                            requireContext(), R.style.BottomSheetDialogStyle
                        )
                        val view = layoutInflater.inflate(
                            R.layout.layout_leave_comment_success,
                            null,
                            false
                        )
                        // This local binding shadows the fragment's binding inside the success
                        // branch.
                        val binding = LeaveCommentSuccessBinding.bind(view)
                        dialog.setContentView(view)
                        dialog.show()
                        // The button closes both sheets and runs callback.
                        binding.tvSend.setOnClickListener {
                            dialog.dismiss()
                            callback.invoke()
                            this@LeaveCommentDetailsBSDF.dismiss()
                        }
                        // Covers closing the success sheet by swipe or back, which also closes
                        // this fragment and runs callback.
                        dialog.setOnDismissListener {
                            this@LeaveCommentDetailsBSDF.dismiss()
                            callback.invoke()
                        }
                    }
                }
            }

        }
    }

    // Offers camera (primary view) or gallery (secondary view); selectedImageIndex must already
    // name the target slot.
    fun showPhotoPicker() {
        val dialog =
            BottomSheetDialog(
                requireContext(),
                R.style.BottomSheetDialogStyle
            )
        val sheetBinding = DialogBinding
            .inflatePhoto(layoutInflater)

        dialog.setContentView(sheetBinding.root)
        dialog.show()
        sheetBinding.primaryView.setOnClickListener {
            // TakePicturePreview takes no input, hence the null argument.
            cameraLauncher.launch(null)
            dialog.dismiss()
        }
        sheetBinding.secondaryView.setOnClickListener {
            // The MIME filter limits the chooser to images of any type.
            getImageContent.launch("image/*")
            dialog.dismiss()
        }
    }

    // Same style as the dialogs built in onCreateDialog and showPhotoPicker.
    override fun getTheme(): Int = R.style.BottomSheetDialogStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            requireContext(), R.style.BottomSheetDialogStyle
        )
        // The sheet view only exists once the dialog is shown, so its state is set in the show
        // listener.
        dialog.setOnShowListener { shownDialog ->
            // Open the sheet fully expanded
            val bottomSheet = (shownDialog as BottomSheetDialog)
                .findViewById<FrameLayout>(uz.asaxiy.market.R.id.design_bottom_sheet)
            // When the design_bottom_sheet view is missing, the sheet keeps its default state.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    companion object {
        /**
         * Slot 0, which maps to image1, is the slot used until an image view is tapped.
         */
        const val DEFAULT_INDEX = 0
    }
}
