/*
 * Declares one callback with no arguments and no result, for implementers to supply.
 */
package com.dorromex.dorromex.Interface

interface HousesHomeInterface {
    fun purchaseHousesProduct()
}
