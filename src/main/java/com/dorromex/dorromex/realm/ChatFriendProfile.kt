/*
 * Stores chat friend profiles in the default Realm. findOrCreateNewProfile looks up a profile by
 * id and inserts a new one with that id and name only when none exists. getAll reads every stored
 * profile.
 */
package com.dorromex.dorromex.realm

import io.realm.Realm
import io.realm.RealmObject

open class ChatFriendProfile : RealmObject() {

    var id: String? = null
    var name: String? = null
    var thumbUrl: String? = null
    var gender: Int = 0
    var sunSign: Int = 0


    companion object {

        fun findOrCreateNewProfile(id: String, name: String) {
            val existingProfile = checkIfProfileExists(id)
            if (existingProfile == null) {
                val realm = Realm.getDefaultInstance()
                realm.beginTransaction()
                val friend: ChatFriendProfile = realm.createObject(ChatFriendProfile::class.java) // Create a managed object

                // The fields are set inside the open transaction, as Realm requires for managed
                // objects; gender and sunSign stay 0.
                friend.id = id
                friend.name = name
                realm.commitTransaction()
                realm.close()
            }
        }

        private fun checkIfProfileExists(id: String): ChatFriendProfile? {
            val realm = Realm.getDefaultInstance()

            // Create the query
            return realm.where(ChatFriendProfile::class.java)
                    .equalTo("id", id)
                    .findFirst()
        }

        fun getAll(): List<ChatFriendProfile> {
            val realm = Realm.getDefaultInstance()
            val result = realm.where(ChatFriendProfile::class.java).findAll()
            // The constant key keeps the order from findAll while copying the results into a plain
            // List.
            return result.sortedBy { true }
        }

    }
}
