/*
 * Shows another user's profile as one RecyclerView list whose rows are driven by an ordered list
 * of cell kinds. onCreate reads the profile from the launching intent, populateCells adds the
 * fixed profile rows and attaches the adapter, then loadSinastry starts an Apollo query.
 * SinastryCallback appends a header and house rows, then a header and aspect rows, on the UI
 * thread, and stores each result in a map keyed by its list position before notifying the adapter
 * of the inserted range. The adapter turns each cell kind into an integer view type and a holder,
 * and every holder reads the activity's shared person field and maps.
 */
package com.dorromex.dorromex.chat

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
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

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dorromex.dorromex.R
import com.dorromex.dorromex.application.ApolloClientHolder

import graphql.SinastryQuery

import app.main.core.model.enums.GenderAvatars
import app.main.core.model.enums.ZodiacSign
import app.main.core.util.toGenderString

class ExploreProfileActivity : AppCompatActivity() {

    /**
     * Each kind is one row of the list; several kinds share one layout and holder.
     */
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

        /**
         * These integers are the adapter's view types. onCreateViewHolder gives only 0, 1, 2 and 6
         * their own layouts, so GENDER, INSTAGRAM, TWITTER, SINASTRY_HOUSE and SINASTRY_ASPECT (3,
         * 4, 5, 7, 8) all inflate the info layout and bind through InfoHolder.
         */
        fun toIndex(): Int {
            return when(this) {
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
    }

    /**
     * Row order for the adapter; the adapter keeps this same list object, so rows the callback
     * appends show up once the inserted range is notified.
     */
    private val cells = mutableListOf<CellType>()
    /**
     * Keyed by the row's position in cells, which stays valid only because rows are appended and
     * never inserted before existing ones.
     */
    private val sinastryHouses = mutableMapOf<Int, SinastryQuery.SinastryHouse>()
    private val sinastryAspects = mutableMapOf<Int, SinastryQuery.SinastryAspect>()

    /**
     * The common base holder lets one adapter type return every holder kind.
     */
    private inner class CellAdapter(val cellTypes: List<CellType>): RecyclerView.Adapter<CellAdapter.BaseHolder<*>>() {
        abstract inner class BaseHolder<T>(itemView: View): RecyclerView.ViewHolder(itemView)

        inner class PhotoHolder(view: View): BaseHolder<ExploreProfile>(view) {
            private val photoView = view.findViewById<ImageView>(R.id.explore_profile_imageview)
            /**
             * With a photo URL, Glide loads a bitmap and the row height is set to the display
             * width in pixels, so a 1080 px wide display gives a 1080 px tall photo. Otherwise an
             * avatar is picked from person.sun and gender, and the height becomes 160 dp, which is
             * 480 px at density 3.0. The !! needs person.sun to map to a GenderAvatars value.
             */
            fun bind() {
                if (person.photoUrl != null) {
                    photoView.scaleType = ImageView.ScaleType.CENTER_CROP
                    val requestBuilder = Glide.with(this@ExploreProfileActivity)
                        .asBitmap()
                    requestBuilder.load(person.photoUrl)
                    requestBuilder.into(photoView)
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val width = displayMetrics.widthPixels
                    photoView.layoutParams.height = width
                } else {
                    val sunalSign = GenderAvatars.fromValue(person.sun)!!
                    photoView.setImageResource(sunalSign.imageForGender(person.gender))
                    photoView.scaleType = ImageView.ScaleType.CENTER
                    photoView.layoutParams.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 160F, resources.displayMetrics).toInt()
                }

            }
        }

        inner class TitleHolder(view: View): BaseHolder<ExploreProfile>(view) {
            private val nameView = view.findViewById<TextView>(R.id.name_textview)
            private val sunView = view.findViewById<TextView>(R.id.sun_textview)
            private val moonView = view.findViewById<TextView>(R.id.moon_textview)
            private val ascendantView = view.findViewById<TextView>(R.id.ascendant_textview)
            private val chatButton = view.findViewById<FloatingActionButton>(R.id.chatFloatingButton)

            /**
             * Appends the age only when present, so a name with age 27 shows as "name, 27". Sun,
             * moon and ascendant each go through GenderAvatars to a localized sign name, and each
             * must map to a value or the !! throws.
             */
            fun bind() {
                if (person.age != null) {
                    val fullName = person.name + ", " + person.age
                    nameView.text = fullName
                }
                else {
                    nameView.text = person.name
                }
                val sunalSign = GenderAvatars.fromValue(person.sun)!!
                val moonSign = GenderAvatars.fromValue(person.moon)!!
                val ascendantSign = GenderAvatars.fromValue(person.ascendant)!!
                sunView.text = sunalSign.localizedName(this@ExploreProfileActivity)
                moonView.text = moonSign.localizedName(this@ExploreProfileActivity)
                ascendantView.text = ascendantSign.localizedName(this@ExploreProfileActivity)

                chatButton.setOnClickListener(null)
                // Opens the chat with this person's id and name under the extra keys ChatActivity
                // reads; finish() ends this profile screen, so leaving the chat does not return to
                // it.
                chatButton.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(view: View?) {
                        val intent = Intent(this@ExploreProfileActivity, ChatActivity::class.java)
                        intent.putExtra("FriendIDIntent", person.id)
                        intent.putExtra("FriendNameIntent", person.name)
                        startActivity(intent)
                        finish()
                    }
                })
            }
        }

        inner class BioHolder(view: View): BaseHolder<ExploreProfile>(view) {
            private val bioView = view.findViewById<TextView>(R.id.bio_textview)

            fun bind() {
                bioView.text = person.bio
            }
        }

        inner class TitleHeaderHolder(view: View): BaseHolder<ExploreProfile>(view) {
            private val titleHeaderView = view.findViewById<TextView>(R.id.title_header_textview)

            fun bind() {
                // The heading is chosen by peeking at the next row. For cells [...,
                // TITLE_HEADER(6), SINASTRY_HOUSE(7), TITLE_HEADER(8), SINASTRY_ASPECT(9)], row 6
                // sees a house and shows the houses heading, while row 8 sees an aspect and shows
                // the aspects heading. getOrNull keeps a header in the last row from indexing past
                // the end.
                val titleHeader = if (cellTypes.getOrNull(adapterPosition + 1) == CellType.SINASTRY_ASPECT) "SINASTRIA - ASPECTOS" else "SINASTRIA - CASAS"
                titleHeaderView.text = titleHeader
            }
        }

        inner class InfoHolder(view: View): BaseHolder<ExploreProfile>(view) {
            private val rootView = view
            private val titleView = view.findViewById<TextView>(R.id.title_textview)
            private val valueView = rootView.findViewById<TextView>(R.id.value_textview)

            /**
             * Targets the Instagram app package first. If no activity handles it, the same URL is
             * opened without a package, so any app that can view it, such as a browser, takes it.
             */
            private fun openInstagram() {
                val instagramURL = "http://instagram.com/_u/${person.instagram}"
                val uri = Uri.parse(instagramURL)
                val instagramIntent = Intent(Intent.ACTION_VIEW, uri)
                instagramIntent.setPackage("com.instagram.android")
                try {
                    startActivity(instagramIntent)
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(instagramURL)))
                }
            }

            /**
             * Tries the twitter: scheme for an installed client; any exception falls back to the
             * web profile URL.
             */
            private fun openTwitter() {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=${person.twitter}")))
                } catch (e: Exception) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/${person.twitter}")))
                }
            }

            @SuppressLint("SetTextI18n")
            fun bind() {
                // Holders are recycled across rows, so a holder that last showed Instagram could
                // later show gender. Clearing the listener first stops a gender tap from still
                // opening Instagram.
                rootView.setOnClickListener(null)
                // The branch depends on the row's kind, because five kinds share this holder.
                when(cellTypes[adapterPosition]) {
                    CellType.GENDER -> {
                        titleView.text = getString(R.string.gender)
                        val genderString = person.gender.toGenderString()
                        valueView.text = genderString
                    }
                    CellType.INSTAGRAM -> {
                        titleView.text = getString(R.string.instagram)
                        valueView.text = "@" + person.instagram
                        rootView.setOnClickListener(object: View.OnClickListener {
                            override fun onClick(view: View?) {
                                openInstagram()
                            }
                        })
                    }
                    CellType.TWITTER -> {
                        titleView.text = getString(R.string.twitter)
                        valueView.text = "@" + person.twitter
                        rootView.setOnClickListener(object: View.OnClickListener {
                            override fun onClick(view: View?) {
                                openTwitter()
                            }
                        })
                    }
                    CellType.SINASTRY_HOUSE -> {
                        // Looks up the house stored under this row's position when the callback
                        // appended it.
                        val sinastryHouse = sinastryHouses[adapterPosition]!!
                        val planetZodiac = ZodiacSign.fromValue(sinastryHouse.planet())!!
                        // Uses the ZodiacSign constant's name, not a localized label, followed by
                        // the house value.
                        titleView.text = "${planetZodiac.name} na ${sinastryHouse.house()}"
                        valueView.text = sinastryHouse.description()
                    }
                    CellType.SINASTRY_ASPECT -> {
                        val sinastryAspect = sinastryAspects[adapterPosition]!!
                        val planet1Zodiac = ZodiacSign.fromValue(sinastryAspect.firstPlanet())!!
                        val planet2Zodiac = ZodiacSign.fromValue(sinastryAspect.secondPlanet())!!
                        // The title reads as first planet, aspect type, second planet, using
                        // constant names.
                        titleView.text = "${planet1Zodiac.name} ${sinastryAspect.aspectType()} ${planet2Zodiac.name}"
                        valueView.text = sinastryAspect.description()
                    }
                    else -> return
                }
            }
        }

        // Picks the layout from the view type given by toIndex; every type not listed falls to the
        // info layout and InfoHolder.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
            return when(viewType) {
                0 -> {
                    val view = LayoutInflater.from(this@ExploreProfileActivity)
                        .inflate(R.layout.list_explore_profile_photo, parent, false)
                    PhotoHolder(view)
                }
                1 -> {
                    val view = LayoutInflater.from(this@ExploreProfileActivity)
                        .inflate(R.layout.list_explore_title, parent, false)
                    TitleHolder(view)
                }
                2 -> {
                    val view = LayoutInflater.from(this@ExploreProfileActivity)
                        .inflate(R.layout.list_explore_bio, parent, false)
                    BioHolder(view)
                }
                6 -> {
                    val view = LayoutInflater.from(this@ExploreProfileActivity)
                        .inflate(R.layout.list_explore_title_header, parent, false)
                    TitleHeaderHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(this@ExploreProfileActivity)
                        .inflate(R.layout.list_explore_info, parent, false)
                    InfoHolder(view)
                }
            }
        }

        override fun getItemCount(): Int {
            return cellTypes.size
        }

        // Must agree with onCreateViewHolder and onBindViewHolder, because binding casts the
        // holder by cell kind.
        override fun getItemViewType(position: Int): Int {
            return cellTypes[position].toIndex()
        }

        // Each cast holds only while getItemViewType and onCreateViewHolder map the same kind to
        // the same holder class; a mismatch throws ClassCastException.
        override fun onBindViewHolder(holder: BaseHolder<*>, position: Int) {
            when(cellTypes[position]) {
                CellType.PROFILE_PHOTO -> {
                    val photoHolder = holder as PhotoHolder
                    photoHolder.bind()
                }
                CellType.TITLE -> {
                    val titleHolder = holder as TitleHolder
                    titleHolder.bind()
                }
                CellType.BIO -> {
                    val bioHolder = holder as BioHolder
                    bioHolder.bind()
                }
                CellType.TITLE_HEADER -> {
                    val titleHeaderHolder = holder as TitleHeaderHolder
                    titleHeaderHolder.bind()
                }
                else -> {
                    val infoHolder = holder as InfoHolder
                    infoHolder.bind()
                }
            }

        }
    }

    /**
     * Set in onCreate before any row is built or the query is sent; holders and both loaders read
     * it.
     */
    private lateinit var person: ExploreProfile

    /**
     * Queries sinastry for this person with "pt" and true as the other arguments. The callback
     * keeps only the activity, and it moves its list changes to the UI thread.
     */
    private fun loadSinastry() {
        val sinastryQueryName = SinastryQuery.OPERATION_NAME
        val query = SinastryQuery(person.id, "pt",
            true)
        ApolloClientHolder.apolloClient.query(query)
            .enqueue(SinastryCallback(this))
    }


    /**
     * Photo and title rows are always added. Bio, Instagram and Twitter rows need a non-blank
     * value, and the gender row needs a gender other than 0. For example, a null bio, gender 2,
     * instagram "x" and an empty twitter give [PROFILE_PHOTO, TITLE, GENDER, INSTAGRAM].
     */
    private fun populateCells() {
        cells.add(CellType.PROFILE_PHOTO)
        cells.add(CellType.TITLE)
        if (person.bio != null && !person.bio!!.isBlank()) cells.add(CellType.BIO)
        if (person.gender != 0) {
            cells.add(CellType.GENDER)
        }

        if (person.instagram != null && !person.instagram!!.isBlank()) {
            cells.add(CellType.INSTAGRAM)
        }

        if (person.twitter != null && !person.twitter!!.isBlank()) {
            cells.add(CellType.TWITTER)
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = CellAdapter(cells)
    }

    /**
     * Announces every row from startPosition to the current end. With 4 profile rows, 2 houses and
     * 3 aspects, startPosition is 4 and cells grow to 4+1+2+1+3 = 11, so 7 rows are reported as
     * inserted. The callback calls run() directly inside its runOnUiThread block, so this runs on
     * the UI thread.
     */
    class NotifyInsertRunnable(private val startPosition: Int, private val callback: SinastryCallback): Runnable {
        override fun run() {
            val recyclerView = callback.activity.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.adapter?.
            notifyItemRangeInserted(startPosition, callback.activity.getCells().size - startPosition)
        }
    }

    /**
     * person must be assigned before populateCells and loadSinastry, since both read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_explore_profile)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        // Requires an ExploreProfile under "ExploreProfileIntent"; a missing extra makes this cast
        // throw.
        person = intent.getSerializableExtra("ExploreProfileIntent") as ExploreProfile
        title = person.name

        populateCells()
        loadSinastry()
    }

    /**
     * Returns the live mutable list and maps, so SinastryCallback's appends change what the
     * adapter shows.
     */
    fun getCells() = cells
    fun getSinastryHouses() = sinastryHouses
    fun getSinastryAspects() = sinastryAspects
}

/**
 * Turns the sinastry response into rows appended after the profile rows.
 */
class SinastryCallback(val activity: ExploreProfileActivity) : ApolloCall.Callback<SinastryQuery.SinastryResult>() {
    override fun onResponse(response: Response<SinastryQuery.SinastryResult>) {
        // A response with no data or no sinastry list returns here, so only the profile rows stay
        // on screen.
        val data = response.data() ?: return
        val sinastry = data.sinastry() ?: return
        // The list and map changes and the adapter notification all run on the UI thread, where
        // the RecyclerView reads them.
        activity.runOnUiThread {
        // Captured before any append, so it is the first new row position passed to the insert
        // notification.
        val sinastryStartPosition = activity.getCells().size
        if (!sinastry.isNullOrEmpty()) {
            activity.getCells().add(ExploreProfileActivity.CellType.TITLE_HEADER)
            // Each house is stored under the index of the row just appended, which is size - 1,
            // the same position InfoHolder looks up.
            for (house in sinastry) {
                activity.getCells().add(ExploreProfileActivity.CellType.SINASTRY_HOUSE)
                activity.getSinastryHouses()[activity.getCells().size - 1] = house
            }
            // Collects the aspects of every house into one list, in house order, so aspect rows
            // follow all house rows.
            val aspects = mutableListOf<SinastryQuery.SinastryAspect>()
            for (house in sinastry) {
                aspects.addAll(house.aspects())
            }
            // The aspects header is added only when at least one aspect exists, so no header is
            // left with nothing under it.
            if (!aspects.isNullOrEmpty()) activity.getCells().add(ExploreProfileActivity.CellType.TITLE_HEADER)
            for (aspect in aspects) {
                activity.getCells().add(ExploreProfileActivity.CellType.SINASTRY_ASPECT)
                activity.getSinastryAspects()[activity.getCells().size - 1] = aspect
            }
            ExploreProfileActivity.NotifyInsertRunnable(sinastryStartPosition, this@SinastryCallback).run()
        }
        }

    }

    /**
     * A failed query adds no rows, so the list keeps only the profile rows.
     */
    override fun onFailure(e: ApolloException) {

    }
}
