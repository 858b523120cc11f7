/*
 * Lets the user edit a forum thread's title and, for threads without a poll, its content, then
 * saves the change on the server and returns the updated thread to the caller. The caller passes
 * the thread as Gson JSON in an intent extra, through either Contract or createIntent. onCreate
 * decodes that JSON into the thread field, which postEdit later reads for the id and the poll
 * check. postEdit validates the input, then runs ForumApiRepository.editThread in a coroutine
 * while the button is disabled. On a response body it returns the thread as JSON under a second
 * key and finishes; errors go to ErrorHandler, and the button is restored either way.
 */
package com.dorromex.dorromex.activity.forum.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.ForumThread
import com.dorromex.dorromex.databinding.ActivityForumPostEditBinding
import com.dorromex.dorromex.utils.ErrorHandler
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForumPostEditActivity : AppCompatActivity() {

    private lateinit var binding: ActivityForumPostEditBinding

    /**
     * Set in onCreate from the intent extra; postEdit depends on it for the thread id and for
     * whether content is sent.
     */
    private lateinit var thread: ForumThread

    class Contract : ActivityResultContract<ForumThread, ForumThread?>() {

        override fun createIntent(context: Context, input: ForumThread): Intent {
            return Intent(context, ForumPostEditActivity::class.java)
                .putExtra(KEY_THREAD, Gson().toJson(input))
        }

        /**
         * The result code is not checked; when no result intent was set, the extra is null and
         * Gson's fromJson returns null, so the caller receives null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): ForumThread? {
            return Gson().fromJson(
                intent?.getStringExtra(KEY_EDITED_THREAD),
                ForumThread::class.java
            )
        }

    }

    companion object {
        /**
         * Builds the same intent as Contract.createIntent, for callers that start the activity
         * without the result contract.
         */
        fun createIntent(context: Context, thread: ForumThread): Intent {
            return Intent(context, ForumPostEditActivity::class.java)
                .putExtra(KEY_THREAD, Gson().toJson(thread))
        }

        private const val KEY_THREAD = "KEY_THREAD"
        private const val KEY_EDITED_THREAD = "KEY_EDITED_THREAD"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForumPostEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.forumEditToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        thread = Gson().fromJson(intent.getStringExtra(KEY_THREAD), ForumThread::class.java)

        binding.titleEditText.setText(thread.title)
        // Poll threads have no editable content
        if (thread.poll == null) binding.contentEditText.setText(thread.content)

        binding.postButton.setOnClickListener {
            postEdit()
        }

    }

    private fun postEdit() {
        val title = binding.titleEditText.text.toString().trim()
        // For poll threads content stays null, so editThread is called with null content and only
        // the title is changed.
        val content = if (thread.poll == null) {
            binding.contentEditText.text.toString().trim()
        } else null
        if (title.isBlank()) {
            Toasty.error(
                this, getString(R.string.fill_in_all_required_fields),
                Toast.LENGTH_LONG
            ).show()
        } else {
            // The !! is reached only when poll is null, which is exactly when content was read
            // from the field, so it is non-null there.
            if (thread.poll == null && content!!.isBlank()) {
                Toasty.error(
                    this, getString(R.string.fill_in_all_required_fields),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                startAnimation()
                lifecycleScope.launch {
                    try {
                        val result = ForumApiRepository.editThread(
                            id = thread.id,
                            title = title,
                            content = content
                        )
                        withContext(Dispatchers.Main) {
                            result.body()?.let {
                                // Comments are cleared so they are not written into the JSON
                                // placed in the result extra.
                                it.comments = null
                                setResult(
                                    RESULT_OK,
                                    Intent().putExtra(KEY_EDITED_THREAD, Gson().toJson(it))
                                )
                                finish()
                            } ?: result.errorBody()?.let {
                                ErrorHandler.showError(
                                    this@ForumPostEditActivity,
                                    result
                                )
                            }
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            ErrorHandler.showError(
                                this@ForumPostEditActivity,
                                e
                            )
                        }
                    } finally {
                        // Runs after success, an error response or an exception, so the button is
                        // always re-enabled, even after finish has been called.
                        withContext(Dispatchers.Main) {
                            stopAnimation()
                        }
                    }
                }
            }
        }
    }


    /**
     * Disabling the button keeps a second tap from starting another edit request while one is
     * still running.
     */
    private fun startAnimation() {
        binding.postButton.isEnabled = false
        binding.postButton.alpha = 0.4F
        binding.editProgressIndicator.show()
    }

    fun stopAnimation() {
        binding.postButton.isEnabled = true
        binding.postButton.alpha = 1F
        binding.editProgressIndicator.hide()
    }
}
