/*
 * Shows the signed-in user's star chart image and lets them edit it, create a new one, pick one
 * from a list, or open the purchase screen. Each load starts with resetViews, which clears the
 * held chart and the image, and then sends one GraphQL call through the client from
 * ApolloClientHolder. The callback maps the returned chart into a StarChartData, stores it with
 * setStarChart and hands it to loadStarChartImage, which draws it with Glide. The held starChart
 * is the shared state: the options menu enables its items from it, and it is passed to the edit,
 * purchase and all-charts screens. Results from those screens come back through onActivityResult,
 * keyed by request code, and start the next load.
 */
package com.dorromex.dorromex.activity.starchart

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import api.CreateStarChartQuery
import api.LatestStarChartQuery
import api.StarChartQuery
import api.type.StarChartInput
import app.shared.core.model.User
import app.shared.core.util.ChartDate
import app.shared.core.util.ChartDateConverter
import app.shared.core.util.Connectivity
import app.shared.core.util.ProgressBarSetup
import com.apollographql.apollo.exception.ApolloException
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.login.LoginActivity
import com.dorromex.dorromex.activity.starchart.edit.EditStarChartActivity
import com.dorromex.dorromex.activity.starchart.purchase.PurchaseStarChartActivity
import com.dorromex.dorromex.application.ApolloClientHolder
import com.dorromex.dorromex.view.Placeholder
import i.a.a.a.a_2
import i.a.a.i.p
import i.b.a.h_2
import j.a.a.e_2
import kotlinx.android.synthetic.main.activity_star_chart.*
import java.util.Locale

class StarChartActivity : AppCompatActivity() {
    /**
     * Chart currently shown, or null before the first response, while a load is in flight, or when
     * none came back. resetViews sets it to null; only setStarChart, called from the response
     * callbacks, sets it again.
     */
    private var starChart:StarChartData? = null
    /**
     * Request codes passed to startActivityForResult. They must stay distinct because
     * onActivityResult picks its action by comparing requestCode with each one. Both edit and
     * create-new use editRequestCode, so both results go to createStarChart.
     */
    private val editRequestCode = 2
    private val allChartsRequestCode = 3
    private val refreshRequestCode = 4
    /**
     * Assigned only in resetViews, which builds a new one on each reset and replaces the
     * reference. It therefore stays null on the logged-out path, where resetViews never runs.
     */
    private var skeletonScreen:h_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is recreated from saved state, everything below, including
        // setContentView, runs again.
        // FLAG_SECURE keeps the chart out of screenshots, screen recordings and the recent-apps
        // thumbnail for as long as this window is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_star_chart)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.x(null)
        val animIndicator = loading_indicator
        animIndicator.ProgressBarSetup()
        // The placeholder is set up for the login state on every create, with navigateToLogin as
        // its button action. The branch below decides whether it is shown.
        findViewById<Placeholder>(R.id.placeholder).setup(Placeholder.ViewState.LOGIN, R.string.star_chart_description_login, R.string.login, {navigateToLogin()})
        // Logged in: show the image view and start the latest-chart fetch. Logged out: remove the
        // image from layout, show the placeholder and call l() on both floating buttons, with no
        // network call made.
        if (Connectivity.isLoggedIn(this)) {
            val imgStarChart = starchart_imageview
            imgStarChart.visibility = View.VISIBLE
            placeholder.hide()
            fetchLatestStarChart()

            //Setup floating buttons
            aboutFloatingButton.setOnClickListener {
                val aboutIntent = Intent(this, AboutStarChartActivity::class.java)
                startActivity(aboutIntent)
            }
            purchaseFloatingButton.setOnClickListener {
                val purchaseIntent = Intent(this, PurchaseStarChartActivity::class.java)
                // Passes the chart held at click time, which is null until a fetch has stored one.
                // A RESULT_OK returned under refreshRequestCode triggers a fresh
                // fetchLatestStarChart.
                purchaseIntent.putExtra("currentStarChart",starChart)
                startActivityForResult(purchaseIntent,refreshRequestCode)
            }
        } else {
            val imgStarChart = starchart_imageview
            imgStarChart.visibility = View.GONE
            placeholder.show(false)
            aboutFloatingButton.l()
            purchaseFloatingButton.l()
        }
    }

    /**
     * Asks the server for the user's latest chart, built from the profile of User.current() and
     * sized to the display width. The !! operators need a current user with horoscope date,
     * gender, latitude, longitude and domicile order all set; a null one throws before any request
     * is sent.
     */
    private fun fetchLatestStarChart() {
        resetViews()
        val user = User.current()!!
        val wm = windowManager
        val display = wm.defaultDisplay
        val size = Point()
        // Only size.x is used, as the requested width. For example, a display 1080 pixels wide
        // asks for width 1080.
        display.getSize(size)
        // The uuid field carries the formatted birth date, while name and time zone are sent as
        // null. The language is the default locale's code, for example "en" on an English device.
        val startChartQuery = StarChartInput.builder()
                .uuid(user.birthDate.format())
                .name(null)
                .horoscopeDate(user.horoscopeDate!!)
                .gender(user.gender!!)
                .latitude(user.latitude!!)
                .longitude(user.longitude!!)
                .isIsSLon(true)
                .isIsSLat(true)
                .isWithLink(true)
                .isSector(false)
                .isConstellation(false)
                .language(Locale.getDefault().language)
                .width(size.x)
                .houseType("4-dorromex")
                .symbolSize("")
                .domicileOrder(user.domicileOrder!!)
                .timeZone(null)
                .build()

        // Create the next call
        val asyncCall = ApolloClientHolder.ApiClientHolder.client().d(LatestStarChartQuery(startChartQuery))

        // Execute the call asynchronously with a callback for the response
        val callback = object : a_2<LatestStarChartQuery.Data>() {

            // The handling is posted to the UI thread because it touches views and the menu. A
            // returned chart is copied field by field into StarChartData, with dateComponents
            // split into year, month, day, hour and minute, then stored and drawn without a toast.
            override fun f(response: p<LatestStarChartQuery.Data>) {
                runOnUiThread {
                    Log.e("Star Chart", "Latest star chart gotten")
                    //Use response
                    val queriedStarChart = response.b()?.starChart()
                    val errors = response.c()
                    if (queriedStarChart != null) {
                        Log.e("Image Url", queriedStarChart.toString())
                        val starChartDate = queriedStarChart.dateComponents()
                        // If the image key or url is null, the chart is still stored, but
                        // loadStarChartImage then returns early and nothing is drawn.
                        val starChartObject = StarChartData(queriedStarChart.id(),
                                ChartDate(
                                        starChartDate.year(),
                                        starChartDate.month(),
                                        starChartDate.day(),
                                        starChartDate.hour(),
                                        starChartDate.minute()),
                                queriedStarChart.name(),
                                queriedStarChart.horoscopeDate(),
                                queriedStarChart.gender(),
                                queriedStarChart.signature(),
                                queriedStarChart.isSLon(),
                                queriedStarChart.isSLat(),
                                queriedStarChart.isWithLink(),
                                queriedStarChart.isSector(),
                                queriedStarChart.isConstellation(),
                                queriedStarChart.style(),
                                queriedStarChart.title(),
                                queriedStarChart.domicileOrder(),
                                queriedStarChart.timeZone(),
                                queriedStarChart.purchased(),
                                queriedStarChart.image().key(),
                                queriedStarChart.image().url(),
                                queriedStarChart.userId())
                        setStarChart(starChartObject)
                        loadStarChartImage(false)
                    }
                    // Errors are checked separately from the chart, so a response carrying both
                    // stores the chart and also passes errors[0].a() to e_2.c. An empty list
                    // counts as no errors. With neither a chart nor errors, nothing here calls c()
                    // on the indicator or the skeleton.
                    if (errors != null && errors.isNotEmpty()) {
                        e_2.c(
                                this@StarChartActivity,
                                errors[0].a(),
                                Toast.LENGTH_LONG
                        ).show()
                        loading_indicator.c()
                        skeletonScreen?.c()
                    }
                }
            }

            // Receives the ApolloException. The view work is posted to the UI thread, while the
            // stack trace prints on the calling thread. The maintenance text is made visible here
            // and stays visible, since resetViews does not touch it.
            override fun b(error: ApolloException) {
                //Handle the error
                runOnUiThread {
                    loading_indicator.c()
                    val maintenanceText = maintenance_textview
                    maintenanceText.visibility = View.VISIBLE
                    val errorMessage = error.localizedMessage
                    // localizedMessage may be null; nothing is then shown or logged, but the
                    // skeleton still gets c().
                    if (errorMessage != null) {
                        e_2.c(
                            this@StarChartActivity,
                            errorMessage,
                            Toast.LENGTH_LONG
                        ).show()

                        Log.e("Star Chart error", errorMessage)
                    }
                    skeletonScreen?.c()
                }
                error.printStackTrace()
            }
        }
        asyncCall.a(callback)
    }

    /**
     * Sends the chart returned by the edit screen under starChart.id and then shows the version
     * the server returns. Unlike fetchLatestStarChart, the settings come from the passed chart
     * rather than the user profile, and no latitude or longitude is set on the input.
     */
    private fun createStarChart(starChart:StarChartData) {
        resetViews()
        e_2.e(
                this,
                getString(R.string.creating_star_chart),
                Toast.LENGTH_SHORT
        ).show()
        val wm = windowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        // uuid carries the chart date, converted from a Date by ChartDateConverter.
        val starChartQuery = StarChartInput.builder()
                .uuid(ChartDateConverter.convert(starChart.date.toDate()))
                .name(starChart.name)
                .horoscopeDate(starChart.horoscopeDate)
                .gender(starChart.gender)
                .isIsSLon(starChart.isSLon)
                .isIsSLat(starChart.isSLat)
                .isWithLink(starChart.isWithLink)
                .isSector(starChart.isSector)
                .isConstellation(starChart.isConstellation)
                .language(Locale.getDefault().language)
                .width(size.x)
                .houseType(starChart.houseType)
                .symbolSize(starChart.symbolSize)
                .domicileOrder(starChart.domicileOrder)
                .timeZone(starChart.timeZone)
                .build()
        // Wraps the input with the chart's id. The same call serves edited charts and charts
        // started from create-new, since onActivityResult sends both here.
        val createStarChartQuery = CreateStarChartQuery.builder()
                .id(starChart.id)
                .json(starChartQuery)
                .build()
        val asyncCall = ApolloClientHolder.ApiClientHolder.client().d(createStarChartQuery)
        // Execute the call asynchronously with a callback for the response
        val callback = object : a_2<CreateStarChartQuery.Data>() {

            // Unlike the latest-chart callback, this one passes true to loadStarChartImage, so a
            // downloading toast follows the creating toast, and it reads no error list. The menu
            // is invalidated even when no chart comes back; its items then stay disabled, because
            // resetViews cleared starChart.
            override fun f(response: p<CreateStarChartQuery.Data>) {
                runOnUiThread {
                    //Use response
                    invalidateOptionsMenu()
                    val queriedStarChart = response.b()?.starChart()
                    if (queriedStarChart != null) {
                        val starChartDate = queriedStarChart.dateComponents()
                        val starChartObject = StarChartData(queriedStarChart.id(),
                                ChartDate(
                                        starChartDate.year(),
                                        starChartDate.month(),
                                        starChartDate.day(),
                                        starChartDate.hour(),
                                        starChartDate.minute()),
                                queriedStarChart.name(),
                                queriedStarChart.horoscopeDate(),
                                queriedStarChart.gender(),
                                queriedStarChart.signature(),
                                queriedStarChart.isSLon(),
                                queriedStarChart.isSLat(),
                                queriedStarChart.isWithLink(),
                                queriedStarChart.isSector(),
                                queriedStarChart.isConstellation(),
                                queriedStarChart.style(),
                                queriedStarChart.title(),
                                queriedStarChart.domicileOrder(),
                                queriedStarChart.timeZone(),
                                queriedStarChart.purchased(),
                                queriedStarChart.image().key(),
                                queriedStarChart.image().url(),
                                queriedStarChart.userId())
                        setStarChart(starChartObject)
                        loadStarChartImage(true)
                    }
                }
            }

            // Same handling as the latest-chart failure: indicator, maintenance text, an optional
            // message and the skeleton.
            override fun b(error: ApolloException) {
                runOnUiThread {
                    //Handle the error
                    loading_indicator.c()
                    val maintenanceText = maintenance_textview
                    maintenanceText.visibility = View.VISIBLE
                    val errorMessage = error.localizedMessage
                    if (errorMessage != null) {
                        e_2.c(
                            this@StarChartActivity,
                            errorMessage,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    skeletonScreen?.c()
                }
                error.printStackTrace()
            }
        }
        asyncCall.a(callback)
    }

    /**
     * Loads one chart chosen on the all-charts screen, by id. This call goes through client().f
     * rather than d, and its failure path does not reveal the maintenance text.
     */
    private fun fetchStarChartById(id:String) {
        resetViews()
        val getStarChartCall = ApolloClientHolder.ApiClientHolder.client().f(StarChartQuery(id))
        val callback = object : a_2<StarChartQuery.Data>() {

            override fun f(response: p<StarChartQuery.Data>) {
                // No error list is read from this response. Without a chart, only the menu is
                // refreshed.
                runOnUiThread {
                    //Use response
                    invalidateOptionsMenu()
                    val queriedStarChart = response.b()?.starChart()
                    if (queriedStarChart != null) {
                        val starChartDate = queriedStarChart.dateComponents()
                        val starChartObject = StarChartData(queriedStarChart.id(),
                                ChartDate(
                                        starChartDate.year(),
                                        starChartDate.month(),
                                        starChartDate.day(),
                                        starChartDate.hour(),
                                        starChartDate.minute()),
                                queriedStarChart.name(),
                                queriedStarChart.horoscopeDate(),
                                queriedStarChart.gender(),
                                queriedStarChart.signature(),
                                queriedStarChart.isSLon(),
                                queriedStarChart.isSLat(),
                                queriedStarChart.isWithLink(),
                                queriedStarChart.isSector(),
                                queriedStarChart.isConstellation(),
                                queriedStarChart.style(),
                                queriedStarChart.title(),
                                queriedStarChart.domicileOrder(),
                                queriedStarChart.timeZone(),
                                queriedStarChart.purchased(),
                                queriedStarChart.image().key(),
                                queriedStarChart.image().url(),
                                queriedStarChart.userId())
                        setStarChart(starChartObject)
                        loadStarChartImage(false)
                    }
                }
            }

            override fun b(error: ApolloException) {
                runOnUiThread {
                    //Handle the error
                    loading_indicator.c()
                    val errorMessage = error.localizedMessage
                    if (errorMessage != null) {
                        e_2.c(
                            this@StarChartActivity,
                            errorMessage,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    skeletonScreen?.c()
                }
                error.printStackTrace()
            }
        }
        getStarChartCall.a(callback)
    }

    /**
     * Fetches the star chart's image from the server and sets it to start chart's imageview in the
     * activity.
     *
     * @param showToast - boolean indicating whether a downloading toast is shown
     */
    private fun loadStarChartImage(showToast:Boolean) {
        // Returns early unless a chart with url, key and signature is held. The key is required
        // here even though only url and signature are passed to Glide.
        if (starChart == null || starChart!!.imageUrl == null || starChart!!.imageKey == null || starChart!!.signature == null) return
        // Glide.with rejects a destroyed activity, so the load is skipped once this one is
        // destroyed. isDestroyed exists only from API 17, so older devices go straight to loading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed) {
            return
        }
        if (showToast) e_2.e(
                this,
                getString(R.string.downloading_image),
                Toast.LENGTH_SHORT
        ).show()
        // Reached only when a load is actually about to start; c() is called on the current
        // skeleton before the Glide request.
        skeletonScreen?.c()
        Glide.with(this)
                .load(starChart!!.imageUrl)
                .apply(RequestOptions.signatureOf(ObjectKey(starChart!!.signature ?: "")))
                .F0(object : RequestListener<Drawable> {
                    // Returning false leaves Glide's normal failure handling in place. Only the
                    // indicator and the menu are updated here.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        runOnUiThread {
                            loading_indicator.c()
                            invalidateOptionsMenu()
                        }
                        return false
                    }

                    // Returning false lets Glide put the drawable into the image view itself. This
                    // listener only adds the gradient background, the fade-in and, for an
                    // unpurchased chart, u() on both floating buttons.
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        runOnUiThread {
                            loading_indicator.c()
                            invalidateOptionsMenu()
                            // The field is read again here because a reset or another load can
                            // replace or clear it while the image downloads.
                            val starChart = starChart
                            if (starChart != null) {
                                // A two-color gradient from bottom to top goes behind the image,
                                // replacing the plain background set by resetViews.
                                val colors = intArrayOf(0xFF333333.toInt(),
                                        0xFF444444.toInt()
                                )
                                val gradientDrawable = android.graphics.drawable.GradientDrawable(
                                        android.graphics.drawable.GradientDrawable.Orientation.BOTTOM_TOP, colors)
                                val imageView = starchart_imageview
                                imageView.background = gradientDrawable
                                // Fades from fully transparent (0.0) to opaque (1.0) over 700 ms.
                                val anim = AlphaAnimation(
                                        0.0f,
                                        1.0f
                                )
                                anim.duration = 700
                                starchart_imageview.startAnimation(anim)
                                if (!starChart.purchased) {
                                    aboutFloatingButton.u()
                                    purchaseFloatingButton.u()
                                }
                            }
                        }
                        return false
                    }
                })
            .into(starchart_imageview)
    }

    /**
     * Resets the UI to the default state - empty star chart, reset background, invalidate options menu
     */
    private fun resetViews() {
        //Reset star chart
        starChart = null
        //Reset FAB
        aboutFloatingButton.l()
        purchaseFloatingButton.l()
        //Reset imageview
        starchart_imageview.setBackgroundColor(Color.parseColor("#FFFFFF"))
        starchart_imageview.setImageDrawable(null)
        //Reset loading bar
        loading_indicator.b()
        // Invalidating the menu re-runs onPrepareOptionsMenu, which now disables every item
        // because starChart was just set to null.
        invalidateOptionsMenu()
        // A new skeleton from R.layout.skeleton_starchart is built over the image view on each
        // reset. The callbacks and loadStarChartImage later call c() on whichever one is current.
        skeletonScreen = i.b.a.e_2.b(starchart_imageview)
                .g(R.layout.skeleton_starchart)
                .h()
    }

    /**
     * Items are looked up by position, not id, with positions 0, 1 and 2 treated as edit, create
     * new and show all. A null menu skips every item. Create new is enabled only when a chart is
     * held and not purchased; the other two need only a held chart.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val editStarChartItem = menu?.getItem(0)
        editStarChartItem?.isEnabled = starChart != null
        val createNewItem = menu?.getItem(1)
        createNewItem?.isEnabled = starChart != null && !starChart!!.purchased
        val showAllItem = menu?.getItem(2)
        showAllItem?.isEnabled = starChart != null
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.star_chart_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Each action opens its screen for a result. Edit and show-all pass the held chart; create new
     * passes none. Ids that match none of the three fall through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_edit -> {
                val editIntent = Intent(this@StarChartActivity, EditStarChartActivity::class.java)
                editIntent.putExtra("currentStarChart", starChart)
                startActivityForResult(editIntent, editRequestCode)
            }
            R.id.action_create_new -> {
                val createNewIntent = Intent(this@StarChartActivity, EditStarChartActivity::class.java)
                startActivityForResult(createNewIntent, editRequestCode)
            }
            R.id.action_show_all_charts -> {
                val showAllIntent = Intent(this@StarChartActivity, AllStarChartsActivity::class.java)
                showAllIntent.putExtra("currentStarChart", starChart)
                startActivityForResult(showAllIntent, allChartsRequestCode)
            }
        }
        return super.onOptionsItemSelected(item!!)
    }

    /**
     * Every path requires RESULT_OK, so a cancelled edit or list leaves the current chart as it
     * is. From the all-charts screen, an "id" extra loads that chart, and an OK result without one
     * reloads the latest.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == editRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra, or one of another type, becomes null through as?, and then
                // nothing is sent.
                val updatedStarChart = data?.getSerializableExtra("starChart") as? StarChartData
                if (updatedStarChart != null) {
                    createStarChart(updatedStarChart)
                }
            }
        } else if (requestCode == allChartsRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val id = data?.getStringExtra("id")
                if (id != null) {
                    fetchStarChartById(id)
                } else {
                    fetchLatestStarChart()
                }
            }
        } else if (requestCode == refreshRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                    fetchLatestStarChart()
            }
        }
    }

    /**
     * Sets the current star chart.
     *
     * @param starChart pass in null value to reset the star chart to null
     */
    fun setStarChart(starChart: StarChartData?) {
        // Only stores the value; it neither redraws nor refreshes the menu. The callbacks follow
        // it with loadStarChartImage, which does both once the image arrives.
        this.starChart = starChart
    }

    /**
     * Returns the star chart currently shown in StarChartActivity.
     * @return starChart
     */
    fun getStarChart(): StarChartData? = this.starChart

    fun navigateToLogin() {
        // finish() removes this activity from the back stack, so backing out of login does not
        // return to this logged-out screen.
        startActivity(Intent(this@StarChartActivity, LoginActivity::class.java))
        finish()
    }
}
