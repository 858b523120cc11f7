/*
 * Lists the interstitial and rewarded ad formats, each with its ad unit id string.
 */
package com.dorromex.dorromex.service

enum class AdId(val id: String) {

    INTERSTITIAL("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID"),
    REWARDED("ca-app-pub-XXXXXXXXXXXXXXXX/REWARDED_AD_UNIT_ID"),

}
