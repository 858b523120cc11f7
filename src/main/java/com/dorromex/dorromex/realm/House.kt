/*
 * Realm-persisted house entry for one owner, copied from an API house by fillInfo, with accessors
 * that turn the stored ints into Signo and HouseEnum.
 */
package com.dorromex.dorromex.realm

import com.dorromex.dorromex.service.astrology.HouseEnum
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.toSign
import io.realm.RealmObject

open class House : RealmObject() {

    var owner: String? = null
    var sign: Int? = null
    var house: Int? = null
    var degree: Double? = null

    val _sign: Signo
        get() = sign!!.toSign()

    fun fillInfo(owner: String, info: com.dorromex.dorromex.api.House) {
        this.owner = owner
        this.house = info.house
        this.sign = info.sign
        this.degree = info.degree
    }

    /**
     * Throws if house is null or if HouseEnum.valueOf returns null.
     */
    val _house: HouseEnum
        get() = HouseEnum.valueOf(house!!)!!
}
