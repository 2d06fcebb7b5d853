/*
 * Lets the user rate a product, write feedback and attach up to five photos taken with the camera
 * or picked from storage, then submits the review and its photos. onCreate builds the ViewModel
 * factory and requests the product. onViewCreated wires the views and collects three ViewModel
 * flows: product details, the review-post result, and a last flow whose success closes the screen.
 * The slot tap sets currentPhotoIndex, and both photo callbacks read it to choose where the
 * compressed path goes in photoPaths and which image view shows it. A successful post passes its
 * Int result and photoPaths to uploadPhoto.
 */
package uz.asaxiy.market.ui.profile.orders.rate

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.zelory.compressor.Compressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import app.ui.binding.DialogBinding
import app.ui.binding.FragmentRateProductBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show
import uz.asaxiy.utill.showFragmentToast
import java.io.File
import java.io.FileOutputStream

class RateProductFragment : BindingFragment<FragmentRateProductBinding>() {

    /**
     * Stays null when the fragment has no arguments, and then no product is requested. With
     * arguments, Bundle.getInt returns 0 if the key is absent.
     */
    var productId: Int? = null
    /**
     * Slot 0..4 from the last photo tap. It must be set before a launcher starts, because both
     * result callbacks index photoPaths and pick the image view with it.
     */
    var currentPhotoIndex: Int = 0
    var rating = 0

    /**
     * Copies the rating field into the rating bar.
     */
    fun updateRatingViews() {
        binding.rating.rating = rating.toFloat()
    }
    /**
     * One entry per photo slot. Unfilled slots stay null. Picking again for a slot overwrites its
     * path. The whole array goes to uploadPhoto as a list, nulls included.
     */
    private val photoPaths = arrayOfNulls<String>(5)
    /**
     * Created lazily on first access. factory is lateinit, so that first access must come after
     * onCreate assigns it.
     */
    val rateProductViewModel: RateProductViewModel by viewModels { factory }
    private lateinit var factory: ViewModelProvider.Factory
    private var currentImagePath: String = ""

    /**
     * Gallery picker result. A null uri, as after a cancel, does nothing. The picked content is
     * copied into filesDir and compressed, then the uncompressed copy is deleted.
     */
    val getImageContent =
        registerForActivityResult(ActivityResultContracts.GetContent()) {
            it?.let { uri ->
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    val inputStream = activity?.contentResolver?.openInputStream(uri)
                    val dateTime = System.currentTimeMillis()
                    // The millisecond timestamp gives each pick its own file name, so a new pick
                    // never overwrites an earlier copy.
                    val file = File(activity?.filesDir, "nemo_$dateTime.jpg")
                    Log.d("TTT", "$file")
                    val outStream = FileOutputStream(file)
                    inputStream?.copyTo(outStream)
                    inputStream?.close()
                    outStream.close()

                    val imagePath =
                        Compressor.compress(requireContext(), file).absolutePath
                    // Only the copy is deleted. The compressed file at imagePath is what the slot
                    // keeps.
                    file.delete()
                    Log.d("AAAA", ":$imagePath ")
                    currentImagePath = imagePath
                    photoPaths[currentPhotoIndex] = currentImagePath
                    val photoUri = Uri.parse(currentImagePath)
                    when (currentPhotoIndex) {
                        0 -> binding.image1.setImageURI(photoUri)
                        1 -> binding.image2.setImageURI(photoUri)
                        2 -> binding.image3.setImageURI(photoUri)
                        3 -> binding.image4.setImageURI(photoUri)
                        4 -> binding.image5.setImageURI(photoUri)
                        else -> {}
                    }
                }
            }
        }

    fun showRatingSheet() {
        val bottomSheetDialog =
            BottomSheetDialog(
                requireContext(),
                R.style.BottomSheetDialogStyle,
            )
        val ratingSheet = DialogBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(ratingSheet.root)
        bottomSheetDialog.show()
        ratingSheet.primaryView.setOnClickListener {
            // TakePicturePreview takes no input, so null is passed.
            cameraLauncher.launch(null)
            bottomSheetDialog.dismiss()
        }
        ratingSheet.secondaryView.setOnClickListener {
            getImageContent.launch("image/*")
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * Camera result: a preview Bitmap, or null on cancel. It is written as a JPEG at quality 100
     * into cacheDir and then compressed. The slot view shows the temp file's uri, while photoPaths
     * stores the compressed file's path.
     */
    val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) {
            try {
                it?.let { bitmap ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        val tempFile = File(requireContext().cacheDir, "shop_image_${System.currentTimeMillis()}.jpg")
                        val out = FileOutputStream(tempFile)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        out.flush()
                        out.close()

                        val uri = Uri.fromFile(tempFile)

                        val imagePath =
                            Compressor.compress(requireContext(), tempFile).absolutePath

                        currentImagePath = imagePath
                        photoPaths[currentPhotoIndex] = currentImagePath
                        when (currentPhotoIndex) {
                            0 -> binding.image1.setImageURI(uri)
                            1 -> binding.image2.setImageURI(uri)
                            2 -> binding.image3.setImageURI(uri)
                            3 -> binding.image4.setImageURI(uri)
                            4 -> binding.image5.setImageURI(uri)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

    /**
     * The factory is assigned before rateProductViewModel is first read in singleProduct, as the
     * lazy viewModels delegate requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.buildViewModelFactories()
        arguments?.let {
            productId = it.getInt("productId")
        }
        productId?.let {
            rateProductViewModel.singleProduct(it)
        }
    }

    override val bindingInflater: (LayoutInflater) -> FragmentRateProductBinding
        get() = FragmentRateProductBinding::inflate

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            backBtn.setOnClickListener {
                findNavController().popBackStack()
            }
            // Only the whole values 1 through 5 get a label. Any other value, such as 0 or 3.5,
            // clears the text.
            rating.setOnRatingChangeListener { _, value, _ ->
                when (value) {
                    1f -> {
                        productRating.text = "Ужасно"
                    }
                    2f -> {
                        productRating.text = "Плохо"
                    }
                    3f -> {
                        productRating.text = "Хорошо"
                    }
                    4f -> {
                        productRating.text = "Очень хорошо"
                    }
                    5f -> {
                        productRating.text = "Замечательно"
                    }
                    else -> {
                        productRating.text = ""
                    }
                }
            }
            contactSupport.setOnClickListener {
                findNavController().navigate(R.id.supportFragment)
            }
            send.setOnClickListener {
                // Sends productId, which may be null, the bar's current value and the trimmed
                // feedback. The outcome arrives through submitEvents.
                rateProductViewModel.addReview(productId, binding.rating.rating, binding.feedback.text.toString().trim())
            }
            // Each photo slot remembers its index before the photo source sheet opens
            image1.setOnClickListener {
                currentPhotoIndex = 0
                showRatingSheet()
            }
            image2.setOnClickListener {
                currentPhotoIndex = 1
                showRatingSheet()
            }
            image3.setOnClickListener {
                currentPhotoIndex = 2
                showRatingSheet()
            }
            image4.setOnClickListener {
                currentPhotoIndex = 3
                showRatingSheet()
            }
            image5.setOnClickListener {
                currentPhotoIndex = 4
                showRatingSheet()
            }
        }

        rateProductViewModel.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                // On success, data is cast to SingleProduct to fill the header. productRating is
                // also written by the rating listener, so whichever runs later sets the text.
                resource.collect {
                    when (it) {
                        is Resource.Error -> {
                            showErrorDialog(it.message.toString())
                        }
                        is Resource.Loading -> {
                        }
                        is Resource.Success -> {
                            val product = it.data as SingleProduct
                            loadImage(binding.image, product.mainImage)
                            binding.productRating.text = product.stat.vote.toString()
                            binding.name.text = product.name
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Loading swaps the send button for the progress bar and Error swaps them back.
                // Success leaves the progress bar showing and passes the Int result to
                // uploadPhoto, together with a copy of the five slot paths.
                submitEvents.collect {
                    when (it) {
                        is Resource.Error -> {
                            binding.send.isVisible = true
                            binding.postReviewProgress.isInvisible = true
                            showErrorDialog(it.message.toString())
                        }
                        is Resource.Loading -> {
                            binding.send.isInvisible = true
                            binding.postReviewProgress.isVisible = true
                        }
                        is Resource.Success -> {
                            // toMutableList copies the array, so slots changed after this call do
                            // not alter the list already handed over.
                            rateProductViewModel.uploadPhoto(it.data as Int, photoPaths.toMutableList())
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Success restores the send button, shows the success toast and pops this screen.
                // Error restores the button and shows the message.
                errorEvents.collect {
                    when (it) {
                        is Resource.Error -> {
                            show(binding.send)
                            makeInvisible(binding.postReviewProgress)
                            showErrorDialog(it.message.toString())
                        }
                        is Resource.Loading -> {
                            makeInvisible(binding.send)
                            show(binding.postReviewProgress)
                        }
                        is Resource.Success -> {
                            show(binding.send)
                            makeInvisible(binding.postReviewProgress)
                            showFragmentToast(getString(R.string.success))
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        }
    }
}
