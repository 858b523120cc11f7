// Stand-in for Realm Java (io.realm), whose native library cannot load under Robolectric: a small
// in-memory Realm with only the calls the app makes. Every instance shares one store, kept while
// the process runs.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<Predicate<E>> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        conditions.add(object -> Objects.equals(RealmObject.fieldValue(object, fieldName), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        conditions.add(object -> !Objects.equals(RealmObject.fieldValue(object, fieldName), value));
        return this;
    }

    // Conditions are joined by AND already.
    public RealmQuery<E> and() {
        return this;
    }

    /** The matching objects in insertion order, as they are now. */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E object : Realm.snapshot(clazz)) {
            if (conditions.stream().allMatch(condition -> condition.test(object))) matches.add(object);
        }
        return new RealmResults<>(matches);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }
}
