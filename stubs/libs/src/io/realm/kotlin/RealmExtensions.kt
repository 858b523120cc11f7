// Stand-in for Realm Java's Kotlin extensions (io.realm.kotlin), whose Realm cannot load under
// Robolectric: where<T>() on the small in-memory Realm in io.realm.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery

inline fun <reified T : RealmObject> Realm.where(): RealmQuery<T> = this.where(T::class.java)
