// Stand-in for Realm's Java API (io.realm): an in-memory replacement, since Realm's native library can't run here.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The live answer of a query: read again whenever the data has changed since it was last read. Iteration goes over
 * the objects as they were when it started.
 */
public class RealmResults<E> extends AbstractList<E> {
    final Realm realm;
    private final Class<E> clazz;
    private final Predicate<Object> filter;
    private final Comparator<Object> order;
    private final RealmResults<E> base;
    private List<E> rows = Collections.emptyList();
    private long version = -1;

    RealmResults(Realm realm, Class<E> clazz, Predicate<Object> filter, Comparator<Object> order, RealmResults<E> base) {
        this.realm = realm;
        this.clazz = clazz;
        this.filter = filter;
        this.order = order;
        this.base = base;
    }

    @SuppressWarnings("unchecked")
    private synchronized List<E> rows() {
        long now = realm.store.version;
        if (now != version) {
            List<Object> found = new ArrayList<>();
            for (Object row : base != null ? new ArrayList<Object>(base.rows()) : realm.store.rows(clazz)) {
                if (filter.test(row)) found.add(row);
            }
            if (order != null) found.sort(order);
            rows = Collections.unmodifiableList((List<E>) found);
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public RealmQuery<E> where() {
        realm.checkIfValid();
        return new RealmQuery<>(realm, clazz, this);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.checkIfValid();
        realm.store.addListener(this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.store.removeListener(this, listener);
    }
}
