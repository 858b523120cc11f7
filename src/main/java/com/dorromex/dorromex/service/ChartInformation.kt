/*
 * Builds a list of localized chart-reading sentences from a list of planets. Each planet's sign is
 * mapped to an element, modality and polarity, and those values are tallied, while the first three
 * entries are compared as sun, moon and Mercury. getData is the only public entry point: it reads
 * strings from the given Context's resources and appends entries in a fixed order, namely the
 * sun–moon relation, an optional compatibility line, extroversion or introversion, a shared
 * sun–Mercury sign, and then the modality and polarity balance.
 */
package com.dorromex.dorromex.service

import android.content.Context
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.service.astrology.Element
import com.dorromex.dorromex.service.astrology.Modality
import com.dorromex.dorromex.service.astrology.Polarity
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.getLanguage
import com.dorromex.dorromex.utils.toSign

class ChartInformation {
	companion object {
		/**
		 * Fixed table for all twelve signs, with no else branch: elements cycle fire, earth, air,
		 * water; modalities cycle cardinal, fixed, mutable; polarity alternates starting with
		 * positive.
		 */
		private fun getElementModalityPolarity(signo: Signo): SignEQP {
			return when (signo) {
				Signo.ARIES -> SignEQP(Element.FIRE, Modality.CARDINAL, Polarity.POSITIVE)
				Signo.TAURUS -> SignEQP(Element.EARTH, Modality.FIXED, Polarity.NEGATIVE)
				Signo.GEMINI -> SignEQP(Element.AIR, Modality.MUTABLE, Polarity.POSITIVE)
				Signo.CANCER -> SignEQP(Element.WATER, Modality.CARDINAL, Polarity.NEGATIVE)
				Signo.LEO -> SignEQP(Element.FIRE, Modality.FIXED, Polarity.POSITIVE)
				Signo.VIRGO -> SignEQP(Element.EARTH, Modality.MUTABLE, Polarity.NEGATIVE)
				Signo.LIBRA -> SignEQP(Element.AIR, Modality.CARDINAL, Polarity.POSITIVE)
				Signo.SCORPIO -> SignEQP(Element.WATER, Modality.FIXED, Polarity.NEGATIVE)
				Signo.SAGITTARIUS -> SignEQP(Element.FIRE, Modality.MUTABLE, Polarity.POSITIVE)
				Signo.CAPRICORN -> SignEQP(Element.EARTH, Modality.CARDINAL, Polarity.NEGATIVE)
				Signo.AQUARIUS -> SignEQP(Element.AIR, Modality.FIXED, Polarity.POSITIVE)
				Signo.PISCES -> SignEQP(Element.WATER, Modality.MUTABLE, Polarity.NEGATIVE)
			}
		}
		fun getData(context: Context, planets: List<Planet>): ArrayList<String> {
			val array = arrayListOf<String>()
			val resources = context.resources

			// One SignEQP per planet, in list order; these feed the modality and polarity tallies
			// below.
			val signos = planets.map { getElementModalityPolarity(it.sign.toSign()) }

			// Quality Modality
			val modalities = mapOf(
				Modality.CARDINAL to signos.count { it.modality == Modality.CARDINAL },
				Modality.FIXED to signos.count { it.modality == Modality.FIXED },
				Modality.MUTABLE to signos.count { it.modality == Modality.MUTABLE },
			)

			// Polarity
			val polarity = mapOf(
				Polarity.POSITIVE to signos.count { it.polarity == Polarity.POSITIVE },
				Polarity.NEGATIVE to signos.count { it.polarity == Polarity.NEGATIVE },
			)

			// Indices 0, 1 and 2 are read as sun, moon and Mercury, so the list needs at least
			// three entries or this throws IndexOutOfBoundsException.
			val sun = getElementModalityPolarity(planets[0].sign.toSign())
			val moon = getElementModalityPolarity(planets[1].sign.toSign())


			val mercury = getElementModalityPolarity(planets[2].sign.toSign())


			// Sun and Moon: conflict or harmony
			var stringResource = resources.getString(R.string.sol_lua_descricao) + "\n"
			// Conflict only when element, modality and polarity all differ. Aries (fire, cardinal,
			// positive) and Taurus (earth, fixed, negative) conflict, while Aries and Cancer share
			// cardinal and so count as harmony.
			if (sun.elements != moon.elements && sun.modality != moon.modality && sun.polarity != moon.polarity) {
				stringResource += String.format(
					resources.getString(R.string.sol_lua_conflict) ,
					planets[0].sign.toSign().getNameString(context),
					planets[1].sign.toSign().getNameString(context),
				)
				array.add(stringResource)
			}
			else {
				stringResource += String.format(
					resources.getString(R.string.sol_lua_harmony) ,
					planets[0].sign.toSign().getNameString(context),
					planets[1].sign.toSign().getNameString(context),
				)
				array.add(stringResource)
			}

			// Sol Lua (Compatibilidade)
			if (getLanguage(context) == "en" || getLanguage(context) == "pt") {
				stringResource = resources.getString(R.string.sol_lua_alinhamento)
				stringResource = String.format(
					stringResource,
					planets[0].sign.toSign().getNameString(context),
					planets[1].sign.toSign().getNameString(context),
				)
				// A space and the result of Compatibility.solELuaCompatibility are appended to the
				// formatted alignment sentence.
				stringResource += " ${com.dorromex.dorromex.service.Compatibility.solELuaCompatibility(
					context,
					planets[0].sign.toSign(),
					planets[1].sign.toSign()
				)}"
				array.add(stringResource)
			}


			// Indicates Extroversion or Introversion
			if (sun.polarity == Polarity.NEGATIVE && mercury.polarity == Polarity.POSITIVE) {
				stringResource = resources.getString(R.string.mercury_extroversion)
				stringResource = String.format(stringResource)
				array.add(stringResource)
			}
			else if (sun.polarity == Polarity.POSITIVE && mercury.polarity == Polarity.NEGATIVE) {
				stringResource = resources.getString(R.string.mercury_introversion)
				stringResource = String.format(stringResource)
				array.add(stringResource)
			}


			// Mercury
			if (planets[0].sign.equals(planets[2].sign)) {
				stringResource = resources.getString(R.string.mercury_same_sun_sign)
				stringResource = String.format(stringResource, planets[0].sign.toSign().getNameString(context))
				array.add(stringResource)
			}


			// Analise Qualidade Modality
			if (modalities[Modality.CARDINAL]!! >= 4) {
				array.add (resources.getString(R.string.cardeal_many))
			}
			else if (modalities[Modality.MUTABLE]!! >= 4) {
				array.add (resources.getString(R.string.mutavel_many))
			}
			else if (modalities[Modality.FIXED]!! >= 4) {
				array.add (resources.getString(R.string.fixo_many))
			}
			if (modalities[Modality.CARDINAL]!! == 0) {
				array.add (resources.getString(R.string.cardeal_few))
			}
			else if (modalities[Modality.MUTABLE]!! == 0) {
				array.add (resources.getString(R.string.mutavel_few))
			}
			else if (modalities[Modality.FIXED]!! == 0) {
				array.add (resources.getString(R.string.fixo_few))
			}


			// Analise Qualidade Polarity
			if (polarity[Polarity.POSITIVE]!! >= 6) {
				array.add (resources.getString(R.string.positive_many))
			}
			else if (polarity[Polarity.NEGATIVE]!! >= 6) {
				array.add (resources.getString(R.string.negative_many))
			}

			return array
		}
	}

}
