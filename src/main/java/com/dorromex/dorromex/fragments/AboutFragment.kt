/*
 * Shows a user's "about" details as a list: it reads a JSON string from the fragment arguments
 * into a UserProfile, turns its fields into typed rows and hands them to a RecyclerView through an
 * inner adapter. The adapter uses each row's AboutDataType ordinal as the view type to pick a
 * holder, and each holder reads its own payload back from the shared items list by its bound
 * position. Social media rows open the handle on click, first trying an explicit app component and
 * falling back to a web URL.
 */
package com.dorromex.dorromex.fragments

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.UserProfile
import com.dorromex.dorromex.databinding.FragmentAboutBinding
import com.dorromex.dorromex.databinding.ListAboutBioBinding
import com.dorromex.dorromex.databinding.ListAboutKarmaBinding
import com.dorromex.dorromex.databinding.ListAboutSocialMediaBinding

class AboutFragment : Fragment(R.layout.fragment_about) {
    private lateinit var binding: FragmentAboutBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding exists only from this point on; touching the lateinit field before
        // onViewCreated throws.
        binding = FragmentAboutBinding.bind(view)

        // Construct UserProfile object from the userProfile argument
        val gson = Gson()
        // The caller must put a JSON string under "userProfile": requireArguments throws if there
        // are no arguments at all, and !! throws if the key is absent.
        val userProfileJson = requireArguments().getString("userProfile")!!
        val userProfile = gson.fromJson(userProfileJson, UserProfile::class.java)


        // Make the RecyclerView
        val list = mutableListOf<AboutData>()
        // Rows are added in a fixed order: bio if present, karma always, then Instagram, TikTok
        // and Twitter handles that are non-null. For example, a profile with no bio and only a
        // Twitter handle gives two rows: karma, then Twitter.
        if (userProfile.bio != null) {
            list.add(
                AboutData(
                    AboutDataType.BIO,
                    Bio(userProfile.bio)
                )
            )
        }
        list.add(AboutData(AboutDataType.KARMA, Karma(userProfile.postsKarma, userProfile.commentsKarma)))
        if (userProfile.instagram != null) {
            list.add(
                AboutData(
                    AboutDataType.SOCIAL_MEDIA, SocialMedia(
                        SocialMediaType.INSTAGRAM,
                        userProfile.instagram
                    )
                )
            )
        }
        if (userProfile.tiktok != null) {
            list.add(
                AboutData(
                    AboutDataType.SOCIAL_MEDIA, SocialMedia(
                        SocialMediaType.TIKTOK,
                        userProfile.tiktok
                    )
                )
            )
        }
        if (userProfile.twitter != null) {
            list.add(
                AboutData(
                    AboutDataType.SOCIAL_MEDIA, SocialMedia(
                        SocialMediaType.TWITTER,
                        userProfile.twitter
                    )
                )
            )
        }
        // Draws a divider line between consecutive rows.
        binding.aboutRecyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.aboutRecyclerView.adapter = AboutAdapter(list)
    }

    /**
     * The row type decides which holder casts item, so the pairs must match (BIO with Bio, KARMA
     * with Karma, SOCIAL_MEDIA with SocialMedia); a mismatch fails with a ClassCastException at
     * bind time.
     */
    data class AboutData(val type: AboutDataType, val item: Any)
    data class Bio(val text: String)
    data class Karma(val posts: Int, val comments: Int)
    data class SocialMedia(val type: SocialMediaType, val content: String)
    enum class SocialMediaType { INSTAGRAM, TIKTOK, TWITTER }
    enum class AboutDataType { BIO, KARMA, SOCIAL_MEDIA }


    /**
     * Inner so that holders can read items and call the fragment's startActivity.
     */
    private inner class AboutAdapter(val items: List<AboutData>) : RecyclerView.Adapter<AboutAdapter.BaseViewHolder<*>>(){
        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * viewType is the ordinal from getItemViewType. Any value other than the BIO or KARMA
         * ordinal falls through to a social media holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return when (viewType) {
                AboutDataType.BIO.ordinal -> BioHolder(
                    ListAboutBioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

                AboutDataType.KARMA.ordinal -> KarmaHolder(
                    ListAboutKarmaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )

                else -> SocialMediaHolder(
                    ListAboutSocialMediaBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
            // The casts hold because getItemViewType created this holder from the same row type at
            // this position.
            when (items[position].type) {
                AboutDataType.BIO -> {
                    (holder as BioHolder).bind()
                }
                AboutDataType.KARMA -> {
                    (holder as KarmaHolder).bind()
                }
                AboutDataType.SOCIAL_MEDIA -> {
                    (holder as SocialMediaHolder).bind()
                }
            }
        }

        /**
         * Because the ordinal is the view type, RecyclerView only reuses a holder for rows of the
         * same kind. Both this method and onCreateViewHolder read the ordinal, so reordering the
         * enum keeps them in step.
         */
        override fun getItemViewType(position: Int): Int {
            return items[position].type.ordinal
        }

        abstract inner class BaseViewHolder<T>(itemView: ViewBinding) :
            RecyclerView.ViewHolder(itemView.root) {
            /**
             * Takes no arguments. Each subclass fetches its item from items itself.
             */
            abstract fun bind()
        }

        inner class BioHolder(val binding: ListAboutBioBinding) :
            BaseViewHolder<Bio>(binding) {
            override fun bind() {
                // Looks up the row through bindingAdapterPosition, which is called from
                // onBindViewHolder for this same row.
                binding.bioTextView.text = (items[bindingAdapterPosition].item as Bio).text
            }
        }

        inner class KarmaHolder(val binding: ListAboutKarmaBinding) :
            BaseViewHolder<Karma>(binding) {
            override fun bind() {
                val karma = items[bindingAdapterPosition].item as Karma
                // The numbers are set first, so the appends below add to them instead of replacing
                // them.
                binding.postsKarmaTextView.text = karma.posts.toString()
                binding.commentsKarmaTextView.text = karma.comments.toString()
                // Picks one of three marker strings by tier, or appends nothing. For example,
                // posts = 45 fails the >= 100 test and passes >= 30, so it gets the second marker;
                // posts = 5 gets "".
                binding.postsKarmaTextView.append(
                    if (karma.posts >= 100)
                        " \uD83E\uDD47"
                    else if (karma.posts >= 30)
                        " \uD83E\uDD48"
                    else if (karma.posts >= 10)
                        " \uD83E\uDD49"
                    else
                        "")
                // Comments use higher thresholds (500/100/30). For example, comments = 120 gets
                // the second marker.
                binding.commentsKarmaTextView.append(
                    if (karma.comments >= 500)
                        " \uD83E\uDD47"
                    else if (karma.comments >= 100)
                        " \uD83E\uDD48"
                    else if (karma.comments >= 30)
                        " \uD83E\uDD49"
                    else
                        "")
            }

        }

        inner class SocialMediaHolder(val binding: ListAboutSocialMediaBinding) :
            BaseViewHolder<SocialMedia>(binding) {
            override fun bind() {
                val socialMedia = items[bindingAdapterPosition].item as SocialMedia
                // Shows the enum constant's name as written, e.g. "TWITTER".
                binding.socialMediaTitleTextView.text = socialMedia.type.name
                // Stored handles have no "@"; it is added only for display, so "abc" shows as
                // "@abc".
                binding.socialMediaContentTextView.text = "@${socialMedia.content}"
                binding.root.setOnClickListener(null)
                // The lambda captures this bind's socialMedia, so a recycled view opens the handle
                // of the row it now shows.
                binding.root.setOnClickListener {
                    openSocialMedia(socialMedia)
                }
            }

            /**
             * Builds two intents for the same handle: an app-oriented URI sent to an explicit
             * component, and a plain https URL used if that component can't be started.
             */
            private fun openSocialMedia(socialMedia: SocialMedia) {
                val uri = when(socialMedia.type) {
                    SocialMediaType.INSTAGRAM -> {
                        Uri.parse("https://instagram.com/_u/${socialMedia.content}")
                    }
                    SocialMediaType.TIKTOK -> {
                        Uri.parse("https://www.tiktok.com/@${socialMedia.content}")
                    }
                    SocialMediaType.TWITTER -> {
                        Uri.parse("twitter://user?user_id=${socialMedia.content}")
                    }
                }
                // The fallback has no component set, so the system resolves it to whatever can
                // view the URL.
                val webIntent = Intent(Intent.ACTION_VIEW, when (socialMedia.type) {
                    SocialMediaType.INSTAGRAM -> {
                        Uri.parse("https://instagram.com/${socialMedia.content}")
                    }
                    SocialMediaType.TIKTOK -> {
                        Uri.parse("https://www.tiktok.com/@${socialMedia.content}")
                    }
                    SocialMediaType.TWITTER -> {
                        Uri.parse("https://twitter.com/${socialMedia.content}")
                    }
                })

                // Setting an explicit component skips intent resolution. If that package or
                // activity is not installed, startActivity throws ActivityNotFoundException.
                val intent = Intent(Intent.ACTION_VIEW, uri)
                when (socialMedia.type) {
                    SocialMediaType.INSTAGRAM -> {
                        intent.component = ComponentName(
                            "com.instagram.android",
                            "com.instagram.android.activity.UrlHandlerActivity"
                        )
                    }
                    SocialMediaType.TIKTOK -> {
                        intent.component = ComponentName(
                            "com.zhiliaoapp.musically",
                            "com.zhiliaoapp.musically.activity.UrlHandlerActivity"
                        )
                    }
                    SocialMediaType.TWITTER -> {
                        intent.component = ComponentName(
                            "com.twitter.android",
                            "com.twitter.android.activity.UrlHandlerActivity"
                        )
                    }
                }

                // Only ActivityNotFoundException triggers the web fallback; any other exception
                // from the first call propagates.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    startActivity(webIntent)
                }
            }

        }
    }
}
