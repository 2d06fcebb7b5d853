/*
 * Lets a user upload two photos, a student certificate and then a selfie, before moving on to a
 * pending screen. Each photo comes from the gallery or the camera, is compressed, and is passed to
 * the view model's uploadPhoto together with its type. The imageType and imagePath fields carry
 * the current pick from the button handlers into the two result callbacks. Success states from the
 * view model hide that type's button and record it in uploadedTypes, which gates both the selfie
 * and continue buttons. A separate events flow delivers the student status requested in onCreate.
 */
package uz.asaxiy.market.ui.profile.el_yurt

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.AppComponent
import id.zelory.compressor.Compressor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storage.UserStore
import uz.asaxiy.domain.profile.dto.el_yurt.StudentStatus
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentElYurtBinding
import uz.asaxiy.market.databinding.ImagePickerSheetBinding
import uz.asaxiy.market.utils.BaseFragment
import uz.asaxiy.market.utils.showToast
import uz.asaxiy.utill.Resource

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ElYurtFragment : BaseFragment<FragmentElYurtBinding>() {

    /**
     * Has to be assigned before viewModel is first read, because viewModels resolves the factory
     * lazily on first access.
     */
    lateinit var factory: ViewModelProvider.Factory
    private val viewModel: ElYurtViewModel by viewModels { factory }
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set by a button handler just before the picker opens, then read by both result callbacks and
     * by the Success branch, so it always names the most recent pick.
     */
    private var imageType = ""
    private var studentStatus: StudentStatus? = null
    /**
     * Holds each type name once, after its upload succeeds; the continue and selfie checks read
     * it.
     */
    private val uploadedTypes = arrayListOf<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        factory = (App.appComponent as AppComponent).viewModelFactory()
        viewModel.studentStatus()
    }
    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, which the Activity Result API requires.
     */
    private val getImageContent =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                // File copying and compression run on the IO dispatcher, and the job is tied to
                // the view lifecycle, so it is cancelled if the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val contentResolver = this@ElYurtFragment.activity?.contentResolver
                    val stream = contentResolver?.openInputStream(uri)
                    // The picked content Uri is copied into a private file because Compressor
                    // works on a File.
                    val temp = File(
                        this@ElYurtFragment.activity?.filesDir,
                        "nemo_${System.currentTimeMillis()}.jpg"
                    )
                    val output = FileOutputStream(temp)
                    stream?.let { input ->
                        input.copyTo(output, DEFAULT_BUFFER_SIZE)
                    }
                    stream?.close()
                    output.close()
                    // A suspend call that writes a new compressed file; imagePath then points at
                    // it, and the uncompressed copy is deleted.
                    val compressedImageFile = Compressor.compress(requireContext(), temp)
                    imagePath = compressedImageFile.absolutePath
                    temp.delete()
                    viewModel.uploadPhoto(imagePath, imageType)
                }
            }
        }
    private var imagePath = ""

    override fun bindingInflater(): (LayoutInflater) -> FragmentElYurtBinding =
        FragmentElYurtBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Users already marked as students get no continue button.
        if (UserStore.getUser().is_student == true) {
            binding.continueBtn.visibility = View.INVISIBLE
        }
        binding.backBtn.setOnClickListener { findNavController().popBackStack() }
        binding.info.setOnClickListener {
            findNavController().navigate(ElYurtFragmentDirections.actionElYurtFragmentToElYurtInfoFragment())
        }
        binding.continueBtn.setOnClickListener {
            // Both uploads are required; with uploadedTypes = [student_certificate] this shows the
            // first_upload toast and stays here.
            if (!uploadedTypes.contains("student_certificate") || !uploadedTypes.contains("user_image")) {
                showToast(getString(R.string.first_upload))
                return@setOnClickListener
            }

            findNavController().navigate(ElYurtFragmentDirections.actionElYurtFragmentToElYurtPendingFragment())
        }
        binding.selfieBtn.setOnClickListener {
            // Forces the certificate to be uploaded before the selfie.
            if (!uploadedTypes.contains("student_certificate")) {
                showToast(getString(R.string.first_upload))
                return@setOnClickListener
            }
            imageType = "user_image"
            showImagePickerSheet()
        }
        binding.certificateBtn.setOnClickListener {
            imageType = "student_certificate"

            showImagePickerSheet()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                when (it) {
                    is Resource.Loading -> {}
                    is Resource.Success -> {
                        // Hide the button of the image type that was just uploaded
                        if (imageType == "student_certificate") {
                            binding.certificateBtn.visibility = View.INVISIBLE
                        } else if (imageType == "user_image") {
                            binding.selfieBtn.visibility = View.INVISIBLE
                        }
                        // Guards against a second entry when the same type is uploaded again.
                        if (uploadedTypes.contains(imageType).not()) {
                            uploadedTypes.add(imageType)
                        }
                    }

                    is Resource.Error -> this@ElYurtFragment.showToast(
                        it.message.toString()
                    )

                    else -> {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The cast assumes every Success on this flow carries a StudentStatus.
            viewModel.events.collect {
                when (it) {
                    is Resource.Success<*> -> studentStatus = it.data as StudentStatus
                    else -> ""
                }
            }
        }
    }

    /**
     * TakePicture writes into the Uri given at launch and reports true on success; that file was
     * made by createImageFile, which already set imagePath, so this block reads the captured
     * photo.
     */
    private val getCameraImage = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) {
        if (it) {
            // Compressor.compress is a suspend function, so it is called inside a coroutine.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val temp = File(imagePath)
                val compressedImageFile = Compressor.compress(requireContext(), temp)
                imagePath = compressedImageFile.absolutePath
                temp.delete()
                viewModel.uploadPhoto(imagePath, imageType)
            }
        }

    }

    /**
     * createTempFile appends a random part to the prefix, so names stay unique even within one
     * millisecond; a null storageDir falls back to the system temp directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = System.currentTimeMillis()
        val storageDir: File? =
            this@ElYurtFragment.activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // Saves the path so the camera callback can find the file afterwards.
        return File.createTempFile("nemo_$timeStamp", ".jpg", storageDir).apply {
            imagePath = absolutePath
        }
    }

    private fun showImagePickerSheet() {
        val sheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val sheetBinding = ImagePickerSheetBinding.inflate(layoutInflater)
        sheet.setContentView(sheetBinding.root)
        sheet.show()
        sheetBinding.camera.setOnClickListener {
            sheet.dismiss()
            // getUriForFile throws if the authority does not match a declared provider whose paths
            // cover this file.
            createImageFile().also {
                getCameraImage.launch(
                    FileProvider.getUriForFile(
                        requireContext(),
                        "uz.asaxiy.market.provider",
                        it
                    )
                )
            }
        }
        sheetBinding.gallery.setOnClickListener {
            sheet.dismiss()
            // The MIME filter limits the picker to images.
            getImageContent.launch("image/*")
        }
    }
}
