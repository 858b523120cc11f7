/*
 * Realm-persisted, serializable record of one planet's chart position, filled from an API `Planet`
 * by `fillInfo` and read back as `Signo`/`Astro` enums through derived getters.
 */
package com.dorromex.dorromex.realm

import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo
import io.realm.RealmObject
import java.io.Serializable

open class Planet : RealmObject(), Serializable {
    var owner: String? = null
    var planet: Int? = null
    var sign: Int? = null
    var house: Int? = null
    var fullDegree: Double? = null
    var normDegree: Double? = null
    var speed: Double? = null
    var isRetro: Boolean = false


    val _sign: Signo
        get() {
            // Negative codes are folded by abs; a null sign reads as ARIES, and a code
            // `Signo.valueOf` cannot map throws at `!!`.
            return if (sign != null) Signo.valueOf(Math.abs(sign!!))!! else Signo.ARIES
        }

    val astro: Astro
        get() {
            // Same rule as `_sign`, with null falling back to PLUTAO.
            return if (planet != null) Astro.valueOf(Math.abs(planet!!))!! else Astro.PLUTAO
        }

    fun fillInfo(owner: String, info: com.dorromex.dorromex.api.Planet) {
        this.owner = owner
        this.planet = info.planet
        this.sign = info.sign
        this.house = info.house
        this.fullDegree = info.fullDegree
        // Degree within its 30-degree sign, e.g. fullDegree 75.5 gives 15.5.
        this.normDegree = info.fullDegree % 30
        this.speed = info.speed
        this.isRetro = info.isRetro
    }

}
