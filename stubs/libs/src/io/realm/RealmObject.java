// Stand-in for Realm Java (io.realm), whose native library cannot load under Robolectric: a small
// in-memory Realm with only the calls the app makes. Every instance shares one store, kept while
// the process runs.
package io.realm;

import java.lang.reflect.Field;

public abstract class RealmObject {
    /** The Realm holding this object; null until createObject stores it and after it is deleted. */
    transient Realm realm;

    public Realm getRealm() {
        return realm;
    }

    public void deleteFromRealm() {
        Realm.remove(this);
        realm = null;
    }

    /** The value of the named field, looked up on the object's class and its superclasses. */
    static Object fieldValue(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // Look in the superclass.
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + object.getClass().getName());
    }
}
