/*
 * Stores one person's birth data as a Realm object and turns it into inputs and views for
 * astrology code. Birth date, time, place and timezone are kept as separate nullable fields, which
 * fillInfo sets together and getDobComponents and astrologyInput read back. Planet and house rows
 * are separate Realm objects linked to this record by an owner field equal to its id. They are
 * fetched fresh from the default Realm on every access and mapped to API types for birthChart.
 * Most readers force values non-null with !!, so id and the birth fields must be set before they
 * are called.
 */
package com.dorromex.dorromex.realm

import android.content.Context
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.AstrologyInput
import com.dorromex.dorromex.api.AstrologyResult
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.Aspect as Aspect_API
import com.dorromex.dorromex.api.House as House_API
import com.dorromex.dorromex.api.Planet as Planet_API
import com.dorromex.dorromex.fragments.CompatibilityReportEnum
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.utils.toGender
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable
import java.util.Date
import java.util.UUID

open class FriendV2 : RealmObject(), Serializable {

    /**
     * The planet and house queries match their owner field against this value, so changing it
     * leaves the earlier rows unreachable from this object.
     */
    @PrimaryKey
    var id: String? = null // UUID
    var name: String? = null // Name
    var fullName: String? = null
    var gender: String? = null // Gender
    var dob: Date? = null //Birthday 1
    var year: Int? = null //Birthday 1 - 1
    var month: Int? = null //Birthday 1 - 2
    var day: Int? = null //Birthday 1 - 3
    var hour: Int? = null //Birthday 2 - 1
    var minute: Int? = null //Birthday 2- 2
    var latitude: Double? = null // Birthplace 1
    var longitude: Double? = null // Birthplace 2
    var tzRawOffset: Double? = null // Timezone 1
    var tzDstOffset: Double? = null // Timezone 2
    var tzId: String? = null // Timezone 3
    var aspectsType: String? = null //Visualization type for aspects
    var profileImageUrl: String? = null // URL for the image

    /**
     * Throws if any of the five date parts is null, for example on an object whose fillInfo has
     * not run yet.
     */
    fun getDobComponents(): DateBuilder =
        DateBuilder(year!!, month!!, day!!, hour!!, minute!!)

    /**
     * hasCompatibilityReport counts a report as present when its text is non-null, whatever the
     * matching stage counter holds; each counter starts at 0.
     */
    var loveReport: String? = null
    var friendshipReport: String? = null
    var karmaReport: String? = null
    var loveReportStage: Int = 0
    var friendshipReportStage: Int = 0
    var karmaReportStage: Int = 0

    fun updateAspectsToTypeAll(astrologyResult: AstrologyResult) {
    }

    /** PLANETS and HOUSES and ASPECTS **/
    val planets: List<Planet>
        get() =
            Realm.getDefaultInstance().where(Planet::class.java)
                .equalTo("owner", id!!)
                .findAll().sort("planet")

    val houses: List<House>
        get() =
            Realm.getDefaultInstance().where(House::class.java)
                .equalTo("owner", id!!)
                .findAll().sort("house")

    val aspects: List<Aspect>
        get() =
            emptyList()

    /** Adapter para o componente astrologico **/
    fun getAstrologicPlanets() : List<Planet_API> = planets.map {
        // Every field except isRetro is forced non-null, so one incomplete planet row makes the
        // whole mapping throw.
        Planet_API(
                it.planet!!,
                it.sign!!,
                it.house!!,
                it.fullDegree!!,
                    it.speed!!,
                    it.isRetro
                )
    }

    fun getAstrologicHouses() : List<House_API> = houses.map {
        House_API(
                it.house!!,
                it.sign!!,
                it.degree!!
            )
    }

    fun getAstrologicAspects() : List<Aspect_API> = aspects.map {
        Aspect_API(
                it.aspectingPlanet!!,
                it.aspectedPlanet!!,
                it.type!!,
                it.orb!!,
                it.diff!!
            )
    }
    
    /**
     * With includeMidheaven, house 10's sign and degree become an extra planet numbered 11, placed
     * in house 10 with speed 0 and not retrograde, and inserted at list index 11. With exactly 11
     * planets it goes at the end; with more, the later planets shift up by one; with fewer, or
     * with no house 10, the call throws.
     */
    fun birthChart(includeMidheaven: Boolean = false) : FullBirthChart {
        val planets:List<Planet_API>
        val houses:List<House_API>

        if (includeMidheaven) {
            val allPlanets = getAstrologicPlanets().toMutableList()
            houses = getAstrologicHouses()

            // Meio do ceu entra como planeta 11, a partir da casa 10
            val midheaven = houses.firstOrNull { it.house == 10 }!!
            val mcPlanet = Planet_API(11, midheaven.sign, 10, midheaven.degree, 0.0, false)
            allPlanets.add(11, mcPlanet)
            planets = allPlanets
        } else {
            planets = getAstrologicPlanets()
            houses = getAstrologicHouses()
        }

        return FullBirthChart(planets, houses)
    }

    /**
     * Matching is exact and case-sensitive, so null, "male" or any other text gives 0.
     */
    val genderInt: Int
        get() = when (gender) {
            "Male" -> 1
            "Female" -> 2
            "Non-binary" -> 3
            else -> 0
        }

    /// Quick access of planetary positions
    val sunSign: Signo
        get() = planets.firstOrNull { it.astro == Astro.SOL }!!._sign

    /**
     * Each of these sign getters reruns the planets query and throws if no row has the wanted
     * astro.
     */
    val moonSign: Signo
        get() = planets.firstOrNull { it.astro == Astro.LUA }!!._sign

    val venusSign: Signo
        get() = planets.firstOrNull { it.astro == Astro.VENUS }!!._sign

    val risingSign: Signo
        get() = planets.firstOrNull { it.astro == Astro.ASCENDENTE }!!._sign

    /**
     * A blank full name such as "  " falls back to name, which throws if it is also null.
     */
    fun getFullNameNotBlank(): String {
        val fullName = fullName
        return if (fullName == null || fullName.isNullOrEmpty() || fullName.isBlank()) {
            name!!
        } else fullName
    }

    /**
     * @return 'true' se algum aspecto envolve Lilith, Chiron, nodo norte, nodo sul ou parte da fortuna, senao 'false'
     */
    val hasAllAspects: Boolean
        get() = aspects.any { it.aspectedAstro == Astro.LILITH || it.aspectingAstro == Astro.LILITH } ||
                aspects.any { it.aspectedAstro == Astro.CHIRON || it.aspectingAstro == Astro.CHIRON } ||
                aspects.any { it.aspectedAstro == Astro.NODE || it.aspectingAstro == Astro.NODE } ||
                aspects.any { it.aspectedAstro == Astro.SOUTH_NODE || it.aspectingAstro == Astro.SOUTH_NODE } ||
                aspects.any { it.aspectedAstro == Astro.PART_OF_FORTUNE || it.aspectingAstro == Astro.PART_OF_FORTUNE }

    fun fillInfo(
        id: String?,
        name: String,
        gender: Int,
        dob: DateBuilder,
        latitude: Double,
        longitude: Double,
        tzRawOffset: Double,
        tzDstOffset: Double,
        tzId: String,
        astrologyData: AstrologyResult
    ) {
        // A given id is kept, so the owner link to existing planet and house rows stays valid;
        // null creates a new random UUID.
        this.id = id ?: UUID.randomUUID().toString()
        this.name = name
        this.gender = gender.toGender()
        this.dob = dob.date
        this.year = dob.year
        this.month = dob.month
        this.day = dob.day
        this.hour = dob.hour
        this.minute = dob.minute
        this.latitude = latitude
        this.longitude = longitude
        this.tzRawOffset = tzRawOffset
        this.tzDstOffset = tzDstOffset
        this.tzId = tzId
        astrologyData.planets.forEach {
        }

        astrologyData.houses.forEach {
        }

        astrologyData.aspects.forEach {
        }
    }

    fun getDescription(context: Context): String {
        // share_title is used as a format string that takes the name as its only argument.
        val share = context.getString(R.string.share_title)
        var text = String.format(share, name!!)
        text += "\n"
        planets.forEach {
            val planetName = context.getString(it.astro.nameResource)
            val signName = context.getString(it._sign.nameResource)
            val unicode = it._sign.unicode

            // Adds one line per planet in planet-number order, giving the planet name, the sign
            // name and the sign symbol.
            text += "\n $planetName: $signName $unicode"
        }
        text += "\n"
        text += "\n" + "By Dorromex"

        return text
    }

    val astrologyInput: AstrologyInput
        get() {
            // All seven birth fields must be set or this throws; the timezone fields are passed on
            // even when null.
            return AstrologyInput(year!!, month!!, day!!, hour!!, minute!!, latitude!!, longitude!!, tzRawOffset, tzDstOffset, tzId, null)
        }

    /**
     * The when covers all three enum values with no else branch, so adding a value requires a new
     * branch here before the code compiles.
     */
    fun hasCompatibilityReport(report: CompatibilityReportEnum) : Boolean =
        when(report) {
            CompatibilityReportEnum.LOVE -> loveReport != null
            CompatibilityReportEnum.FRIENDSHIP -> friendshipReport != null
            CompatibilityReportEnum.KARMA -> karmaReport != null
        }
}
