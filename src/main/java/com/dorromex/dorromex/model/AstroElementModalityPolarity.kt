/*
 * Counts a chart's astro–sign pairs by element, modality and polarity, and builds localized text
 * about the Sun, Moon and Mercury. Each points method walks astros, classifies each sign with the
 * matching fromSign lookup and adds that astro's weight to a new counter object.
 * getElementsXYPoints turns the element counts into two axis values. infoData looks up each sign's
 * element, modality and polarity through getEMP and compares them to choose which string resources
 * to format and add.
 */
package com.dorromex.dorromex.model

import android.content.Context
import com.dorromex.dorromex.R
import com.dorromex.dorromex.service.Compatibility
import com.dorromex.dorromex.service.SignEQP
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Element
import com.dorromex.dorromex.service.astrology.Modality
import com.dorromex.dorromex.service.astrology.Polarity
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.getLanguage

data class AstroElementModalityPolarity(
    val name: String,
    val astros: List<Pair<Astro, Signo>>
) {

    // Data class para pontos
    data class ElementPoints(
        var fire: Int = 0,
        var earth: Int = 0,
        var air: Int = 0,
        var water: Int = 0
    )

    /**
     * Like the other points classes, its fields are vars so the points methods can add to them in
     * place; every field starts at zero.
     */
    data class ModalityPoints(
        var cardinal: Int = 0,
        var fixed: Int = 0,
        var mutable: Int = 0
    )

    data class PolarityPoints(
        var positive: Int = 0,
        var negative: Int = 0
    )

    /**
     * Every call starts from zero, so repeated calls give the same result. A sign that
     * Element.fromSign maps to null is skipped, so the four totals can add up to less than
     * astros.size.
     */
    fun getElementPoints(): ElementPoints {
        val points = ElementPoints()

        astros.forEach {
            val astroWeight = astroWeight(it.first)
            when (Element.fromSign(it.second)) {
                Element.FIRE -> points.fire += astroWeight
                Element.EARTH -> points.earth += astroWeight
                Element.AIR -> points.air += astroWeight
                Element.WATER -> points.water += astroWeight
                null -> {}
            }
        }
        return points
    }

    /**
     * Same steps as getElementPoints, with three modality buckets.
     */
    fun getModalityPoints(): ModalityPoints {
        val points = ModalityPoints()

        astros.forEach {
            val astroWeight = astroWeight(it.first)
            when (Modality.fromSign(it.second)) {
                Modality.CARDINAL -> points.cardinal += astroWeight
                Modality.FIXED -> points.fixed += astroWeight
                Modality.MUTABLE -> points.mutable += astroWeight
                null -> {}
            }
        }
        return points
    }

    /**
     * Same steps as getElementPoints, with two polarity buckets; signs with no polarity are not
     * counted.
     */
    fun getPolarityPoints(): PolarityPoints {
        val points = PolarityPoints()

        astros.forEach {
            val astroWeight = astroWeight(it.first)
            when (Polarity.fromSign(it.second)) {
                Polarity.POSITIVE -> points.positive += astroWeight
                Polarity.NEGATIVE -> points.negative += astroWeight
                null -> {}
            }
        }
        return points
    }

    // Gráfico de dispersão Air/Water x Fire/Earth
    fun getElementsXYPoints(): Pair<Int, Int> {
        val points = getElementPoints()
        // Example: fire 3, earth 2, air 4, water 1 gives x = 4 + 1 - 3 - 2 = 0 and y = 3 + 4 - 1 -
        // 2 = 4.
        val x = (points.air + points.water - points.fire - points.earth)
        val y = (points.fire + points.air - points.water - points.earth)
        return Pair(x, y)
    }

    // Todos os astros têm o mesmo peso
    private fun astroWeight(astro: Astro): Int {
        // Because the weight is 1 for every astro, each points total is the number of astros in
        // that group.
        return when (astro) {
            else -> 1
        }
    }

    /**
     * The when has no else, so each Signo value must have its own branch for this expression to
     * compile.
     */
    fun getEMP(signo: Signo): SignEQP = when (signo) {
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

    fun infoData(context: Context): List<String> {
        // If the same Astro appears more than once, toMap keeps the last pair.
        val astros = astros.toMap()
        val info = mutableListOf<String>()

        // Variáveis utilizadas para as mensagens sobre Sol, Lua e Mercúrio
        val solSign = astros[Astro.SOL]!!
        val solEMP = getEMP(solSign)
        val luaSign = astros[Astro.LUA]!!
        val luaEMP=getEMP(luaSign)
        val mercurioSign  = astros[Astro.MERCURIO]!!
        val mercurioEMP=getEMP(mercurioSign)


        // Mensagem sobre Sol e Lua
        var mercuryInfo = context.getString(R.string.sol_lua_descricao) + "\n"

        // One shared trait is enough for harmony. Example: Aries and Cancer differ in element and
        // polarity but are both cardinal, so they count as harmony. Aries and Taurus share nothing
        // and get the conflict text.
        if (solEMP.elements == luaEMP.elements || solEMP.modality == luaEMP.modality || solEMP.polarity == luaEMP.polarity) {
            mercuryInfo +=
                String.format(
                    context.getString(R.string.sol_lua_harmony),context.getString(solSign.nameResource),context.getString(luaSign.nameResource)
                )
        } else {
            mercuryInfo +=
                String.format(
                    context.getString(R.string.sol_lua_conflict), context.getString(solSign.nameResource), context.getString(luaSign.nameResource)
                )
        }
        info.add(mercuryInfo)

        // The alignment line and compatibility text are added only when the language is "en" or
        // "pt".
        if (getLanguage(context) == "en" || getLanguage(context) == "pt") {
            info.add(String.format(context.getString(R.string.sol_lua_alinhamento), context.getString(solSign.nameResource), context.getString(luaSign.nameResource)) + " " + Compatibility.solELuaCompatibility(context, solSign, luaSign))
        }

        // Introversão/extroversão baseada em polaridade

        if(solEMP.polarity==Polarity.NEGATIVE && mercurioEMP.polarity==Polarity.POSITIVE){
            // Added when Mercury's polarity is positive and the Sun's is negative. The else-if
            // adds the introversion text in the reverse case, so at most one of the two is added.
            // When the polarities are equal, neither is added.
            info.add(
                String.format(
                    context.getString(R.string.mercury_extroversion)
                )
            )
        }

        else if(solEMP.polarity==Polarity.POSITIVE && mercurioEMP.polarity==Polarity.NEGATIVE){
            info.add(
                String.format(
                    context.getString(R.string.mercury_introversion)
                )
            )
        }

        //Casos onde mercúrio está no mesmo signo do Sol
        if (solSign == mercurioSign){
            // Checked separately from the polarity branches, so this text can be added along with
            // either of them.
            info.add(
                String.format(
                    context.getString(R.string.mercury_same_sun_sign),
                    context.getString(solSign.nameResource)
                )
            )
        }


        // Pontuações calculadas, mas não adicionadas à lista
        getElementPoints()
        getModalityPoints()
        getPolarityPoints()


        // The order of the list is Sun–Moon text, then the optional alignment, polarity and
        // same-sign lines.
        return info
    }
}
