/*
 * Lets the user edit their profile: it fills the form from a serialized Me passed in the
 * arguments, validates the full name and hands email, name and an optional image path to
 * EditProfileViewModel. A new avatar comes from either the gallery or the camera. Both paths
 * compress the image and store the compressed file's absolute path in fileAbsolutePath, which
 * saveProfile later sends. The view model reports back through three channels collected for the
 * view's lifetime, and a successful update or save pops the screen. The factory must be set in
 * onCreate before viewModel is first read.
 */
package uz.asaxiy.market.ui.profile.edit

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import id.zelory.compressor.Compressor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.me.Me
import uz.asaxiy.market.App
import uz.asaxiy.market.BuildConfig
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentEditProfileBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.market.utils.showConfirmDialog
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.market.utils.showPickImageFrom
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getTrimmedText
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show

class EditProfileFragment() : BindingFragment<FragmentEditProfileBinding>() {
    /**
     * Set in onCreate. Because viewModels resolves lazily, reading viewModel before onCreate would
     * hit an uninitialized lateinit.
     */
    private lateinit var factory: ViewModelProvider.Factory
    val viewModel: EditProfileViewModel by viewModels { factory }
    /**
     * Null when the arguments carry no "me" entry; the form then starts empty and a long-press
     * reset loads a null avatar.
     */
    internal var profile: Me? = null
    override val bindingInflater: (LayoutInflater) -> FragmentEditProfileBinding
        get() = FragmentEditProfileBinding::inflate
    /**
     * Absolute path of the compressed avatar. Empty means no new image, which saveProfile turns
     * into null.
     */
    private var fileAbsolutePath = ""
    /**
     * Set by createImageFile before the camera starts, and read by onCameraResult to find the
     * captured photo.
     */
    private var cameraFilePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            profile = it.getSerializable("me") as Me?
        }
        App.appComponent.buildViewModelFactories().apply {
            factory = this
        }
    }

    private fun saveProfile() {
        val email = binding.email.text.toString()
        val fullName = binding.fullName.getTrimmedText()
        // An empty path becomes null, so the update carries no new image.
        val imagePath = fileAbsolutePath.ifEmpty { null }

        when {
            fullName.isEmpty() -> Toast.makeText(
                requireContext(), getString(R.string.fullname_empty_text), Toast.LENGTH_SHORT
            ).show()

            // Names of one to five characters land here; for example, "Ali" has length 3. Names of
            // six or more fall through to the update, and the first branch already catches empty
            // names.
            fullName.isNotEmpty() && fullName.length < 6 -> Toast.makeText(
                requireContext(), getString(R.string.fullname_length_text), Toast.LENGTH_SHORT
            ).show()

            else -> viewModel.updateProfile(email, fullName, imagePath)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup profile info if available
        profile?.let {
            binding.fullName.setText(it.fullName)
            binding.profileImage.loadImage(it.avatar)
            binding.address.setText(it.info?.addressMain)
            binding.workplace.setText(it.info?.workAddress)
            binding.profession.setText(it.info?.workPlace)
            binding.salary.setText(it.info?.salary)
            // Drops the first four characters of the stored phone, so a 13-character value shows
            // its last 9. A null phone shows empty text, and a non-null phone needs at least four
            // characters or substring throws.
            binding.phoneNumber.setText(it.phone?.substring(4) ?: "")

            val email = it.email
            // Without an email, the email and password sections are hidden. With one, they are
            // explicitly shown, so the layout's default visibility does not matter.
            if (email != null) {
                binding.email.setText(it.email)
                binding.email.visibility = View.VISIBLE
                binding.emailTitle.visibility = View.VISIBLE
                binding.layoutPasswordTitle.visibility = View.VISIBLE
                binding.layoutPassword.visibility = View.VISIBLE
            } else {
                binding.email.visibility = View.GONE
                binding.emailTitle.visibility = View.GONE
                binding.layoutPasswordTitle.visibility = View.GONE
                binding.layoutPassword.visibility = View.GONE
            }
        }

        binding.backBtn.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.changePhone.setOnClickListener {
            findNavController()
                .navigate(EditProfileFragmentDirections.editProfileToOtpAction())
        }
        binding.profileImage.setOnClickListener {
            // Gallery picks go through onImagePicked. Camera captures are written to a file from
            // createImageFile, exposed through the app's FileProvider authority, and handled by
            // onCameraResult.
            showPickImageFrom(
                context = requireContext(),
                text = R.string.choose_image_from_text,
                galleryAction = {
                    getImageContent.launch(uz.asaxiy.utill.constants.ActionKey.PICK_IMAGE)
                },
                cameraAction = {
                    getCameraImage.launch(
                        FileProvider.getUriForFile(
                            requireContext(),
                            BuildConfig.APPLICATION_ID + ".provider",
                            createImageFile()
                        )
                    )
                }
            )
        }
        // Long-press discards any picked image: clearing the path makes the next save send no
        // image, and the original avatar is reloaded.
        binding.profileImage.setOnLongClickListener {
            fileAbsolutePath = ""
            binding.profileImage.loadImage(profile?.avatar)
            true
        }
        binding.save.setOnClickListener {
            saveProfile()
        }
        binding.deleteAccount.setOnClickListener {
            showDeleteDialog().show()
        }
        binding.changePassword.setOnClickListener {
            findNavController()
                .navigate(EditProfileFragmentDirections.editProfileToChangePasswordAction())
        }

        // Update user channel observer
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected on the view lifecycle scope, so collection stops when the view is
            // destroyed.
            viewModel.updateChannel.collect {
                when (it) {
                    is Resource.Loading -> {
                        binding.progress.visibility = View.VISIBLE
                        binding.save.visibility = View.INVISIBLE
                    }

                    is Resource.Error -> {
                        binding.progress.visibility = View.INVISIBLE
                        binding.save.visibility = View.VISIBLE
                        showErrorDialog(it.message.toString())
                    }

                    is Resource.Success -> {
                        // Receives the compressed file path before leaving; the path is empty when
                        // no image was chosen.
                        viewModel.clearPhoto(fileAbsolutePath)
                        binding.progress.visibility = View.INVISIBLE
                        binding.save.visibility = View.VISIBLE
                        findNavController().popBackStack()
                    }

                    else -> Unit
                }
            }
        }

        // Save profile channel
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the update channel, loading here changes nothing, and an error leaves the
            // progress indicator and save button as they are.
            viewModel.saveChannel.collect {
                when (it) {
                    is Resource.Loading -> Unit
                    is Resource.Error -> {
                        showErrorDialog(it.message.toString())
                    }

                    is Resource.Success -> {
                        binding.progress.makeInvisible()
                        binding.save.show()
                        findNavController().popBackStack()
                    }

                    else -> Unit
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only errors from image picking are surfaced; every other state is ignored.
            viewModel.pickImageChannel.collect {
                when (it) {
                    is Resource.Loading -> Unit
                    is Resource.Error -> showErrorDialog(it.message.toString())

                    is Resource.Success<*> -> Unit
                    else -> Unit
                }
            }
        }
    }

    private fun onImagePicked(uri: Uri?) {
        // The preview shows the original URI at once, before the copy and compression finish, and
        // this call runs even when the URI is null.
        binding.profileImage.setImageURI(uri)
        if (uri != null) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val contentResolver = activity?.contentResolver
                // The content URI is copied into a timestamped file in the app's private files
                // directory, because Compressor works on a File.
                val inputStream: InputStream? = contentResolver?.openInputStream(uri)
                val currentTime = System.currentTimeMillis()
                val tempFile = File(activity?.filesDir, "nemo_" + currentTime + ".jpg")
                val outputStream = FileOutputStream(tempFile)
                inputStream?.copyTo(outputStream)
                inputStream?.close()
                outputStream.close()
                // Compressor.compress writes a compressed copy and returns it. That copy's path
                // becomes the upload path, and the uncompressed temp copy is deleted.
                val fileName =
                    Compressor.compress(requireContext(), tempFile).absolutePath
                fileAbsolutePath = fileName
                tempFile.delete()
                Log.d("AAAA", ":$fileAbsolutePath ")
            }
        }
    }

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being created, as the Activity Result API requires.
     */
    val getImageContent =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            onImagePicked(uri)
        }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val now = System.currentTimeMillis()
        // App-specific external pictures directory. If activity is null, the directory is null and
        // createTempFile falls back to the system temp directory.
        val storageDir: File? = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds a generated part between prefix and suffix, so two calls in the same
        // millisecond still get distinct files.
        return File.createTempFile(
            "nemo_" + now,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        ).apply {
            cameraFilePath = absolutePath
        }
    }

    private fun onCameraResult(success: Boolean) {
        // A false result, meaning the capture was cancelled or failed, leaves fileAbsolutePath and
        // the preview unchanged.
        if (success) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val file = File(cameraFilePath)
                val fileName = Compressor.compress(requireContext(), file).absolutePath
                fileAbsolutePath = fileName
                // The full-size capture is deleted after compression, and the preview is then
                // loaded from the compressed file's path.
                file.delete()
                binding.profileImage.setImageURI(Uri.parse(fileAbsolutePath))
            }
        }
    }

    /**
     * Declared as a property initializer for the same registration-timing reason as
     * getImageContent.
     */
    val getCameraImage =
        registerForActivityResult(ActivityResultContracts.TakePicture(), ::onCameraResult)

    private fun showDeleteDialog(): AlertDialog {
        // Confirming deletes the account through the view model and then cancels the dialog; the
        // close callback does nothing.
        return requireContext().showConfirmDialog(
            text = getString(R.string.delete_account_verify_text),
            title = getString(R.string.delete_account_text),
            ok = getString(R.string.delete),
            close = {},
            cancel = getString(R.string.cancel),
            onOk = {
                viewModel.deleteAccount()
                it.cancel()
            }
        )
    }

    companion object {
        /** The delete-account dialog's confirm: the account is deleted and the dialog closes. */
        fun onDeleteConfirmed(fragment: EditProfileFragment, dialog: AlertDialog) {
            fragment.viewModel.deleteAccount()
            dialog.cancel()
        }
    }
}
