/*
 * Lets the user edit a forum thread's title and, for threads without a poll, its content, then
 * returns the edited thread to the caller. The thread travels as Gson JSON in intent extras:
 * Contract or createIntent packs it in, onCreate decodes it into `thread` and prefills the fields,
 * and Contract.parseResult decodes the result. postEdit validates the input, calls
 * ForumApiRepository.editThread in lifecycleScope, and on a response body sets RESULT_OK and
 * finishes.
 */
package com.dorromex.dorromex.activity.forum

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.ForumApiRepository
import com.dorromex.dorromex.api.ForumThread
import com.dorromex.dorromex.utils.ErrorHandler
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForumPostEditActivity : AppCompatActivity() {
    private lateinit var thread: ForumThread

    companion object {
        private const val KEY_THREAD = "KEY_THREAD"
        /**
         * Builds the same intent as Contract.createIntent, for callers that start this screen
         * without the result contract.
         */
        fun createIntent(context: Context, thread: ForumThread) =
            Intent(context, ForumPostEditActivity::class.java)
                .putExtra(KEY_THREAD, Gson().toJson(thread))

        private const val KEY_EDITED_THREAD = "KEY_EDITED_THREAD"
    }

    class Contract : ActivityResultContract<ForumThread, ForumThread?>() {
        override fun createIntent(context: Context, thread: ForumThread): Intent {
            return Intent(context, ForumPostEditActivity::class.java)
                .putExtra(KEY_THREAD, Gson().toJson(thread))
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ForumThread? {
            // resultCode is not checked, so this returns null only when there is no intent or no
            // edited-thread extra, as when the screen closes without a successful edit.
            return intent?.getStringExtra(KEY_EDITED_THREAD)
                ?.let { Gson().fromJson(it, ForumThread::class.java) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forum_post_edit)

        supportActionBar?.title = getString(R.string.forum)
        supportActionBar?.subtitle = getString(R.string.edit)

        thread = Gson().fromJson(intent.getStringExtra(KEY_THREAD), ForumThread::class.java)

        findViewById<EditText>(R.id.title_editText).setText(thread.title)
        // For poll threads only the content label is hidden and the content field is left
        // unfilled; postEdit then sends null content.
        if (thread.poll == null) {
            findViewById<EditText>(R.id.content_editText).setText(thread.content)
        } else {
            findViewById<TextView>(R.id.content_textview).visibility = View.GONE
        }

        findViewById<CircularProgressButton>(R.id.post_button).setOnClickListener { postEdit() }
    }

    private fun postEdit() {
        val title = findViewById<EditText>(R.id.title_editText).text.toString().trim()
        // Poll threads have no editable content
        val content = if (thread.poll == null) {
            findViewById<EditText>(R.id.content_editText).text.toString().trim()
        } else {
            null
        }

        if (title.isBlank()) {
            Toasty.error(this, getString(R.string.fill_in_all_required_fields), Toast.LENGTH_LONG).show()
            return
        } else {
            // The `!!` holds because content is non-null exactly when thread.poll is null, the
            // same test used to build it.
            if (thread.poll == null && content!!.isBlank()) {
                Toasty.error(this, getString(R.string.fill_in_all_required_fields), Toast.LENGTH_LONG).show()
                return
            }
        }

        // The animation is stopped in the finally block, so every outcome, including a
        // validation-free failure, ends it.
        findViewById<CircularProgressButton>(R.id.post_button).startAnimation()

        lifecycleScope.launch {
            try {
                val response = ForumApiRepository.editThread(
                    thread.id,
                    title,
                    content
                )

                withContext(Dispatchers.Main) {
                    response.body()?.let {
                        // The comments are cleared before serializing, so the caller receives the
                        // edited thread without its comment list.
                        it.comments = null

                        setResult(
                            RESULT_OK,
                            Intent()
                                .putExtra(KEY_EDITED_THREAD, Gson().toJson(it))
                        )

                        finish()
                    } ?: run {
                        // A response with neither body nor error body shows nothing; only the
                        // button animation stops.
                        if (response.errorBody() != null) {
                            ErrorHandler.showError(
                                this@ForumPostEditActivity,
                                response
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Network or parsing exceptions are shown through ErrorHandler, and the screen
                // stays open so the user can retry.
                withContext(Dispatchers.Main) {
                    ErrorHandler.showError(
                        this@ForumPostEditActivity,
                        e
                    )
                }
            } finally {
                withContext(Dispatchers.Main) {
                    findViewById<CircularProgressButton>(R.id.post_button).stopAnimation()
                }
            }
        }
    }
}
