package com.dorromex.dorromex.service

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.dorromex.dorromex.R
import com.dorromex.dorromex.utils.removeAdsPurchased
import es.dmoral.toasty.Toasty

class AddFriendAdService(
    /**
     * Activity that calls the service and on which the ads are shown.
     */
    val activity: Activity,

    /**
     * Listener to the ad service.
     */
    val listener: AdsInterface
) {

    /**
     * Starts the ad flow if there's internet connection.
     */
    fun start() {
        // When offline, the flow only shows an error toast and the listener is never called.
        if (ConnectionState.isOnline(activity)) {
            // Buyers of ad removal go straight to the add-friend screen with no loading state.
            if (activity.removeAdsPurchased) {
                listener.showAddFriendActivity()
            } else {
                listener.showLoading()
                loadRewarded()
            }
        } else {
            Toasty.error(activity, activity.getString(R.string.not_connected), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Load a rewarded ad. If there's a problem, we move to the interstitial ad, if everything is ok,
     * we show the new rewarded ad.
     */
    private fun loadRewarded() {
        val adRequest = AdRequest.Builder().build()

        val TAG = "REWARDED AD"
        RewardedAd.load(activity, AdId.REWARDED.id, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.e(TAG, adError.message)
                // A failed rewarded load hands over to the interstitial, which always ends on the
                // add-friend screen.
                loadInterstitial()
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                Log.d(TAG, "Ad was loaded.")
                rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        Log.d(TAG, "Ad was shown.")
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        Log.e(TAG, adError.toString())
                        // A failure to show also falls back to the interstitial.
                        loadInterstitial()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        Log.d(TAG, "Ad was dismissed.")
                    }
                }
                // The add-friend screen opens from the reward callback, so it runs only once the
                // user earns the reward.
                rewardedAd.show(
                    activity
                ) {
                    Log.e(TAG, it.toString())
                    listener.showAddFriendActivity()
                }
            }
        })
    }

    /**
     * Loads an interstitial ad and shows the add friend screen whether it loads or not.
     */
    private fun loadInterstitial() {
        val adRequest = AdRequest.Builder().build()

        val TAG = "INTERSTITIAL AD"
        InterstitialAd.load(activity, AdId.INTERSTITIAL.id, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.e(TAG, error.toString())
                listener.stopLoading()
                listener.showAddFriendActivity()
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                // show() is not awaited, so the loading state stops and the add-friend screen
                // opens straight after the ad is presented, not after it is dismissed.
                ad.show(activity)
                listener.stopLoading()
                listener.showAddFriendActivity()
            }
        })
    }

    interface AdsInterface {
        fun showLoading()
        fun stopLoading()
        fun showAddFriendActivity()
    }
}
