/*
 * Turns an astrological house plus either a sign or an Astro value into localized text from the
 * app's string resources. Both entry points are overloads of getDescription on the companion
 * object. Callers write HouseDescription.getDescription without creating an instance, and Kotlin
 * picks the overload from whether the third argument is a Signo or an Astro. The Signo overload
 * packs five values into a HouseDescriptionData: a description for the whole house, a text for the
 * sign, a sign and Astro fixed for that house, and a house keyword. The Astro overload returns a
 * single string. No state is kept between calls, so the result depends only on the arguments and
 * on what the given Context resolves.
 */
package com.dorromex.dorromex.service.astrology

import android.content.Context
import com.dorromex.dorromex.R

/**
 * The class has no fields or instance methods of its own. All behaviour lives in the companion, so
 * creating a HouseDescription gains nothing.
 */
class HouseDescription {
    /**
     * The companion declares no properties, so the order in which callers invoke the two overloads
     * never matters. Two calls with the same arguments differ only if the Context resolves its
     * resources differently, for example under another locale.
     */
    companion object {

        /**
         * Builds the five-part record for a house and a sign with a two-level when. The outer
         * branch fixes the house-wide description, the keyword, the sign and the Astro. The inner
         * branch only picks the sign-specific string for the second slot. Neither when has an
         * else, so together they must cover every HouseEnum and Signo constant; adding a constant
         * to either enum stops compilation until rows are added. Every row constructs an object,
         * so none of the shown branches yields null even though the return type is nullable.
         */
        fun getDescription(context: Context, house: HouseEnum, signo: Signo): HouseDescriptionData? {
            // The result is whatever the matched inner when evaluates to. Only that one row runs,
            // so each call does exactly three getString lookups: description, sign text and
            // keyword.
            return when (house) {
                // For the first house the third and fourth arguments are Signo.ARIES and
                // Astro.MARTE in all twelve rows, whatever signo was passed. That field therefore
                // records a sign tied to the house, not the caller's sign.
                HouseEnum.CASA1 -> {
                    // The inner key is signo, and only the second string changes from row to row.
                    // The first and fifth strings and the two enum values repeat unchanged across
                    // the twelve rows of this house.
                    when (signo) {
                        // Example: CASA1 with ARIES yields house1Description, house1_Aries, ARIES,
                        // MARTE and house1_keyword. This is the one row of the first house where
                        // the input sign and the fixed sign coincide.
                        Signo.ARIES -> HouseDescriptionData(context.getString(R.string.house1Description), context.getString(R.string.house1_Aries), Signo.ARIES, Astro.MARTE, context.getString(R.string.house1_keyword))
                        // With TAURUS the sign text comes from house1_Touro, but the third field
                        // still reads ARIES. Code that reads the sign back out of the result gets
                        // the house's sign, not the one it passed in.
                        Signo.TAURUS -> HouseDescriptionData(context.getString(R.string.house1Description), context.getString(R.string.house1_Touro), Signo.ARIES, Astro.MARTE, context.getString(R.string.house1_keyword))
                        // The resource suffixes do not match the enum names: GEMINI picks
                        // house1_Gemeos, and LEO on the next rows picks house1_Leao. Searching the
                        // resources by enum name will miss most rows when editing them.
                        Signo.GEMINI -> HouseDescriptionData(context.getString(R.string.house1Description), context.getString(R.string.house1_Gemeos), Signo.ARIES, Astro.MARTE, context.getString(R.string.house1_keyword))
                        Signo.CANCER -> HouseDescriptionData(context.getString(R.string.house1Description), context.getString(R.string.house1_Cancer), Signo.ARIES, Astro.MARTE, context.getString(R.string.house1_keyword))
                        Signo.LEO -> HouseDescriptionData(context.getString(R.string.house1Description), context.getString(R.string.house1_Leao), Signo.ARIES, Astro.MARTE, context.getString(R.string.house1_keyword))
                        Signo.VIRGO -> HouseDescriptionData(context.getString(R.string.house1Description), context.getString(R.string.house1_Virgem), Signo.ARIES, Astro.MARTE, context.getString(R.string.house1_keyword))
                        Signo.LIBRA -> HouseDescriptionData(context.getString(R.string.house1Description), context.getString(R.string.house1_Libra), Signo.ARIES, Astro.MARTE, context.getString(R.string.house1_keyword))
                        Signo.SCORPIO -> HouseDescriptionData(context.getString(R.string.house1Description), context.getString(R.string.house1_Escorpiao), Signo.ARIES, Astro.MARTE, context.getString(R.string.house1_keyword))
                        Signo.SAGITTARIUS -> HouseDescriptionData(context.getString(R.string.house1Description), context.getString(R.string.house1_Sagitario), Signo.ARIES, Astro.MARTE, context.getString(R.string.house1_keyword))
                        Signo.CAPRICORN -> HouseDescriptionData(context.getString(R.string.house1Description), context.getString(R.string.house1_Capricornio), Signo.ARIES, Astro.MARTE, context.getString(R.string.house1_keyword))
                        Signo.AQUARIUS -> HouseDescriptionData(context.getString(R.string.house1Description), context.getString(R.string.house1_Aquario), Signo.ARIES, Astro.MARTE, context.getString(R.string.house1_keyword))
                        Signo.PISCES -> HouseDescriptionData(context.getString(R.string.house1Description), context.getString(R.string.house1_Peixes), Signo.ARIES, Astro.MARTE, context.getString(R.string.house1_keyword))
                    }
                }
                // The second house fixes TAURUS and VENUS in every row. VENUS also appears as the
                // fixed Astro of CASA7, so the Astro in a result does not by itself identify the
                // house it came from.
                HouseEnum.CASA2 -> {
                    when (signo) {
                        Signo.ARIES -> HouseDescriptionData(context.getString(R.string.house2Description), context.getString(R.string.house2_Aries), Signo.TAURUS, Astro.VENUS, context.getString(R.string.house2_keyword))
                        // Example: CASA2 with TAURUS gives house2Description, house2_Touro,
                        // TAURUS, VENUS and house2_keyword. Here input and fixed sign match, as
                        // ARIES did for CASA1.
                        Signo.TAURUS -> HouseDescriptionData(context.getString(R.string.house2Description), context.getString(R.string.house2_Touro), Signo.TAURUS, Astro.VENUS, context.getString(R.string.house2_keyword))
                        Signo.GEMINI -> HouseDescriptionData(context.getString(R.string.house2Description), context.getString(R.string.house2_Gemeos), Signo.TAURUS, Astro.VENUS, context.getString(R.string.house2_keyword))
                        Signo.CANCER -> HouseDescriptionData(context.getString(R.string.house2Description), context.getString(R.string.house2_Cancer), Signo.TAURUS, Astro.VENUS, context.getString(R.string.house2_keyword))
                        Signo.LEO -> HouseDescriptionData(context.getString(R.string.house2Description), context.getString(R.string.house2_Leao), Signo.TAURUS, Astro.VENUS, context.getString(R.string.house2_keyword))
                        Signo.VIRGO -> HouseDescriptionData(context.getString(R.string.house2Description), context.getString(R.string.house2_Virgem), Signo.TAURUS, Astro.VENUS, context.getString(R.string.house2_keyword))
                        Signo.LIBRA -> HouseDescriptionData(context.getString(R.string.house2Description), context.getString(R.string.house2_Libra), Signo.TAURUS, Astro.VENUS, context.getString(R.string.house2_keyword))
                        Signo.SCORPIO -> HouseDescriptionData(context.getString(R.string.house2Description), context.getString(R.string.house2_Escorpiao), Signo.TAURUS, Astro.VENUS, context.getString(R.string.house2_keyword))
                        Signo.SAGITTARIUS -> HouseDescriptionData(context.getString(R.string.house2Description), context.getString(R.string.house2_Sagitario), Signo.TAURUS, Astro.VENUS, context.getString(R.string.house2_keyword))
                        Signo.CAPRICORN -> HouseDescriptionData(context.getString(R.string.house2Description), context.getString(R.string.house2_Capricornio), Signo.TAURUS, Astro.VENUS, context.getString(R.string.house2_keyword))
                        Signo.AQUARIUS -> HouseDescriptionData(context.getString(R.string.house2Description), context.getString(R.string.house2_Aquario), Signo.TAURUS, Astro.VENUS, context.getString(R.string.house2_keyword))
                        Signo.PISCES -> HouseDescriptionData(context.getString(R.string.house2Description), context.getString(R.string.house2_Peixes), Signo.TAURUS, Astro.VENUS, context.getString(R.string.house2_keyword))
                    }
                }
                // The third house fixes GEMINI and MERCURIO. MERCURIO is reused for CASA6, so the
                // pairs for houses 3 and 6 share an Astro and differ only in sign and strings.
                HouseEnum.CASA3 -> {
                    when (signo) {
                        Signo.ARIES -> HouseDescriptionData(context.getString(R.string.house3Description), context.getString(R.string.house3_Aries), Signo.GEMINI, Astro.MERCURIO, context.getString(R.string.house3_keyword))
                        Signo.TAURUS -> HouseDescriptionData(context.getString(R.string.house3Description), context.getString(R.string.house3_Touro), Signo.GEMINI, Astro.MERCURIO, context.getString(R.string.house3_keyword))
                        Signo.GEMINI -> HouseDescriptionData(context.getString(R.string.house3Description), context.getString(R.string.house3_Gemeos), Signo.GEMINI, Astro.MERCURIO, context.getString(R.string.house3_keyword))
                        Signo.CANCER -> HouseDescriptionData(context.getString(R.string.house3Description), context.getString(R.string.house3_Cancer), Signo.GEMINI, Astro.MERCURIO, context.getString(R.string.house3_keyword))
                        Signo.LEO -> HouseDescriptionData(context.getString(R.string.house3Description), context.getString(R.string.house3_Leao), Signo.GEMINI, Astro.MERCURIO, context.getString(R.string.house3_keyword))
                        Signo.VIRGO -> HouseDescriptionData(context.getString(R.string.house3Description), context.getString(R.string.house3_Virgem), Signo.GEMINI, Astro.MERCURIO, context.getString(R.string.house3_keyword))
                        Signo.LIBRA -> HouseDescriptionData(context.getString(R.string.house3Description), context.getString(R.string.house3_Libra), Signo.GEMINI, Astro.MERCURIO, context.getString(R.string.house3_keyword))
                        Signo.SCORPIO -> HouseDescriptionData(context.getString(R.string.house3Description), context.getString(R.string.house3_Escorpiao), Signo.GEMINI, Astro.MERCURIO, context.getString(R.string.house3_keyword))
                        // Example: CASA3 with SAGITTARIUS traces to house3Description,
                        // house3_Sagitario, GEMINI, MERCURIO and house3_keyword. The input sign
                        // reaches the result only through the choice of house3_Sagitario.
                        Signo.SAGITTARIUS -> HouseDescriptionData(context.getString(R.string.house3Description), context.getString(R.string.house3_Sagitario), Signo.GEMINI, Astro.MERCURIO, context.getString(R.string.house3_keyword))
                        Signo.CAPRICORN -> HouseDescriptionData(context.getString(R.string.house3Description), context.getString(R.string.house3_Capricornio), Signo.GEMINI, Astro.MERCURIO, context.getString(R.string.house3_keyword))
                        Signo.AQUARIUS -> HouseDescriptionData(context.getString(R.string.house3Description), context.getString(R.string.house3_Aquario), Signo.GEMINI, Astro.MERCURIO, context.getString(R.string.house3_keyword))
                        Signo.PISCES -> HouseDescriptionData(context.getString(R.string.house3Description), context.getString(R.string.house3_Peixes), Signo.GEMINI, Astro.MERCURIO, context.getString(R.string.house3_keyword))
                    }
                }
                // The fourth house fixes CANCER and LUA. Across the outer branches, house n is
                // paired with the n-th sign in the order the rows list them: CASA1 with ARIES
                // first, CASA4 with CANCER fourth. Nothing in the code enforces this pattern; it
                // holds only because each branch was written that way.
                HouseEnum.CASA4 -> {
                    when (signo) {
                        Signo.ARIES -> HouseDescriptionData(context.getString(R.string.house4Description), context.getString(R.string.house4_Aries), Signo.CANCER, Astro.LUA, context.getString(R.string.house4_keyword))
                        Signo.TAURUS -> HouseDescriptionData(context.getString(R.string.house4Description), context.getString(R.string.house4_Touro), Signo.CANCER, Astro.LUA, context.getString(R.string.house4_keyword))
                        Signo.GEMINI -> HouseDescriptionData(context.getString(R.string.house4Description), context.getString(R.string.house4_Gemeos), Signo.CANCER, Astro.LUA, context.getString(R.string.house4_keyword))
                        // CASA4 with CANCER is the row where the input equals the fixed sign. Each
                        // house has exactly one such row, on the diagonal of the pairing described
                        // above.
                        Signo.CANCER -> HouseDescriptionData(context.getString(R.string.house4Description), context.getString(R.string.house4_Cancer), Signo.CANCER, Astro.LUA, context.getString(R.string.house4_keyword))
                        Signo.LEO -> HouseDescriptionData(context.getString(R.string.house4Description), context.getString(R.string.house4_Leao), Signo.CANCER, Astro.LUA, context.getString(R.string.house4_keyword))
                        Signo.VIRGO -> HouseDescriptionData(context.getString(R.string.house4Description), context.getString(R.string.house4_Virgem), Signo.CANCER, Astro.LUA, context.getString(R.string.house4_keyword))
                        Signo.LIBRA -> HouseDescriptionData(context.getString(R.string.house4Description), context.getString(R.string.house4_Libra), Signo.CANCER, Astro.LUA, context.getString(R.string.house4_keyword))
                        Signo.SCORPIO -> HouseDescriptionData(context.getString(R.string.house4Description), context.getString(R.string.house4_Escorpiao), Signo.CANCER, Astro.LUA, context.getString(R.string.house4_keyword))
                        Signo.SAGITTARIUS -> HouseDescriptionData(context.getString(R.string.house4Description), context.getString(R.string.house4_Sagitario), Signo.CANCER, Astro.LUA, context.getString(R.string.house4_keyword))
                        Signo.CAPRICORN -> HouseDescriptionData(context.getString(R.string.house4Description), context.getString(R.string.house4_Capricornio), Signo.CANCER, Astro.LUA, context.getString(R.string.house4_keyword))
                        Signo.AQUARIUS -> HouseDescriptionData(context.getString(R.string.house4Description), context.getString(R.string.house4_Aquario), Signo.CANCER, Astro.LUA, context.getString(R.string.house4_keyword))
                        Signo.PISCES -> HouseDescriptionData(context.getString(R.string.house4Description), context.getString(R.string.house4_Peixes), Signo.CANCER, Astro.LUA, context.getString(R.string.house4_keyword))
                    }
                }
                // The fifth house fixes LEO and SOL. The string IDs follow the house5 prefix, so
                // copying a branch to make a new one means changing the prefix in all 36 getString
                // calls as well as the two enum values.
                HouseEnum.CASA5 -> {
                    when (signo) {
                        Signo.ARIES -> HouseDescriptionData(context.getString(R.string.house5Description), context.getString(R.string.house5_Aries), Signo.LEO, Astro.SOL, context.getString(R.string.house5_keyword))
                        Signo.TAURUS -> HouseDescriptionData(context.getString(R.string.house5Description), context.getString(R.string.house5_Touro), Signo.LEO, Astro.SOL, context.getString(R.string.house5_keyword))
                        Signo.GEMINI -> HouseDescriptionData(context.getString(R.string.house5Description), context.getString(R.string.house5_Gemeos), Signo.LEO, Astro.SOL, context.getString(R.string.house5_keyword))
                        Signo.CANCER -> HouseDescriptionData(context.getString(R.string.house5Description), context.getString(R.string.house5_Cancer), Signo.LEO, Astro.SOL, context.getString(R.string.house5_keyword))
                        // Example: CASA5 with LEO yields house5Description, house5_Leao, LEO, SOL
                        // and house5_keyword.
                        Signo.LEO -> HouseDescriptionData(context.getString(R.string.house5Description), context.getString(R.string.house5_Leao), Signo.LEO, Astro.SOL, context.getString(R.string.house5_keyword))
                        Signo.VIRGO -> HouseDescriptionData(context.getString(R.string.house5Description), context.getString(R.string.house5_Virgem), Signo.LEO, Astro.SOL, context.getString(R.string.house5_keyword))
                        Signo.LIBRA -> HouseDescriptionData(context.getString(R.string.house5Description), context.getString(R.string.house5_Libra), Signo.LEO, Astro.SOL, context.getString(R.string.house5_keyword))
                        Signo.SCORPIO -> HouseDescriptionData(context.getString(R.string.house5Description), context.getString(R.string.house5_Escorpiao), Signo.LEO, Astro.SOL, context.getString(R.string.house5_keyword))
                        Signo.SAGITTARIUS -> HouseDescriptionData(context.getString(R.string.house5Description), context.getString(R.string.house5_Sagitario), Signo.LEO, Astro.SOL, context.getString(R.string.house5_keyword))
                        Signo.CAPRICORN -> HouseDescriptionData(context.getString(R.string.house5Description), context.getString(R.string.house5_Capricornio), Signo.LEO, Astro.SOL, context.getString(R.string.house5_keyword))
                        Signo.AQUARIUS -> HouseDescriptionData(context.getString(R.string.house5Description), context.getString(R.string.house5_Aquario), Signo.LEO, Astro.SOL, context.getString(R.string.house5_keyword))
                        Signo.PISCES -> HouseDescriptionData(context.getString(R.string.house5Description), context.getString(R.string.house5_Peixes), Signo.LEO, Astro.SOL, context.getString(R.string.house5_keyword))
                    }
                }
                // The sixth house fixes VIRGO and MERCURIO. It shares that Astro with CASA3, so a
                // caller that groups results by Astro will put these two houses together.
                HouseEnum.CASA6 -> {
                    when (signo) {
                        Signo.ARIES -> HouseDescriptionData(context.getString(R.string.house6Description), context.getString(R.string.house6_Aries), Signo.VIRGO, Astro.MERCURIO, context.getString(R.string.house6_keyword))
                        Signo.TAURUS -> HouseDescriptionData(context.getString(R.string.house6Description), context.getString(R.string.house6_Touro), Signo.VIRGO, Astro.MERCURIO, context.getString(R.string.house6_keyword))
                        Signo.GEMINI -> HouseDescriptionData(context.getString(R.string.house6Description), context.getString(R.string.house6_Gemeos), Signo.VIRGO, Astro.MERCURIO, context.getString(R.string.house6_keyword))
                        Signo.CANCER -> HouseDescriptionData(context.getString(R.string.house6Description), context.getString(R.string.house6_Cancer), Signo.VIRGO, Astro.MERCURIO, context.getString(R.string.house6_keyword))
                        Signo.LEO -> HouseDescriptionData(context.getString(R.string.house6Description), context.getString(R.string.house6_Leao), Signo.VIRGO, Astro.MERCURIO, context.getString(R.string.house6_keyword))
                        // Example: CASA6 with VIRGO resolves house6_Virgem for the sign text. Its
                        // fixed Astro MERCURIO also has its own per-house text in the Astro
                        // overload under casa6Mercurio.
                        Signo.VIRGO -> HouseDescriptionData(context.getString(R.string.house6Description), context.getString(R.string.house6_Virgem), Signo.VIRGO, Astro.MERCURIO, context.getString(R.string.house6_keyword))
                        Signo.LIBRA -> HouseDescriptionData(context.getString(R.string.house6Description), context.getString(R.string.house6_Libra), Signo.VIRGO, Astro.MERCURIO, context.getString(R.string.house6_keyword))
                        Signo.SCORPIO -> HouseDescriptionData(context.getString(R.string.house6Description), context.getString(R.string.house6_Escorpiao), Signo.VIRGO, Astro.MERCURIO, context.getString(R.string.house6_keyword))
                        Signo.SAGITTARIUS -> HouseDescriptionData(context.getString(R.string.house6Description), context.getString(R.string.house6_Sagitario), Signo.VIRGO, Astro.MERCURIO, context.getString(R.string.house6_keyword))
                        Signo.CAPRICORN -> HouseDescriptionData(context.getString(R.string.house6Description), context.getString(R.string.house6_Capricornio), Signo.VIRGO, Astro.MERCURIO, context.getString(R.string.house6_keyword))
                        Signo.AQUARIUS -> HouseDescriptionData(context.getString(R.string.house6Description), context.getString(R.string.house6_Aquario), Signo.VIRGO, Astro.MERCURIO, context.getString(R.string.house6_keyword))
                        Signo.PISCES -> HouseDescriptionData(context.getString(R.string.house6Description), context.getString(R.string.house6_Peixes), Signo.VIRGO, Astro.MERCURIO, context.getString(R.string.house6_keyword))
                    }
                }
                // The seventh house fixes LIBRA and VENUS, the second house after CASA2 to carry
                // VENUS.
                HouseEnum.CASA7 -> {
                    when (signo) {
                        Signo.ARIES -> HouseDescriptionData(context.getString(R.string.house7Description), context.getString(R.string.house7_Aries), Signo.LIBRA, Astro.VENUS, context.getString(R.string.house7_keyword))
                        Signo.TAURUS -> HouseDescriptionData(context.getString(R.string.house7Description), context.getString(R.string.house7_Touro), Signo.LIBRA, Astro.VENUS, context.getString(R.string.house7_keyword))
                        Signo.GEMINI -> HouseDescriptionData(context.getString(R.string.house7Description), context.getString(R.string.house7_Gemeos), Signo.LIBRA, Astro.VENUS, context.getString(R.string.house7_keyword))
                        Signo.CANCER -> HouseDescriptionData(context.getString(R.string.house7Description), context.getString(R.string.house7_Cancer), Signo.LIBRA, Astro.VENUS, context.getString(R.string.house7_keyword))
                        Signo.LEO -> HouseDescriptionData(context.getString(R.string.house7Description), context.getString(R.string.house7_Leao), Signo.LIBRA, Astro.VENUS, context.getString(R.string.house7_keyword))
                        Signo.VIRGO -> HouseDescriptionData(context.getString(R.string.house7Description), context.getString(R.string.house7_Virgem), Signo.LIBRA, Astro.VENUS, context.getString(R.string.house7_keyword))
                        // Example: CASA7 with LIBRA traces to house7Description, house7_Libra,
                        // LIBRA, VENUS and house7_keyword.
                        Signo.LIBRA -> HouseDescriptionData(context.getString(R.string.house7Description), context.getString(R.string.house7_Libra), Signo.LIBRA, Astro.VENUS, context.getString(R.string.house7_keyword))
                        Signo.SCORPIO -> HouseDescriptionData(context.getString(R.string.house7Description), context.getString(R.string.house7_Escorpiao), Signo.LIBRA, Astro.VENUS, context.getString(R.string.house7_keyword))
                        Signo.SAGITTARIUS -> HouseDescriptionData(context.getString(R.string.house7Description), context.getString(R.string.house7_Sagitario), Signo.LIBRA, Astro.VENUS, context.getString(R.string.house7_keyword))
                        Signo.CAPRICORN -> HouseDescriptionData(context.getString(R.string.house7Description), context.getString(R.string.house7_Capricornio), Signo.LIBRA, Astro.VENUS, context.getString(R.string.house7_keyword))
                        Signo.AQUARIUS -> HouseDescriptionData(context.getString(R.string.house7Description), context.getString(R.string.house7_Aquario), Signo.LIBRA, Astro.VENUS, context.getString(R.string.house7_keyword))
                        Signo.PISCES -> HouseDescriptionData(context.getString(R.string.house7Description), context.getString(R.string.house7_Peixes), Signo.LIBRA, Astro.VENUS, context.getString(R.string.house7_keyword))
                    }
                }
                // The eighth house fixes SCORPIO and PLUTAO. PLUTAO is used as a fixed Astro only
                // in this house.
                HouseEnum.CASA8 -> {
                    when (signo) {
                        Signo.ARIES -> HouseDescriptionData(context.getString(R.string.house8Description), context.getString(R.string.house8_Aries), Signo.SCORPIO, Astro.PLUTAO, context.getString(R.string.house8_keyword))
                        Signo.TAURUS -> HouseDescriptionData(context.getString(R.string.house8Description), context.getString(R.string.house8_Touro), Signo.SCORPIO, Astro.PLUTAO, context.getString(R.string.house8_keyword))
                        Signo.GEMINI -> HouseDescriptionData(context.getString(R.string.house8Description), context.getString(R.string.house8_Gemeos), Signo.SCORPIO, Astro.PLUTAO, context.getString(R.string.house8_keyword))
                        Signo.CANCER -> HouseDescriptionData(context.getString(R.string.house8Description), context.getString(R.string.house8_Cancer), Signo.SCORPIO, Astro.PLUTAO, context.getString(R.string.house8_keyword))
                        Signo.LEO -> HouseDescriptionData(context.getString(R.string.house8Description), context.getString(R.string.house8_Leao), Signo.SCORPIO, Astro.PLUTAO, context.getString(R.string.house8_keyword))
                        Signo.VIRGO -> HouseDescriptionData(context.getString(R.string.house8Description), context.getString(R.string.house8_Virgem), Signo.SCORPIO, Astro.PLUTAO, context.getString(R.string.house8_keyword))
                        Signo.LIBRA -> HouseDescriptionData(context.getString(R.string.house8Description), context.getString(R.string.house8_Libra), Signo.SCORPIO, Astro.PLUTAO, context.getString(R.string.house8_keyword))
                        // Example: CASA8 with SCORPIO gives house8_Escorpiao as the sign text. The
                        // enum name and the resource suffix differ here too.
                        Signo.SCORPIO -> HouseDescriptionData(context.getString(R.string.house8Description), context.getString(R.string.house8_Escorpiao), Signo.SCORPIO, Astro.PLUTAO, context.getString(R.string.house8_keyword))
                        Signo.SAGITTARIUS -> HouseDescriptionData(context.getString(R.string.house8Description), context.getString(R.string.house8_Sagitario), Signo.SCORPIO, Astro.PLUTAO, context.getString(R.string.house8_keyword))
                        Signo.CAPRICORN -> HouseDescriptionData(context.getString(R.string.house8Description), context.getString(R.string.house8_Capricornio), Signo.SCORPIO, Astro.PLUTAO, context.getString(R.string.house8_keyword))
                        Signo.AQUARIUS -> HouseDescriptionData(context.getString(R.string.house8Description), context.getString(R.string.house8_Aquario), Signo.SCORPIO, Astro.PLUTAO, context.getString(R.string.house8_keyword))
                        Signo.PISCES -> HouseDescriptionData(context.getString(R.string.house8Description), context.getString(R.string.house8_Peixes), Signo.SCORPIO, Astro.PLUTAO, context.getString(R.string.house8_keyword))
                    }
                }
                // The ninth house fixes SAGITTARIUS and JUPITER in all twelve rows.
                HouseEnum.CASA9 -> {
                    when (signo) {
                        Signo.ARIES -> HouseDescriptionData(context.getString(R.string.house9Description), context.getString(R.string.house9_Aries), Signo.SAGITTARIUS, Astro.JUPITER, context.getString(R.string.house9_keyword))
                        Signo.TAURUS -> HouseDescriptionData(context.getString(R.string.house9Description), context.getString(R.string.house9_Touro), Signo.SAGITTARIUS, Astro.JUPITER, context.getString(R.string.house9_keyword))
                        Signo.GEMINI -> HouseDescriptionData(context.getString(R.string.house9Description), context.getString(R.string.house9_Gemeos), Signo.SAGITTARIUS, Astro.JUPITER, context.getString(R.string.house9_keyword))
                        Signo.CANCER -> HouseDescriptionData(context.getString(R.string.house9Description), context.getString(R.string.house9_Cancer), Signo.SAGITTARIUS, Astro.JUPITER, context.getString(R.string.house9_keyword))
                        Signo.LEO -> HouseDescriptionData(context.getString(R.string.house9Description), context.getString(R.string.house9_Leao), Signo.SAGITTARIUS, Astro.JUPITER, context.getString(R.string.house9_keyword))
                        Signo.VIRGO -> HouseDescriptionData(context.getString(R.string.house9Description), context.getString(R.string.house9_Virgem), Signo.SAGITTARIUS, Astro.JUPITER, context.getString(R.string.house9_keyword))
                        Signo.LIBRA -> HouseDescriptionData(context.getString(R.string.house9Description), context.getString(R.string.house9_Libra), Signo.SAGITTARIUS, Astro.JUPITER, context.getString(R.string.house9_keyword))
                        Signo.SCORPIO -> HouseDescriptionData(context.getString(R.string.house9Description), context.getString(R.string.house9_Escorpiao), Signo.SAGITTARIUS, Astro.JUPITER, context.getString(R.string.house9_keyword))
                        // Example: CASA9 with SAGITTARIUS yields house9Description,
                        // house9_Sagitario, SAGITTARIUS, JUPITER and house9_keyword.
                        Signo.SAGITTARIUS -> HouseDescriptionData(context.getString(R.string.house9Description), context.getString(R.string.house9_Sagitario), Signo.SAGITTARIUS, Astro.JUPITER, context.getString(R.string.house9_keyword))
                        Signo.CAPRICORN -> HouseDescriptionData(context.getString(R.string.house9Description), context.getString(R.string.house9_Capricornio), Signo.SAGITTARIUS, Astro.JUPITER, context.getString(R.string.house9_keyword))
                        Signo.AQUARIUS -> HouseDescriptionData(context.getString(R.string.house9Description), context.getString(R.string.house9_Aquario), Signo.SAGITTARIUS, Astro.JUPITER, context.getString(R.string.house9_keyword))
                        Signo.PISCES -> HouseDescriptionData(context.getString(R.string.house9Description), context.getString(R.string.house9_Peixes), Signo.SAGITTARIUS, Astro.JUPITER, context.getString(R.string.house9_keyword))
                    }
                }
                // The tenth house fixes CAPRICORN and SATURNO. The outer when matches by enum
                // constant, so a house is never matched by its number or position.
                HouseEnum.CASA10 -> {
                    when (signo) {
                        Signo.ARIES -> HouseDescriptionData(context.getString(R.string.house10Description), context.getString(R.string.house10_Aries), Signo.CAPRICORN, Astro.SATURNO, context.getString(R.string.house10_keyword))
                        Signo.TAURUS -> HouseDescriptionData(context.getString(R.string.house10Description), context.getString(R.string.house10_Touro), Signo.CAPRICORN, Astro.SATURNO, context.getString(R.string.house10_keyword))
                        Signo.GEMINI -> HouseDescriptionData(context.getString(R.string.house10Description), context.getString(R.string.house10_Gemeos), Signo.CAPRICORN, Astro.SATURNO, context.getString(R.string.house10_keyword))
                        Signo.CANCER -> HouseDescriptionData(context.getString(R.string.house10Description), context.getString(R.string.house10_Cancer), Signo.CAPRICORN, Astro.SATURNO, context.getString(R.string.house10_keyword))
                        Signo.LEO -> HouseDescriptionData(context.getString(R.string.house10Description), context.getString(R.string.house10_Leao), Signo.CAPRICORN, Astro.SATURNO, context.getString(R.string.house10_keyword))
                        Signo.VIRGO -> HouseDescriptionData(context.getString(R.string.house10Description), context.getString(R.string.house10_Virgem), Signo.CAPRICORN, Astro.SATURNO, context.getString(R.string.house10_keyword))
                        Signo.LIBRA -> HouseDescriptionData(context.getString(R.string.house10Description), context.getString(R.string.house10_Libra), Signo.CAPRICORN, Astro.SATURNO, context.getString(R.string.house10_keyword))
                        Signo.SCORPIO -> HouseDescriptionData(context.getString(R.string.house10Description), context.getString(R.string.house10_Escorpiao), Signo.CAPRICORN, Astro.SATURNO, context.getString(R.string.house10_keyword))
                        Signo.SAGITTARIUS -> HouseDescriptionData(context.getString(R.string.house10Description), context.getString(R.string.house10_Sagitario), Signo.CAPRICORN, Astro.SATURNO, context.getString(R.string.house10_keyword))
                        // Example: CASA10 with CAPRICORN resolves house10_Capricornio. Keys with a
                        // two-digit house number, such as house10_, are separate resources and do
                        // not share any part with house1_ ones.
                        Signo.CAPRICORN -> HouseDescriptionData(context.getString(R.string.house10Description), context.getString(R.string.house10_Capricornio), Signo.CAPRICORN, Astro.SATURNO, context.getString(R.string.house10_keyword))
                        Signo.AQUARIUS -> HouseDescriptionData(context.getString(R.string.house10Description), context.getString(R.string.house10_Aquario), Signo.CAPRICORN, Astro.SATURNO, context.getString(R.string.house10_keyword))
                        Signo.PISCES -> HouseDescriptionData(context.getString(R.string.house10Description), context.getString(R.string.house10_Peixes), Signo.CAPRICORN, Astro.SATURNO, context.getString(R.string.house10_keyword))
                    }
                }
                // The eleventh house fixes AQUARIUS and URANO. Across all twelve houses the fixed
                // Astro values are exactly the ten that the Astro overload below names. A result's
                // Astro passed back with the same house therefore always gets a non-null string
                // there.
                HouseEnum.CASA11 -> {
                    when (signo) {
                        Signo.ARIES -> HouseDescriptionData(context.getString(R.string.house11Description), context.getString(R.string.house11_Aries), Signo.AQUARIUS, Astro.URANO, context.getString(R.string.house11_keyword))
                        Signo.TAURUS -> HouseDescriptionData(context.getString(R.string.house11Description), context.getString(R.string.house11_Touro), Signo.AQUARIUS, Astro.URANO, context.getString(R.string.house11_keyword))
                        Signo.GEMINI -> HouseDescriptionData(context.getString(R.string.house11Description), context.getString(R.string.house11_Gemeos), Signo.AQUARIUS, Astro.URANO, context.getString(R.string.house11_keyword))
                        Signo.CANCER -> HouseDescriptionData(context.getString(R.string.house11Description), context.getString(R.string.house11_Cancer), Signo.AQUARIUS, Astro.URANO, context.getString(R.string.house11_keyword))
                        Signo.LEO -> HouseDescriptionData(context.getString(R.string.house11Description), context.getString(R.string.house11_Leao), Signo.AQUARIUS, Astro.URANO, context.getString(R.string.house11_keyword))
                        Signo.VIRGO -> HouseDescriptionData(context.getString(R.string.house11Description), context.getString(R.string.house11_Virgem), Signo.AQUARIUS, Astro.URANO, context.getString(R.string.house11_keyword))
                        Signo.LIBRA -> HouseDescriptionData(context.getString(R.string.house11Description), context.getString(R.string.house11_Libra), Signo.AQUARIUS, Astro.URANO, context.getString(R.string.house11_keyword))
                        Signo.SCORPIO -> HouseDescriptionData(context.getString(R.string.house11Description), context.getString(R.string.house11_Escorpiao), Signo.AQUARIUS, Astro.URANO, context.getString(R.string.house11_keyword))
                        Signo.SAGITTARIUS -> HouseDescriptionData(context.getString(R.string.house11Description), context.getString(R.string.house11_Sagitario), Signo.AQUARIUS, Astro.URANO, context.getString(R.string.house11_keyword))
                        Signo.CAPRICORN -> HouseDescriptionData(context.getString(R.string.house11Description), context.getString(R.string.house11_Capricornio), Signo.AQUARIUS, Astro.URANO, context.getString(R.string.house11_keyword))
                        // Example: CASA11 with AQUARIUS traces to house11Description,
                        // house11_Aquario, AQUARIUS, URANO and house11_keyword.
                        Signo.AQUARIUS -> HouseDescriptionData(context.getString(R.string.house11Description), context.getString(R.string.house11_Aquario), Signo.AQUARIUS, Astro.URANO, context.getString(R.string.house11_keyword))
                        Signo.PISCES -> HouseDescriptionData(context.getString(R.string.house11Description), context.getString(R.string.house11_Peixes), Signo.AQUARIUS, Astro.URANO, context.getString(R.string.house11_keyword))
                    }
                }
                // The twelfth house fixes PISCES and NETUNO. The outer when has no else, so these
                // twelve branches are exactly the HouseEnum constants the compiler accepts as
                // exhaustive.
                HouseEnum.CASA12 -> {
                    when (signo) {
                        Signo.ARIES -> HouseDescriptionData(context.getString(R.string.house12Description), context.getString(R.string.house12_Aries), Signo.PISCES, Astro.NETUNO, context.getString(R.string.house12_keyword))
                        Signo.TAURUS -> HouseDescriptionData(context.getString(R.string.house12Description), context.getString(R.string.house12_Touro), Signo.PISCES, Astro.NETUNO, context.getString(R.string.house12_keyword))
                        Signo.GEMINI -> HouseDescriptionData(context.getString(R.string.house12Description), context.getString(R.string.house12_Gemeos), Signo.PISCES, Astro.NETUNO, context.getString(R.string.house12_keyword))
                        Signo.CANCER -> HouseDescriptionData(context.getString(R.string.house12Description), context.getString(R.string.house12_Cancer), Signo.PISCES, Astro.NETUNO, context.getString(R.string.house12_keyword))
                        Signo.LEO -> HouseDescriptionData(context.getString(R.string.house12Description), context.getString(R.string.house12_Leao), Signo.PISCES, Astro.NETUNO, context.getString(R.string.house12_keyword))
                        Signo.VIRGO -> HouseDescriptionData(context.getString(R.string.house12Description), context.getString(R.string.house12_Virgem), Signo.PISCES, Astro.NETUNO, context.getString(R.string.house12_keyword))
                        Signo.LIBRA -> HouseDescriptionData(context.getString(R.string.house12Description), context.getString(R.string.house12_Libra), Signo.PISCES, Astro.NETUNO, context.getString(R.string.house12_keyword))
                        Signo.SCORPIO -> HouseDescriptionData(context.getString(R.string.house12Description), context.getString(R.string.house12_Escorpiao), Signo.PISCES, Astro.NETUNO, context.getString(R.string.house12_keyword))
                        Signo.SAGITTARIUS -> HouseDescriptionData(context.getString(R.string.house12Description), context.getString(R.string.house12_Sagitario), Signo.PISCES, Astro.NETUNO, context.getString(R.string.house12_keyword))
                        Signo.CAPRICORN -> HouseDescriptionData(context.getString(R.string.house12Description), context.getString(R.string.house12_Capricornio), Signo.PISCES, Astro.NETUNO, context.getString(R.string.house12_keyword))
                        Signo.AQUARIUS -> HouseDescriptionData(context.getString(R.string.house12Description), context.getString(R.string.house12_Aquario), Signo.PISCES, Astro.NETUNO, context.getString(R.string.house12_keyword))
                        // Example: CASA12 with PISCES yields house12Description, house12_Peixes,
                        // PISCES, NETUNO and house12_keyword. This closes the last diagonal row of
                        // the table.
                        Signo.PISCES -> HouseDescriptionData(context.getString(R.string.house12Description), context.getString(R.string.house12_Peixes), Signo.PISCES, Astro.NETUNO, context.getString(R.string.house12_keyword))
                    }
                }
            }
        }

        /**
         * Looks up one string for an Astro placed in a house, using the same outer-then-inner when
         * layout. The outer when over house has no else and must list every HouseEnum constant.
         * Each inner when ends in else -> null. That is the only way this overload returns null,
         * and it happens for any Astro value not among the ten named rows.
         */
        fun getDescription(context: Context, house: HouseEnum, planet: Astro): String? {
            // One getString call runs per invocation, keyed by a resource named after the house
            // number and the planet. Twelve houses times ten planets gives 120 distinct strings
            // behind this method.
            return when (house) {
                // For the first house each named Astro maps to its casa1 resource. The text
                // depends on house and planet only; no sign is involved in this overload.
                HouseEnum.CASA1 -> {
                    // The rows name distinct constants, so their order changes nothing. Any value
                    // that reaches the else line returns null rather than a fallback text.
                    when (planet) {
                        // Example: CASA1 with SOL returns the text behind casa1Sol; CASA1 with an
                        // Astro not listed here returns null.
                        Astro.SOL -> context.getString(R.string.casa1Sol)
                        Astro.LUA -> context.getString(R.string.casa1Lua)
                        Astro.MERCURIO -> context.getString(R.string.casa1Mercurio)
                        Astro.VENUS -> context.getString(R.string.casa1Venus)
                        // CASA1 with MARTE is the pair the Signo overload stores for the first
                        // house. A caller holding that result can fetch this string by passing the
                        // stored Astro back with CASA1.
                        Astro.MARTE -> context.getString(R.string.casa1Marte)
                        Astro.JUPITER -> context.getString(R.string.casa1Jupiter)
                        Astro.SATURNO -> context.getString(R.string.casa1Saturno)
                        Astro.URANO -> context.getString(R.string.casa1Urano)
                        Astro.NETUNO -> context.getString(R.string.casa1Netuno)
                        // The resource field name contains a non-ASCII letter and is referenced
                        // exactly as generated. Renaming that string resource means editing the
                        // PLUTAO row in all twelve houses.
                        Astro.PLUTAO -> context.getString(R.string.casa1Plutão)
                        else -> null
                    }
                }
                // Same ten rows as CASA1 with the house number swapped into each resource name. If
                // a planet is added to one house's list but not the others, it returns text for
                // some houses and null for the rest.
                HouseEnum.CASA2 -> {
                    when (planet) {
                        Astro.SOL -> context.getString(R.string.casa2Sol)
                        Astro.LUA -> context.getString(R.string.casa2Lua)
                        Astro.MERCURIO -> context.getString(R.string.casa2Mercurio)
                        // Example: CASA2 with VENUS resolves casa2Venus. VENUS is also the fixed
                        // Astro the Signo overload reports for CASA2.
                        Astro.VENUS -> context.getString(R.string.casa2Venus)
                        Astro.MARTE -> context.getString(R.string.casa2Marte)
                        Astro.JUPITER -> context.getString(R.string.casa2Jupiter)
                        Astro.SATURNO -> context.getString(R.string.casa2Saturno)
                        Astro.URANO -> context.getString(R.string.casa2Urano)
                        Astro.NETUNO -> context.getString(R.string.casa2Netuno)
                        Astro.PLUTAO -> context.getString(R.string.casa2Plutão)
                        else -> null
                    }
                }
                // The third house follows the same ten-row list. Each row evaluates only its own
                // getString, so an unused row costs nothing at run time.
                HouseEnum.CASA3 -> {
                    when (planet) {
                        Astro.SOL -> context.getString(R.string.casa3Sol)
                        Astro.LUA -> context.getString(R.string.casa3Lua)
                        // Example: CASA3 with MERCURIO returns casa3Mercurio, matching the fixed
                        // pair the Signo overload places in its CASA3 result.
                        Astro.MERCURIO -> context.getString(R.string.casa3Mercurio)
                        Astro.VENUS -> context.getString(R.string.casa3Venus)
                        Astro.MARTE -> context.getString(R.string.casa3Marte)
                        Astro.JUPITER -> context.getString(R.string.casa3Jupiter)
                        Astro.SATURNO -> context.getString(R.string.casa3Saturno)
                        Astro.URANO -> context.getString(R.string.casa3Urano)
                        Astro.NETUNO -> context.getString(R.string.casa3Netuno)
                        Astro.PLUTAO -> context.getString(R.string.casa3Plutão)
                        else -> null
                    }
                }
                // The fourth house reads casa4 resources. getString resolves through the Context's
                // current configuration, so the same call can return different text after a locale
                // change.
                HouseEnum.CASA4 -> {
                    when (planet) {
                        Astro.SOL -> context.getString(R.string.casa4Sol)
                        // Example: CASA4 with LUA returns casa4Lua, the Astro the Signo overload
                        // fixes for this house.
                        Astro.LUA -> context.getString(R.string.casa4Lua)
                        Astro.MERCURIO -> context.getString(R.string.casa4Mercurio)
                        Astro.VENUS -> context.getString(R.string.casa4Venus)
                        Astro.MARTE -> context.getString(R.string.casa4Marte)
                        Astro.JUPITER -> context.getString(R.string.casa4Jupiter)
                        Astro.SATURNO -> context.getString(R.string.casa4Saturno)
                        Astro.URANO -> context.getString(R.string.casa4Urano)
                        Astro.NETUNO -> context.getString(R.string.casa4Netuno)
                        Astro.PLUTAO -> context.getString(R.string.casa4Plutão)
                        else -> null
                    }
                }
                // The fifth house uses the same ten rows. The nullable return is the caller's only
                // signal that the planet is not covered; getString itself returns a non-null
                // String.
                HouseEnum.CASA5 -> {
                    when (planet) {
                        // Example: CASA5 with SOL resolves casa5Sol.
                        Astro.SOL -> context.getString(R.string.casa5Sol)
                        Astro.LUA -> context.getString(R.string.casa5Lua)
                        Astro.MERCURIO -> context.getString(R.string.casa5Mercurio)
                        Astro.VENUS -> context.getString(R.string.casa5Venus)
                        Astro.MARTE -> context.getString(R.string.casa5Marte)
                        Astro.JUPITER -> context.getString(R.string.casa5Jupiter)
                        Astro.SATURNO -> context.getString(R.string.casa5Saturno)
                        Astro.URANO -> context.getString(R.string.casa5Urano)
                        Astro.NETUNO -> context.getString(R.string.casa5Netuno)
                        Astro.PLUTAO -> context.getString(R.string.casa5Plutão)
                        else -> null
                    }
                }
                // The sixth house repeats the list with casa6 resources. A planet missing here but
                // present elsewhere would surface only as null for this house.
                HouseEnum.CASA6 -> {
                    when (planet) {
                        Astro.SOL -> context.getString(R.string.casa6Sol)
                        Astro.LUA -> context.getString(R.string.casa6Lua)
                        // Example: CASA6 with MERCURIO returns casa6Mercurio, a different text
                        // from casa3Mercurio even though both houses share that fixed Astro.
                        Astro.MERCURIO -> context.getString(R.string.casa6Mercurio)
                        Astro.VENUS -> context.getString(R.string.casa6Venus)
                        Astro.MARTE -> context.getString(R.string.casa6Marte)
                        Astro.JUPITER -> context.getString(R.string.casa6Jupiter)
                        Astro.SATURNO -> context.getString(R.string.casa6Saturno)
                        Astro.URANO -> context.getString(R.string.casa6Urano)
                        Astro.NETUNO -> context.getString(R.string.casa6Netuno)
                        Astro.PLUTAO -> context.getString(R.string.casa6Plutão)
                        else -> null
                    }
                }
                // The seventh house reads casa7 resources for each of the ten named planets.
                HouseEnum.CASA7 -> {
                    when (planet) {
                        Astro.SOL -> context.getString(R.string.casa7Sol)
                        Astro.LUA -> context.getString(R.string.casa7Lua)
                        Astro.MERCURIO -> context.getString(R.string.casa7Mercurio)
                        // Example: CASA7 with VENUS resolves casa7Venus, the seventh-house
                        // counterpart of casa2Venus.
                        Astro.VENUS -> context.getString(R.string.casa7Venus)
                        Astro.MARTE -> context.getString(R.string.casa7Marte)
                        Astro.JUPITER -> context.getString(R.string.casa7Jupiter)
                        Astro.SATURNO -> context.getString(R.string.casa7Saturno)
                        Astro.URANO -> context.getString(R.string.casa7Urano)
                        Astro.NETUNO -> context.getString(R.string.casa7Netuno)
                        Astro.PLUTAO -> context.getString(R.string.casa7Plutão)
                        else -> null
                    }
                }
                // The eighth house repeats the list with casa8 resources.
                HouseEnum.CASA8 -> {
                    when (planet) {
                        Astro.SOL -> context.getString(R.string.casa8Sol)
                        Astro.LUA -> context.getString(R.string.casa8Lua)
                        Astro.MERCURIO -> context.getString(R.string.casa8Mercurio)
                        Astro.VENUS -> context.getString(R.string.casa8Venus)
                        Astro.MARTE -> context.getString(R.string.casa8Marte)
                        Astro.JUPITER -> context.getString(R.string.casa8Jupiter)
                        Astro.SATURNO -> context.getString(R.string.casa8Saturno)
                        Astro.URANO -> context.getString(R.string.casa8Urano)
                        Astro.NETUNO -> context.getString(R.string.casa8Netuno)
                        // Example: CASA8 with PLUTAO returns the casa8 PLUTAO string. It is the
                        // only house where PLUTAO is also the fixed Astro in the Signo overload's
                        // result.
                        Astro.PLUTAO -> context.getString(R.string.casa8Plutão)
                        else -> null
                    }
                }
                // The ninth house reads casa9 resources. The lookup is by enum identity, so
                // nothing here converts a house number into a resource name at run time.
                HouseEnum.CASA9 -> {
                    when (planet) {
                        Astro.SOL -> context.getString(R.string.casa9Sol)
                        Astro.LUA -> context.getString(R.string.casa9Lua)
                        Astro.MERCURIO -> context.getString(R.string.casa9Mercurio)
                        Astro.VENUS -> context.getString(R.string.casa9Venus)
                        Astro.MARTE -> context.getString(R.string.casa9Marte)
                        // Example: CASA9 with JUPITER resolves casa9Jupiter.
                        Astro.JUPITER -> context.getString(R.string.casa9Jupiter)
                        Astro.SATURNO -> context.getString(R.string.casa9Saturno)
                        Astro.URANO -> context.getString(R.string.casa9Urano)
                        Astro.NETUNO -> context.getString(R.string.casa9Netuno)
                        Astro.PLUTAO -> context.getString(R.string.casa9Plutão)
                        else -> null
                    }
                }
                // The tenth house uses casa10 resources. Keys such as casa10Sol are distinct from
                // casa1Sol even though one name begins with the other.
                HouseEnum.CASA10 -> {
                    when (planet) {
                        Astro.SOL -> context.getString(R.string.casa10Sol)
                        Astro.LUA -> context.getString(R.string.casa10Lua)
                        Astro.MERCURIO -> context.getString(R.string.casa10Mercurio)
                        Astro.VENUS -> context.getString(R.string.casa10Venus)
                        Astro.MARTE -> context.getString(R.string.casa10Marte)
                        Astro.JUPITER -> context.getString(R.string.casa10Jupiter)
                        // Example: CASA10 with SATURNO returns casa10Saturno, pairing with the
                        // CAPRICORN and SATURNO record from the Signo overload.
                        Astro.SATURNO -> context.getString(R.string.casa10Saturno)
                        Astro.URANO -> context.getString(R.string.casa10Urano)
                        Astro.NETUNO -> context.getString(R.string.casa10Netuno)
                        Astro.PLUTAO -> context.getString(R.string.casa10Plutão)
                        else -> null
                    }
                }
                // The eleventh house repeats the ten rows with casa11 resources.
                HouseEnum.CASA11 -> {
                    when (planet) {
                        Astro.SOL -> context.getString(R.string.casa11Sol)
                        Astro.LUA -> context.getString(R.string.casa11Lua)
                        Astro.MERCURIO -> context.getString(R.string.casa11Mercurio)
                        Astro.VENUS -> context.getString(R.string.casa11Venus)
                        Astro.MARTE -> context.getString(R.string.casa11Marte)
                        Astro.JUPITER -> context.getString(R.string.casa11Jupiter)
                        Astro.SATURNO -> context.getString(R.string.casa11Saturno)
                        // Example: CASA11 with URANO resolves casa11Urano.
                        Astro.URANO -> context.getString(R.string.casa11Urano)
                        Astro.NETUNO -> context.getString(R.string.casa11Netuno)
                        Astro.PLUTAO -> context.getString(R.string.casa11Plutão)
                        else -> null
                    }
                }
                // The twelfth and last house branch. With no else on the outer when, a new
                // HouseEnum constant would fail to compile here, just as in the Signo overload.
                HouseEnum.CASA12 -> {
                    when (planet) {
                        Astro.SOL -> context.getString(R.string.casa12Sol)
                        Astro.LUA -> context.getString(R.string.casa12Lua)
                        Astro.MERCURIO -> context.getString(R.string.casa12Mercurio)
                        Astro.VENUS -> context.getString(R.string.casa12Venus)
                        Astro.MARTE -> context.getString(R.string.casa12Marte)
                        Astro.JUPITER -> context.getString(R.string.casa12Jupiter)
                        Astro.SATURNO -> context.getString(R.string.casa12Saturno)
                        Astro.URANO -> context.getString(R.string.casa12Urano)
                        // Example: CASA12 with NETUNO returns casa12Netuno, the Astro the Signo
                        // overload fixes for this house. An Astro outside the ten named rows still
                        // falls through to null here.
                        Astro.NETUNO -> context.getString(R.string.casa12Netuno)
                        Astro.PLUTAO -> context.getString(R.string.casa12Plutão)
                        else -> null
                    }
                }
            }
        }
    }
}
