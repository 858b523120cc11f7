// Stand-in for Realm Java's @PrimaryKey (io.realm.annotations): Realm's native library cannot load
// under Robolectric, so the app runs on the small in-memory Realm in io.realm; it only marks the field.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
