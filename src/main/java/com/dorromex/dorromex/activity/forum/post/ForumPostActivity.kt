/*
 * Lets the user compose a new forum thread, either a text post with an optional square-cropped
 * image or a two-choice poll. The toggle group selects the mode. Its button listeners reset the
 * inputs and swap which fields are visible, and the post button goes through createForumThread to
 * createPost or createPoll depending on the checked button. Both send the request in
 * lifecycleScope, call startLoading before launching and stopLoading in finally, and hand the
 * response to resolveCreateThread. The media bitmap is shared state: the crop result callback
 * writes it and createPost reads it.
 */
package com.dorromex.dorromex.activity.forum.post

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.databinding.ActivityForumPostBinding
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.service.NotificationCenter
import com.dorromex.dorromex.utils.ErrorHandler
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class ForumPostActivity : AppCompatActivity() {

    /**
     * Name posted to NotificationCenter only after a thread is created successfully.
     */
    companion object { const val KEY_NEW_POST_NOTIFICATION = "NewPostNotification" }

    private lateinit var binding: ActivityForumPostBinding
    /**
     * Stays null until a crop succeeds and is never cleared, so an image picked before switching
     * to poll mode is still sent if the user switches back to post mode.
     */
    private var media: Bitmap? = null
    /**
     * Never reassigned in this class, so every text post is sent with an empty tag list.
     */
    private var tags: List<String> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForumPostBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setSupportActionBar(binding.forumPostToolbar)
        if (getSupportActionBar() != null) {
            getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        }

        // Post mode keeps the title but empties both poll choices and the content, then shows the
        // content and image inputs.
        binding.postGroupButton.setOnClickListener { v: View? ->
            binding.contentEditText.setText(null)
            binding.positiveEditText.setText(null)
            binding.negativeEditText.setText(null)
            binding.contentEditText.setVisibility(View.VISIBLE)
            binding.pollLayout.setVisibility(View.GONE)
            binding.mediaImageview.setVisibility(View.VISIBLE)
            binding.mediaIcon.setVisibility(View.VISIBLE)
        }

        // Poll mode hides the image picker, but media keeps its value; createPoll never reads it.
        binding.pollGroupButton.setOnClickListener { v: View? ->
            binding.contentEditText.setText(null)
            binding.positiveEditText.setText(null)
            binding.negativeEditText.setText(null)
            binding.contentEditText.setVisibility(View.GONE)
            binding.pollLayout.setVisibility(View.VISIBLE)
            binding.mediaImageview.setVisibility(View.GONE)
            binding.mediaIcon.setVisibility(View.GONE)
        }

        binding.mediaImageview.setOnClickListener { v: View? -> showCropActivity() }

        binding.postButton.setOnClickListener { v: View? -> createForumThread() }

        // The 100 ms delay gives the view time to attach before the keyboard is requested, since
        // showSoftInput can be ignored when it is called immediately.
        binding.titleEditText.requestFocus()
        binding.titleEditText.postDelayed({
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.titleEditText, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }

    private fun createForumThread() {
        if (!ConnectionState.isOnline(this)) {
            Toasty.error(
                this, getString(R.string.not_connected), Toast.LENGTH_SHORT
            ).show()
        } else {
            // If neither toggle button is checked, the tap does nothing and shows no message.
            if (binding.forumPostToggleGroup.getCheckedButtonId()
                == binding.postGroupButton.id
            ) {
                createPost()
            } else if (binding.forumPostToggleGroup.getCheckedButtonId()
                == binding.pollGroupButton.id
            ) {
                createPoll()
            }
        }
    }

    private fun createPost() {
        val title = binding.titleEditText.getText().toString().trim()
        val content = binding.contentEditText.getText().toString().trim()
        // The text is trimmed first, so whitespace-only input fails this check and shows the
        // required-fields error.
        if (title.isNotBlank() && content.isNotBlank()) {
            // Disabling the post button before launching stops a second tap from starting a
            // duplicate request while this one is pending.
            startLoading()
            lifecycleScope.launch {
                try {
                    val thread: Response<Int>
                    // With an image the media call is used, and without one the plain call; both
                    // pass the same title, content and tags.
                    if (media != null) {
                        thread = ForumApiRepository.createThreadWithMedia(
                            title, content, tags, media!!
                        )
                    } else {
                        thread = ForumApiRepository.createThread(title, content, tags)
                    }
                    // lifecycleScope runs on the main thread, and withContext keeps the UI updates
                    // there whatever dispatcher the repository uses.
                    withContext(Dispatchers.Main) { resolveCreateThread(thread) }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        ErrorHandler.showError(
                            this@ForumPostActivity, e
                        )
                    }
                } finally {
                    // After a success, finish() has already run, so the controls are not
                    // re-enabled on a closing screen; after an error or exception they are
                    // restored so the user can retry.
                    if (!isFinishing) {
                        withContext(Dispatchers.Main) { stopLoading() }
                    }
                }
            }
        } else {
            Toasty.error(
                this, getString(R.string.fill_in_all_required_fields), Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun createPoll() {
        val title = binding.titleEditText.getText().toString().trim()
        val posChoice = binding.positiveEditText.getText().toString().trim()
        val negChoice = binding.negativeEditText.getText().toString().trim()
        // All three fields are required; a poll carries no media and no tags.
        if (title.isNotBlank() && posChoice.isNotBlank() && negChoice.isNotBlank()) {
            startLoading()
            lifecycleScope.launch {
                try {
                    val thread = ForumApiRepository.createThreadPoll(title, posChoice, negChoice)
                    withContext(Dispatchers.Main) { resolveCreateThread(thread) }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        ErrorHandler.showError(
                            this@ForumPostActivity, e
                        )
                    }
                } finally {
                    if (!isFinishing) {
                        withContext(Dispatchers.Main) { stopLoading() }
                    }
                }
            }
        } else {
            Toasty.error(
                this, getString(R.string.fill_in_all_required_fields), Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun resolveCreateThread(thread: Response<Int>) {
        // Success depends only on the body being non-null, and the returned Int is unused. If both
        // the body and errorBody are null, nothing is shown, but loading still stops in finally.
        if (thread.body() != null) {
            finish()
            NotificationCenter.defaultCenter()
                .postNotification(KEY_NEW_POST_NOTIFICATION)
        } else if (thread.errorBody() != null) {
            ErrorHandler.showError(this, thread)
        }
    }

    /**
     * Counterpart of stopLoading; the 0.4 alpha dims the disabled post button.
     */
    private fun startLoading() {
        binding.mediaImageview.setEnabled(false)
        binding.postButton.setEnabled(false)
        binding.postButton.setAlpha(0.4f)
        binding.postProgressIndicator.show()
    }

    private fun stopLoading() {
        binding.mediaImageview.setEnabled(true)
        binding.postButton.setEnabled(true)
        binding.postButton.setAlpha(1.0f)
        binding.postProgressIndicator.hide()
    }

    //Crop
    private val cropImage =
        registerForActivityResult(CropImageContract()) { result ->
            if (!result.isSuccessful) {
                // A cancelled or failed crop leaves any previously chosen media unchanged.
                return@registerForActivityResult
            }
            // On API 28 and later the bitmap is decoded through ImageDecoder; older versions fall
            // back to MediaStore.getBitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                result.uriContent?.let {
                    val source = ImageDecoder.createSource(contentResolver, it)
                    media = ImageDecoder.decodeBitmap(source)
                }
            } else {
                media = MediaStore.Images.Media.getBitmap(
                    contentResolver, result.uriContent
                )
            }
            // If uriContent is null on API 28 or later, media keeps its old value, and that image
            // is set on the view again.
            if (media != null) binding.mediaImageview.setImageBitmap(media)
        }

    private fun showCropActivity() {
        cropImage.launch(options {
            setImageSource(includeGallery = true, includeCamera = false)
            setScaleType(CropImageView.ScaleType.FIT_CENTER)
            setGuidelines(CropImageView.Guidelines.ON_TOUCH)
            setCropShape(CropImageView.CropShape.RECTANGLE)
            setBackgroundColor(ContextCompat.getColor(this@ForumPostActivity, R.color.darkGrayLabel))
            setFlipVertically(false)
            setFlipHorizontally(false)
            setAllowFlipping(false)
            // The crop is forced to 1:1, and with zero padding ratio the initial crop window
            // reaches the image edges; only the gallery is offered as a source.
            setAspectRatio(1, 1)
            setInitialCropWindowPaddingRatio(0f)
            setTouchRadius(48f)
            setActivityTitle(getString(R.string.post_noun))
        })
    }
}
