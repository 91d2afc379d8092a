// Stand-in for Realm's Java API (io.realm): an in-memory replacement, since Realm's native library can't run here.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The data of one configuration: a table (list) of stored objects per model class, the write lock that
 * serialises transactions, and the change listeners. Stored objects are the instances the queries return, so
 * changing their fields inside a transaction changes the stored data; a cancelled transaction restores it.
 */
final class RealmStore {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    final List<Registration> listeners = new CopyOnWriteArrayList<>();
    volatile long version;
    private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private Map<Class<?>, List<RealmModel>> tablesBefore;
    private Map<RealmModel, Object[]> valuesBefore;

    /** A listener on live results or on an object, called on the Looper of the thread that added it. */
    static final class Registration {
        final Object target;
        final RealmChangeListener<Object> listener;
        final Looper looper = Looper.myLooper();

        @SuppressWarnings("unchecked")
        Registration(Object target, RealmChangeListener<?> listener) {
            if (listener == null) throw new IllegalArgumentException("Listener should not be null");
            this.target = target;
            this.listener = (RealmChangeListener<Object>) listener;
        }
    }

    void addListener(Object target, RealmChangeListener<?> listener) {
        listeners.add(new Registration(target, listener));
    }

    void removeListener(Object target, RealmChangeListener<?> listener) {
        listeners.removeIf(r -> r.target == target && r.listener == listener);
    }

    void notifyListeners() {
        // Every registration is called on each notification, whether or not its results or object
        // changed, whereas Realm calls a listener only when its own target has changed.
        for (Registration r : listeners) {
            Runnable call = () -> {
                if (listeners.contains(r)) r.listener.onChange(r.target);
            };
            // A listener added on a thread without a Looper is called right away, on whichever
            // thread notifies. Realm instead refuses to add a change listener on a thread without
            // a Looper and throws IllegalStateException.
            if (r.looper != null && r.looper != Looper.myLooper()) new Handler(r.looper).post(call);
            else call.run();
        }
    }

    // --- reflection over the model classes' persisted fields ---

    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> out = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // Only static, transient and synthetic fields are skipped, so a field marked
                    // with Realm's @Ignore is still copied, stored and restored on rollback here,
                    // unlike Realm, which does not persist it.
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    out.add(f);
                }
            }
            return out;
        });
    }

    static Field primaryKey(Class<?> type) {
        for (Field f : fields(type)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object read(Object o, String name) {
        for (Field f : fields(o.getClass())) if (f.getName().equals(name)) return get(f, o);
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + o.getClass().getSimpleName() + "'.");
    }

    /** The values a dotted path reaches: through a link, or through every element of a list or set. */
    static void values(Object o, String[] path, int i, List<Object> out) {
        Object v = read(o, path[i]);
        if (i == path.length - 1) {
            if (v instanceof Collection) out.addAll((Collection<?>) v);
            else out.add(v);
        } else if (v instanceof Collection) {
            for (Object e : (Collection<?>) v) if (e != null) values(e, path, i + 1, out);
        } else if (v != null) {
            values(v, path, i + 1, out);
        }
    }

    static <T> T newInstance(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + type.getName(), e);
        }
    }

    // --- tables ---

    private List<RealmModel> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ArrayList<>());
    }

    synchronized List<Object> rows(Class<?> type) {
        return new ArrayList<>(table(type));
    }

    /** Stores a copy of obj (and of the objects it links to), or with update overwrites the one with its primary key. */
    @SuppressWarnings("unchecked")
    synchronized <E> E copy(E obj, boolean update, Map<Object, Object> seen) {
        if (obj == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        RealmObject ro = (RealmObject) obj;
        if (ro.store == this && !ro.deleted) return obj;
        Object done = seen.get(obj);
        if (done != null) return (E) done;
        Class<?> type = obj.getClass();
        Field pk = primaryKey(type);
        RealmModel target = null;
        if (pk != null) {
            Object key = get(pk, obj);
            for (RealmModel row : table(type)) if (Objects.equals(get(pk, row), key)) target = row;
            // A duplicate primary key raises IllegalArgumentException here, while Realm raises
            // RealmPrimaryKeyConstraintException with this message.
            if (target != null && !update) throw new IllegalArgumentException("Primary key value already exists: " + key + " .");
        }
        boolean created = target == null;
        if (created) target = (RealmModel) newInstance(type);
        seen.put(obj, target);
        for (Field f : fields(type)) set(f, target, managed(get(f, obj), update, seen));
        if (created) {
            ((RealmObject) target).store = this;
            table(type).add(target);
        }
        version++;
        return (E) target;
    }

    private Object managed(Object v, boolean update, Map<Object, Object> seen) {
        if (v instanceof RealmModel) return copy(v, update, seen);
        if (v instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (RealmList<?>) v) list.add(managed(e, update, seen));
            return list;
        }
        if (v instanceof RealmSet) {
            RealmSet<Object> set = new RealmSet<>();
            for (Object e : (RealmSet<?>) v) set.add(managed(e, update, seen));
            return set;
        }
        return v;
    }

    /** An unmanaged deep copy of a stored object. */
    static Object detach(Object v, Map<Object, Object> seen) {
        if (v instanceof RealmModel) {
            Object done = seen.get(v);
            if (done != null) return done;
            Object copy = newInstance(v.getClass());
            seen.put(v, copy);
            for (Field f : fields(v.getClass())) set(f, copy, detach(get(f, v), seen));
            return copy;
        }
        if (v instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (RealmList<?>) v) list.add(detach(e, seen));
            return list;
        }
        if (v instanceof RealmSet) {
            RealmSet<Object> set = new RealmSet<>();
            for (Object e : (RealmSet<?>) v) set.add(detach(e, seen));
            return set;
        }
        return v;
    }

    /** Removes the objects, and the links to them from the lists, sets and fields of the others. */
    synchronized void delete(Collection<?> gone) {
        if (gone.isEmpty()) return;
        Set<Object> set = Collections.newSetFromMap(new IdentityHashMap<>());
        set.addAll(gone);
        for (Object o : gone) ((RealmObject) o).deleted = true;
        for (List<RealmModel> rows : tables.values()) {
            rows.removeIf(set::contains);
            for (RealmModel row : rows) {
                for (Field f : fields(row.getClass())) {
                    Object v = get(f, row);
                    if (v instanceof Collection) ((Collection<?>) v).removeIf(set::contains);
                    else if (set.contains(v)) set(f, row, null);
                }
            }
        }
        version++;
    }

    synchronized void deleteClass(Class<?> type) {
        delete(new ArrayList<>(table(type)));
    }

    synchronized void deleteAll() {
        List<Object> all = new ArrayList<>();
        for (List<RealmModel> rows : tables.values()) all.addAll(rows);
        delete(all);
    }

    // --- transactions: what begin saw is put back by rollback ---

    synchronized void begin() {
        tablesBefore = new HashMap<>();
        valuesBefore = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
            tablesBefore.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (RealmModel row : e.getValue()) {
                List<Field> fs = fields(row.getClass());
                Object[] values = new Object[fs.size() * 2];
                for (int i = 0; i < fs.size(); i++) {
                    Object v = get(fs.get(i), row);
                    values[2 * i] = v;
                    if (v instanceof Collection) values[2 * i + 1] = new ArrayList<>((Collection<?>) v);
                }
                valuesBefore.put(row, values);
            }
        }
    }

    @SuppressWarnings("unchecked")
    synchronized void rollback() {
        for (List<RealmModel> rows : tables.values()) {
            for (RealmModel row : rows) if (!valuesBefore.containsKey(row)) ((RealmObject) row).deleted = true;
        }
        tables.clear();
        tables.putAll(tablesBefore);
        for (Map.Entry<RealmModel, Object[]> e : valuesBefore.entrySet()) {
            RealmModel row = e.getKey();
            ((RealmObject) row).deleted = false;
            List<Field> fs = fields(row.getClass());
            Object[] values = e.getValue();
            for (int i = 0; i < fs.size(); i++) {
                set(fs.get(i), row, values[2 * i]);
                if (values[2 * i + 1] != null) {
                    Collection<Object> c = (Collection<Object>) values[2 * i];
                    c.clear();
                    c.addAll((Collection<Object>) values[2 * i + 1]);
                }
            }
        }
        version++;
    }
}
