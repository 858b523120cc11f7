/*
 * Maps an astro and a sign to a PlanetDescriptionData built from localized string resources plus a
 * fixed group of related signs. The lookup is a two-level when: the astro picks a block, then the
 * sign picks one of twelve branches, and each branch reads its texts through the given Context.
 * Within each astro block the three Signo arguments and the list are the same for every sign, so
 * only the texts vary with the sign. Some astros carry no short text, and some signs for NETUNO
 * and PLUTAO carry no text at all. Astros without a block yield null, and nothing is cached, so
 * every call resolves the strings again and builds a new object.
 */
package com.dorromex.dorromex.service.astrology

import android.content.Context
import com.dorromex.dorromex.R

/**
 * Holds no instance state, and its single entry point lives in the companion object. Callers use
 * PlanetDescription.getDescription without creating an instance, and an instance offers nothing
 * extra to call.
 */
class PlanetDescription {

    /**
     * The companion object has no fields, so getDescription depends only on its arguments and on
     * the resources reachable from the Context passed in. Repeated calls with the same arguments
     * and locale read the same texts.
     */
    companion object {
        // Returns the description data of the given astro in the given sign, or null for astros without one.
        fun getDescription(context: Context, astro: Astro, signo: Signo): PlanetDescriptionData? {
            // The outer when picks a block by astro, and its else branch returns null, which is
            // why the return type is nullable. Each of the eleven listed astros has a block that
            // is itself a when over every Signo value, so for those astros the result is never
            // null, though some of its fields may be.
            return when (astro) {
                // SOL block: every branch passes AQUARIUS, ARIES, LIBRA and listOf(LEO) after the
                // two texts, so those four values depend only on the astro, and editing them means
                // editing all twelve branches alike. The inner when has no else, and as an
                // expression it must have a branch for every Signo value, so adding a Signo value
                // stops the build until each block gets a branch for it.
                Astro.SOL -> when (signo) {
                    // Both texts come from the Context resources, so they follow the locale of
                    // that Context; the first argument uses the full description key and the
                    // second the short one. Example: getDescription(ctx, Astro.SOL, Signo.ARIES)
                    // reads sun_aries_description and sun_aries_short_description and pairs them
                    // with AQUARIUS, ARIES, LIBRA and [LEO].
                    Signo.ARIES -> PlanetDescriptionData(
                        context.getString(R.string.sun_aries_description),
                        context.getString(R.string.sun_aries_short_description),
                        Signo.AQUARIUS, Signo.ARIES, Signo.LIBRA, listOf(Signo.LEO)
                    )

                    // Resource keys do not follow the Signo constant names. TAURUS maps to the
                    // touro keys, and the same scheme gives gemeos, leao, virgem, escorpiao,
                    // sagitario, capricornio, aquario and peixes, while ARIES, CANCER and LIBRA
                    // keep those spellings. Searching the string resources by the Signo name alone
                    // misses most of them.
                    Signo.TAURUS -> PlanetDescriptionData(
                        context.getString(R.string.sun_touro_description),
                        context.getString(R.string.sun_touro_short_description),
                        Signo.AQUARIUS, Signo.ARIES, Signo.LIBRA, listOf(Signo.LEO)
                    )

                    // GEMINI reads the gemeos keys. The R.string ids are generated at build time,
                    // so a renamed or missing key fails compilation instead of surfacing here at
                    // runtime.
                    Signo.GEMINI -> PlanetDescriptionData(
                        context.getString(R.string.sun_gemeos_description),
                        context.getString(R.string.sun_gemeos_short_description),
                        Signo.AQUARIUS, Signo.ARIES, Signo.LIBRA, listOf(Signo.LEO)
                    )

                    // CANCER is one of the three signs whose key part matches the Signo name,
                    // giving sun_cancer_description and sun_cancer_short_description.
                    Signo.CANCER -> PlanetDescriptionData(
                        context.getString(R.string.sun_cancer_description),
                        context.getString(R.string.sun_cancer_short_description),
                        Signo.AQUARIUS, Signo.ARIES, Signo.LIBRA, listOf(Signo.LEO)
                    )

                    // Only the branch that matches runs, so each call performs at most two
                    // getString lookups, and the keys of every other branch are never read.
                    Signo.LEO -> PlanetDescriptionData(
                        context.getString(R.string.sun_leao_description),
                        context.getString(R.string.sun_leao_short_description),
                        Signo.AQUARIUS, Signo.ARIES, Signo.LIBRA, listOf(Signo.LEO)
                    )

                    // VIRGO reads the virgem keys. The four trailing arguments are still AQUARIUS,
                    // ARIES, LIBRA and [LEO], because nothing in this block varies them with the
                    // sign.
                    Signo.VIRGO -> PlanetDescriptionData(
                        context.getString(R.string.sun_virgem_description),
                        context.getString(R.string.sun_virgem_short_description),
                        Signo.AQUARIUS, Signo.ARIES, Signo.LIBRA, listOf(Signo.LEO)
                    )

                    // For LIBRA, the sign passed in also appears among the constant arguments as
                    // the third Signo. This method never compares the chosen sign with those
                    // values; it only passes them on.
                    Signo.LIBRA -> PlanetDescriptionData(
                        context.getString(R.string.sun_libra_description),
                        context.getString(R.string.sun_libra_short_description),
                        Signo.AQUARIUS, Signo.ARIES, Signo.LIBRA, listOf(Signo.LEO)
                    )

                    // SCORPIO reads the escorpiao keys, so SOL with SCORPIO and SOL with ARIES
                    // differ only in their two texts.
                    Signo.SCORPIO -> PlanetDescriptionData(
                        context.getString(R.string.sun_escorpiao_description),
                        context.getString(R.string.sun_escorpiao_short_description),
                        Signo.AQUARIUS, Signo.ARIES, Signo.LIBRA, listOf(Signo.LEO)
                    )

                    // SAGITTARIUS, CAPRICORN, AQUARIUS and PISCES read the sagitario, capricornio,
                    // aquario and peixes keys respectively. The same four spellings recur in every
                    // block below, under that block's prefix.
                    Signo.SAGITTARIUS -> PlanetDescriptionData(
                        context.getString(R.string.sun_sagitario_description),
                        context.getString(R.string.sun_sagitario_short_description),
                        Signo.AQUARIUS, Signo.ARIES, Signo.LIBRA, listOf(Signo.LEO)
                    )

                    Signo.CAPRICORN -> PlanetDescriptionData(
                        context.getString(R.string.sun_capricornio_description),
                        context.getString(R.string.sun_capricornio_short_description),
                        Signo.AQUARIUS, Signo.ARIES, Signo.LIBRA, listOf(Signo.LEO)
                    )

                    Signo.AQUARIUS -> PlanetDescriptionData(
                        context.getString(R.string.sun_aquario_description),
                        context.getString(R.string.sun_aquario_short_description),
                        Signo.AQUARIUS, Signo.ARIES, Signo.LIBRA, listOf(Signo.LEO)
                    )

                    Signo.PISCES -> PlanetDescriptionData(
                        context.getString(R.string.sun_peixes_description),
                        context.getString(R.string.sun_peixes_short_description),
                        Signo.AQUARIUS, Signo.ARIES, Signo.LIBRA, listOf(Signo.LEO)
                    )
                }
                // LUA block: every branch passes CAPRICORN, TAURUS, SCORPIO and listOf(CANCER),
                // and its keys use the moon prefix. For example, LUA with LEO reads
                // moon_leao_description and moon_leao_short_description. The list holds one sign
                // here, the same length as for SOL.
                Astro.LUA -> when (signo) {
                    Signo.ARIES -> PlanetDescriptionData(
                        context.getString(R.string.moon_aries_description),
                        context.getString(R.string.moon_aries_short_description),
                        Signo.CAPRICORN, Signo.TAURUS, Signo.SCORPIO, listOf(Signo.CANCER)
                    )

                    Signo.TAURUS -> PlanetDescriptionData(
                        context.getString(R.string.moon_touro_description),
                        context.getString(R.string.moon_touro_short_description),
                        Signo.CAPRICORN, Signo.TAURUS, Signo.SCORPIO, listOf(Signo.CANCER)
                    )

                    Signo.GEMINI -> PlanetDescriptionData(
                        context.getString(R.string.moon_gemeos_description),
                        context.getString(R.string.moon_gemeos_short_description),
                        Signo.CAPRICORN, Signo.TAURUS, Signo.SCORPIO, listOf(Signo.CANCER)
                    )

                    // Here the chosen sign and the only entry of the list are both CANCER. As in
                    // every branch, the list is fixed for the astro and does not depend on signo.
                    Signo.CANCER -> PlanetDescriptionData(
                        context.getString(R.string.moon_cancer_description),
                        context.getString(R.string.moon_cancer_short_description),
                        Signo.CAPRICORN, Signo.TAURUS, Signo.SCORPIO, listOf(Signo.CANCER)
                    )

                    Signo.LEO -> PlanetDescriptionData(
                        context.getString(R.string.moon_leao_description),
                        context.getString(R.string.moon_leao_short_description),
                        Signo.CAPRICORN, Signo.TAURUS, Signo.SCORPIO, listOf(Signo.CANCER)
                    )

                    Signo.VIRGO -> PlanetDescriptionData(
                        context.getString(R.string.moon_virgem_description),
                        context.getString(R.string.moon_virgem_short_description),
                        Signo.CAPRICORN, Signo.TAURUS, Signo.SCORPIO, listOf(Signo.CANCER)
                    )

                    Signo.LIBRA -> PlanetDescriptionData(
                        context.getString(R.string.moon_libra_description),
                        context.getString(R.string.moon_libra_short_description),
                        Signo.CAPRICORN, Signo.TAURUS, Signo.SCORPIO, listOf(Signo.CANCER)
                    )

                    // SCORPIO uses the escorpiao key part in the moon block too, giving
                    // moon_escorpiao_description. Keys differ between blocks only in their prefix.
                    Signo.SCORPIO -> PlanetDescriptionData(
                        context.getString(R.string.moon_escorpiao_description),
                        context.getString(R.string.moon_escorpiao_short_description),
                        Signo.CAPRICORN, Signo.TAURUS, Signo.SCORPIO, listOf(Signo.CANCER)
                    )

                    Signo.SAGITTARIUS -> PlanetDescriptionData(
                        context.getString(R.string.moon_sagitario_description),
                        context.getString(R.string.moon_sagitario_short_description),
                        Signo.CAPRICORN, Signo.TAURUS, Signo.SCORPIO, listOf(Signo.CANCER)
                    )

                    Signo.CAPRICORN -> PlanetDescriptionData(
                        context.getString(R.string.moon_capricornio_description),
                        context.getString(R.string.moon_capricornio_short_description),
                        Signo.CAPRICORN, Signo.TAURUS, Signo.SCORPIO, listOf(Signo.CANCER)
                    )

                    Signo.AQUARIUS -> PlanetDescriptionData(
                        context.getString(R.string.moon_aquario_description),
                        context.getString(R.string.moon_aquario_short_description),
                        Signo.CAPRICORN, Signo.TAURUS, Signo.SCORPIO, listOf(Signo.CANCER)
                    )

                    Signo.PISCES -> PlanetDescriptionData(
                        context.getString(R.string.moon_peixes_description),
                        context.getString(R.string.moon_peixes_short_description),
                        Signo.CAPRICORN, Signo.TAURUS, Signo.SCORPIO, listOf(Signo.CANCER)
                    )
                }
                // MERCURIO block, mercury key prefix: the constant arguments are SAGITTARIUS,
                // VIRGO, PISCES and a two-entry list of GEMINI and VIRGO. VIRGO therefore occurs
                // both as the second Signo argument and inside the list, so code reading those
                // fields cannot assume the values are distinct.
                Astro.MERCURIO -> when (signo) {
                    Signo.ARIES -> PlanetDescriptionData(
                        context.getString(R.string.mercury_aries_description),
                        context.getString(R.string.mercury_aries_short_description),
                        Signo.SAGITTARIUS, Signo.VIRGO, Signo.PISCES, listOf(Signo.GEMINI, Signo.VIRGO)
                    )
                    Signo.TAURUS -> PlanetDescriptionData(
                        context.getString(R.string.mercury_touro_description),
                        context.getString(R.string.mercury_touro_short_description),
                        Signo.SAGITTARIUS, Signo.VIRGO, Signo.PISCES, listOf(Signo.GEMINI, Signo.VIRGO)
                    )
                    Signo.GEMINI -> PlanetDescriptionData(
                        context.getString(R.string.mercury_gemeos_description),
                        context.getString(R.string.mercury_gemeos_short_description),
                        Signo.SAGITTARIUS, Signo.VIRGO, Signo.PISCES, listOf(Signo.GEMINI, Signo.VIRGO)
                    )
                    Signo.CANCER -> PlanetDescriptionData(
                        context.getString(R.string.mercury_cancer_description),
                        context.getString(R.string.mercury_cancer_short_description),
                        Signo.SAGITTARIUS, Signo.VIRGO, Signo.PISCES, listOf(Signo.GEMINI, Signo.VIRGO)
                    )
                    Signo.LEO -> PlanetDescriptionData(
                        context.getString(R.string.mercury_leao_description),
                        context.getString(R.string.mercury_leao_short_description),
                        Signo.SAGITTARIUS, Signo.VIRGO, Signo.PISCES, listOf(Signo.GEMINI, Signo.VIRGO)
                    )
                    // With signo VIRGO, the chosen sign matches both the second Signo argument and
                    // the second list entry. The result is still built the same way as for any
                    // other sign.
                    Signo.VIRGO -> PlanetDescriptionData(
                        context.getString(R.string.mercury_virgem_description),
                        context.getString(R.string.mercury_virgem_short_description),
                        Signo.SAGITTARIUS, Signo.VIRGO, Signo.PISCES, listOf(Signo.GEMINI, Signo.VIRGO)
                    )
                    Signo.LIBRA -> PlanetDescriptionData(
                        context.getString(R.string.mercury_libra_description),
                        context.getString(R.string.mercury_libra_short_description),
                        Signo.SAGITTARIUS, Signo.VIRGO, Signo.PISCES, listOf(Signo.GEMINI, Signo.VIRGO)
                    )
                    Signo.SCORPIO -> PlanetDescriptionData(
                        context.getString(R.string.mercury_escorpiao_description),
                        context.getString(R.string.mercury_escorpiao_short_description),
                        Signo.SAGITTARIUS, Signo.VIRGO, Signo.PISCES, listOf(Signo.GEMINI, Signo.VIRGO)
                    )
                    Signo.SAGITTARIUS -> PlanetDescriptionData(
                        context.getString(R.string.mercury_sagitario_description),
                        context.getString(R.string.mercury_sagitario_short_description),
                        Signo.SAGITTARIUS, Signo.VIRGO, Signo.PISCES, listOf(Signo.GEMINI, Signo.VIRGO)
                    )
                    Signo.CAPRICORN -> PlanetDescriptionData(
                        context.getString(R.string.mercury_capricornio_description),
                        context.getString(R.string.mercury_capricornio_short_description),
                        Signo.SAGITTARIUS, Signo.VIRGO, Signo.PISCES, listOf(Signo.GEMINI, Signo.VIRGO)
                    )
                    Signo.AQUARIUS -> PlanetDescriptionData(
                        context.getString(R.string.mercury_aquario_description),
                        context.getString(R.string.mercury_aquario_short_description),
                        Signo.SAGITTARIUS, Signo.VIRGO, Signo.PISCES, listOf(Signo.GEMINI, Signo.VIRGO)
                    )
                    Signo.PISCES -> PlanetDescriptionData(
                        context.getString(R.string.mercury_peixes_description),
                        context.getString(R.string.mercury_peixes_short_description),
                        Signo.SAGITTARIUS, Signo.VIRGO, Signo.PISCES, listOf(Signo.GEMINI, Signo.VIRGO)
                    )
                }
                // VENUS block, venus key prefix: the constant arguments are ARIES, PISCES, VIRGO
                // and listOf(TAURUS, LIBRA). Example: getDescription(ctx, Astro.VENUS,
                // Signo.SCORPIO) reads venus_escorpiao_description and
                // venus_escorpiao_short_description and returns them with these same four values.
                Astro.VENUS -> when (signo) {
                    Signo.ARIES -> PlanetDescriptionData(
                        context.getString(R.string.venus_aries_description),
                        context.getString(R.string.venus_aries_short_description),
                        Signo.ARIES, Signo.PISCES, Signo.VIRGO, listOf(Signo.TAURUS, Signo.LIBRA)
                    )
                    Signo.TAURUS -> PlanetDescriptionData(
                        context.getString(R.string.venus_touro_description),
                        context.getString(R.string.venus_touro_short_description),
                        Signo.ARIES, Signo.PISCES, Signo.VIRGO, listOf(Signo.TAURUS, Signo.LIBRA)
                    )
                    Signo.GEMINI -> PlanetDescriptionData(
                        context.getString(R.string.venus_gemeos_description),
                        context.getString(R.string.venus_gemeos_short_description),
                        Signo.ARIES, Signo.PISCES, Signo.VIRGO, listOf(Signo.TAURUS, Signo.LIBRA)
                    )
                    Signo.CANCER -> PlanetDescriptionData(
                        context.getString(R.string.venus_cancer_description),
                        context.getString(R.string.venus_cancer_short_description),
                        Signo.ARIES, Signo.PISCES, Signo.VIRGO, listOf(Signo.TAURUS, Signo.LIBRA)
                    )
                    Signo.LEO -> PlanetDescriptionData(
                        context.getString(R.string.venus_leao_description),
                        context.getString(R.string.venus_leao_short_description),
                        Signo.ARIES, Signo.PISCES, Signo.VIRGO, listOf(Signo.TAURUS, Signo.LIBRA)
                    )
                    Signo.VIRGO -> PlanetDescriptionData(
                        context.getString(R.string.venus_virgem_description),
                        context.getString(R.string.venus_virgem_short_description),
                        Signo.ARIES, Signo.PISCES, Signo.VIRGO, listOf(Signo.TAURUS, Signo.LIBRA)
                    )
                    // LIBRA is in this block's list, yet its branch is built exactly like the
                    // others. This method does no check of whether the chosen sign appears among
                    // the constant signs.
                    Signo.LIBRA -> PlanetDescriptionData(
                        context.getString(R.string.venus_libra_description),
                        context.getString(R.string.venus_libra_short_description),
                        Signo.ARIES, Signo.PISCES, Signo.VIRGO, listOf(Signo.TAURUS, Signo.LIBRA)
                    )
                    Signo.SCORPIO -> PlanetDescriptionData(
                        context.getString(R.string.venus_escorpiao_description),
                        context.getString(R.string.venus_escorpiao_short_description),
                        Signo.ARIES, Signo.PISCES, Signo.VIRGO, listOf(Signo.TAURUS, Signo.LIBRA)
                    )
                    Signo.SAGITTARIUS -> PlanetDescriptionData(
                        context.getString(R.string.venus_sagitario_description),
                        context.getString(R.string.venus_sagitario_short_description),
                        Signo.ARIES, Signo.PISCES, Signo.VIRGO, listOf(Signo.TAURUS, Signo.LIBRA)
                    )
                    Signo.CAPRICORN -> PlanetDescriptionData(
                        context.getString(R.string.venus_capricornio_description),
                        context.getString(R.string.venus_capricornio_short_description),
                        Signo.ARIES, Signo.PISCES, Signo.VIRGO, listOf(Signo.TAURUS, Signo.LIBRA)
                    )
                    Signo.AQUARIUS -> PlanetDescriptionData(
                        context.getString(R.string.venus_aquario_description),
                        context.getString(R.string.venus_aquario_short_description),
                        Signo.ARIES, Signo.PISCES, Signo.VIRGO, listOf(Signo.TAURUS, Signo.LIBRA)
                    )
                    Signo.PISCES -> PlanetDescriptionData(
                        context.getString(R.string.venus_peixes_description),
                        context.getString(R.string.venus_peixes_short_description),
                        Signo.ARIES, Signo.PISCES, Signo.VIRGO, listOf(Signo.TAURUS, Signo.LIBRA)
                    )
                }
                // MARTE block, mars key prefix: the constant arguments are LIBRA, CAPRICORN,
                // CANCER and listOf(ARIES, SCORPIO). As in the blocks above, both texts are read
                // for every sign, so every MARTE result has both its long and short text.
                Astro.MARTE -> when (signo) {
                    Signo.ARIES -> PlanetDescriptionData(
                        context.getString(R.string.mars_aries_description),
                        context.getString(R.string.mars_aries_short_description),
                        Signo.LIBRA, Signo.CAPRICORN, Signo.CANCER, listOf(Signo.ARIES, Signo.SCORPIO)
                    )
                    // Mars keys use the mars prefix with the same sign spellings; for example,
                    // TAURUS reads mars_touro_description and mars_touro_short_description.
                    Signo.TAURUS -> PlanetDescriptionData(
                        context.getString(R.string.mars_touro_description),
                        context.getString(R.string.mars_touro_short_description),
                        Signo.LIBRA, Signo.CAPRICORN, Signo.CANCER, listOf(Signo.ARIES, Signo.SCORPIO)
                    )
                    Signo.GEMINI -> PlanetDescriptionData(
                        context.getString(R.string.mars_gemeos_description),
                        context.getString(R.string.mars_gemeos_short_description),
                        Signo.LIBRA, Signo.CAPRICORN, Signo.CANCER, listOf(Signo.ARIES, Signo.SCORPIO)
                    )
                    Signo.CANCER -> PlanetDescriptionData(
                        context.getString(R.string.mars_cancer_description),
                        context.getString(R.string.mars_cancer_short_description),
                        Signo.LIBRA, Signo.CAPRICORN, Signo.CANCER, listOf(Signo.ARIES, Signo.SCORPIO)
                    )
                    Signo.LEO -> PlanetDescriptionData(
                        context.getString(R.string.mars_leao_description),
                        context.getString(R.string.mars_leao_short_description),
                        Signo.LIBRA, Signo.CAPRICORN, Signo.CANCER, listOf(Signo.ARIES, Signo.SCORPIO)
                    )
                    Signo.VIRGO -> PlanetDescriptionData(
                        context.getString(R.string.mars_virgem_description),
                        context.getString(R.string.mars_virgem_short_description),
                        Signo.LIBRA, Signo.CAPRICORN, Signo.CANCER, listOf(Signo.ARIES, Signo.SCORPIO)
                    )
                    Signo.LIBRA -> PlanetDescriptionData(
                        context.getString(R.string.mars_libra_description),
                        context.getString(R.string.mars_libra_short_description),
                        Signo.LIBRA, Signo.CAPRICORN, Signo.CANCER, listOf(Signo.ARIES, Signo.SCORPIO)
                    )
                    Signo.SCORPIO -> PlanetDescriptionData(
                        context.getString(R.string.mars_escorpiao_description),
                        context.getString(R.string.mars_escorpiao_short_description),
                        Signo.LIBRA, Signo.CAPRICORN, Signo.CANCER, listOf(Signo.ARIES, Signo.SCORPIO)
                    )
                    Signo.SAGITTARIUS -> PlanetDescriptionData(
                        context.getString(R.string.mars_sagitario_description),
                        context.getString(R.string.mars_sagitario_short_description),
                        Signo.LIBRA, Signo.CAPRICORN, Signo.CANCER, listOf(Signo.ARIES, Signo.SCORPIO)
                    )
                    Signo.CAPRICORN -> PlanetDescriptionData(
                        context.getString(R.string.mars_capricornio_description),
                        context.getString(R.string.mars_capricornio_short_description),
                        Signo.LIBRA, Signo.CAPRICORN, Signo.CANCER, listOf(Signo.ARIES, Signo.SCORPIO)
                    )
                    Signo.AQUARIUS -> PlanetDescriptionData(
                        context.getString(R.string.mars_aquario_description),
                        context.getString(R.string.mars_aquario_short_description),
                        Signo.LIBRA, Signo.CAPRICORN, Signo.CANCER, listOf(Signo.ARIES, Signo.SCORPIO)
                    )
                    Signo.PISCES -> PlanetDescriptionData(
                        context.getString(R.string.mars_peixes_description),
                        context.getString(R.string.mars_peixes_short_description),
                        Signo.LIBRA, Signo.CAPRICORN, Signo.CANCER, listOf(Signo.ARIES, Signo.SCORPIO)
                    )
                }
                // JUPITER block, jupiter key prefix: the constant arguments are GEMINI, CANCER,
                // CAPRICORN and listOf(SAGITTARIUS, PISCES). The list sits on its own line only
                // for length; it is the same sixth argument as in the other blocks.
                Astro.JUPITER -> when (signo) {
                    Signo.ARIES -> PlanetDescriptionData(
                        context.getString(R.string.jupiter_aries_description),
                        context.getString(R.string.jupiter_aries_short_description),
                        Signo.GEMINI, Signo.CANCER, Signo.CAPRICORN,
                        listOf(Signo.SAGITTARIUS, Signo.PISCES)
                    )
                    Signo.TAURUS -> PlanetDescriptionData(
                        context.getString(R.string.jupiter_touro_description),
                        context.getString(R.string.jupiter_touro_short_description),
                        Signo.GEMINI, Signo.CANCER, Signo.CAPRICORN,
                        listOf(Signo.SAGITTARIUS, Signo.PISCES)
                    )
                    Signo.GEMINI -> PlanetDescriptionData(
                        context.getString(R.string.jupiter_gemeos_description),
                        context.getString(R.string.jupiter_gemeos_short_description),
                        Signo.GEMINI, Signo.CANCER, Signo.CAPRICORN,
                        listOf(Signo.SAGITTARIUS, Signo.PISCES)
                    )
                    Signo.CANCER -> PlanetDescriptionData(
                        context.getString(R.string.jupiter_cancer_description),
                        context.getString(R.string.jupiter_cancer_short_description),
                        Signo.GEMINI, Signo.CANCER, Signo.CAPRICORN,
                        listOf(Signo.SAGITTARIUS, Signo.PISCES)
                    )
                    Signo.LEO -> PlanetDescriptionData(
                        context.getString(R.string.jupiter_leao_description),
                        context.getString(R.string.jupiter_leao_short_description),
                        Signo.GEMINI, Signo.CANCER, Signo.CAPRICORN,
                        listOf(Signo.SAGITTARIUS, Signo.PISCES)
                    )
                    Signo.VIRGO -> PlanetDescriptionData(
                        context.getString(R.string.jupiter_virgem_description),
                        context.getString(R.string.jupiter_virgem_short_description),
                        Signo.GEMINI, Signo.CANCER, Signo.CAPRICORN,
                        listOf(Signo.SAGITTARIUS, Signo.PISCES)
                    )
                    Signo.LIBRA -> PlanetDescriptionData(
                        context.getString(R.string.jupiter_libra_description),
                        context.getString(R.string.jupiter_libra_short_description),
                        Signo.GEMINI, Signo.CANCER, Signo.CAPRICORN,
                        listOf(Signo.SAGITTARIUS, Signo.PISCES)
                    )
                    Signo.SCORPIO -> PlanetDescriptionData(
                        context.getString(R.string.jupiter_escorpiao_description),
                        context.getString(R.string.jupiter_escorpiao_short_description),
                        Signo.GEMINI, Signo.CANCER, Signo.CAPRICORN,
                        listOf(Signo.SAGITTARIUS, Signo.PISCES)
                    )
                    // Example: JUPITER with SAGITTARIUS reads jupiter_sagitario_description and
                    // jupiter_sagitario_short_description, and returns them with GEMINI, CANCER,
                    // CAPRICORN and [SAGITTARIUS, PISCES].
                    Signo.SAGITTARIUS -> PlanetDescriptionData(
                        context.getString(R.string.jupiter_sagitario_description),
                        context.getString(R.string.jupiter_sagitario_short_description),
                        Signo.GEMINI, Signo.CANCER, Signo.CAPRICORN,
                        listOf(Signo.SAGITTARIUS, Signo.PISCES)
                    )
                    Signo.CAPRICORN -> PlanetDescriptionData(
                        context.getString(R.string.jupiter_capricornio_description),
                        context.getString(R.string.jupiter_capricornio_short_description),
                        Signo.GEMINI, Signo.CANCER, Signo.CAPRICORN,
                        listOf(Signo.SAGITTARIUS, Signo.PISCES)
                    )
                    Signo.AQUARIUS -> PlanetDescriptionData(
                        context.getString(R.string.jupiter_aquario_description),
                        context.getString(R.string.jupiter_aquario_short_description),
                        Signo.GEMINI, Signo.CANCER, Signo.CAPRICORN,
                        listOf(Signo.SAGITTARIUS, Signo.PISCES)
                    )
                    Signo.PISCES -> PlanetDescriptionData(
                        context.getString(R.string.jupiter_peixes_description),
                        context.getString(R.string.jupiter_peixes_short_description),
                        Signo.GEMINI, Signo.CANCER, Signo.CAPRICORN,
                        listOf(Signo.SAGITTARIUS, Signo.PISCES)
                    )
                }
                // SATURNO block, saturn key prefix: in this block and in the URANO, NETUNO and
                // PLUTAO blocks, the second argument is null for every branch. Results for those
                // four astros never carry a short text, and callers that show one must handle
                // null. The constant arguments are CANCER, LIBRA, ARIES and listOf(CAPRICORN,
                // AQUARIUS).
                Astro.SATURNO -> when (signo) {
                    // Only one getString call runs for a SATURNO branch. For example, SATURNO with
                    // ARIES returns saturn_aries_description, null, CANCER, LIBRA, ARIES and
                    // [CAPRICORN, AQUARIUS].
                    Signo.ARIES -> PlanetDescriptionData(
                        context.getString(R.string.saturn_aries_description),
                        null,
                        Signo.CANCER, Signo.LIBRA, Signo.ARIES, listOf(Signo.CAPRICORN, Signo.AQUARIUS)
                    )
                    Signo.TAURUS -> PlanetDescriptionData(
                        context.getString(R.string.saturn_touro_description),
                        null,
                        Signo.CANCER, Signo.LIBRA, Signo.ARIES, listOf(Signo.CAPRICORN, Signo.AQUARIUS)
                    )
                    Signo.GEMINI -> PlanetDescriptionData(
                        context.getString(R.string.saturn_gemeos_description),
                        null,
                        Signo.CANCER, Signo.LIBRA, Signo.ARIES, listOf(Signo.CAPRICORN, Signo.AQUARIUS)
                    )
                    Signo.CANCER -> PlanetDescriptionData(
                        context.getString(R.string.saturn_cancer_description),
                        null,
                        Signo.CANCER, Signo.LIBRA, Signo.ARIES, listOf(Signo.CAPRICORN, Signo.AQUARIUS)
                    )
                    Signo.LEO -> PlanetDescriptionData(
                        context.getString(R.string.saturn_leao_description),
                        null,
                        Signo.CANCER, Signo.LIBRA, Signo.ARIES, listOf(Signo.CAPRICORN, Signo.AQUARIUS)
                    )
                    Signo.VIRGO -> PlanetDescriptionData(
                        context.getString(R.string.saturn_virgem_description),
                        null,
                        Signo.CANCER, Signo.LIBRA, Signo.ARIES, listOf(Signo.CAPRICORN, Signo.AQUARIUS)
                    )
                    Signo.LIBRA -> PlanetDescriptionData(
                        context.getString(R.string.saturn_libra_description),
                        null,
                        Signo.CANCER, Signo.LIBRA, Signo.ARIES, listOf(Signo.CAPRICORN, Signo.AQUARIUS)
                    )
                    Signo.SCORPIO -> PlanetDescriptionData(
                        context.getString(R.string.saturn_escorpiao_description),
                        null,
                        Signo.CANCER, Signo.LIBRA, Signo.ARIES, listOf(Signo.CAPRICORN, Signo.AQUARIUS)
                    )
                    Signo.SAGITTARIUS -> PlanetDescriptionData(
                        context.getString(R.string.saturn_sagitario_description),
                        null,
                        Signo.CANCER, Signo.LIBRA, Signo.ARIES, listOf(Signo.CAPRICORN, Signo.AQUARIUS)
                    )
                    Signo.CAPRICORN -> PlanetDescriptionData(
                        context.getString(R.string.saturn_capricornio_description),
                        null,
                        Signo.CANCER, Signo.LIBRA, Signo.ARIES, listOf(Signo.CAPRICORN, Signo.AQUARIUS)
                    )
                    Signo.AQUARIUS -> PlanetDescriptionData(
                        context.getString(R.string.saturn_aquario_description),
                        null,
                        Signo.CANCER, Signo.LIBRA, Signo.ARIES, listOf(Signo.CAPRICORN, Signo.AQUARIUS)
                    )
                    Signo.PISCES -> PlanetDescriptionData(
                        context.getString(R.string.saturn_peixes_description),
                        null,
                        Signo.CANCER, Signo.LIBRA, Signo.ARIES, listOf(Signo.CAPRICORN, Signo.AQUARIUS)
                    )
                }
                // URANO block, uranus key prefix, long text only: the constant arguments are LEO,
                // SCORPIO, TAURUS and a single-entry listOf(AQUARIUS). List length varies by astro
                // (one here, two for SATURNO), so callers cannot rely on a fixed number of
                // entries.
                Astro.URANO -> when (signo) {
                    Signo.ARIES -> PlanetDescriptionData(
                        context.getString(R.string.uranus_aries_description),
                        null,
                        Signo.LEO, Signo.SCORPIO, Signo.TAURUS, listOf(Signo.AQUARIUS)
                    )
                    Signo.TAURUS -> PlanetDescriptionData(
                        context.getString(R.string.uranus_touro_description),
                        null,
                        Signo.LEO, Signo.SCORPIO, Signo.TAURUS, listOf(Signo.AQUARIUS)
                    )
                    Signo.GEMINI -> PlanetDescriptionData(
                        context.getString(R.string.uranus_gemeos_description),
                        null,
                        Signo.LEO, Signo.SCORPIO, Signo.TAURUS, listOf(Signo.AQUARIUS)
                    )
                    Signo.CANCER -> PlanetDescriptionData(
                        context.getString(R.string.uranus_cancer_description),
                        null,
                        Signo.LEO, Signo.SCORPIO, Signo.TAURUS, listOf(Signo.AQUARIUS)
                    )
                    // URANO with LEO returns uranus_leao_description, null, LEO, SCORPIO, TAURUS
                    // and [AQUARIUS]. Here LEO is also the first constant Signo, which has nothing
                    // to do with the signo argument.
                    Signo.LEO -> PlanetDescriptionData(
                        context.getString(R.string.uranus_leao_description),
                        null,
                        Signo.LEO, Signo.SCORPIO, Signo.TAURUS, listOf(Signo.AQUARIUS)
                    )
                    Signo.VIRGO -> PlanetDescriptionData(
                        context.getString(R.string.uranus_virgem_description),
                        null,
                        Signo.LEO, Signo.SCORPIO, Signo.TAURUS, listOf(Signo.AQUARIUS)
                    )
                    Signo.LIBRA -> PlanetDescriptionData(
                        context.getString(R.string.uranus_libra_description),
                        null,
                        Signo.LEO, Signo.SCORPIO, Signo.TAURUS, listOf(Signo.AQUARIUS)
                    )
                    Signo.SCORPIO -> PlanetDescriptionData(
                        context.getString(R.string.uranus_escorpiao_description),
                        null,
                        Signo.LEO, Signo.SCORPIO, Signo.TAURUS, listOf(Signo.AQUARIUS)
                    )
                    Signo.SAGITTARIUS -> PlanetDescriptionData(
                        context.getString(R.string.uranus_sagitario_description),
                        null,
                        Signo.LEO, Signo.SCORPIO, Signo.TAURUS, listOf(Signo.AQUARIUS)
                    )
                    Signo.CAPRICORN -> PlanetDescriptionData(
                        context.getString(R.string.uranus_capricornio_description),
                        null,
                        Signo.LEO, Signo.SCORPIO, Signo.TAURUS, listOf(Signo.AQUARIUS)
                    )
                    Signo.AQUARIUS -> PlanetDescriptionData(
                        context.getString(R.string.uranus_aquario_description),
                        null,
                        Signo.LEO, Signo.SCORPIO, Signo.TAURUS, listOf(Signo.AQUARIUS)
                    )
                    Signo.PISCES -> PlanetDescriptionData(
                        context.getString(R.string.uranus_peixes_description),
                        null,
                        Signo.LEO, Signo.SCORPIO, Signo.TAURUS, listOf(Signo.AQUARIUS)
                    )
                }
                // NETUNO block, neptune key prefix: the constant arguments are VIRGO, LEO,
                // AQUARIUS and listOf(PISCES). Each branch fits on one line because its arguments
                // are short.
                Astro.NETUNO -> when (signo) {
                    // For ARIES through CANCER no string is read at all. The result still exists
                    // and is not null, but both text fields are null, so a non-null result does
                    // not guarantee a text.
                    Signo.ARIES -> PlanetDescriptionData(null, null, Signo.VIRGO, Signo.LEO, Signo.AQUARIUS, listOf(Signo.PISCES))
                    Signo.TAURUS -> PlanetDescriptionData(null, null, Signo.VIRGO, Signo.LEO, Signo.AQUARIUS, listOf(Signo.PISCES))
                    Signo.GEMINI -> PlanetDescriptionData(null, null, Signo.VIRGO, Signo.LEO, Signo.AQUARIUS, listOf(Signo.PISCES))
                    Signo.CANCER -> PlanetDescriptionData(null, null, Signo.VIRGO, Signo.LEO, Signo.AQUARIUS, listOf(Signo.PISCES))
                    // From LEO on, a long text is read. For example, NETUNO with LEO returns
                    // neptune_leao_description, null, VIRGO, LEO, AQUARIUS and [PISCES]. The block
                    // splits into ARIES to CANCER without text and LEO to PISCES with text, that
                    // is 4 and 8 signs.
                    Signo.LEO -> PlanetDescriptionData(context.getString(R.string.neptune_leao_description), null, Signo.VIRGO, Signo.LEO, Signo.AQUARIUS, listOf(Signo.PISCES))
                    Signo.VIRGO -> PlanetDescriptionData(context.getString(R.string.neptune_virgem_description), null, Signo.VIRGO, Signo.LEO, Signo.AQUARIUS, listOf(Signo.PISCES))
                    Signo.LIBRA -> PlanetDescriptionData(context.getString(R.string.neptune_libra_description), null, Signo.VIRGO, Signo.LEO, Signo.AQUARIUS, listOf(Signo.PISCES))
                    Signo.SCORPIO -> PlanetDescriptionData(context.getString(R.string.neptune_escorpiao_description), null, Signo.VIRGO, Signo.LEO, Signo.AQUARIUS, listOf(Signo.PISCES))
                    Signo.SAGITTARIUS -> PlanetDescriptionData(context.getString(R.string.neptune_sagitario_description), null, Signo.VIRGO, Signo.LEO, Signo.AQUARIUS, listOf(Signo.PISCES))
                    Signo.CAPRICORN -> PlanetDescriptionData(context.getString(R.string.neptune_capricornio_description), null, Signo.VIRGO, Signo.LEO, Signo.AQUARIUS, listOf(Signo.PISCES))
                    Signo.AQUARIUS -> PlanetDescriptionData(context.getString(R.string.neptune_aquario_description), null, Signo.VIRGO, Signo.LEO, Signo.AQUARIUS, listOf(Signo.PISCES))
                    // PISCES closes the NETUNO block. No branch here reads a short text, so at
                    // most one getString call runs for NETUNO, and none for ARIES to CANCER.
                    Signo.PISCES -> PlanetDescriptionData(context.getString(R.string.neptune_peixes_description), null, Signo.VIRGO, Signo.LEO, Signo.AQUARIUS, listOf(Signo.PISCES))
                }
                // PLUTAO block, pluto key prefix: only the first Signo argument is set, to TAURUS;
                // the second and third are null, and the list is listOf(SCORPIO). Readers of those
                // fields must accept null even when the result itself is non-null.
                Astro.PLUTAO -> when (signo) {
                    // ARIES, TAURUS and GEMINI carry no text, and neither do AQUARIUS and PISCES
                    // below. Only the seven signs from CANCER to CAPRICORN read a long text, so
                    // PLUTAO texts exist for 7 of 12 signs.
                    Signo.ARIES -> PlanetDescriptionData(null, null, Signo.TAURUS, null, null, listOf(Signo.SCORPIO))
                    Signo.TAURUS -> PlanetDescriptionData(null, null, Signo.TAURUS, null, null, listOf(Signo.SCORPIO))
                    Signo.GEMINI -> PlanetDescriptionData(null, null, Signo.TAURUS, null, null, listOf(Signo.SCORPIO))
                    // Example: PLUTAO with CANCER returns pluto_cancer_description, null, TAURUS,
                    // null, null and [SCORPIO].
                    Signo.CANCER -> PlanetDescriptionData(context.getString(R.string.pluto_cancer_description), null, Signo.TAURUS, null, null, listOf(Signo.SCORPIO))
                    Signo.LEO -> PlanetDescriptionData(context.getString(R.string.pluto_leao_description), null, Signo.TAURUS, null, null, listOf(Signo.SCORPIO))
                    Signo.VIRGO -> PlanetDescriptionData(context.getString(R.string.pluto_virgem_description), null, Signo.TAURUS, null, null, listOf(Signo.SCORPIO))
                    Signo.LIBRA -> PlanetDescriptionData(context.getString(R.string.pluto_libra_description), null, Signo.TAURUS, null, null, listOf(Signo.SCORPIO))
                    Signo.SCORPIO -> PlanetDescriptionData(context.getString(R.string.pluto_escorpiao_description), null, Signo.TAURUS, null, null, listOf(Signo.SCORPIO))
                    Signo.SAGITTARIUS -> PlanetDescriptionData(context.getString(R.string.pluto_sagitario_description), null, Signo.TAURUS, null, null, listOf(Signo.SCORPIO))
                    Signo.CAPRICORN -> PlanetDescriptionData(context.getString(R.string.pluto_capricornio_description), null, Signo.TAURUS, null, null, listOf(Signo.SCORPIO))
                    // Like the first three signs, AQUARIUS and PISCES get two null texts, so
                    // PLUTAO's signs without text sit at both ends of the Signo order.
                    Signo.AQUARIUS -> PlanetDescriptionData(null, null, Signo.TAURUS, null, null, listOf(Signo.SCORPIO))
                    Signo.PISCES -> PlanetDescriptionData(null, null, Signo.TAURUS, null, null, listOf(Signo.SCORPIO))
                }
                // ASCENDENTE block, ascendent key prefix: both texts are read for every sign, as
                // from SOL to JUPITER, but all three Signo arguments are null and the list is
                // emptyList(). Code that walks the list gets no iterations here, and code that
                // reads the Signo fields gets null.
                Astro.ASCENDENTE -> when (signo) {
                    // Example: ASCENDENTE with ARIES returns ascendent_aries_description,
                    // ascendent_aries_short_description, null, null, null and an empty list.
                    Signo.ARIES -> PlanetDescriptionData(
                        context.getString(R.string.ascendent_aries_description),
                        context.getString(R.string.ascendent_aries_short_description),
                        null, null, null, emptyList()
                    )
                    Signo.TAURUS -> PlanetDescriptionData(
                        context.getString(R.string.ascendent_touro_description),
                        context.getString(R.string.ascendent_touro_short_description),
                        null, null, null, emptyList()
                    )
                    Signo.GEMINI -> PlanetDescriptionData(
                        context.getString(R.string.ascendent_gemeos_description),
                        context.getString(R.string.ascendent_gemeos_short_description),
                        null, null, null, emptyList()
                    )
                    Signo.CANCER -> PlanetDescriptionData(
                        context.getString(R.string.ascendent_cancer_description),
                        context.getString(R.string.ascendent_cancer_short_description),
                        null, null, null, emptyList()
                    )
                    Signo.LEO -> PlanetDescriptionData(
                        context.getString(R.string.ascendent_leao_description),
                        context.getString(R.string.ascendent_leao_short_description),
                        null, null, null, emptyList()
                    )
                    Signo.VIRGO -> PlanetDescriptionData(
                        context.getString(R.string.ascendent_virgem_description),
                        context.getString(R.string.ascendent_virgem_short_description),
                        null, null, null, emptyList()
                    )
                    Signo.LIBRA -> PlanetDescriptionData(
                        context.getString(R.string.ascendent_libra_description),
                        context.getString(R.string.ascendent_libra_short_description),
                        null, null, null, emptyList()
                    )
                    // SCORPIO reads the ascendent_escorpiao keys, with the same spelling used in
                    // every other block.
                    Signo.SCORPIO -> PlanetDescriptionData(
                        context.getString(R.string.ascendent_escorpiao_description),
                        context.getString(R.string.ascendent_escorpiao_short_description),
                        null, null, null, emptyList()
                    )
                    Signo.SAGITTARIUS -> PlanetDescriptionData(
                        context.getString(R.string.ascendent_sagitario_description),
                        context.getString(R.string.ascendent_sagitario_short_description),
                        null, null, null, emptyList()
                    )
                    Signo.CAPRICORN -> PlanetDescriptionData(
                        context.getString(R.string.ascendent_capricornio_description),
                        context.getString(R.string.ascendent_capricornio_short_description),
                        null, null, null, emptyList()
                    )
                    Signo.AQUARIUS -> PlanetDescriptionData(
                        context.getString(R.string.ascendent_aquario_description),
                        context.getString(R.string.ascendent_aquario_short_description),
                        null, null, null, emptyList()
                    )
                    // PISCES closes the ASCENDENTE block. The emptyList() from the standard
                    // library is a read-only list, so an ASCENDENTE result offers no list entries
                    // to read or add to.
                    Signo.PISCES -> PlanetDescriptionData(
                        context.getString(R.string.ascendent_peixes_description),
                        context.getString(R.string.ascendent_peixes_short_description),
                        null, null, null, emptyList()
                    )
                }
                else -> null
            }
        }
    }
}
