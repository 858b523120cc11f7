/*
 * Repairs stored Realm data for the first UserV2 record, and start runs only the duplicate pass.
 * Each pass opens the default Realm itself and closes it at the end, so callers need no open
 * instance.
 */
package com.dorromex.dorromex.application

import android.content.Context
import com.dorromex.dorromex.realm.UserV2
import io.realm.Realm

class InitFixes(val context: Context) {
    fun start() {
        removeDuplicatedRealmData()
    }

     /**
      * Deletes the user along with all its planets and houses in one transaction when either list
      * is empty; both lists are read before the user itself is removed.
      */
     private fun checkIfUserIsValid() {
         val realm = Realm.getDefaultInstance()
         val user = realm.where(UserV2::class.java).findFirst()
         if (user != null) {
             val planets = user.planets
             val houses = user.houses
             if (planets.isEmpty() || houses.isEmpty()) {
                 realm.executeTransaction {
                     planets.forEach{ it.deleteFromRealm() }
                     houses.forEach{ it.deleteFromRealm() }
                     user.deleteFromRealm()
                 }
             }
         }
         realm.close()
     }

    // Keeps the first planet and house of each kind and deletes later duplicates
    private fun removeDuplicatedRealmData() {
        val realm = Realm.getDefaultInstance()
        val user = realm.where(UserV2::class.java).findFirst()
        if (user != null) {
            val planetsUnique = ArrayList<Int>()
            val housesUnique = ArrayList<Int>()

            // For planet values [3, 5, 3], 3 and 5 are recorded and the third entry is deleted in
            // its own transaction; a null planet value throws.
            user.planets.forEach{ planet ->
                if (!planetsUnique.contains(planet.planet!!)) planetsUnique.add(planet.planet!!)
                else {
                    realm.executeTransaction {
                        planet.deleteFromRealm()
                    }
                }
            }

            user.houses.forEach{ house ->
                if (!housesUnique.contains(house.house!!)) housesUnique.add(house.house!!)
                else {
                    realm.executeTransaction {
                        house.deleteFromRealm()
                    }
                }
            }
        }

        realm.close();
    }
}
