/*
 * Realm-persisted record of one aspect between two bodies, filled from an API aspect by fillInfo
 * and tagged with an owner string.
 */
package com.dorromex.dorromex.realm

import com.dorromex.dorromex.service.astrology.Astro
import io.realm.RealmObject

open class Aspect : RealmObject() {

    var owner: String? = null
    var type: String? = null
    var aspectedPlanet: Int? = null
    var aspectingPlanet: Int? = null
    var diff: Double? = null
    var orb: Double? = null

    /**
     * Throws if aspectedPlanet is null or if Astro.valueOf finds no match for it; aspectingAstro
     * behaves the same way.
     */
    val aspectedAstro: Astro
        get() {
            return Astro.valueOf(aspectedPlanet!!)!!
        }

    val aspectingAstro: Astro
        get() {
            return Astro.valueOf(aspectingPlanet!!)!!
        }

    fun fillInfo(owner: String, info: com.dorromex.dorromex.api.Aspect) {
        this.owner = owner
        this.type = info.type
        this.aspectedPlanet = info.aspectedPlanet
        this.aspectingPlanet = info.aspectingPlanet
        this.diff = info.diff
        this.orb = info.orb
    }
}
