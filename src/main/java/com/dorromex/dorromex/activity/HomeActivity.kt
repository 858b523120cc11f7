/*
 * Runs the app's main screen: a three-page pager switched only from the bottom bar, a side drawer
 * of settings and links, a banner ad with a placeholder fallback, and in-app banners for
 * foreground pushes. onCreate wires all of this, then starts a token refresh and the billing
 * connection. onResume recomputes which drawer items are visible, and onDestroy removes the two
 * NotificationCenter callbacks that onCreate registered, passing the same lambda instances.
 * Purchases arrive either through the billing listener or through the list handed back when the
 * connection starts. Both paths keep only purchased items with a known SKU before handlePurchase
 * stores the entitlement and acknowledges it.
 */
package com.dorromex.dorromex.activity

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.dorromex.dorromex.Interface.HousesHomeInterface
import com.dorromex.dorromex.R
import com.dorromex.dorromex.activity.charts.ChartsTabFragment
import com.dorromex.dorromex.activity.login.LoginActivity
import com.dorromex.dorromex.activity.login.LoginHelper
import com.dorromex.dorromex.activity.settings.AccountSettingsActivity
import com.dorromex.dorromex.activity.settings.ChartSettingsActivity
import com.dorromex.dorromex.activity.settings.ProfileSettingsActivity
import com.dorromex.dorromex.activity.social.SocialMainFragment
import com.dorromex.dorromex.api.AccountApiRepository
import com.dorromex.dorromex.databinding.ActivityHomeBinding
import com.dorromex.dorromex.fragments.ProfileFragment
import com.dorromex.dorromex.room.user.UserRepository
import com.dorromex.dorromex.service.Billing
import com.dorromex.dorromex.service.GlobalState
import com.dorromex.dorromex.service.NotificationCenter
import com.dorromex.dorromex.service.OneSignalHelper
import com.dorromex.dorromex.service.UserDefaults
import com.dorromex.dorromex.ui.ad.AdPlaceholder
import com.dorromex.dorromex.utils.isLoggedIn
import com.dorromex.dorromex.utils.isNightMode
import com.dorromex.dorromex.utils.setNightModeEnabled
import com.dorromex.dorromex.utils.showAds
import com.dorromex.dorromex.view.BannerInfo
import com.onesignal.OneSignal
import es.dmoral.toasty.Toasty
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing HousesHomeInterface lets other screens ask this activity to offer the houses
 * purchase through purchaseHousesProduct.
 */
class HomeActivity : AppCompatActivity(), HousesHomeInterface {
    private lateinit var binding: ActivityHomeBinding
    private lateinit var drawer: DrawerLayout
    private lateinit var navView: NavigationView

    /**
     * Only purchases whose first product id appears in this list reach handlePurchase, on both the
     * listener path and the connection path.
     */
    private val skus: List<String> =
        listOf(Billing.DorromexSku.REMOVE_ADS.value, Billing.DorromexSku.ASTRAL_HOUSES.value)
    /**
     * Assigned in setBilling during onCreate; the drawer item, the ad placeholder and the houses
     * dialog all read it to start a purchase.
     */
    lateinit var billingClient: BillingClient

    /**
     * Kept as a field so the exact instance passed to addFunctionForNotification can be passed
     * again to removeFunctionForNotification in onDestroy; the isFinishing check keeps a late
     * notification from opening the drawer of a closing screen.
     */
    private val openDrawer = {
        if (!isFinishing) drawer.openDrawer(navView)
    }

    /**
     * Held as a field for the same reason as openDrawer: registration and removal must use the
     * same lambda object.
     */
    private val askToBuyHouses = {
        askToBuyHousesProduct()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        drawer = binding.homeSideDrawerLayout
        navView = binding.navView

        val profileFragment = ProfileFragment()
        val chartsTabFragment = ChartsTabFragment()
        val socialFragment = SocialMainFragment()

        // With swiping off, the page changes only through the bottom navigation listener below.
        binding.mainContentViewPager.setUserInputEnabled(false)
        // The list order fixes the page indexes used by setCurrentItem: 0 profile, 1 charts, 2
        // social.
        val homeViewPagerAdapter =
            HomePageAdapter(
                supportFragmentManager,
                lifecycle,
                listOf(
                    profileFragment,
                    chartsTabFragment,
                    socialFragment
                )
            )
        binding.mainContentViewPager.adapter = homeViewPagerAdapter

        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.bottom_nav_charts -> {
                    // The false argument jumps straight to the page without the smooth scroll
                    // animation.
                    binding.mainContentViewPager.setCurrentItem(1, false)
                }
                R.id.bottom_nav_profile -> {
                    binding.mainContentViewPager.setCurrentItem(0, false)
                }
                R.id.bottom_nav_social -> {
                    binding.mainContentViewPager.setCurrentItem(2, false)
                }
            }
            // Returning true for every id marks the tapped item as selected in the bottom bar.
            true
        }

        // A user aged 12 loses the social tab, while one aged 13 keeps it; the social page stays
        // in the adapter either way.
        if (UserRepository.getUserAge(this) < 13) {
            binding.bottomNavigation.menu.findItem(R.id.bottom_nav_social).isVisible = false
        }

        navView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // Account, profile and chart settings finish this activity after launching their
                // screen, whereas the other destinations leave it on the back stack.
                R.id.nav_account -> {
                    startActivity(Intent(this, AccountSettingsActivity::class.java))
                    finish()
                }

                R.id.nav_questions_answers -> {
                    startActivity(Intent(this, QuestionsAnswersActivity::class.java))
                }

                R.id.nav_astrologers -> {
                    startActivity(Intent(this, AstrologersActivity::class.java))
                }

                R.id.nav_profile -> {
                    startActivity(Intent(this, ProfileSettingsActivity::class.java))
                    finish()
                }

                R.id.nav_chart_settings -> {
                    startActivity(Intent(this, ChartSettingsActivity::class.java))
                    finish()
                }

                // onResume shows only one of the dark and light items at a time, so each one
                // switches to the mode that is not active.
                R.id.nav_dark_mode -> {
                    setNightMode(true)
                }

                R.id.nav_light_mode -> {
                    setNightMode(false)
                }

                R.id.nav_remove_ads -> {
                    Billing.startPurchase(this, billingClient, Billing.DorromexSku.REMOVE_ADS)
                }

                R.id.nav_contact -> {
                    sendEmail()
                }

                R.id.nav_social_media_instagram -> {
                    showInstagramPage()
                }

                R.id.nav_login -> {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
            // The drawer closes after any tap, including ids that match no branch.
            drawer.closeDrawer(navView)
            true
        }

        // Tapping the placeholder starts the remove-ads purchase through the same path as the
        // drawer item.
        binding.adPlaceholderComposeView.setContent {
            AdPlaceholder {
                Billing.startPurchase(this, billingClient, Billing.DorromexSku.REMOVE_ADS)
            }
        }

        // The two callbacks swap visibility: a loaded ad shows the banner and hides the
        // placeholder, and a failed load does the reverse.
        binding.bannerAdView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                binding.adPlaceholderComposeView.visibility = View.GONE
                binding.bannerAdView.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                Log.e("ADMOB", p0.message)
                binding.adPlaceholderComposeView.visibility = View.VISIBLE
                binding.bannerAdView.visibility = View.GONE
            }
        }

        // When showAds is false, no request is made, so the listener never fires and the
        // placeholder keeps its layout visibility.
        if (showAds) {
            binding.bannerAdView.loadAd(AdRequest.Builder().build())
        } else {
            binding.bannerAdView.visibility = View.GONE
        }

        refreshToken()

        setBilling()

        // Called for pushes received while the app is in the foreground; JSONObject.isNull is true
        // both for a missing "thumb" key and for a JSON null, and either case leaves thumbnailUrl
        // null.
        OneSignal.setNotificationWillShowInForegroundHandler {
            val notification = it.notification
            val notificationTitle = notification.title
            val notificationBody = notification.body
            val additionalData = notification.additionalData
            val thumbnailUrl = if (additionalData.isNull("thumb")) null else additionalData.optString("thumb")
            runOnUiThread {
                // The handler can fire while the activity is closing, so the banner views are left
                // alone in that case.
                if (isFinishing) {
                    return@runOnUiThread
                }
                // Hiding the default OneSignal notification
                OneSignal.clearOneSignalNotifications()

                val isChatMessageNotification = additionalData.getString("type") == "ChatMessage"

                // For a chat message, complete(null) suppresses it when the chat list flag is set;
                // otherwise the notification is completed as is and also shown in the banner.
                // Other types only get the in-app banner here.
                if (isChatMessageNotification) {
                    if (GlobalState.IS_CHAT_LIST_CREATED) {
                        it.complete(null)
                    } else {
                        it.complete(it.notification)
                        binding.notificationBanner.setInfo(BannerInfo(notificationTitle, notificationBody, thumbnailUrl))
                        binding.notificationBanner.notifyMessage()
                    }
                } else {
                    binding.notificationBanner.setInfo(BannerInfo(notificationTitle, notificationBody, thumbnailUrl))
                    binding.notificationBanner.notifyMessage()
                }
            }
        }

        // Both keys are removed again in onDestroy, so a destroyed activity does not keep
        // receiving these calls.
        NotificationCenter.defaultCenter().addFunctionForNotification(ASK_TO_BUY_HOUSE, askToBuyHouses)
        NotificationCenter.defaultCenter().addFunctionForNotification("openDrawer", openDrawer)
    }

    /**
     * The banner is paused before the activity pauses and resumed in onResume, so the ad does not
     * run in the background.
     */
    override fun onPause() {
        binding.bannerAdView.pause()
        super.onPause()
    }

    override fun onResume() {
        binding.bannerAdView.resume()
        super.onResume()

        // Recomputed on every resume so that login, logout or theme changes made on other screens
        // show up on return.
        navView.menu.findItem(R.id.nav_login).isVisible = !isLoggedIn()
        navView.menu.findItem(R.id.nav_account).isVisible = isLoggedIn()

        navView.menu.findItem(R.id.nav_dark_mode).isVisible = !isNightMode()
        navView.menu.findItem(R.id.nav_light_mode).isVisible = isNightMode()
        // The Instagram item is offered only when the device language is Portuguese.
        navView.menu.findItem(R.id.nav_social_media_instagram).isVisible = Locale.getDefault().language == "pt"

        // Clears any push notifications already posted once the user is back on this screen.
        OneSignal.clearOneSignalNotifications()
    }

    override fun onDestroy() {
        binding.bannerAdView.destroy()
        NotificationCenter.defaultCenter().removeFunctionForNotification(ASK_TO_BUY_HOUSE, askToBuyHouses)
        NotificationCenter.defaultCenter().removeFunctionForNotification("openDrawer", openDrawer)
        super.onDestroy()
    }

    /**
     * Does nothing when logged out. The call runs in lifecycleScope, so it is cancelled when the
     * activity is destroyed; a failed response or an empty body leaves the saved token unchanged.
     */
    private fun refreshToken() {
        if (!isLoggedIn()) {
            return
        }

        lifecycleScope.launch {
            val refreshToken = AccountApiRepository.refreshToken()
            withContext(Dispatchers.Main) {
                if (!refreshToken.isSuccessful) return@withContext

                val body = refreshToken.body() ?: return@withContext
                LoginHelper.saveToken(this@HomeActivity, body)
            }
        }
    }

    /**
     * Callers of the interface get the same confirmation dialog that the notification path shows.
     */
    override fun purchaseHousesProduct() {
        askToBuyHousesProduct()
    }

    companion object {
        const val ASK_TO_BUY_HOUSE = "ASK_TO_BUY_HOUSE"
    }

    /**
     * Saves the choice through setNightModeEnabled, then applies it through AppCompatDelegate,
     * which changes the theme for the whole app rather than just this screen.
     */
    private fun setNightMode(enabled: Boolean) {
        setNightModeEnabled(enabled)
        AppCompatDelegate.setDefaultNightMode(
            if (enabled) {
                AppCompatDelegate.MODE_NIGHT_YES
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }
        )
    }

    /**
     * Builds a support email with a diagnostic footer and opens it through a chooser.
     */
    private fun sendEmail() {
        val notificationId = OneSignalHelper.userId

        var pInfo: PackageInfo? = null
        var appVersionName = "Unknown version"
        var currentAppVersion = -1
        try {
            // On API 33 and up the PackageInfoFlags overload is used; older releases take the
            // int-flags overload.
            pInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getPackageManager().getPackageInfo(getPackageName(), PackageManager.PackageInfoFlags.of(0))
            } else {
                getPackageManager().getPackageInfo(getPackageName(), 0)
            }
            appVersionName = pInfo.versionName ?: appVersionName
            // longVersionCode exists from API 28 and is truncated to Int here, so a code of 42
            // stays 42. If the package lookup fails, the footer shows "Unknown version" and build
            // -1.
            currentAppVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode.toInt()
            } else {
                pInfo.versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Keeps the fallback version values
        }

        val userId = UserRepository.getUserId(this)
        // The leading blank lines leave room for the user's message above the footer, which
        // carries OS, app version, device model, the stored user id and the OneSignal id.
        val body = "\n\n\n| Info for the Acme team |\n" +
                "| OS: Android ${Build.VERSION.RELEASE} • SDK ${Build.VERSION.SDK_INT} | \n" +
                "| Version: $appVersionName |\n| Build: $currentAppVersion |\n" +
                "| Device: ${Build.MODEL} |\n" +
                "| I: $userId |\n| N: $notificationId |\n"

        val emailIntent = Intent(Intent.ACTION_SEND)
        // The mailto data with a text/plain type narrows the chooser toward email apps.
        emailIntent.setDataAndType(Uri.parse("mailto:"), "text/plain")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@mail.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact))
        emailIntent.putExtra(Intent.EXTRA_TEXT, body)
        // If no app can take the chooser intent, the user sees an error toast instead of a crash.
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)))
        } catch (e: ActivityNotFoundException) {
            Toasty.error(this, getString(R.string.email_error), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Picks the account by device language: "pt", "es", or a default for everything else.
     */
    private fun showInstagramPage() {
        val currentLanguage = Locale.getDefault().language
        val username = when (currentLanguage) {
            "pt" -> "example_br"
            "es" -> "example_latam"
            else -> "example_app"
        }
        val uri: Uri = Uri.parse("http://instagram.com/_u/$username")
        val appIntent = Intent(Intent.ACTION_VIEW, uri)
        val webUri = Uri.parse("http://instagram.com/$username")
        val webIntent = Intent(Intent.ACTION_VIEW, webUri)
        // Targets the Instagram app's URL handler directly; if it is not installed, the launch
        // throws ActivityNotFoundException and the catch opens the web profile instead.
        appIntent.component = ComponentName("com.instagram.android", "com.instagram.android.activity.UrlHandlerActivity")
        try {
            startActivity(appIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(webIntent)
        }
    }

    /**
     * Returns early when finishing; runOnUiThread lets this run whichever thread posts
     * ASK_TO_BUY_HOUSE.
     */
    private fun askToBuyHousesProduct() {
        if (isFinishing) {
            return
        }
        runOnUiThread {
            MaterialAlertDialogBuilder(this, R.style.Dorromex_MaterialAlertDialog)
                .setTitle(getString(R.string.tab_houses))
                .setMessage(getString(R.string.houses_purchase_description))
                .setPositiveButton(getText(R.string.purchase)) { dialog, _ ->
                    dialog.cancel()
                    // The dialog is cancelled before the billing flow starts, so it does not stay
                    // under the purchase sheet.
                    Billing.startPurchase(this, billingClient, Billing.DorromexSku.ASTRAL_HOUSES)
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                }
                .show()
        }
    }

    private fun setBilling() {
        if (isFinishing) {
            return
        }

        // The listener forwards every purchase update to onPurchasesUpdated;
        // enablePendingPurchases is called before build.
        billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult, purchases ->
                onPurchasesUpdated(billingResult, purchases)
            }
            .enablePendingPurchases()
            .build()

        // The second callback receives purchases reported when the connection starts, so
        // entitlements bought earlier are re-applied on each launch.
        Billing.startBillingClientConnection(billingClient, {
            onBillingReady()
        }, { purchases ->
            purchases.forEach { purchase ->
                if (skus.contains(purchase.products[0]) && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    handlePurchase(purchase)
                }
            }
        })
    }

    /**
     * Empty, so a ready connection triggers no extra work here.
     */
    private fun onBillingReady() {
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A non-OK response, such as a user cancel, or a null purchase list is ignored.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (skus.contains(purchase.products[0]) && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    handlePurchase(purchase)
                }
            }
        }
    }

    /**
     * Grants the matching entitlement and then acknowledges the purchase; both callers filter to
     * known SKUs first.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.products[0] == Billing.DorromexSku.ASTRAL_HOUSES.value) {
            housesDescriptionPurchased()
        } else if (purchase.products[0] == Billing.DorromexSku.REMOVE_ADS.value) {
            removeAdsCompleted()
        }
        Billing.acknowledge(billingClient, purchase)
    }

    /**
     * Hides the whole remove-ads drawer group and saves the REMOVE_ADS flag.
     */
    private fun removeAdsCompleted() {
        navView.menu.findItem(R.id.nav_remove_ads_item_group).isVisible = false
        UserDefaults(this).save(UserDefaults.Keys.REMOVE_ADS, true)
    }

    private fun housesDescriptionPurchased() {
        // Posts under the houses SKU value so any listener registered for that key can unlock the
        // content, then saves the HOUSES_PURCHASED flag.
        NotificationCenter.defaultCenter().postNotification(Billing.DorromexSku.ASTRAL_HOUSES.value)
        UserDefaults(this).save(UserDefaults.Keys.HOUSES_PURCHASED, true)
    }
}
