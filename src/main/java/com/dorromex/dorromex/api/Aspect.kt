/*
 * Serializable aspect between two planets, with getters mapping the raw ids and type string to
 * enums; each uses !!, so unknown values throw on access.
 */
package com.dorromex.dorromex.api

import com.dorromex.dorromex.service.astrology.AspectEnum
import com.dorromex.dorromex.service.astrology.Astro
import java.io.Serializable

data class Aspect(
	val aspectingPlanet: Int,
	val aspectedPlanet: Int,
	val type: String,
	val orb: Double,
	val diff: Double
) : Serializable
{
	val enum get() = AspectEnum.fromValue(type)!!
	val aspectingAstro get() = Astro.valueOf(aspectingPlanet)!!
	val aspectedAstro get() = Astro.valueOf(aspectedPlanet)!!
}
