/*
 * Collects a forum post's title and body, checks that both are filled, and sends a
 * CreatePostMutation through the shared Apollo client. A click on the post button goes through
 * onPostClicked to submitPost, which starts the button's progress animation before enqueuing the
 * call. Both callbacks switch to the UI thread. A created post returns RESULT_OK to the caller and
 * closes the screen, and any other outcome reverts the button and reports the error text.
 */
package com.dorromex.dorromex.forum

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.api.Response
import com.dorromex.dorromex.R
import com.dorromex.dorromex.application.ApolloClientHolder
import graphql.CreatePostMutation
import graphql.type.PostInput
import j.a.a.e_2
import java.util.Locale

class ForumPostActivity : AppCompatActivity() {

    /**
     * This is the list sent as the post's tags; submitPost lowercases each entry with the default
     * locale before building the input.
     */
    private val tags: List<String> = arrayListOf()

    companion object {
        fun onPostClicked(activity: ForumPostActivity) {
            activity.submitPost()
        }
    }

    private fun submitPost() {
        val title = findViewById<EditText>(R.id.title_editText).text.toString().trim()
        val content =
            findViewById<EditText>(R.id.content_editText).text.toString().trim()

        // Trimming comes first, so whitespace-only fields fail this check and lead to the
        // required-fields message without any network call.
        if (title.isNotBlank() && content.isNotBlank()) {
            // The spinner is reverted in onFailure or when the response carries no created post.
            findViewById<CircularProgressButton>(R.id.post_button).startAnimation()

            // Only these languages are supported for posts; anything else falls back to English
            val selectedLanguage = Locale.getDefault().run {
                // Only the language part of the locale is compared, so for example a device set to
                // pt-BR sends "pt" and one set to fr-FR sends "en".
                when (language) {
                    in listOf("pt", "es", "en") -> language
                    else -> "en"
                }
            }
            val input = PostInput.builder()
                .title(title)
                .content(content)
                .language(selectedLanguage)
                .tags(tags.map { it.toLowerCase(Locale.getDefault()) })
                .build()

            val mutation = CreatePostMutation(input)

            ApolloClientHolder.client().mutate(mutation).enqueue(object : ApolloCall.Callback<CreatePostMutation.Data>() {

                override fun onResponse(response: Response<CreatePostMutation.Data>) {
                    // Views are only touched inside runOnUiThread because the callback can run on
                    // a background thread.
                    runOnUiThread {
                        // Only a non-null created post counts as success. Any other response
                        // reverts the spinner and shows the server's error messages, if any.
                        if (response.data()?.createPost() != null) {
                            // ForumActivity reads only the result code, so the launching intent
                            // passed back carries nothing it uses.
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else {
                            findViewById<CircularProgressButton>(R.id.post_button).revertAnimation()
                            // Messages are joined one per line and null messages are dropped; an
                            // empty error list gives a blank string, so nothing is shown.
                            val message = response.errors().mapNotNull { it.message() }.joinToString("\n")
                            if (message.isNotBlank()) {
                                e_2.c(this@ForumPostActivity, message, 1).show()
                            }
                        }
                    }
                }

                override fun onFailure(e: ApolloException) {
                    runOnUiThread {
                        findViewById<CircularProgressButton>(R.id.post_button).revertAnimation()
                        // The chain falls back from the localized message to the plain message to
                        // toString, so a non-null text is always passed.
                        e_2.c(this@ForumPostActivity, e.localizedMessage ?: e.message ?: e.toString(), 1).show()
                    }
                }
            })
        } else {
            e_2.c(this, getString(R.string.fill_in_all_required_fields), 1).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forum_post)
        supportActionBar?.title = getString(R.string.forum)
        supportActionBar?.subtitle = getString(R.string.new_post)

        findViewById<CircularProgressButton>(R.id.post_button).setOnClickListener { onPostClicked(this) }
    }

}
