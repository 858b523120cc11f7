/*
 * Realm record storing, per id, one Int for each body from sol to plutao plus ascendente,
 * alongside retrograde flags. `setInfo` sets the id, then delegates to `setPlanets`, which routes
 * each (index, value) pair into its field.
 */
package com.dorromex.dorromex.realm

import io.realm.RealmObject

open class PlanetHouses : RealmObject() {
    var id: String? = null
    var sol: Int = 0
    var lua: Int = 0
    var mercurio: Int = 0
    var venus: Int = 0
    var marte: Int = 0
    var jupiter: Int = 0
    var saturno: Int = 0
    var urano: Int = 0
    var netuno: Int = 0
    var plutao: Int = 0

    var ascendente: Int = 0

    /**
     * `setPlanets` leaves these flags untouched; they start false.
     */
    var isSolRetro: Boolean = false
    var isLuaRetro: Boolean = false
    var isMercurioRetro: Boolean = false
    var isVenusRetro: Boolean = false
    var isMarteRetro: Boolean = false
    var isJupiterRetro: Boolean = false
    var isSaturnoRetro: Boolean = false
    var isUranoRetro: Boolean = false
    var isNetunoRetro: Boolean = false
    var isPlutaoRetro: Boolean = false
    var isAscendenteRetro: Boolean = false

    fun setInfo(id: String, planets: List<Pair<Int, Int>>) {
        this.id = id
        setPlanets(planets)
    }

    /**
     * Indices 0 to 10 map in order to sol through ascendente, and other indices are ignored. A
     * repeated index keeps its last value, e.g. [(0,3),(0,5)] leaves sol at 5. Absent bodies keep
     * their prior value.
     */
    fun setPlanets(planets: List<Pair<Int, Int>>) {
        planets.forEach { planet ->
            val planetIndex = planet.first
            val pathPos = planet.second

            when (planetIndex) {
                0 -> sol = pathPos
                1 -> lua = pathPos
                2 -> mercurio = pathPos
                3 -> venus = pathPos
                4 -> marte = pathPos
                5 -> jupiter = pathPos
                6 -> saturno = pathPos
                7 -> urano = pathPos
                8 -> netuno = pathPos
                9 -> plutao = pathPos
                10 -> ascendente = pathPos
            }
        }
    }
}
