/*
 * Maps each of seventeen chart points to its display data: glyph strings, Android string and
 * drawable resource IDs, and per-sign text resource IDs looked up with a Signo. Each mapping is a
 * property or function that recomputes its answer from a `when` over the entry on every access, so
 * nothing is cached and no state is shared between calls. SOUTH_NODE reuses NODE's data, either by
 * sharing a branch or by calling the same member on NODE. The companion valueOf turns an integer
 * back into an entry and returns null for any integer outside 0 to 16.
 */
package com.dorromex.dorromex.service.astrology

import com.dorromex.dorromex.R

/**
 * value is the integer key that the companion valueOf matches against. For every entry it equals
 * the ordinal, so the keys run from 0 to 16 with no gaps or duplicates. Reordering or inserting
 * entries would therefore only keep that match if each value were renumbered by hand.
 */
enum class Astro(val value: Int) {
    SOL(0),
    LUA(1),
    MERCURIO(2),
    VENUS(3),
    MARTE(4),
    JUPITER(5),
    SATURNO(6),
    URANO(7),
    NETUNO(8),
    PLUTAO(9),
    ASCENDENTE(10),
    MIDHEAVEN(11),
    NODE(12),
    LILITH(13),
    CHIRON(14),
    PART_OF_FORTUNE(15),
    /**
     * SOUTH_NODE has no resources of its own. Every mapping below either lists it beside NODE in
     * one branch, delegates to NODE's result, or returns null for it.
     */
    SOUTH_NODE(16);

    /**
     * Most `when` blocks in this enum list every entry and have no `else`. Adding an entry
     * therefore fails to compile until each mapping handles it;
     * smallDescriptionForTransitResource is the one exception.
     */
    val unicode: String
        get() = when (this) {
            SOL -> "\u2609"
            LUA -> "\u263d"
            MERCURIO -> "\u263f"
            VENUS -> "\u2640"
            MARTE -> "\u2642"
            JUPITER -> "\u2643"
            SATURNO -> "\u2644"
            URANO -> "\u2645"
            NETUNO -> "\u2646"
            PLUTAO -> "\u2647"
            ASCENDENTE -> "\uf4ab"
            MIDHEAVEN -> ""
            // Both nodes share one glyph here and in symbol, so this text alone cannot tell them
            // apart on screen.
            NODE, SOUTH_NODE -> "\u260a"
            LILITH -> "\u26b8"
            CHIRON -> "\u26b7"
            PART_OF_FORTUNE -> "\u2297"
        }

    /**
     * This mapping differs from unicode only for SOL and LUA, which carry an extra code point
     * after the same glyph, and for ASCENDENTE and MIDHEAVEN, which get text starting with a
     * capital letter. MERCURIO's escape is written with an uppercase hex digit, but it denotes the
     * same character as in unicode.
     */
    val symbol: String
        get() = when (this) {
            SOL -> "\u2609\ufe0e"
            LUA -> "\u263d\ufe0e"
            MERCURIO -> "\u263F"
            VENUS -> "\u2640"
            MARTE -> "\u2642"
            JUPITER -> "\u2643"
            SATURNO -> "\u2644"
            URANO -> "\u2645"
            NETUNO -> "\u2646"
            PLUTAO -> "\u2647"
            // ASCENDENTE and MIDHEAVEN are the two entries whose text here is not the same string
            // that unicode returns.
            ASCENDENTE -> "Aˢ"
            MIDHEAVEN -> "M\u1D9C"
            NODE, SOUTH_NODE -> "\u260a"
            LILITH -> "\u26b8"
            CHIRON -> "\u26b7"
            PART_OF_FORTUNE -> "\u2297"
        }

    /**
     * NODE and SOUTH_NODE resolve to the same string resource, so a name label built from this
     * property shows identical text for both.
     */
    val nameResource: Int
        get() = when (this) {
            SOL -> R.string.sol
            LUA -> R.string.lua
            MERCURIO -> R.string.mercurio
            VENUS -> R.string.venus
            MARTE -> R.string.marte
            JUPITER -> R.string.jupiter
            SATURNO -> R.string.saturno
            URANO -> R.string.urano
            NETUNO -> R.string.netuno
            PLUTAO -> R.string.plutao
            ASCENDENTE -> R.string.ascendente
            MIDHEAVEN -> R.string.midheaven
            NODE, SOUTH_NODE -> R.string.node
            LILITH -> R.string.lilith
            CHIRON -> R.string.chiron
            PART_OF_FORTUNE -> R.string.part_of_fortune
        }

    /**
     * Returns a drawable ID for every entry; none is null. SOUTH_NODE gets its value by asking
     * NODE rather than naming a drawable.
     */
    val imageResource: Int get() {
        return when (this) {
            SOL -> R.drawable.planet_sol
            LUA -> R.drawable.planet_lua
            MERCURIO -> R.drawable.planet_mercurio
            VENUS -> R.drawable.planet_venus
            MARTE -> R.drawable.planet_marte
            JUPITER -> R.drawable.planet_jupiter
            SATURNO -> R.drawable.planet_saturno
            URANO -> R.drawable.planet_urano
            NETUNO -> R.drawable.planet_netuno
            PLUTAO -> R.drawable.planet_plutao
            ASCENDENTE -> R.drawable.planet_ascendant
            MIDHEAVEN -> R.drawable.planet_midheaven
            NODE -> R.drawable.planet_node
            LILITH -> R.drawable.planet_lilith
            CHIRON -> R.drawable.planet_chiron
            PART_OF_FORTUNE -> R.drawable.planet_part_of_fortune
            // The delegation is one step deep, because NODE's branch returns a constant. Changing
            // NODE's drawable therefore changes SOUTH_NODE's as well.
            SOUTH_NODE -> NODE.imageResource
        }
    }

    /**
     * Nullable because ASCENDENTE and MIDHEAVEN have no symbol drawable. A caller drawing those
     * two needs another source, such as the symbol text. The other fifteen entries yield a
     * drawable, with SOUTH_NODE borrowing NODE's.
     */
    val symbolImageResource: Int? get() {
        return when (this) {
            SOL -> R.drawable.astro_symbol_0_sun
            LUA -> R.drawable.astro_symbol_1_moon
            MERCURIO -> R.drawable.astro_symbol_2_mercury
            VENUS -> R.drawable.astro_symbol_3_venus
            MARTE -> R.drawable.astro_symbol_4_mars
            JUPITER -> R.drawable.astro_symbol_5_jupiter
            SATURNO -> R.drawable.astro_symbol_6_saturn
            URANO -> R.drawable.astro_symbol_7_uranus
            NETUNO -> R.drawable.astro_symbol_8_neptune
            PLUTAO -> R.drawable.astro_symbol_9_pluto
            ASCENDENTE -> null
            MIDHEAVEN -> null
            NODE -> R.drawable.astro_symbol_12_north_node
            LILITH -> R.drawable.astro_symbol_13_lilith
            CHIRON -> R.drawable.astro_symbol_14_chiron
            PART_OF_FORTUNE -> R.drawable.astro_symbol_15_pof
            // Same one-step delegation as in imageResource. The result is non-null because NODE's
            // branch is a concrete drawable.
            SOUTH_NODE -> NODE.symbolImageResource
        }
    }

    /**
     * Non-null Int, so an entry without a description cannot return null here. MIDHEAVEN is the
     * only such entry and returns 0, so callers must test for 0, not null, before resolving the
     * ID.
     */
    val descriptionResource: Int get() {
        return when (this) {
            SOL -> R.string.sun_description
            LUA -> R.string.moon_description
            MERCURIO -> R.string.mercury_description
            VENUS -> R.string.venus_description
            MARTE -> R.string.mars_description
            JUPITER -> R.string.jupiter_description
            SATURNO -> R.string.saturn_description
            URANO -> R.string.uranus_description
            NETUNO -> R.string.neptune_description
            PLUTAO -> R.string.pluto_description
            ASCENDENTE -> R.string.ascendent_description
            // Zero is used here because the declared type rules out null. This matches
            // signDescription, which also yields nothing for MIDHEAVEN.
            MIDHEAVEN -> 0
            NODE -> R.string.nodes_description
            LILITH -> R.string.lilith_description
            CHIRON -> R.string.chiron_description
            PART_OF_FORTUNE -> R.string.part_of_fortune_description
            // SOUTH_NODE resolves to NODE's description resource, so both points show the same
            // text.
            SOUTH_NODE -> NODE.descriptionResource
        }
    }

    /**
     * Only seven entries have a short title: SOL through JUPITER (values 0 to 5) and ASCENDENTE.
     * Every other entry returns null. Those seven are exactly the entries for which
     * smallDescriptionForSign returns non-null, so the two lookups line up.
     */
    val smallDescriptionResource: Int? get() {
        return when (this) {
            SOL -> R.string.sun_short_description_title
            LUA -> R.string.moon_short_description_title
            MERCURIO -> R.string.mercury_short_description_title
            VENUS -> R.string.venus_short_description_title
            MARTE -> R.string.mars_short_description_title
            JUPITER -> R.string.jupiter_short_description_title
            SATURNO -> null
            URANO -> null
            NETUNO -> null
            PLUTAO -> null
            ASCENDENTE -> R.string.ascendent_short_description_title
            MIDHEAVEN -> null
            NODE -> null
            LILITH -> null
            CHIRON -> null
            PART_OF_FORTUNE -> null
            SOUTH_NODE -> null
        }
    }

    /**
     * Covers only values 0 to 6, SOL through SATURNO. Unlike the other mappings, this `when` ends
     * in else, so the ten entries from URANO to SOUTH_NODE fall into null. Any new entry would
     * also silently get null here rather than failing to compile.
     */
    val smallDescriptionForTransitResource: Int? get() {
        return when (this) {
            SOL -> R.string.planet_0_small_description_for_transit
            LUA -> R.string.planet_1_small_description_for_transit
            MERCURIO -> R.string.planet_2_small_description_for_transit
            VENUS -> R.string.planet_3_small_description_for_transit
            MARTE -> R.string.planet_4_small_description_for_transit
            JUPITER -> R.string.planet_5_small_description_for_transit
            SATURNO -> R.string.planet_6_small_description_for_transit
            else -> null
        }
    }

    /**
     * Two-level lookup: the outer `when` picks the point, then an inner `when` over the sign picks
     * the resource. For example, VENUS with Signo.LIBRA returns venus_libra_short_description,
     * while SATURNO returns null whatever sign is passed. The inner blocks have no else, so a new
     * Signo entry would need a branch in each.
     */
    fun smallDescriptionForSign(sign: Signo): Int? {
        return when (this) {
            // For the seven points that have short texts, each of the twelve signs maps to its own
            // resource; there are no null gaps inside these inner blocks.
            SOL -> when (sign) {
                Signo.ARIES -> R.string.sun_aries_short_description
                Signo.TAURUS -> R.string.sun_touro_short_description
                Signo.GEMINI -> R.string.sun_gemeos_short_description
                Signo.CANCER -> R.string.sun_cancer_short_description
                Signo.LEO -> R.string.sun_leao_short_description
                Signo.VIRGO -> R.string.sun_virgem_short_description
                Signo.LIBRA -> R.string.sun_libra_short_description
                Signo.SCORPIO -> R.string.sun_escorpiao_short_description
                Signo.SAGITTARIUS -> R.string.sun_sagitario_short_description
                Signo.CAPRICORN -> R.string.sun_capricornio_short_description
                Signo.AQUARIUS -> R.string.sun_aquario_short_description
                Signo.PISCES -> R.string.sun_peixes_short_description
            }
            LUA -> when (sign) {
                Signo.ARIES -> R.string.moon_aries_short_description
                Signo.TAURUS -> R.string.moon_touro_short_description
                Signo.GEMINI -> R.string.moon_gemeos_short_description
                Signo.CANCER -> R.string.moon_cancer_short_description
                Signo.LEO -> R.string.moon_leao_short_description
                Signo.VIRGO -> R.string.moon_virgem_short_description
                Signo.LIBRA -> R.string.moon_libra_short_description
                Signo.SCORPIO -> R.string.moon_escorpiao_short_description
                Signo.SAGITTARIUS -> R.string.moon_sagitario_short_description
                Signo.CAPRICORN -> R.string.moon_capricornio_short_description
                Signo.AQUARIUS -> R.string.moon_aquario_short_description
                Signo.PISCES -> R.string.moon_peixes_short_description
            }
            MERCURIO -> when (sign) {
                Signo.ARIES -> R.string.mercury_aries_short_description
                Signo.TAURUS -> R.string.mercury_touro_short_description
                Signo.GEMINI -> R.string.mercury_gemeos_short_description
                Signo.CANCER -> R.string.mercury_cancer_short_description
                Signo.LEO -> R.string.mercury_leao_short_description
                Signo.VIRGO -> R.string.mercury_virgem_short_description
                Signo.LIBRA -> R.string.mercury_libra_short_description
                Signo.SCORPIO -> R.string.mercury_escorpiao_short_description
                Signo.SAGITTARIUS -> R.string.mercury_sagitario_short_description
                Signo.CAPRICORN -> R.string.mercury_capricornio_short_description
                Signo.AQUARIUS -> R.string.mercury_aquario_short_description
                Signo.PISCES -> R.string.mercury_peixes_short_description
            }
            VENUS -> when (sign) {
                Signo.ARIES -> R.string.venus_aries_short_description
                Signo.TAURUS -> R.string.venus_touro_short_description
                Signo.GEMINI -> R.string.venus_gemeos_short_description
                Signo.CANCER -> R.string.venus_cancer_short_description
                Signo.LEO -> R.string.venus_leao_short_description
                Signo.VIRGO -> R.string.venus_virgem_short_description
                Signo.LIBRA -> R.string.venus_libra_short_description
                Signo.SCORPIO -> R.string.venus_escorpiao_short_description
                Signo.SAGITTARIUS -> R.string.venus_sagitario_short_description
                Signo.CAPRICORN -> R.string.venus_capricornio_short_description
                Signo.AQUARIUS -> R.string.venus_aquario_short_description
                Signo.PISCES -> R.string.venus_peixes_short_description
            }
            MARTE -> when (sign) {
                Signo.ARIES -> R.string.mars_aries_short_description
                Signo.TAURUS -> R.string.mars_touro_short_description
                Signo.GEMINI -> R.string.mars_gemeos_short_description
                Signo.CANCER -> R.string.mars_cancer_short_description
                Signo.LEO -> R.string.mars_leao_short_description
                Signo.VIRGO -> R.string.mars_virgem_short_description
                Signo.LIBRA -> R.string.mars_libra_short_description
                Signo.SCORPIO -> R.string.mars_escorpiao_short_description
                Signo.SAGITTARIUS -> R.string.mars_sagitario_short_description
                Signo.CAPRICORN -> R.string.mars_capricornio_short_description
                Signo.AQUARIUS -> R.string.mars_aquario_short_description
                Signo.PISCES -> R.string.mars_peixes_short_description
            }
            JUPITER -> when (sign) {
                Signo.ARIES -> R.string.jupiter_aries_short_description
                Signo.TAURUS -> R.string.jupiter_touro_short_description
                Signo.GEMINI -> R.string.jupiter_gemeos_short_description
                Signo.CANCER -> R.string.jupiter_cancer_short_description
                Signo.LEO -> R.string.jupiter_leao_short_description
                Signo.VIRGO -> R.string.jupiter_virgem_short_description
                Signo.LIBRA -> R.string.jupiter_libra_short_description
                Signo.SCORPIO -> R.string.jupiter_escorpiao_short_description
                Signo.SAGITTARIUS -> R.string.jupiter_sagitario_short_description
                Signo.CAPRICORN -> R.string.jupiter_capricornio_short_description
                Signo.AQUARIUS -> R.string.jupiter_aquario_short_description
                Signo.PISCES -> R.string.jupiter_peixes_short_description
            }
            // From SATURNO through PLUTAO the result is null for every sign. The sign argument is
            // then never inspected.
            SATURNO -> null
            URANO -> null
            NETUNO -> null
            PLUTAO -> null
            ASCENDENTE -> when (sign) {
                Signo.ARIES -> R.string.ascendent_aries_short_description
                Signo.TAURUS -> R.string.ascendent_touro_short_description
                Signo.GEMINI -> R.string.ascendent_gemeos_short_description
                Signo.CANCER -> R.string.ascendent_cancer_short_description
                Signo.LEO -> R.string.ascendent_leao_short_description
                Signo.VIRGO -> R.string.ascendent_virgem_short_description
                Signo.LIBRA -> R.string.ascendent_libra_short_description
                Signo.SCORPIO -> R.string.ascendent_escorpiao_short_description
                Signo.SAGITTARIUS -> R.string.ascendent_sagitario_short_description
                Signo.CAPRICORN -> R.string.ascendent_capricornio_short_description
                Signo.AQUARIUS -> R.string.ascendent_aquario_short_description
                Signo.PISCES -> R.string.ascendent_peixes_short_description
            }
            // All remaining points, including both nodes, return null for any sign. This matches
            // their null smallDescriptionResource.
            MIDHEAVEN -> null
            NODE -> null
            LILITH -> null
            CHIRON -> null
            PART_OF_FORTUNE -> null
            SOUTH_NODE -> null
        }
    }

    /**
     * Long per-sign texts cover far more points than the short ones. Nulls remain in only three
     * places: MIDHEAVEN for every sign, NETUNO for four signs, and PLUTAO for five. Callers must
     * handle null for those pairs. For example, PLUTAO with CAPRICORN returns
     * pluto_capricornio_description, but PLUTAO with AQUARIUS returns null.
     */
    fun signDescription(sign: Signo): Int? {
        return when (this) {
            SOL -> when (sign) {
                Signo.ARIES -> R.string.sun_aries_description
                Signo.TAURUS -> R.string.sun_touro_description
                Signo.GEMINI -> R.string.sun_gemeos_description
                Signo.CANCER -> R.string.sun_cancer_description
                Signo.LEO -> R.string.sun_leao_description
                Signo.VIRGO -> R.string.sun_virgem_description
                Signo.LIBRA -> R.string.sun_libra_description
                Signo.SCORPIO -> R.string.sun_escorpiao_description
                Signo.SAGITTARIUS -> R.string.sun_sagitario_description
                Signo.CAPRICORN -> R.string.sun_capricornio_description
                Signo.AQUARIUS -> R.string.sun_aquario_description
                Signo.PISCES -> R.string.sun_peixes_description
            }
            LUA -> when (sign) {
                Signo.ARIES -> R.string.moon_aries_description
                Signo.TAURUS -> R.string.moon_touro_description
                Signo.GEMINI -> R.string.moon_gemeos_description
                Signo.CANCER -> R.string.moon_cancer_description
                Signo.LEO -> R.string.moon_leao_description
                Signo.VIRGO -> R.string.moon_virgem_description
                Signo.LIBRA -> R.string.moon_libra_description
                Signo.SCORPIO -> R.string.moon_escorpiao_description
                Signo.SAGITTARIUS -> R.string.moon_sagitario_description
                Signo.CAPRICORN -> R.string.moon_capricornio_description
                Signo.AQUARIUS -> R.string.moon_aquario_description
                Signo.PISCES -> R.string.moon_peixes_description
            }
            MERCURIO -> when (sign) {
                Signo.ARIES -> R.string.mercury_aries_description
                Signo.TAURUS -> R.string.mercury_touro_description
                Signo.GEMINI -> R.string.mercury_gemeos_description
                Signo.CANCER -> R.string.mercury_cancer_description
                Signo.LEO -> R.string.mercury_leao_description
                Signo.VIRGO -> R.string.mercury_virgem_description
                Signo.LIBRA -> R.string.mercury_libra_description
                Signo.SCORPIO -> R.string.mercury_escorpiao_description
                Signo.SAGITTARIUS -> R.string.mercury_sagitario_description
                Signo.CAPRICORN -> R.string.mercury_capricornio_description
                Signo.AQUARIUS -> R.string.mercury_aquario_description
                Signo.PISCES -> R.string.mercury_peixes_description
            }
            VENUS -> when (sign) {
                Signo.ARIES -> R.string.venus_aries_description
                Signo.TAURUS -> R.string.venus_touro_description
                Signo.GEMINI -> R.string.venus_gemeos_description
                Signo.CANCER -> R.string.venus_cancer_description
                Signo.LEO -> R.string.venus_leao_description
                Signo.VIRGO -> R.string.venus_virgem_description
                Signo.LIBRA -> R.string.venus_libra_description
                Signo.SCORPIO -> R.string.venus_escorpiao_description
                Signo.SAGITTARIUS -> R.string.venus_sagitario_description
                Signo.CAPRICORN -> R.string.venus_capricornio_description
                Signo.AQUARIUS -> R.string.venus_aquario_description
                Signo.PISCES -> R.string.venus_peixes_description
            }
            MARTE -> when (sign) {
                Signo.ARIES -> R.string.mars_aries_description
                Signo.TAURUS -> R.string.mars_touro_description
                Signo.GEMINI -> R.string.mars_gemeos_description
                Signo.CANCER -> R.string.mars_cancer_description
                Signo.LEO -> R.string.mars_leao_description
                Signo.VIRGO -> R.string.mars_virgem_description
                Signo.LIBRA -> R.string.mars_libra_description
                Signo.SCORPIO -> R.string.mars_escorpiao_description
                Signo.SAGITTARIUS -> R.string.mars_sagitario_description
                Signo.CAPRICORN -> R.string.mars_capricornio_description
                Signo.AQUARIUS -> R.string.mars_aquario_description
                Signo.PISCES -> R.string.mars_peixes_description
            }
            JUPITER -> when (sign) {
                Signo.ARIES -> R.string.jupiter_aries_description
                Signo.TAURUS -> R.string.jupiter_touro_description
                Signo.GEMINI -> R.string.jupiter_gemeos_description
                Signo.CANCER -> R.string.jupiter_cancer_description
                Signo.LEO -> R.string.jupiter_leao_description
                Signo.VIRGO -> R.string.jupiter_virgem_description
                Signo.LIBRA -> R.string.jupiter_libra_description
                Signo.SCORPIO -> R.string.jupiter_escorpiao_description
                Signo.SAGITTARIUS -> R.string.jupiter_sagitario_description
                Signo.CAPRICORN -> R.string.jupiter_capricornio_description
                Signo.AQUARIUS -> R.string.jupiter_aquario_description
                Signo.PISCES -> R.string.jupiter_peixes_description
            }
            // SATURNO and URANO have texts for all twelve signs here, although they have no short
            // texts in smallDescriptionForSign.
            SATURNO -> when (sign) {
                Signo.ARIES -> R.string.saturn_aries_description
                Signo.TAURUS -> R.string.saturn_touro_description
                Signo.GEMINI -> R.string.saturn_gemeos_description
                Signo.CANCER -> R.string.saturn_cancer_description
                Signo.LEO -> R.string.saturn_leao_description
                Signo.VIRGO -> R.string.saturn_virgem_description
                Signo.LIBRA -> R.string.saturn_libra_description
                Signo.SCORPIO -> R.string.saturn_escorpiao_description
                Signo.SAGITTARIUS -> R.string.saturn_sagitario_description
                Signo.CAPRICORN -> R.string.saturn_capricornio_description
                Signo.AQUARIUS -> R.string.saturn_aquario_description
                Signo.PISCES -> R.string.saturn_peixes_description
            }
            URANO -> when (sign) {
                Signo.ARIES -> R.string.uranus_aries_description
                Signo.TAURUS -> R.string.uranus_touro_description
                Signo.GEMINI -> R.string.uranus_gemeos_description
                Signo.CANCER -> R.string.uranus_cancer_description
                Signo.LEO -> R.string.uranus_leao_description
                Signo.VIRGO -> R.string.uranus_virgem_description
                Signo.LIBRA -> R.string.uranus_libra_description
                Signo.SCORPIO -> R.string.uranus_escorpiao_description
                Signo.SAGITTARIUS -> R.string.uranus_sagitario_description
                Signo.CAPRICORN -> R.string.uranus_capricornio_description
                Signo.AQUARIUS -> R.string.uranus_aquario_description
                Signo.PISCES -> R.string.uranus_peixes_description
            }
            // NETUNO returns null for ARIES through CANCER, the first four branches. It has a
            // resource from LEO through PISCES.
            NETUNO -> when (sign) {
                Signo.ARIES -> null
                Signo.TAURUS -> null
                Signo.GEMINI -> null
                Signo.CANCER -> null
                Signo.LEO -> R.string.neptune_leao_description
                Signo.VIRGO -> R.string.neptune_virgem_description
                Signo.LIBRA -> R.string.neptune_libra_description
                Signo.SCORPIO -> R.string.neptune_escorpiao_description
                Signo.SAGITTARIUS -> R.string.neptune_sagitario_description
                Signo.CAPRICORN -> R.string.neptune_capricornio_description
                Signo.AQUARIUS -> R.string.neptune_aquario_description
                Signo.PISCES -> R.string.neptune_peixes_description
            }
            // PLUTAO has resources only for CANCER through CAPRICORN. It returns null for ARIES,
            // TAURUS, GEMINI, AQUARIUS and PISCES.
            PLUTAO -> when (sign) {
                Signo.ARIES -> null
                Signo.TAURUS -> null
                Signo.GEMINI -> null
                Signo.CANCER -> R.string.pluto_cancer_description
                Signo.LEO -> R.string.pluto_leao_description
                Signo.VIRGO -> R.string.pluto_virgem_description
                Signo.LIBRA -> R.string.pluto_libra_description
                Signo.SCORPIO -> R.string.pluto_escorpiao_description
                Signo.SAGITTARIUS -> R.string.pluto_sagitario_description
                Signo.CAPRICORN -> R.string.pluto_capricornio_description
                Signo.AQUARIUS -> null
                Signo.PISCES -> null
            }
            ASCENDENTE -> when (sign) {
                Signo.ARIES -> R.string.ascendent_aries_description
                Signo.TAURUS -> R.string.ascendent_touro_description
                Signo.GEMINI -> R.string.ascendent_gemeos_description
                Signo.CANCER -> R.string.ascendent_cancer_description
                Signo.LEO -> R.string.ascendent_leao_description
                Signo.VIRGO -> R.string.ascendent_virgem_description
                Signo.LIBRA -> R.string.ascendent_libra_description
                Signo.SCORPIO -> R.string.ascendent_escorpiao_description
                Signo.SAGITTARIUS -> R.string.ascendent_sagitario_description
                Signo.CAPRICORN -> R.string.ascendent_capricornio_description
                Signo.AQUARIUS -> R.string.ascendent_aquario_description
                Signo.PISCES -> R.string.ascendent_peixes_description
            }
            // MIDHEAVEN never has a per-sign text, so the sign is ignored.
            MIDHEAVEN -> null
            NODE -> when (sign) {
                Signo.ARIES -> R.string.nodes_aries_description
                Signo.TAURUS -> R.string.nodes_touro_description
                Signo.GEMINI -> R.string.nodes_gemeos_description
                Signo.CANCER -> R.string.nodes_cancer_description
                Signo.LEO -> R.string.nodes_leao_description
                Signo.VIRGO -> R.string.nodes_virgem_description
                Signo.LIBRA -> R.string.nodes_libra_description
                Signo.SCORPIO -> R.string.nodes_escorpiao_description
                Signo.SAGITTARIUS -> R.string.nodes_sagitario_description
                Signo.CAPRICORN -> R.string.nodes_capricornio_description
                Signo.AQUARIUS -> R.string.nodes_aquario_description
                Signo.PISCES -> R.string.nodes_peixes_description
            }
            LILITH -> when (sign) {
                Signo.ARIES -> R.string.lilith_aries_description
                Signo.TAURUS -> R.string.lilith_touro_description
                Signo.GEMINI -> R.string.lilith_gemeos_description
                Signo.CANCER -> R.string.lilith_cancer_description
                Signo.LEO -> R.string.lilith_leao_description
                Signo.VIRGO -> R.string.lilith_virgem_description
                Signo.LIBRA -> R.string.lilith_libra_description
                Signo.SCORPIO -> R.string.lilith_escorpiao_description
                Signo.SAGITTARIUS -> R.string.lilith_sagitario_description
                Signo.CAPRICORN -> R.string.lilith_capricornio_description
                Signo.AQUARIUS -> R.string.lilith_aquario_description
                Signo.PISCES -> R.string.lilith_peixes_description
            }
            CHIRON -> when (sign) {
                Signo.ARIES -> R.string.chiron_aries_description
                Signo.TAURUS -> R.string.chiron_touro_description
                Signo.GEMINI -> R.string.chiron_gemeos_description
                Signo.CANCER -> R.string.chiron_cancer_description
                Signo.LEO -> R.string.chiron_leao_description
                Signo.VIRGO -> R.string.chiron_virgem_description
                Signo.LIBRA -> R.string.chiron_libra_description
                Signo.SCORPIO -> R.string.chiron_escorpiao_description
                Signo.SAGITTARIUS -> R.string.chiron_sagitario_description
                Signo.CAPRICORN -> R.string.chiron_capricornio_description
                Signo.AQUARIUS -> R.string.chiron_aquario_description
                Signo.PISCES -> R.string.chiron_peixes_description
            }
            PART_OF_FORTUNE -> when (sign) {
                Signo.ARIES -> R.string.part_of_fortune_aries_description
                Signo.TAURUS -> R.string.part_of_fortune_touro_description
                Signo.GEMINI -> R.string.part_of_fortune_gemeos_description
                Signo.CANCER -> R.string.part_of_fortune_cancer_description
                Signo.LEO -> R.string.part_of_fortune_leao_description
                Signo.VIRGO -> R.string.part_of_fortune_virgem_description
                Signo.LIBRA -> R.string.part_of_fortune_libra_description
                Signo.SCORPIO -> R.string.part_of_fortune_escorpiao_description
                Signo.SAGITTARIUS -> R.string.part_of_fortune_sagitario_description
                Signo.CAPRICORN -> R.string.part_of_fortune_capricornio_description
                Signo.AQUARIUS -> R.string.part_of_fortune_aquario_description
                Signo.PISCES -> R.string.part_of_fortune_peixes_description
            }
            // The sign is passed through unchanged, so SOUTH_NODE in LIBRA gets
            // nodes_libra_description, the same resource NODE in LIBRA would get. No opposite sign
            // is computed. The recursion stops after one call because NODE's branch is a plain
            // table.
            SOUTH_NODE -> NODE.signDescription(sign)
        }
    }

    companion object {
        /**
         * Reverse lookup from the integer key to an entry. This overload takes an Int, so it does
         * not replace the enum's built-in valueOf(String), and callers pick between the two by
         * argument type. For example, 12 returns NODE, while -1 or 17 return null.
         */
        fun valueOf(value: Int): Astro? {
            // values() returns a fresh array on each call, and the scan is linear. Since the keys
            // are unique, the first match is the only one.
            for (astro in Astro.values()) {
                if (astro.value == value) {
                    return astro
                }
            }
            // Reached for any integer that no entry uses. Callers get null instead of an
            // exception, unlike the String overload, which throws for unknown names.
            return null
        }
    }
}
