// Stand-in for Realm's query (see Realm.java): all stored objects of one class, in insertion order.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /**
     * Returns a fresh list snapshot, unlike Realm's live RealmResults.
     */
    public List<E> findAll() {
        List<E> results = new ArrayList<>();
        for (RealmObject object : Realm.objects) {
            if (clazz.isInstance(object)) results.add(clazz.cast(object));
        }
        return results;
    }
}
