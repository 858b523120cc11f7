/*
 * Runs a four-page purchase wizard for one star chart and then sells it through in-app billing.
 * One bottom button moves through the pager, and one click past the last page starts billing for
 * the "starchart" product. Billing setup in onCreate leads to onBillingInitialized, which reads
 * the product's currency and price, enables the button and builds the pages. A completed purchase
 * logs a Firebase purchase event and sends a GraphQL mutation carrying the email gathered through
 * onEmailChanged. A GraphQL subscription started in onCreate watches the chart's purchase status
 * and ends the activity with RESULT_OK once it reports purchased.
 */
package com.dorromex.dorromex.activity.starchart.purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.o

import app.shared.core.listener.OnEmailChangedListener
import app.shared.core.util.ProgressBarSetup

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails
import com.apollographql.apollo.exception.ApolloException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.starchart.StarChartData
import com.dorromex.dorromex.application.ApolloClientHolder
import com.dorromex.dorromex.view.LockableViewPager
import com.kaopiz.kprogresshud.KProgressHUD
import com.shuhart.stepview.StepView

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

import graphql.CreatePurchaseOrderMutation
import graphql.PurchaseStatusSubscription
import graphql.type.CreatePurchaseOrderInput
import graphql.type.PurchaseInput

import i.a.a.a.a_2
import i.a.a.i.p

import j.a.a.e_2

import java.util.ArrayList
import java.util.Currency
import java.util.Locale

/**
 * Acts as its own billing handler and as the email listener that setupPager hands to the
 * confirmation page.
 */
class PurchaseStarChartActivity : AppCompatActivity(),
    OnEmailChangedListener, BillingProcessor.IBillingHandler {

    private lateinit var billingProcessor: BillingProcessor
    private lateinit var viewPager: LockableViewPager
    private lateinit var stepView: StepView
    private lateinit var currentStarChart: StarChartData
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var progressHUD: KProgressHUD
    /**
     * Created with the activity, so the button handler can call isConfirmed on it; setupPager
     * places this same instance at pager index 1.
     */
    private val contactFragment = ContactFragment()
    /**
     * Pager index of the visible page, from 0 to 3; it passes 3 once billing is launched, and each
     * later click increments it again and relaunches billing.
     */
    private var currentPage = 0
    /**
     * Stays null until loadSkuDetails finds the product, and is then sent with the order.
     */
    private var currencyCode: String? = null
    private var priceValue: Double? = null
    /**
     * Set true or false by the purchase status subscription callbacks in loadPurchaseStatus.
     */
    private var purchaseInProgress = false
    /**
     * Filled by the confirmation page through onEmailChanged; it starts empty and is sent
     * unchanged in the order mutation.
     */
    private var email = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_star_chart_purchase)
        firebaseAnalytics = Firebase.analytics

        //set progress bar
        val progressBar = findViewById<SmoothProgressBar>(R.id.loading_indicator)
        ProgressBarSetup.setup(progressBar)

        // The starting intent must carry a StarChartData under "currentStarChart"; if the extra is
        // missing, the cast throws.
        currentStarChart = intent.getSerializableExtra("currentStarChart") as StarChartData
        billingProcessor =
            BillingProcessor.newBillingProcessor(
                this,
                "GOOGLE_PLAY_LICENSE_KEY_PLACEHOLDER",
                this
            )
        // Initialization ends in onBillingInitialized, which loads the product details and builds
        // the pager.
        billingProcessor.initialize()
        stepView = findViewById(R.id.step_view)
        viewPager = findViewById(R.id.purchase_star_chart_view_pager)
        // With swiping off, only the bottom button changes pages, so currentPage stays in step
        // with the pager.
        viewPager.setSwipeable(false)

        // One label per pager page, in the order the step view shows them.
        val steps = listOf(
                getString(R.string.info),
                getString(R.string.confirmation),
                getString(R.string.contact),
                getString(R.string.purchase))

        stepView.setSteps(steps)

        findViewById<Button>(R.id.bottom_button).setOnClickListener {
            //intercept NEXT button click in confirmation tab
            if (currentPage == 1 && !contactFragment.isConfirmed()) {
                val errorToast = e_2.i(this, getString(R.string.star_chart_confirmation_error), Toast.LENGTH_SHORT)
                errorToast.show()
                return@setOnClickListener
            }

            // Example: a click on page 2 makes this 3, relabels the button and shows the last
            // page; a click on page 3 makes it 4 and launches billing.
            currentPage++
            if (currentPage == 3) {
                val bottomButton = findViewById<Button>(R.id.bottom_button)
                bottomButton.setText(R.string.purchase)
                showCurrentPage()
            } else if (currentPage > 3) {
                launchBillingFlow()
            } else {
                showCurrentPage()
            }
        }
        // Stays disabled until loadSkuDetails finds the product.
        findViewById<Button>(R.id.bottom_button).isEnabled = false

        // createPurchaseOrder shows this non-cancellable HUD, and the subscription dismisses it
        // when it reports the chart as purchased.
        progressHUD = KProgressHUD(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .k(getString(R.string.please_wait))
            .setCancellable(false)

        val apiClient = ApolloClientHolder.getClient()
        apiClient.c()

        // The subscription starts before billing is ready; a null chart id makes the !! throw.
        loadPurchaseStatus()
    }

    override fun onDestroy() {
        billingProcessor.release()
        ApolloClientHolder.getClient().b()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                // Up navigation leaves without a purchase and reports RESULT_CANCELED.
                setResult(Activity.RESULT_CANCELED)
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item!!)
        }
    }

    override fun onBillingInitialized() {
        loadSkuDetails()
    }

    override fun onEmailChanged(email: String) {
        this.email = email
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The billing processor gets the first chance at each result; only results it does not
        // handle reach the superclass.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        // The work runs on the UI thread because it touches toasts, the HUD and views.
        this@PurchaseStarChartActivity.runOnUiThread {
            billingProcessor.n(productId)
            val skuDetails: SkuDetails = billingProcessor.q(productId)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productId)
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, skuDetails.c)
            // Currency.getInstance checks the product's currency code and throws if the code is
            // not a valid ISO 4217 code.
            bundle.putString(
                FirebaseAnalytics.Param.CURRENCY,
                Currency.getInstance(skuDetails.currency).toString())
            bundle.putDouble(FirebaseAnalytics.Param.PRICE, skuDetails.priceValue)

            firebaseAnalytics.logEvent(
                FirebaseAnalytics.Event.PURCHASE,
                bundle)

            e_2.g(this, getString(R.string.purchase_done), Toast.LENGTH_SHORT).show()
            // Once the order is recorded, the purchase status subscription is what closes the
            // activity.
            createPurchaseOrder()
        }
    }

    override fun onBillingError(code: Int, error: Throwable?) {
        this@PurchaseStarChartActivity.runOnUiThread {
            // Code 1 or a missing throwable gives the generic purchase error; otherwise the
            // throwable's localized message is shown, if it has one.
            if (code == 1 || error == null) {
                e_2.c(this, getString(R.string.purchase_error), Toast.LENGTH_SHORT).show()
            } else {
                //show error message in message
                val message = error.localizedMessage
                message?.let { e_2.c(this, it, Toast.LENGTH_SHORT).show() }
                error.printStackTrace()
            }

            //log error
            firebaseAnalytics.logEvent(
                "billing_error",
                Bundle().apply {
                    putString("code", code.toString())
                    putString(
                        "description",
                        error?.localizedMessage ?: "No Description"
                    )
                }
            )
        }
    }

    override fun onPurchaseHistoryRestored() {
    }

    private fun createPurchaseOrder() {
        // Showing the HUD, disabling the button and marking the steps done block any further
        // clicks while the order is sent.
        progressHUD.show()
        findViewById<Button>(R.id.bottom_button).isEnabled = false
        stepView.done(true)

        // The device's default locale supplies the country, and currencyCode and priceValue come
        // from the product details loaded in loadSkuDetails.
        val purchaseShippingAddress = PurchaseInput.builder()
            .country(Locale.getDefault().country)
            .email(email)
            .currency(currencyCode)
            .price(priceValue)
            .type(2)
            .build()

        val createPurchaseOrderMutation = CreatePurchaseOrderInput.builder()
            .starChartId(currentStarChart.id!!)
            .email(email)
            .purchase(purchaseShippingAddress)
            .build()

        val createPurchaseOrderApiCall = CreatePurchaseOrderMutation(createPurchaseOrderMutation)

        val apiClient = ApolloClientHolder.getClient()
        apiClient.d(createPurchaseOrderApiCall)
            .a(object : a_2<CreatePurchaseOrderMutation.Data>() {
                override fun b(toThrow: ApolloException) {
                    //doNothing
                }

                override fun f(response: p<CreatePurchaseOrderMutation.Data>) {
                }
            })
    }

    private fun loadPurchaseStatus() {
        // The subscription is keyed by the same chart id used for the order.
        val getPurchaseStatusApiCall = PurchaseStatusSubscription(currentStarChart.id!!)

        val apiClient = ApolloClientHolder.getClient()
        apiClient.g(getPurchaseStatusApiCall)
            .a(object : i.a.a.f_2.b<PurchaseStatusSubscription.Data>() {
                // Marks a purchase as in progress; the callbacks at 256 and 262 clear the flag
                // again.
                override fun a() {
                    this@PurchaseStarChartActivity.runOnUiThread {
                        purchaseInProgress = true
                    }
                }

                override fun b() {
                    this@PurchaseStarChartActivity.runOnUiThread {
                    }
                }

                override fun c() {
                    this@PurchaseStarChartActivity.runOnUiThread {
                        purchaseInProgress = false
                    }
                }

                override fun d(e: ApolloException) {
                    this@PurchaseStarChartActivity.runOnUiThread {
                        purchaseInProgress = false
                    }
                }

                override fun e(response: p<PurchaseStatusSubscription.Data>) {
                    this@PurchaseStarChartActivity.runOnUiThread {
                        // Only a response whose data reports purchased() as true closes the
                        // activity, returning RESULT_OK with the original intent; a null or false
                        // value leaves it open.
                        if (response.b()?.purchased() == true) {
                            progressHUD.dismiss()
                            val intent = this@PurchaseStarChartActivity.intent
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            })
    }

    private fun loadSkuDetails() {
        // When billing is unavailable, the message is shown and the product lookup still runs.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            e_2.c(this, "App Billing Services is not available", Toast.LENGTH_SHORT).show()
        }

        findViewById<SmoothProgressBar>(R.id.loading_indicator).b()

        // If no details come back for "starchart", the button stays disabled and the pager stays
        // empty; nothing here retries.
        val skuDetails: SkuDetails? = billingProcessor.q("starchart")
        skuDetails?.let {
            currencyCode = it.currency
            priceValue = it.priceValue
            findViewById<Button>(R.id.bottom_button).isEnabled = true
            findViewById<SmoothProgressBar>(R.id.loading_indicator).c()
            setupPager(it)
        }
    }

    /**
     * Moves the pager and the step indicator to the same index so they agree.
     */
    private fun showCurrentPage() {
        viewPager.setCurrentItem(currentPage, true)
        stepView.go(currentPage, true)
    }

    /**
     * Builds the four pages in a fixed order, and the adapter keeps that order as page indexes;
     * index 1 is the contactFragment checked by the button handler.
     */
    private fun setupPager(skuDetails: SkuDetails) {
        //create fragment instances
        val planInfoFragment = StarChartInfoFragment()
        planInfoFragment.setStarChart(currentStarChart)
        planInfoFragment.setPrice(skuDetails.p)

        val contactFormFragment = contactFragment
        contactFormFragment.setStarChart(currentStarChart)

        val confirmationFragment = ConfirmationFragment()
        // Wires the confirmation page to onEmailChanged, which is the only place email is set.
        confirmationFragment.setEmailListener(this)

        val purchaseSummaryFragment = OrderSummaryFragment()
        purchaseSummaryFragment.setStarChart(currentStarChart)
        purchaseSummaryFragment.setPrice(skuDetails.p)

        val starChartPagerAdapter =
            StarChartPagerAdapter(
                supportFragmentManager)
        starChartPagerAdapter.addFragment(planInfoFragment)
        starChartPagerAdapter.addFragment(contactFormFragment)
        starChartPagerAdapter.addFragment(confirmationFragment)
        starChartPagerAdapter.addFragment(purchaseSummaryFragment)
        viewPager.setAdapter(starChartPagerAdapter)
    }

    private fun launchBillingFlow() {
        // Runs only after currentPage passes 3 and uses the same product id that loadSkuDetails
        // looked up; the outcome arrives in onProductPurchased or onBillingError.
        billingProcessor.L(this, "starchart")
    }

    /**
     * Serves pages from a list: w returns the fragment at the given position and j returns how
     * many were added.
     */
    private class StarChartPagerAdapter(fm: FragmentManager) : o(fm, 1) {
        private val fragments: MutableList<Fragment> = ArrayList()

        override fun w(i: Int): Fragment {
            return fragments[i]
        }

        override fun j(): Int {
            return fragments.size
        }

        /**
         * Appends the fragment, so the order of calls sets each page's index; the list accepts
         * duplicates.
         */
        fun addFragment(fragment: Fragment): Boolean {
            return fragments.add(fragment)
        }
    }
}
