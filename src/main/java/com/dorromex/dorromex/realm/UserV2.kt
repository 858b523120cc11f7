/*
 * Holds one user's profile as a Realm record: birth date and time, birth place, time zone, gender
 * and display flags. The chart getters query Planet, House and Aspect rows whose owner equals this
 * id and map them into the api types that birthChart and signsForElements build on. The two
 * updateInfo overloads overwrite the profile either from a server response or from form input plus
 * an AstrologyResult. changeName, changeGender and the display setters call UserApiRepository on
 * GlobalScope only when the user is logged in. The callbacks are then invoked on the main
 * dispatcher.
 */
package com.dorromex.dorromex.realm

import android.app.Activity
import android.content.Context
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.AstrologyInput
import com.dorromex.dorromex.api.AstrologyResult
import com.dorromex.dorromex.api.CurrentUserResponse
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.utils.dateComponents
import com.dorromex.dorromex.utils.getLatitudeInDegrees
import com.dorromex.dorromex.utils.getLongitudeInDegrees
import com.dorromex.dorromex.utils.isLoggedIn
import com.dorromex.dorromex.utils.toGender
import com.dorromex.dorromex.utils.toSign
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import io.realm.kotlin.where
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class UserV2: RealmObject() {

    @Required
    @PrimaryKey
    open var id: String? = null

    open var name: String? = null
    open var fullName: String? = null
    open var dob: Date? = null
    open var year: Int? = null
    open var month: Int? = null
    open var day: Int? = null
    open var hour: Int? = null
    open var minute: Int? = null
    open var latitude: Double? = null
    open var longitude: Double? = null
    open var tzRawOffset: Double? = null
    open var tzDstOffset: Double? = null
    open var tzId: String? = null
    open var displayAge: Boolean = true
    open var displayDistance: Boolean = true
    open var gender: String? = null
    open var aspectsType: String? = null

    companion object {
        /**
         * Returns the first stored UserV2 in the default Realm, or null when none has been saved
         * yet.
         */
        fun default(): UserV2? =
            Realm.getDefaultInstance().where<UserV2>().findFirst()
    }

    val dobComponents: DateBuilder get() {
        // Every component is force-unwrapped, so this throws if any of year, month, day, hour or
        // minute is still null.
        return DateBuilder(year!!, month!!, day!!, hour!!, minute!!)
    }

    /**
     * Latitude and longitude must be set as well as the date parts, while the three time-zone
     * values may stay null; houseType is always left null here.
     */
    val astrologyInput: AstrologyInput get() {
        return AstrologyInput(
            year = year!!,
            month = month!!,
            day = day!!,
            hour = hour!!,
            minute = minute!!,
            latitude = latitude!!,
            longitude = longitude!!,
            tzRawOffset = tzRawOffset,
            tzDstOffset = tzDstOffset,
            tzId = tzId,
            houseType = null
        )
    }

    val genderInt: Int get() {
        // Unknown or null gender strings map to 0, so a user with gender "Non-binary" gives 3 and
        // one with null gives 0.
        return when (gender) {
            "Male" -> 1
            "Female" -> 2
            "Non-binary" -> 3
            else -> 0
        }
    }

    /**
     * Rows are matched by owner against id, so id must be non-null, and they are returned in
     * ascending order of planet number.
     */
    val planets: List<Planet> get() =
        realm.where<Planet>()
            .equalTo("owner", id!!)
            .findAll()
            .sort("planet")

    val houses: List<House> get() =
        realm.where<House>()
            .equalTo("owner", id!!)
            .findAll()
            .sort("house")

    // planet 11 is the midheaven, which is left out of the aspects
    val aspects: List<Aspect> get() =
        realm.where<Aspect>()
            .equalTo("owner", id!!)
            .and().notEqualTo("aspectedPlanet", 11)
            .and().notEqualTo("aspectingPlanet", 11)
            .findAll().sort("aspectingPlanet")

    /**
     * Planet 11 is left out here and the sign of house 10 is appended under Astro.MIDHEAVEN
     * instead, so the list ends with at most one midheaven pair.
     */
    val signsForElements: List<Pair<Astro, Signo>> get() {
        val planets = astrologicPlanets.filter { it.planet != 11 }
        val houses = astrologicHouses.filter { it.house == 10 }
        return planets.map {
            Pair(it.astro, it.sign.toSign())
        }.plus(houses.map {
            Pair(Astro.MIDHEAVEN, it.sign.toSign())
        })
    }

    val astrologicPlanets: List<com.dorromex.dorromex.api.Planet> get() =
        planets.map {
            com.dorromex.dorromex.api.Planet(
                it.planet!!,
                it.sign!!,
                it.house!!,
                it.fullDegree!!,
                it.speed!!,
                it.isRetro
            )
        }

    val astrologicHouses: List<com.dorromex.dorromex.api.House> get() =
        houses.map {
            com.dorromex.dorromex.api.House(
                it.house!!.toInt(),
                it.sign!!,
                it.degree!!
            )
        }

    val astrologicAspects: List<com.dorromex.dorromex.api.Aspect> get() =
        aspects.map {
            com.dorromex.dorromex.api.Aspect(
                it.aspectingPlanet!!,
                it.aspectedPlanet!!,
                it.type!!,
                it.orb!!,
                it.diff!!
            )
        }

    /**
     * With includeMidheaven the midheaven is built from house 10 with zero speed and no retrograde
     * flag, then inserted at index 11; this throws if house 10 is missing or if fewer than 11
     * planets are stored.
     */
    fun birthChart(includeMidheaven: Boolean = false): FullBirthChart {
        if (includeMidheaven) {
            val newPlanets = astrologicPlanets.toMutableList()
            val houses = astrologicHouses
            // the midheaven is added as planet 11, taken from the 10th house
            val midheaven = houses.find { it.house == 10 }!!
            val planet = com.dorromex.dorromex.api.Planet(
                11, midheaven.sign, 10,
                midheaven.degree.toDouble(), 0.0, false
            )
            newPlanets.add(11, planet)
            return FullBirthChart(newPlanets, houses)
        }
        return FullBirthChart(
            planets = astrologicPlanets,
            houses = astrologicHouses
        )
    }

    fun updateUserId(userId: String) {
    }

    fun updateAspectsToTypeAll(astrologyResult: AstrologyResult) {
    }

    /**
     * The sun is planet 0, the moon planet 1 and the rising sign planet 10; each of these three
     * getters falls back to Signo.ARIES when that planet has no stored row.
     */
    val sunSign get() = planets.firstOrNull {
        it.planet == 0
    }?._sign ?: Signo.ARIES

    val moonSign get() = planets.firstOrNull {
        it.planet == 1
    }?._sign ?: Signo.ARIES

    val risingSign get() = planets.firstOrNull {
        it.planet == 10
    }?._sign ?: Signo.ARIES

    val friends: List<FriendV2> get() {
        return emptyList()
    }

    private fun deleteCurrentAstrologicalData(oldId: String?, newId: String) {
    }

    val fullNameNotBlank: String get() {
        // A fullName made only of spaces, such as "  ", counts as blank, so name is returned
        // instead, and that throws if name is null.
        return if (fullName?.isNotBlank() == true
            && fullName?.isNotEmpty() == true) {
            fullName!!
        } else name!!
    }

    /**
     * Returns true as soon as any aspect involves Lilith, Chiron, the node, the south node or the
     * part of fortune; aspects already excludes planet 11, so an empty aspect list gives false.
     */
    val hasAllAspects: Boolean get() {
        aspects.forEach{
            if (it.aspectedAstro == Astro.LILITH
                || it.aspectingAstro == Astro.LILITH)
                return true
        }
        aspects.forEach{
            if (it.aspectedAstro == Astro.CHIRON
                || it.aspectingAstro == Astro.CHIRON)
                return true
        }
        aspects.forEach{
            if (it.aspectedAstro == Astro.NODE
                || it.aspectingAstro == Astro.NODE)
                return true
        }
        aspects.forEach{
            if (it.aspectedAstro == Astro.SOUTH_NODE
                || it.aspectingAstro == Astro.SOUTH_NODE)
                return true
        }
        aspects.forEach{
            if (it.aspectedAstro == Astro.PART_OF_FORTUNE
                || it.aspectingAstro == Astro.PART_OF_FORTUNE)
                return true
        }
        return false
    }

    /**
     * Server data replaces every profile field, and both display flags are reset to true whatever
     * they were before.
     */
    fun updateInfo(user: CurrentUserResponse) {
        deleteCurrentAstrologicalData(id, user.id)
        id = user.id
        name = user.name
        fullName = user.fullname
        gender = user.gender.toGender()
        latitude = user.latitude
        longitude = user.longitude
        tzRawOffset = user.tzRawOffset
        tzDstOffset = user.tzDstOffset
        tzId = user.tzId
        displayAge = true
        displayDistance = true

        val dob = user.dob
        year = dob.year
        month = dob.month
        day = dob.day
        hour = dob.hour
        minute = dob.minute

        // dob is rebuilt from the five components just copied, so it stays consistent with year,
        // month, day, hour and minute.
        this.dob = DateBuilder(year!!, month!!, day!!, hour!!, minute!!).date

        for (planet in user.planets) {
        }

        for (house in user.houses) {
        }

        for (aspect in user.aspects) {
        }
    }

    /**
     * The required name goes into fullName, and preferredName, when given, becomes the short name;
     * id must already be set because it is force-unwrapped.
     */
    fun updateInfo(name: String, preferredName: String?, gender: Int, dob: DateBuilder, latitude: Double, longitude: Double, data: AstrologyResult) {
        val oldId = id
        deleteCurrentAstrologicalData(oldId, id!!)
        this.name = preferredName ?: name
        fullName = name
        this.gender = gender.toGender()
        this.dob = dob.date
        this.year = dob.year
        this.month = dob.month
        this.day = dob.day
        this.hour = dob.hour
        this.minute = dob.minute
        this.latitude = latitude
        this.longitude = longitude
        // Time-zone values come from the astrology result rather than from the arguments, so they
        // describe the place the chart was computed for.
        this.tzRawOffset = data.tz.rawOffset
        this.tzDstOffset = data.tz.dstOffset
        this.tzId = data.tz.id

        for (planet in data.planets) {
        }

        for (house in data.houses) {
        }

        for (aspect in data.aspects) {
        }
    }

    fun changeName(activity: Activity, name: String, fullName: String?, callback: (Boolean) -> Unit) {
        val newName = name.trim()
        val newFullName = fullName?.trim()
        // A name that trims to blank, or a name and full name equal to the stored ones, ends with
        // callback(true) without any request.
        if (newName.isBlank()
            || this.name == newName && this.fullName == fullName) {
            callback(true)
            return
        }

        // When not logged in, no request is sent and the callback reports success at once.
        if (activity.isLoggedIn()) {
            GlobalScope.launch() {
                val response = UserApiRepository.updateName(
                    name = newName,
                    fullName = newFullName.orEmpty())
                // The callback runs on the main dispatcher with the HTTP success flag, so callers
                // can touch the UI directly.
                withContext(Dispatchers.Main) {
                    callback(response.isSuccessful)
                    if (response.isSuccessful) {
                        activity.runOnUiThread {
                        }
                    }
                }

            }
        } else callback(true)
    }

    fun changeGender(activity: Activity, gender: Int, callback: (Boolean) -> Unit) {
        // genderInt turns the stored string back into the same numbering that callers pass in, so
        // an unchanged choice ends with callback(true) and sends nothing.
        if (genderInt == gender) {
            callback(true)
            return
        }

        if (activity.isLoggedIn()) {
            GlobalScope.launch() {
                val response = UserApiRepository.updateGender(
                    gender = gender
                )

                withContext(Dispatchers.Main) {
                    callback(response.isSuccessful)
                    if (response.isSuccessful) {
                        activity.runOnUiThread {
                        }
                    }
                }
            }
        } else callback(true)
    }

    fun getDescription(context: Context): String {
        // The share_title string is formatted with name, which must be non-null; each planet then
        // adds a line with the planet name, the sign name and the sign's unicode symbol, in planet
        // order.
        var text = context.getString(R.string.share_title)
            .format(name!!)
        text += "\n"

        planets.forEach {
            text += "\n " + context.getString(it.astro.nameResource) +
                    ": " + context.getString(it._sign.nameResource) + " " +
                    it._sign.unicode
        }

        text += "\n\nBy Dorromex"

        return text
    }

    open val formattedLocationInDegree: String
        get() {
            // A missing coordinate is shown as 0.0, so an unset location is formatted as the point
            // 0, 0 and is not reported as absent.
            val lat = latitude ?: 0.0
            val lon = longitude ?: 0.0

            return "${lat.getLatitudeInDegrees()}  ${lon.getLongitudeInDegrees()}"
        }

    /**
     * Only the server is updated, and only when logged in; no local field changes, and the request
     * result is ignored.
     */
    fun setDisplayDOB(context: Context, value: Boolean) {
        if (context.isLoggedIn()) {
            GlobalScope.launch() {
                UserApiRepository.updateDisplayDOB(value)
            }
        }
    }

    /**
     * Like setDisplayDOB, this sends the value to the server only when logged in and does not wait
     * for or report the result.
     */
    fun setDisplayProfile(context: Context, value: Boolean) {
        if (context.isLoggedIn()) {
            GlobalScope.launch() {
                UserApiRepository.updateDisplayProfile(value)
            }
        }
    }

    fun description(): String {
        val formatter = DateFormat.getDateTimeInstance()
        // Missing fields are shown as the placeholders "#name", "#lat" and "#lon", but the date
        // part comes from dobComponents and so throws if any date component is null.
        var text = (name ?: "#name") + " • "
        text += formatter.format(dobComponents.date) + " • "
        val lat = latitude
        // Coordinates are written with six decimals, for example 40.4167754 becomes 40.416775, and
        // String.format uses the default locale for the decimal separator.
        text += if (lat != null) String.format("%.6f",lat) + " • " else "#lat • "

        val lon = longitude
        text += if (lon != null) String.format("%.6f",lon) else "#lon"
        return text
    }


    /**
     * Only year, month, day, hour and minute are compared, so dates differing in seconds still
     * match, and any null stored component makes the result false.
     */
    fun checkDobIsSame(date: Date): Boolean {
        val components = date.dateComponents()

        return (
            year == components.year &&
            month == components.month &&
            day == components.day &&
            hour == components.hour &&
            minute == components.minute)

    }

}
