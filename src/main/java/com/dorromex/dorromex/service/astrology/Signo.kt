/*
 * Models the twelve zodiac signs as an enum, each with a number from 1 to 12. Each sign maps to
 * its Android string and drawable resources, a Unicode symbol, and Astro values taken from fixed
 * dignity tables. Element, modality and polarity come from fromSign factories on those types, and
 * the colors are read through element. Every table is an exhaustive when over the constants, so a
 * new constant will not compile until each table has a branch. Nothing is cached: each getter
 * rebuilds its value or list whenever it is read.
 */
package com.dorromex.dorromex.service.astrology

import android.content.Context

import com.dorromex.dorromex.R

import java.io.Serializable

/**
 * value is the sign's 1-based position in declaration order. valueOf(Int) looks signs up by this
 * number, and the unicode table follows the same order.
 */
enum class Signo(val value: Int) : Serializable {
    ARIES(1),
    TAURUS(2),
    GEMINI(3),
    CANCER(4),
    LEO(5),
    VIRGO(6),
    LIBRA(7),
    SCORPIO(8),
    SAGITTARIUS(9),
    CAPRICORN(10),
    AQUARIUS(11),
    PISCES(12);

    companion object {

        /**
         * Returns the constant whose value equals the absolute value of the argument. So both 3
         * and -3 give GEMINI, while 0 or anything beyond ±12 gives null. As an Int overload it
         * sits beside the enum's own valueOf(String) and does not replace it.
         */
        fun valueOf(value: Int) = values().firstOrNull { it.value == Math.abs(value) }
        /**
         * Builds a new list on every read, in the same order as values(). A constant added to the
         * enum must also be added here by hand, because nothing here checks that the list is
         * complete.
         */
        val all get() = listOf(ARIES, TAURUS, GEMINI, CANCER, LEO, VIRGO, LIBRA, SCORPIO, SAGITTARIUS, CAPRICORN, AQUARIUS, PISCES)
    }

    /**
     * Both colors are read from element on each access, and each read calls Element.fromSign
     * again.
     */
    val color: Int get() = element.color

    val lightColor: Int get() = element.lightColor

    /**
     * Returns text resolved through the given Context, so it follows that context's locale. It
     * uses the same string ids as nameResource, so a renamed id must be changed in both tables.
     */
    fun getNameString(context: Context) = when(this) {
        ARIES -> context.getString(R.string.aries)
        TAURUS -> context.getString(R.string.touro)
        GEMINI -> context.getString(R.string.gemeos)
        CANCER -> context.getString(R.string.cancer)
        LEO -> context.getString(R.string.leao)
        VIRGO -> context.getString(R.string.virgem)
        LIBRA -> context.getString(R.string.libra)
        SCORPIO -> context.getString(R.string.escorpiao)
        SAGITTARIUS -> context.getString(R.string.sagitario)
        CAPRICORN -> context.getString(R.string.capricornio)
        AQUARIUS -> context.getString(R.string.aquario)
        PISCES -> context.getString(R.string.peixes)
    }

    /**
     * Returns only the string id and leaves resolving it to whoever receives the id. It must stay
     * in step with getNameString.
     */
    val nameResource get() = when(this) {
        ARIES -> R.string.aries
        TAURUS -> R.string.touro
        GEMINI -> R.string.gemeos
        CANCER -> R.string.cancer
        LEO -> R.string.leao
        VIRGO -> R.string.virgem
        LIBRA -> R.string.libra
        SCORPIO -> R.string.escorpiao
        SAGITTARIUS -> R.string.sagitario
        CAPRICORN -> R.string.capricornio
        AQUARIUS -> R.string.aquario
        PISCES -> R.string.peixes
    }

    /**
     * Each of these three getters hands this sign to a fromSign factory on the target type. The
     * result is recomputed on every access.
     */
    val element: Element get() = Element.fromSign(this)

    val modality: Modality get() = Modality.fromSign(this)

    val polarity: Polarity get() = Polarity.fromSign(this)

    /**
     * Drawable names carry the sign's number and English name, and each must match an existing
     * resource file exactly.
     */
    val symbolResource get() = when(this) {
        ARIES -> R.drawable.sign_1_aries
        TAURUS -> R.drawable.sign_2_taurus
        GEMINI -> R.drawable.sign_3_gemini
        CANCER -> R.drawable.sign_4_cancer
        LEO -> R.drawable.sign_5_leo
        VIRGO -> R.drawable.sign_6_virgo
        LIBRA -> R.drawable.sign_7_libra
        SCORPIO -> R.drawable.sign_8_scorpius
        SAGITTARIUS -> R.drawable.sign_9_sagittarius
        CAPRICORN -> R.drawable.sign_10_capricorn
        AQUARIUS -> R.drawable.sign_11_aquarius
        PISCES -> R.drawable.sign_12_pisces
    }

    /**
     * The resource names are spelled constelation, with one l, and each must match a resource file
     * of that exact name.
     */
    val constellationResource get() = when(this) {
        ARIES -> R.drawable.constelation_aries
        TAURUS -> R.drawable.constelation_taurus
        GEMINI -> R.drawable.constelation_gemini
        CANCER -> R.drawable.constelation_cancer
        LEO -> R.drawable.constelation_leo
        VIRGO -> R.drawable.constelation_virgo
        LIBRA -> R.drawable.constelation_libra
        SCORPIO -> R.drawable.constelation_scorpio
        SAGITTARIUS -> R.drawable.constelation_sagittarius
        CAPRICORN -> R.drawable.constelation_capricorn
        AQUARIUS -> R.drawable.constelation_aquarius
        PISCES -> R.drawable.constelation_pisces
    }

    val unicode get() = when(this) {
        ARIES -> "\u2648"
        TAURUS -> "\u2649"
        GEMINI -> "\u264a"
        CANCER -> "\u264b"
        LEO -> "\u264c"
        VIRGO -> "\u264d"
        LIBRA -> "\u264e"
        SCORPIO -> "\u264f"
        SAGITTARIUS -> "\u2650"
        CAPRICORN -> "\u2651"
        AQUARIUS -> "\u2652"
        PISCES -> "\u2653"
    }

    /**
     * Holds one Astro for most signs and two for SCORPIO, AQUARIUS and PISCES, so callers must
     * handle lists of length one or two. A new list is built on every read.
     */
    val domicile: List<Astro> get() = when(this) {
        ARIES -> listOf<Astro>(Astro.MARTE)
        TAURUS -> listOf<Astro>(Astro.VENUS)
        GEMINI -> listOf<Astro>(Astro.MERCURIO)
        CANCER -> listOf<Astro>(Astro.LUA)
        LEO -> listOf<Astro>(Astro.SOL)
        VIRGO -> listOf<Astro>(Astro.MERCURIO)
        LIBRA -> listOf<Astro>(Astro.VENUS)
        SCORPIO -> listOf<Astro>(Astro.MARTE, Astro.PLUTAO)
        SAGITTARIUS -> listOf<Astro>(Astro.JUPITER)
        CAPRICORN -> listOf<Astro>(Astro.SATURNO)
        AQUARIUS -> listOf<Astro>(Astro.SATURNO, Astro.URANO)
        PISCES -> listOf<Astro>(Astro.JUPITER, Astro.NETUNO)
    }

    /**
     * Another name for domicile that returns the same contents. Any change to domicile also
     * changes rulers.
     */
    val rulers: List<Astro>
        get() = domicile

    /**
     * Never null: every sign has exactly one entry here, unlike exaltation and fall, which can be
     * null.
     */
    val detriment: Astro get() = when(this) {
        ARIES -> Astro.VENUS
        TAURUS -> Astro.MARTE
        GEMINI -> Astro.JUPITER
        CANCER -> Astro.SATURNO
        LEO -> Astro.SATURNO
        VIRGO -> Astro.JUPITER
        LIBRA -> Astro.MARTE
        SCORPIO -> Astro.VENUS
        SAGITTARIUS -> Astro.MERCURIO
        CAPRICORN -> Astro.LUA
        AQUARIUS -> Astro.SOL
        PISCES -> Astro.MERCURIO
    }

    /**
     * Null for GEMINI, SAGITTARIUS and AQUARIUS, so callers need a null check before using the
     * result.
     */
    val exaltation: Astro? get() = when(this) {
        ARIES -> Astro.SOL
        TAURUS -> Astro.LUA
        GEMINI -> null
        CANCER -> Astro.JUPITER
        LEO -> Astro.NETUNO
        VIRGO -> Astro.MERCURIO
        LIBRA -> Astro.SATURNO
        SCORPIO -> Astro.URANO
        SAGITTARIUS -> null
        CAPRICORN -> Astro.MARTE
        AQUARIUS -> null
        PISCES -> Astro.VENUS
    }

    /**
     * Null for GEMINI, LEO and SAGITTARIUS. This set differs from exaltation's, so one null check
     * cannot stand in for the other.
     */
    val fall: Astro? get() = when(this) {
        ARIES -> Astro.SATURNO
        TAURUS -> Astro.URANO
        GEMINI -> null
        CANCER -> Astro.MARTE
        LEO -> null
        VIRGO -> Astro.VENUS
        LIBRA -> Astro.SOL
        SCORPIO -> Astro.LUA
        SAGITTARIUS -> null
        CAPRICORN -> Astro.JUPITER
        AQUARIUS -> Astro.NETUNO
        PISCES -> Astro.MERCURIO
    }

    // Compatibility score between two signs, from 0 to 3
    fun compatibilityWith(sign: Signo) = when (this) {
        // The score depends only on the distance between the two values taken mod 6. A distance of
        // 0 gives 2, 1 or 5 gives 1, 2 or 4 gives 3, and 3 gives 0. So the result is the same in
        // both argument orders, and a sign scores 2 with itself and with the sign six places away.
        // Each row also equals the row six signs away. For example, ARIES (1) to LEO (5) is a
        // distance of 4, giving 3, and ARIES to CANCER (4) is a distance of 3, giving 0.
        Signo.ARIES -> when(sign) {
            Signo.ARIES -> 2
            Signo.TAURUS -> 1
            Signo.GEMINI -> 3
            Signo.CANCER -> 0
            Signo.LEO -> 3
            Signo.VIRGO -> 1
            Signo.LIBRA -> 2
            Signo.SCORPIO -> 1
            Signo.SAGITTARIUS -> 3
            Signo.CAPRICORN -> 0
            Signo.AQUARIUS -> 3
            Signo.PISCES -> 1
        }
        Signo.TAURUS -> when(sign) {
            Signo.ARIES -> 1
            Signo.TAURUS -> 2
            Signo.GEMINI -> 1
            Signo.CANCER -> 3
            Signo.LEO -> 0
            Signo.VIRGO -> 3
            Signo.LIBRA -> 1
            Signo.SCORPIO -> 2
            Signo.SAGITTARIUS -> 1
            Signo.CAPRICORN -> 3
            Signo.AQUARIUS -> 0
            Signo.PISCES -> 3
        }

        Signo.GEMINI -> when(sign) {
            Signo.ARIES -> 3
            Signo.TAURUS -> 1
            Signo.GEMINI -> 2
            Signo.CANCER -> 1
            Signo.LEO -> 3
            Signo.VIRGO -> 0
            Signo.LIBRA -> 3
            Signo.SCORPIO -> 1
            Signo.SAGITTARIUS -> 2
            Signo.CAPRICORN -> 1
            Signo.AQUARIUS -> 3
            Signo.PISCES -> 0
        }

        Signo.CANCER -> when(sign) {
            Signo.ARIES -> 0
            Signo.TAURUS -> 3
            Signo.GEMINI -> 1
            Signo.CANCER -> 2
            Signo.LEO -> 1
            Signo.VIRGO -> 3
            Signo.LIBRA -> 0
            Signo.SCORPIO -> 3
            Signo.SAGITTARIUS -> 1
            Signo.CAPRICORN -> 2
            Signo.AQUARIUS -> 1
            Signo.PISCES -> 3
        }
        Signo.LEO -> when(sign) {
            Signo.ARIES -> 3
            Signo.TAURUS -> 0
            Signo.GEMINI -> 3
            Signo.CANCER -> 1
            Signo.LEO -> 2
            Signo.VIRGO -> 1
            Signo.LIBRA -> 3
            Signo.SCORPIO -> 0
            Signo.SAGITTARIUS -> 3
            Signo.CAPRICORN -> 1
            Signo.AQUARIUS -> 2
            Signo.PISCES -> 1
        }

        // The rows for VIRGO and PISCES are identical, as are LIBRA and ARIES, SCORPIO and TAURUS,
        // and so on. Editing one cell without its mirrored cells breaks that symmetry.
        Signo.VIRGO -> when(sign) {
            Signo.ARIES -> 1
            Signo.TAURUS -> 3
            Signo.GEMINI -> 0
            Signo.CANCER -> 3
            Signo.LEO -> 1
            Signo.VIRGO -> 2
            Signo.LIBRA -> 1
            Signo.SCORPIO -> 3
            Signo.SAGITTARIUS -> 0
            Signo.CAPRICORN -> 3
            Signo.AQUARIUS -> 1
            Signo.PISCES -> 2
        }

        Signo.LIBRA -> when(sign) {
            Signo.ARIES -> 2
            Signo.TAURUS -> 1
            Signo.GEMINI -> 3
            Signo.CANCER -> 0
            Signo.LEO -> 3
            Signo.VIRGO -> 1
            Signo.LIBRA -> 2
            Signo.SCORPIO -> 1
            Signo.SAGITTARIUS -> 3
            Signo.CAPRICORN -> 0
            Signo.AQUARIUS -> 3
            Signo.PISCES -> 1
        }

        Signo.SCORPIO -> when(sign) {
            Signo.ARIES -> 1
            Signo.TAURUS -> 2
            Signo.GEMINI -> 1
            Signo.CANCER -> 3
            Signo.LEO -> 0
            Signo.VIRGO -> 3
            Signo.LIBRA -> 1
            Signo.SCORPIO -> 2
            Signo.SAGITTARIUS -> 1
            Signo.CAPRICORN -> 3
            Signo.AQUARIUS -> 0
            Signo.PISCES -> 3
        }

        Signo.SAGITTARIUS -> when(sign) {
            Signo.ARIES -> 3
            Signo.TAURUS -> 1
            Signo.GEMINI -> 2
            Signo.CANCER -> 1
            Signo.LEO -> 3
            Signo.VIRGO -> 0
            Signo.LIBRA -> 3
            Signo.SCORPIO -> 1
            Signo.SAGITTARIUS -> 2
            Signo.CAPRICORN -> 1
            Signo.AQUARIUS -> 3
            Signo.PISCES -> 0
        }

        Signo.CAPRICORN -> when(sign) {
            Signo.ARIES -> 0
            Signo.TAURUS -> 3
            Signo.GEMINI -> 1
            Signo.CANCER -> 2
            Signo.LEO -> 1
            Signo.VIRGO -> 3
            Signo.LIBRA -> 0
            Signo.SCORPIO -> 3
            Signo.SAGITTARIUS -> 1
            Signo.CAPRICORN -> 2
            Signo.AQUARIUS -> 1
            Signo.PISCES -> 3
        }
        Signo.AQUARIUS -> when(sign) {
            Signo.ARIES -> 3
            Signo.TAURUS -> 0
            Signo.GEMINI -> 3
            Signo.CANCER -> 1
            Signo.LEO -> 2
            Signo.VIRGO -> 1
            Signo.LIBRA -> 3
            Signo.SCORPIO -> 0
            Signo.SAGITTARIUS -> 3
            Signo.CAPRICORN -> 1
            Signo.AQUARIUS -> 2
            Signo.PISCES -> 1
        }
        // Both the outer and inner when cover every constant with no else branch, so the whole
        // expression has type Int and never needs a fallback value.
        Signo.PISCES -> when(sign) {
            Signo.ARIES -> 1
            Signo.TAURUS -> 3
            Signo.GEMINI -> 0
            Signo.CANCER -> 3
            Signo.LEO -> 1
            Signo.VIRGO -> 2
            Signo.LIBRA -> 1
            Signo.SCORPIO -> 3
            Signo.SAGITTARIUS -> 0
            Signo.CAPRICORN -> 3
            Signo.AQUARIUS -> 1
            Signo.PISCES -> 2
        }
    }
}
