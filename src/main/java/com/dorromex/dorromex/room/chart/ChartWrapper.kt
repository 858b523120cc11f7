/*
 * Wraps a stored Chart with the read-only views the app consumes: display name, birth date,
 * astrology API input, API-typed planet and house lists, compatibility score, sign lookups and a
 * shareable text. The planet and house lists are converted once at construction, while the other
 * getters read the chart on each access.
 */
package com.dorromex.dorromex.room.chart

import android.content.Context
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.AstrologyInput
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.fragments.CompatibilityReportEnum
import com.dorromex.dorromex.room.user.UserWrapper
import com.dorromex.dorromex.service.Compatibility
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.DateBuilder
import java.util.Date

data class ChartWrapper(val chart: Chart) {
  val id: String
    get() = chart.id
  val name: String
    get() = chart.name

  /**
   * Falls back to the short name when fullName is null or only whitespace, so a fullName of "  "
   * yields name.
   */
  val fullNameNotBlank
    get() : String {
      val fn = chart.fullName
      return if (fn == null || fn.isEmpty() || fn.isBlank()) {
        name
      } else {
        fn
      }
    }
  val dobComponents
    get() = DateBuilder(
      chart.year,
      chart.month,
      chart.day,
      chart.hour,
      chart.minute,
    )

  val dob: Date
    get() = dobComponents.date

  /**
   * Passes the stored coordinates and time-zone offsets straight through, and the last argument is
   * always null here.
   */
  fun getAstrologyInput(): AstrologyInput {
    return AstrologyInput(
      chart.year,
      chart.month,
      chart.day,
      chart.hour,
      chart.minute,
      chart.latitude,
      chart.longitude,
      chart.tzRawOffset,
      chart.tzDstOffset,
      chart.tzId,
      null,
    )
  }

  /**
   * Copies each stored planet into the API Planet type field by field.
   */
  val planets: List<Planet> = chart.planets.map {
    Planet(
      planet = it.planet,
      sign = it.sign,
      house = it.house,
      fullDegree = it.fullDegree,
      speed = it.speed,
      isRetro = it.isRetro,
    )
  }

  val houses: List<House> = chart.houses.map {
    House(
      house = it.house,
      sign = it.sign,
      degree = it.degree,
    )
  }
  /**
   * Same content as birthChart(false): the converted lists without a midheaven entry.
   */
  val birthChart: FullBirthChart = FullBirthChart(planets, houses)

  fun birthChart(includeMidheaven: Boolean = false): FullBirthChart {
    if (!includeMidheaven) {
      return FullBirthChart(planets, houses)
    }
    // The midheaven is added as an extra planet entry built from the 10th house cusp
    val planets = planets.toMutableList()
    // Throws a NullPointerException if the chart has no house numbered 10.
    val midheaven = houses.find { it.house == 10 }!!
    val midheavenInfo = Planet(
      planet = 11,
      sign = midheaven.sign,
      house = 10,
      fullDegree = midheaven.degree,
      speed = 0.0,
      isRetro = false,
    )
    // Inserts at index 11, so the list must already hold at least 11 planets or add throws
    // IndexOutOfBoundsException. With 12 planets, for example, the midheaven takes index 11 and
    // the old entry there moves to index 12.
    planets.add(11, midheavenInfo)
    return FullBirthChart(planets, houses)
  }

  fun compatibilityWith(user: UserWrapper): Float {
    return Compatibility.calcular(user, planets)
  }

  fun signFor(astro: Astro): Signo {
    val sign = chart.planets.find { it.planet == astro.value }?.sign
    // Falls back to ARIES when the chart has no entry for this planet, or when the sign lookup
    // gives null.
    return if (sign != null) Signo.valueOf(sign) ?: Signo.ARIES else Signo.ARIES
  }

  /**
   * A report counts as present whenever its column is non-null, even if the text is empty.
   */
  fun hasCompatibilityReport(report: CompatibilityReportEnum): Boolean {
    return when (report) {
      CompatibilityReportEnum.FRIENDSHIP -> chart.friendshipReport != null
      CompatibilityReportEnum.LOVE -> chart.loveReport != null
      CompatibilityReportEnum.KARMA -> chart.karmaReport != null
    }
  }

  fun getDescription(context: Context): String {
    // Formats the share_title string with the chart name, then adds one line per converted planet
    // with its localized planet name, sign name and sign symbol.
    var string = String.format(context.getString(R.string.share_title), this.name)
    string += "\n"
    planets.forEach {
      val planetName = context.getString(it.astro.nameResource)
      val signName = context.getString(it.mSign.nameResource)
      val signUnicode = it.mSign.unicode
      string += "\n $planetName: $signName $signUnicode"
    }
    string += "\n\nBy Dorromex"
    return string
  }
}
