/*
 * Lets the user compose a new forum thread and submit it through ForumApiRepository. A thread is
 * either a text post with an optional square-cropped image, or a poll with two options. A
 * segmented toggle chooses which inputs are visible, and the post button reads that toggle to
 * route to createPost or createPoll. Both paths check connectivity, validate trimmed input,
 * animate the button while a lifecycle coroutine awaits the repository, then pass the Response to
 * resolveCreateThread. The media field carries the decoded crop result from the picker callback to
 * submission.
 */
package com.dorromex.dorromex.activity.forum

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.service.ConnectionState
import com.dorromex.dorromex.service.NotificationCenter
import com.dorromex.dorromex.utils.ErrorHandler
import es.dmoral.toasty.Toasty
import info.hoang8f.android.segmented.SegmentedGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class ForumPostActivity : AppCompatActivity() {

    /**
     * Passed with every text post, but nothing in this class adds entries, so it is sent empty.
     */
    private val tags: List<String> = mutableListOf()
    /**
     * Set by the crop callback; while non-null, createPost takes the createThreadWithMedia branch.
     * Switching to poll mode does not clear it.
     */
    private var media : Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forum_post)

        findViewById<CircularProgressButton>(R.id.post_button).setOnClickListener { createForumThread() }

        supportActionBar?.title = getString(R.string.forum)
        supportActionBar?.subtitle = getString(R.string.new_post)

        // Each switch clears the content and both poll fields so text typed in the hidden mode is
        // never submitted; the title field is kept.
        findViewById<SegmentedGroup>(R.id.segmentedGroup)
            .setOnCheckedChangeListener { _, checkedId ->
                findViewById<EditText>(R.id.content_editText).text = null
                findViewById<EditText>(R.id.positive_editText).text = null
                findViewById<EditText>(R.id.negative_editText).text = null
                // Only the post button's id shows the post inputs; any other checked id falls into
                // the poll layout.
                if (checkedId == findViewById<RadioButton>(R.id.post_radio_button).id) {
                    findViewById<TextView>(R.id.content_textview).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.content_editText).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.poll_layout).visibility = View.GONE
                    findViewById<ImageView>(R.id.media_imageview).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.media_icon).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.media_textview).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.content_textview).visibility = View.GONE
                    findViewById<EditText>(R.id.content_editText).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.poll_layout).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.media_imageview).visibility = View.GONE
                    findViewById<ImageView>(R.id.media_icon).visibility = View.GONE
                    findViewById<TextView>(R.id.media_textview).visibility = View.GONE
                }
            }

        findViewById<ImageView>(R.id.media_imageview).setOnClickListener {
            showCropActivity()
        }
    }

    private fun createForumThread() {
        if (!ConnectionState.isOnline(this)) {
            Toasty.error(this, getString(R.string.not_connected), Toast.LENGTH_SHORT).show()
            return
        }
        // If neither radio button is checked, neither branch matches and the tap does nothing.
        if (findViewById<SegmentedGroup>(R.id.segmentedGroup).checkedRadioButtonId ==
                findViewById<RadioButton>(R.id.post_radio_button).id) {
            createPost()
        } else if (findViewById<SegmentedGroup>(R.id.segmentedGroup).checkedRadioButtonId ==
                findViewById<RadioButton>(R.id.poll_radio_button).id) {
            createPoll()
        }
    }

    private fun createPost() {
        val title = findViewById<EditText>(R.id.title_editText).text.toString().trim()
        val content = findViewById<EditText>(R.id.content_editText).text.toString().trim()

        // Input is trimmed first, so a field holding only spaces counts as empty and blocks the
        // request.
        if (title.isBlank() || content.isBlank()) {
            Toasty.error(this, getString(R.string.fill_in_all_required_fields), Toast.LENGTH_LONG).show()
            return
        }

        // Started before launching; the finally block reverts it unless the activity is finishing.
        findViewById<CircularProgressButton>(R.id.post_button).startAnimation()
        lifecycleScope.launch {
            try {
                // media is read when the coroutine starts, so an image picked later does not
                // affect this request.
                val thread = if (media != null){
                    ForumApiRepository.createThreadWithMedia(title, content, tags, media!!)
                } else {
                    ForumApiRepository.createThread(title, content, tags)
                }
                withContext(Dispatchers.Main){
                    resolveCreateThread(thread)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main){
                    ErrorHandler.showError(this@ForumPostActivity, e)
                }

            } finally {
                // After a successful post resolveCreateThread has already called finish(), so the
                // revert is skipped and the closing screen is left untouched.
                if (!isFinishing) {
                    withContext(Dispatchers.Main){
                        findViewById<CircularProgressButton>(R.id.post_button).revertAnimation()
                    }
                }
            }
        }
    }

    /**
     * Polls send only the title and the two option texts; tags and media are not part of this
     * request.
     */
    private fun createPoll() {
        val title = findViewById<EditText>(R.id.title_editText).text.toString().trim()
        val positive = findViewById<EditText>(R.id.positive_editText).text.toString().trim()
        val negative = findViewById<EditText>(R.id.negative_editText).text.toString().trim()

        if (title.isBlank() || positive.isBlank() || negative.isBlank()) {
            Toasty.error(this, getString(R.string.fill_in_all_required_fields), Toast.LENGTH_LONG).show()
            return
        }

        findViewById<CircularProgressButton>(R.id.post_button).startAnimation()
        lifecycleScope.launch {
            try {
                val thread = ForumApiRepository.createThreadPoll(title, positive, negative)
                withContext(Dispatchers.Main){
                    resolveCreateThread(thread)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main){
                    ErrorHandler.showError(this@ForumPostActivity, e)
                }

            } finally {
                if (!isFinishing) {
                    withContext(Dispatchers.Main){
                        findViewById<CircularProgressButton>(R.id.post_button).revertAnimation()
                    }
                }
            }
        }
    }

    /**
     * A Response whose body holds a thread id, for example 42, closes the screen and then posts
     * KEY_NEW_POST_NOTIFICATION. An error body is shown to the user. A response with neither does
     * nothing here, and the caller's finally block re-enables the button.
     */
    private fun resolveCreateThread(thread: Response<Int>) {
        if (thread.body() != null){
            this@ForumPostActivity.finish()
            NotificationCenter.defaultCenter().postNotification(KEY_NEW_POST_NOTIFICATION)
        } else if (thread.errorBody() != null) {
            ErrorHandler.showError(this, thread)
        }
    }

    /**
     * Gallery only, locked to a 1:1 crop with flipping disabled; a padding ratio of 0 starts the
     * crop window at the image's full extent.
     */
    private fun showCropActivity() {
        cropImage.launch(
            options {
                setImageSource(includeGallery = true, includeCamera = false)
                setScaleType(CropImageView.ScaleType.FIT_CENTER)
                setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                setCropShape(CropImageView.CropShape.RECTANGLE)
                setBackgroundColor(ContextCompat.getColor(this@ForumPostActivity, R.color.darkGrayLabel))
                setFlipHorizontally(false)
                setFlipVertically(false)
                setAllowFlipping(false)
                setAspectRatio(1,1)
                setInitialCropWindowPaddingRatio(0f)
                setTouchRadius(48f)
                setActivityTitle(getString(R.string.post_noun))
            }
        )
    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity is started, which the Activity Result API requires.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (!result.isSuccessful) return@registerForActivityResult

        // ImageDecoder exists from API 28; older devices fall back to
        // MediaStore.Images.Media.getBitmap on the same content URI.
        if (Build.VERSION.SDK_INT >= 28) {
            result.uriContent?.let { uri ->
                val source = ImageDecoder.createSource(contentResolver, uri)
                media = ImageDecoder.decodeBitmap(source)
            }
        } else {
            media = MediaStore.Images.Media.getBitmap(contentResolver, result.uriContent)
        }
        // The preview updates only when decoding produced a bitmap, but the placeholder label is
        // hidden either way.
        media?.let { findViewById<ImageView>(R.id.media_imageview).setImageBitmap(it) }
        findViewById<TextView>(R.id.media_textview).visibility = View.GONE
    }

    companion object {
        /**
         * Notification name posted through NotificationCenter after a thread is created
         * successfully.
         */
        const val KEY_NEW_POST_NOTIFICATION = "NewPostNotification"
    }
}
