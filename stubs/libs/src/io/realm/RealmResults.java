// Stand-in for Realm Java (io.realm), whose native library cannot load under Robolectric: a small
// in-memory Realm with only the calls the app makes. Every instance shares one store, kept while
// the process runs.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** The same objects in ascending order of the named field, nulls first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName) {
        List<E> sorted = new ArrayList<>(objects);
        Comparator<Comparable> byValue = Comparator.nullsFirst(Comparator.naturalOrder());
        sorted.sort((a, b) -> byValue.compare((Comparable) RealmObject.fieldValue(a, fieldName),
                (Comparable) RealmObject.fieldValue(b, fieldName)));
        return new RealmResults<>(sorted);
    }
}
