/*
 * Runs a screen where the user supplies three identity photos before continuing, each taken with
 * the camera or picked from the gallery. Tapping a photo button stores its key in imageField and
 * opens a bottom sheet. The chosen launcher produces a file at imagePath, Compressor makes a
 * smaller copy, the first file is deleted and the view model uploads the copy under that key. Two
 * view model flows drive the screen: upload results hide buttons and fill uploadedFields, and
 * loaded documents hide buttons that are already satisfied and set documentCount, which the
 * continue button checks.
 */
package uz.asaxiy.market.ui.home.personal_data

import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.zelory.compressor.Compressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import params.AnalyticsAdapter
import analytics.AnalyticsProvider
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.DialogBinding
import app.di.AppComponent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentPassportDataBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.makeInvisible

class PassportDataFragment : BindingFragment<FragmentPassportDataBinding>() {

    /**
     * Assigned by injectViewModels in onCreate. viewModel is lazy and reads this factory on first
     * access, so nothing may touch viewModel before that assignment.
     */
    lateinit var factory: ViewModelProvider.Factory
    private val viewModel by viewModels<MurobahaViewModel> { factory }

    /**
     * Holds the last Documents from documentsEvents. It stays null until the first Success, and
     * onViewCreated checks it to decide whether to reload.
     */
    var documents: Documents? = null
    /**
     * This holds the key of the document being picked. The upload carries it back, and on success
     * the same string chooses the button to hide and is the entry stored in uploadedFields, so the
     * keys set in the click listeners must match the branches below.
     */
    var imageField: String = ""
    /**
     * Starts at DEFAULT_COUNT, which is 0, so until documents load the continue button navigates
     * without checking uploads.
     */
    var documentCount = DEFAULT_COUNT

    /**
     * Holds the keys uploaded by this fragment instance. The contains check before each add keeps
     * every key once, so uploading the same field twice does not raise the size compared with
     * documentCount.
     */
    val uploadedFields = ArrayList<String>()

    /**
     * TakePicture writes into the URI that takePhoto passes and returns only a boolean, so the
     * file is found through imagePath, which createImageFile set just before launch.
     */
    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val file = File(imagePath)

                // compress returns a separate file, so imagePath is moved to the compressed copy
                // before the original camera file is deleted.
                val compressedImageFile = Compressor.compress(requireContext(), file)
                imagePath = compressedImageFile.absolutePath

                file.delete()

                // imageField is read when the result arrives, not when the picker opened, so the
                // key sent is whichever button was tapped last.
                viewModel.uploadPhoto(imagePath, imageField)
            }
        }
    }
    /**
     * GetContent returns a content URI, or null when the user backs out, and null skips all the
     * work.
     */
    internal val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

                val inputStream: InputStream? = activity?.contentResolver?.openInputStream(it)
                // A content URI may not be a file, so its bytes are copied into a new file in app
                // storage, named with the current milliseconds, giving Compressor a real path to
                // read.
                val outputFile = File(activity?.filesDir, "nemo_${System.currentTimeMillis()}.jpg")
                val fos = FileOutputStream(outputFile)

                inputStream?.copyTo(fos)

                inputStream?.close()
                fos.close()

                // As with the camera, the compressed copy replaces the copied file in imagePath,
                // and the copy is then deleted.
                val compressedImageFile = Compressor.compress(requireContext(), outputFile)
                imagePath = compressedImageFile.absolutePath

                outputFile.delete()

                viewModel.uploadPhoto(imagePath, imageField)

                Log.d("AAAA", ":${imagePath} ")
            }
        }
    }

    /**
     * Shared by createImageFile, both launchers and the upload. It holds the path of the most
     * recently created or compressed image.
     */
    private var imagePath = ""

    @Throws(IOException::class)
    fun createImageFile(): File {
        val timeStamp = System.currentTimeMillis()
        val storageDir: File? =
            activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile inserts random characters between the prefix and suffix, so names stay
        // distinct within one millisecond. A null storageDir makes it use the default temp
        // directory.
        return File.createTempFile("nemo_${timeStamp}", ".jpg", storageDir).apply {
            imagePath = absolutePath
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectViewModels()
        // This runs in onCreate, so the documents load once for the first view; a view recreated
        // after they were shown asks for them again in onViewCreated.
        viewModel.loadDocuments()
    }

    private fun injectViewModels() {
        val appComponent: AppComponent = App.getAppComponent()
        factory = appComponent.buildViewModelFactories()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (documents != null) viewModel.loadDocuments()

        binding.backBtn.setOnClickListener {
            findNavController().navigateUp()
        }
        // For example, with two documents missing, documentCount is 2 and navigation waits until
        // uploadedFields holds two keys. With all three on file, documentCount is 0 and the check
        // is skipped.
        binding.continueBtn.setOnClickListener {
            if (documentCount > 0) {
                if (documentCount == uploadedFields.size) {
                    findNavController().navigate(R.id.viewPagerRestructuringPaymentFragment)
                } else showErrorDialog(this, "Please upload all documents.")
            } else findNavController().navigate(R.id.viewPagerRestructuringPaymentFragment)
        }

        binding.passportImage.setOnClickListener {
            imageField = "passport_image"
            showImagePickerSheet()
        }

        binding.passportAddress.setOnClickListener {
            imageField = "passport_address_image"
            showImagePickerSheet()
        }

        binding.passportSelfie.setOnClickListener {
            imageField = "passport_selfi"
            showImagePickerSheet()
        }

        // Both collectors run in the view lifecycle scope, so they stop when the view is destroyed
        // and start again for each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.murobahaEvents.collect {
                when (it) {
                    is Resource.Loading -> {
                    }
                    is Resource.Error -> {
                        showErrorDialog(this@PassportDataFragment, it.message.toString())
                    }
                    is Resource.Success -> {
                        // On Success, the button that is hidden is the one for the field that
                        // this upload carried, even when another was picked meanwhile.
                        val field = it.data as String
                        // A key other than these three hides nothing, but the next line still
                        // records it in uploadedFields.
                        when (field) {
                            "passport_image" -> {
                                binding.passportImage.makeInvisible()
                            }
                            "passport_address_image" -> {
                                binding.passportAddress.makeInvisible()
                            }
                            "passport_selfi" -> {
                                binding.passportSelfie.makeInvisible()
                            }
                        }
                        if (!uploadedFields.contains(field)) uploadedFields.add(field)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.documentsEvents.collect {
                when (it) {
                    is Resource.Loading -> {
                    }
                    is Resource.Error -> {
                    }
                    is Resource.Success -> {
                        val data = it.data as Documents
                        documents = data
                        // A true flag means that document needs no upload, so its button is hidden
                        // and it drops out of documentCount below. For example, passport true and
                        // the other two false give a documentCount of 2.
                        if (data.passport) {
                            binding.passportImage.apply {
                                visibility = View.INVISIBLE
                            }
                        }

                        if (data.passportAddress) {
                            binding.passportAddress.apply {
                                visibility = View.INVISIBLE
                            }
                        }

                        if (data.passportSelfie) {
                            binding.passportSelfie.apply {
                                visibility = View.INVISIBLE
                            }
                        }
                        // Number of documents that still have to be uploaded
                        documentCount = listOf(
                            data.passport,
                            data.passportAddress,
                            data.passportSelfie
                        ).count { document -> !document }
                    }
                }
            }
        }

        // Runs on every view creation, so coming back to this screen logs another screen view.
        AnalyticsProvider.getAnalytics().logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            AnalyticsAdapter(
                screenName = "passport_data",
                screenClass = AnalyticsAdapter::class.simpleName.toString()
            ).bundle
        )
    }

    /**
     * A new dialog and binding are built on each tap. The primary view opens the camera, the
     * secondary view opens the gallery, and each dismisses the sheet after launching.
     */
    fun showImagePickerSheet() {
        val bottomSheetDIalog = BottomSheetDialog(
            requireContext(),
            R.style.BottomSheetDialogStyle,
        )
        DialogBinding.inflate(layoutInflater).also {
            bottomSheetDIalog.setContentView(it.root)
            bottomSheetDIalog.show()

            it.primaryView.setOnClickListener {
                takePhoto()
                bottomSheetDIalog.dismiss()
            }
            it.secondaryView.setOnClickListener {
                pickGallery()
                bottomSheetDIalog.dismiss()
            }
        }
    }

    private fun pickGallery() = galleryLauncher.launch("image/*")

    /**
     * getUriForFile throws IllegalArgumentException unless a FileProvider with this authority is
     * configured to cover the pictures directory that createImageFile uses.
     */
    private fun takePhoto() {
        val photo = createImageFile()
        val photoURI = FileProvider.getUriForFile(
            this.requireContext(),
            "uz.asaxiy.market.provider",
            photo
        )
        cameraLauncher.launch(photoURI)
    }

    companion object {
        private const val DEFAULT_COUNT = 0
    }

    /**
     * Hands the generated inflate function to BindingFragment as the way to build the binding.
     */
    override fun createBinding(): (LayoutInflater) -> FragmentPassportDataBinding {
        return FragmentPassportDataBinding::inflate
    }
}
