/*
 * Shows a list of astrologers fetched from a repository, and lets the user email them or open
 * their social profiles. onCreate inflates the binding and sets the title, then starts a single
 * load. That load runs in a lifecycle-bound coroutine and fills the RecyclerView, shows an
 * animated placeholder when the list is empty, or hands failures to ErrorHandler. The adapter and
 * holder are inner classes. This lets each row call the activity's startActivity and getString to
 * launch email, app or browser intents.
 */
package com.dorromex.dorromex.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.Astrologer
import com.dorromex.dorromex.api.AstrologerApiRepository
import com.dorromex.dorromex.databinding.ActivityAstrologersBinding
import com.dorromex.dorromex.databinding.ListAstrologerBinding
import com.dorromex.dorromex.utils.ErrorHandler
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AstrologersActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAstrologersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAstrologersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setTitle(R.string.astrologers)

        // Runs after setContentView, so every binding view the load touches already exists.
        searchAstrologers()
    }

    private fun searchAstrologers() {
        // The placeholder stays hidden until a fetched list turns out to be empty.
        binding.noAstrologerPlaceholder.visibility = View.GONE
        // lifecycleScope cancels this coroutine when the activity is destroyed, so no view updates
        // run after that.
        lifecycleScope.launch {
            try {
                val response = AstrologerApiRepository.getAstrologers()
                withContext(Dispatchers.Main) {
                    val astrologers = response.body()
                    // A null body is reported with the whole response through ErrorHandler. A
                    // non-null but empty list shows the placeholder instead of an empty
                    // RecyclerView.
                    if (astrologers != null) {
                        if (astrologers.isEmpty()) {
                            binding.noAstrologerPlaceholder.visibility = View.VISIBLE
                            // Fades the placeholder from fully transparent to opaque over 500 ms.
                            val anim = AlphaAnimation(0.0f, 1.0f)
                            anim.duration = 500
                            binding.noAstrologerPlaceholder.startAnimation(anim)
                        } else {
                            binding.listviewAstrologers.adapter = AstrologersAdapter(astrologers)
                        }
                    } else {
                        ErrorHandler.showError(this@AstrologersActivity, response)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ErrorHandler.showError(this@AstrologersActivity, e)
                }
            } finally {
                withContext(Dispatchers.Main) {}
            }
        }
    }

    /**
     * The list is fixed at construction, so item count and positions stay in step for the
     * adapter's whole life.
     */
    internal inner class AstrologersAdapter(val astrologers: List<Astrologer>) :
        RecyclerView.Adapter<AstrologersAdapter.AstrologerHolder>() {

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AstrologerHolder {
            val binding = ListAstrologerBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            return AstrologerHolder(binding)
        }

        override fun getItemCount(): Int {
            return astrologers.size
        }

        override fun onBindViewHolder(holder: AstrologerHolder, position: Int) {
            // Only the position is passed; the holder reads the astrologer itself from the
            // adapter's list.
            holder.build(position)
        }

        internal inner class AstrologerHolder(val binding: ListAstrologerBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Holders are recycled across rows, so every optional field sets its visibility in
             * both branches. For example, a row reused from an astrologer with a phone must hide
             * the phone layout for one without.
             */
            fun build(position: Int) {
                val astrologer = astrologers[position]

                binding.nameTextview.text = astrologer.name
                binding.titleTextview.text = astrologer.title
                binding.emailTextview.text = astrologer.email
                // The lambda captures this row's astrologer; rebinding the holder replaces the
                // listener, so a click never targets a previous row.
                binding.sendEmailButton.setOnClickListener {
                    sendEmail(astrologer.email)
                }

                if (astrologer.phone != null) {
                    binding.phoneTextview.text = astrologer.phone
                    binding.phoneLayout.visibility = View.VISIBLE
                } else {
                    binding.phoneLayout.visibility = View.GONE
                }

                if (astrologer.facebookUrl != null) {
                    binding.facebookButton.visibility = View.VISIBLE
                    binding.facebookButton.setOnClickListener({
                        openApp(astrologer.facebookUrl, "com.facebook.katana")
                    })
                } else {
                    binding.facebookButton.visibility = View.GONE
                }

                if (astrologer.instagramUrl != null) {
                    binding.instagramButton.visibility = View.VISIBLE
                    binding.instagramButton.setOnClickListener({
                        openApp(astrologer.instagramUrl, "com.instagram.android")
                    })
                } else {
                    binding.instagramButton.visibility = View.GONE
                }
                if (astrologer.twitterUrl != null) {
                    binding.twitterButton.visibility = View.VISIBLE
                    binding.twitterButton.setOnClickListener({
                        openApp(astrologer.twitterUrl, "com.twitter.android")
                    })
                } else {
                    binding.twitterButton.visibility = View.GONE
                }
            }

            /**
             * First targets the given app package. If no activity in that package can handle the
             * URI, the same URI is sent again without a package, so any other viewer, such as a
             * browser, can open it.
             */
            private fun openApp(uriString: String?, packageName: String) {
                val uri = Uri.parse(uriString)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage(packageName)
                try {
                    startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    val webIntent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(webIntent)
                }
            }

            private fun sendEmail(email: String) {
                // Builds a body of three blank lines, then "| <info_for_astrologer> |", a blank
                // line and "| Sent via Dorromex |".
                var footer =
                    "\n\n\n| " + getString(R.string.info_for_astrologer) + " |\n"
                footer += "\n| Sent via Dorromex |"
                val emailIntent = Intent(Intent.ACTION_SEND)
                // A mailto URI with a text/plain type. The recipient goes in EXTRA_EMAIL as a
                // one-element array, as ACTION_SEND expects.
                emailIntent.setDataAndType(Uri.parse("mailto:"), "text/plain")
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact))
                emailIntent.putExtra(Intent.EXTRA_TEXT, footer)
                // The chooser lets the user pick a mail app under the send_email title. If nothing
                // can handle it, a long error toast is shown instead.
                try {
                    startActivity(
                        Intent.createChooser(
                            emailIntent,
                            getString(R.string.send_email)
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    Toasty.error(
                        this@AstrologersActivity,
                        getString(R.string.email_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
