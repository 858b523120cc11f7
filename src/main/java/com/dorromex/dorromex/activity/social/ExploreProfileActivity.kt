/*
 * Shows another user's profile as a vertical list of rows. onCreate reads the user id from the
 * launching intent and starts a background request. When a response body arrives, it fills
 * cellTypes with the rows to show on the main thread and then attaches UserProfileAdapter;
 * otherwise it hands the response to ErrorHandler. The adapter turns each CellType into a view
 * type number, inflates one layout per number and casts the holder back when binding. Holders read
 * the activity's userProfile directly, so it must be set before the adapter is attached, and
 * searchUserProfile keeps that order.
 */
package com.dorromex.dorromex.activity.social

import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.api.UserProfile
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExploreProfileActivity : AppCompatActivity() {

    /**
     * Set only from a response with a body; several holders dereference it with !!, so it must be
     * non-null before any row is bound.
     */
    var userProfile: UserProfile? = null
    /**
     * Each entry is one row in display order. setupCells appends without clearing, so a second
     * call would repeat the rows.
     */
    var cellTypes = mutableListOf<CellType>()

    companion object {
        const val ExploreProfileIntent = "ExploreProfileIntent"
        // Extra key under which callers pass the id of the profile to show.
        const val userIdIntent = "UserId"
    }

    /**
     * Assigned once in onCreate from the intent extra. A missing extra makes the !! throw, so the
     * activity cannot start without it.
     */
    private lateinit var userId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_explore_profile)

        // The divider is attached before any adapter exists and applies to every row bound later.
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        userId = intent.getStringExtra(userIdIntent)!!
        searchUserProfile()
    }

    /**
     * The request runs in a coroutine off the main thread. Only the view work is switched to
     * Dispatchers.Main, because the RecyclerView and adapter must be touched on the UI thread.
     */
    private fun searchUserProfile() {
        GlobalScope.launch {
            val response = UserApiRepository.getUserProfile(userId)
            withContext(Dispatchers.Main) {
                if (response.body() != null) {
                    userProfile = response.body()
                    // Must run before the adapter is built, since the adapter receives this same
                    // list and sizes itself from it.
                    setupCells()
                    findViewById<RecyclerView>(R.id.recyclerView).adapter = UserProfileAdapter(cellTypes)
                } else {
                    ErrorHandler.showError(this@ExploreProfileActivity, response)
                }
            }
        }
    }

    /**
     * Appends four rows: photo, title, bio and gender. INSTAGRAM, TWITTER and the SINASTRY types
     * are never added here.
     */
    fun setupCells() {
        cellTypes.add(CellType.PROFILE_PHOTO)
        cellTypes.add(CellType.TITLE)
        cellTypes.add(CellType.BIO)
        cellTypes.add(CellType.GENDER)
    }

    private fun searchSinastry() {

    }

    enum class CellType {
        PROFILE_PHOTO,
        TITLE,
        BIO,
        GENDER,
        INSTAGRAM,
        TWITTER,
        TITLE_HEADER,
        SINASTRY_HOUSE,
        SINASTRY_ASPECT;

        // View type used by the adapter for this cell
        fun int() = when (this) {
            // The numbers match the declaration order 0 to 8. onCreateViewHolder switches on these
            // literal values, so renumbering here must be mirrored there.
            PROFILE_PHOTO -> 0
            TITLE -> 1
            BIO -> 2
            GENDER -> 3
            INSTAGRAM -> 4
            TWITTER -> 5
            TITLE_HEADER -> 6
            SINASTRY_HOUSE -> 7
            SINASTRY_ASPECT -> 8
        }
    }

    /**
     * An inner class so that its holders can read userProfile and use the activity as their
     * context.
     */
    inner class UserProfileAdapter(val cellTypes: List<CellType>) : RecyclerView.Adapter<UserProfileAdapter.BaseViewHolder<*>>() {

        override fun getItemCount(): Int {
            return cellTypes.size
        }

        /**
         * For example, position 3 holds GENDER, which maps to 3. That value falls to the else
         * branch of onCreateViewHolder and becomes an InfoHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return cellTypes[position].int()
        }

        /**
         * Only 0, 1, 2 and 6 have their own layouts; 3, 4, 5, 7 and 8 all inflate
         * list_explore_info. Passing false leaves attaching the view to the RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserProfileAdapter.BaseViewHolder<*> {
            return when (viewType) {
                0 -> {
                    ProfilePhotoHolder(LayoutInflater.from(this@ExploreProfileActivity).inflate(R.layout.list_explore_profile_photo, parent, false))
                }
                1 -> {
                    TitleHolder(LayoutInflater.from(this@ExploreProfileActivity).inflate(R.layout.list_explore_title, parent, false))
                }
                2 -> BioHolder(LayoutInflater.from(this@ExploreProfileActivity).inflate(R.layout.list_explore_bio, parent, false))
                6 -> TitleHeaderHolder(LayoutInflater.from(this@ExploreProfileActivity).inflate(R.layout.list_explore_title_header, parent, false))
                else -> InfoHolder(LayoutInflater.from(this@ExploreProfileActivity).inflate(R.layout.list_explore_info, parent, false))
            }
        }

        /**
         * Each cast below matches the holder class that onCreateViewHolder builds for that cell's
         * number. GENDER, INSTAGRAM, TWITTER and the two SINASTRY types all resolve to InfoHolder.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: UserProfileAdapter.BaseViewHolder<*>, position: Int) {
            // Rereads the enum from the list instead of the holder's view type, so the list and
            // the view type must agree for the casts to match.
            val viewType = cellTypes[position]

            when (viewType) {
                CellType.PROFILE_PHOTO -> {
                    (holder as UserProfileAdapter.ProfilePhotoHolder).bind()
                }
                CellType.TITLE -> {
                    (holder as UserProfileAdapter.TitleHolder).bind()
                }
                CellType.BIO -> {
                    (holder as UserProfileAdapter.BioHolder).bind()
                }
                CellType.GENDER,
                CellType.INSTAGRAM,
                CellType.TWITTER -> {
                    (holder as UserProfileAdapter.InfoHolder).bind()
                }
                CellType.TITLE_HEADER -> {
                    (holder as UserProfileAdapter.TitleHeaderHolder).bind()
                }
                else -> {
                    (holder as UserProfileAdapter.InfoHolder).bind()
                }
            }
        }

        /**
         * Generic row used for every view type without its own layout.
         */
        inner class InfoHolder(val view: View): BaseViewHolder<UserProfile>(view) {

            private val titleTextView = view.findViewById<TextView>(R.id.title_textview)
            private val valueTextView = view.findViewById<TextView>(R.id.value_textview)

            override fun bind() {
                // Clears any click listener, so a recycled view keeps none from a row it showed
                // earlier.
                view.setOnClickListener(null)
            }

            private fun openInstagram() {
            }

            private fun openTwitter() {
            }
        }

        inner class HouseAspectHolder(view: View): UserProfileAdapter.BaseViewHolder<UserProfile>(view) {
            private val titleTextView = view.findViewById<TextView>(R.id.synastry_title_textview)
            private val valueTextView = view.findViewById<TextView>(R.id.synastry_description_textview)
            override fun bind() {
                // Looks up its row's cell type by the holder's current adapter position.
                val type = cellTypes[adapterPosition]
            }
        }

        /**
         * Shows the profile name, three sign labels and a chat button.
         */
        inner class TitleHolder(view: View): UserProfileAdapter.BaseViewHolder<UserProfile>(view) {

            private val nameTextView = view.findViewById<TextView>(R.id.name_textview)
            private val sunTextView = view.findViewById<TextView>(R.id.sun_textview)
            private val moonTextView = view.findViewById<TextView>(R.id.moon_textview)
            private val ascendantTextView = view.findViewById<TextView>(R.id.ascendant_textview)
            private val button = view.findViewById<FloatingActionButton>(R.id.chatFloatingButton)

            override fun bind() {

                nameTextView.text = userProfile!!.name
                // Sign labels come from fixed Signo constants, resolved through the activity as
                // context, and not from userProfile.
                sunTextView.text = Signo.AQUARIUS.getNameString(this@ExploreProfileActivity)
                moonTextView.text = Signo.ARIES.getNameString(this@ExploreProfileActivity)
                ascendantTextView.text = Signo.CANCER.getNameString(this@ExploreProfileActivity)

                // The listener is replaced on every bind, so a recycled holder keeps no handler
                // from before.
                button.setOnClickListener(null)
                button.setOnClickListener {
                }
            }

        }

        inner class BioHolder(view: View): UserProfileAdapter.BaseViewHolder<UserProfile>(view) {

            private val bioTextView = view.findViewById<TextView>(R.id.bio_textview)

            override fun bind() {
                bioTextView.text = "BLA BLA BLA BLA BLA BLA"
            }

        }

        inner class ProfilePhotoHolder(view: View): UserProfileAdapter.BaseViewHolder<UserProfile>(view) {

            private val profileImageView = view.findViewById<ImageView>(R.id.explore_profile_imageview)

            override fun bind() {
                // The "== true" check sends a null profile, null media and an empty media list to
                // the else branch. That branch still needs userProfile non-null for its !!.
                if (userProfile?.media?.isNotEmpty() == true) {
                    val url = userProfile!!.media!![0].url
                    profileImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    Coil.imageLoader(profileImageView.context).enqueue(
                            ImageRequest.Builder(profileImageView.context)
                                    .data(url)
                                    .target(profileImageView).build()
                    )
                    val displayMetrics = DisplayMetrics()
                    this@ExploreProfileActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    // Makes the photo as tall as the screen is wide. On a 1080 px wide screen, the
                    // row is 1080 px tall.
                    profileImageView.layoutParams.height = displayMetrics.widthPixels
                } else {
                    // No photo: show the placeholder drawable at a fixed 160dp height
                    profileImageView.setImageResource(Signo.ARIES.getProfileDrawable(userProfile!!.gender))
                    profileImageView.scaleType = ImageView.ScaleType.CENTER
                    // Converts 160dp to pixels with the screen density. At density 2.0 this gives
                    // 320 px, and toInt truncates any fraction.
                    profileImageView.layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160f, resources.displayMetrics).toInt()
                }
            }
        }

        /**
         * Common supertype, so the adapter's holder type covers every row. Subclasses pull their
         * data from the activity instead of receiving it through bind.
         */
        abstract inner class BaseViewHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
            abstract fun bind()
        }

        inner class TitleHeaderHolder(view: View): BaseViewHolder<UserProfile>(view) {

            private val titleTextView = view.findViewById<TextView>(R.id.title_header_textview)

            override fun bind() {
                // The header row always shows this fixed text, whatever the profile.
                titleTextView.text = "SINASTRIA - CASAS"
            }
        }
    }
}
