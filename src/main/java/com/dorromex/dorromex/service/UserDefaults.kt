/*
 * Wraps the app's private SharedPreferences file behind an enum of keys. Typed save overloads
 * write and commit at once, and getters return fixed or caller-given defaults. The astrology
 * getters turn stored integers into a house system and into orb sizes per house modality and per
 * aspect, falling back to defaults when nothing was saved. One editor, created per instance, is
 * shared by every save.
 */
package com.dorromex.dorromex.service

import android.content.Context

import com.dorromex.dorromex.service.astrology.AspectEnum
import com.dorromex.dorromex.service.astrology.HouseModality
import com.dorromex.dorromex.service.astrology.HouseSystem

class UserDefaults(val context: Context) {

    companion object {
        /**
         * Name of the preferences file; a different name would open a separate, empty store.
         */
        const val nome_aquivo = "dorromex.preferences"
    }

    /**
     * Each constant's string is the name actually stored on disk, so changing a string leaves the
     * values saved under the old name unreachable even though the constant keeps its name.
     */
    enum class Keys(val key: String) {
        TOKEN("token"),
        EMAIL("email"),
        ROLES("roles"),
        NIGHT_MODE("NIGHT_MODE"),
        REMOVE_ADS("remove_ads"),
        HOUSES_PURCHASED("a816d3e5f573f966f33c6c09aa401472be5d5d37542d75f93a87094459f76678e4dc0c36d021c2d98ed390ad76e66967a9ac99a98e8388900332ccb2e948cbaad6d381d9e2ce4f4f7bfabd5f9f9448d75d37542d75f93a87094459f76678e"),
        FRIEND_SORT("cx5zGoiHVPCOwS1HjcbaUh"),
        CONSUMABLE_REPORT_PURCHASE("consumable_report_purchase"),
        PROFILE_IMAGE_ETAG("profile_image_etag"),
        CALC_GENERATIONAL_PLANETS("CALC_GENERATIONAL_PLANETS"),
        CALC_VIRTUAL_PLANETS("CALC_VIRTUAL_PLANETS"),
        CALC_WEIGHTED("CALC_WEIGHTED"),
        CALC_WEIGHTED_SHOW_POINTS("CALC_WEIGHTED_SHOW_POINTS"),
        CHART_USE_PLANET_DEGREES("CHART_USE_PLANET_DEGREES"),
        CHART_USE_PLANET_SYMBOLS("CHART_USE_PLANET_SYMBOLS"),
        HOUSE_SYSTEM("HOUSE_SYSTEM"),
        ANGULAR_HOUSE_ORB("ANGULAR_HOUSE_ORB"),
        SUCEEDING_HOUSE_ORB("SUCEEDING_HOUSE_ORB"),
        CADENT_HOUSE_ORB("CADENT_HOUSE_ORB"),
        CONJUNCTION_ASPECT_ORB("CONJUNCTION_ASPECT_ORB"),
        SEXTILE_ASPECT_ORB("SEXTILE_ASPECT_ORB"),
        SQUARE_ASPECT_ORB("SQUARE_ASPECT_ORB"),
        TRINE_ASPECT_ORB("TRINE_ASPECT_ORB"),
        OPPOSITION_ASPECT_ORB("OPPOSITION_ASPECT_ORB")
    }

    private val sharedPreferences = context.getSharedPreferences(nome_aquivo, Context.MODE_PRIVATE)
    /**
     * Created once and reused; each save stages one change and commits it right away.
     */
    private var editor = sharedPreferences.edit()

    /**
     * A null value removes the key, so a later getString returns null instead of an old value.
     */
    fun save(key: Keys, value: String?) {
        if (value != null) {
            editor.putString(key.key, value)
        } else {
            editor.remove(key.key)
        }
        // commit writes on the calling thread before returning.
        editor.commit()
    }

    fun save(key: Keys, value: Boolean) {
        editor.putBoolean(key.key, value)
        editor.commit()
    }

    fun save(key: Keys, value: Long) {
        editor.putLong(key.key, value)
        editor.commit()
    }

    fun save(key: Keys, value: Int) {
        editor.putInt(key.key, value)
        editor.commit()
    }

    /**
     * Returns null when the key was never saved or was removed.
     */
    fun getString(key: Keys): String? = sharedPreferences.getString(key.key, null)

    fun getBoolean(key: Keys, defaultValue: Boolean = false) = sharedPreferences.getBoolean(key.key, defaultValue)

    /**
     * Returns 0 when the key is absent.
     */
    fun getLong(key: Keys): Long = sharedPreferences.getLong(key.key, 0L)

    fun getInt(key: Keys, defaultValue: Int): Int = sharedPreferences.getInt(key.key, defaultValue)

    /**
     * A stored 1 means WHOLE_SIGN; 0, an absent key or any other number gives PLACIDUS.
     */
    val houseSystem: HouseSystem get() {
        val value: Int = this.getInt(Keys.HOUSE_SYSTEM, 0)

        return when(value) {
            1 -> HouseSystem.WHOLE_SIGN
            else -> HouseSystem.PLACIDUS
        }
    }

    /**
     * Every modality defaults to 0 until an orb has been saved for it.
     */
    fun getHouseModalityOrb(modality: HouseModality): Int {
        return when(modality) {
            HouseModality.ANGULAR -> this.getInt(Keys.ANGULAR_HOUSE_ORB, 0)
            HouseModality.SUCCEDENT -> this.getInt(Keys.SUCEEDING_HOUSE_ORB, 0)
            HouseModality.CADENT -> this.getInt(Keys.CADENT_HOUSE_ORB, 0)
        }
    }

    /**
     * Unsaved orbs default to 10 for conjunction and opposition, 8 for square and trine, and 6 for
     * sextile.
     */
    fun getAspectOrb(aspect: AspectEnum): Int {
        return when(aspect) {
            AspectEnum.CONJUNCTION -> this.getInt(Keys.CONJUNCTION_ASPECT_ORB, 10)
            AspectEnum.SEXTILE -> this.getInt(Keys.SEXTILE_ASPECT_ORB, 6)
            AspectEnum.SQUARE -> this.getInt(Keys.SQUARE_ASPECT_ORB, 8)
            AspectEnum.TRINE -> this.getInt(Keys.TRINE_ASPECT_ORB, 8)
            AspectEnum.OPPOSITION -> this.getInt(Keys.OPPOSITION_ASPECT_ORB, 10)
        }
    }

}
