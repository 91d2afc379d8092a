/*
 * Routes storage operations for fourteen model classes to class-specific code: most methods
 * compare the given class, or a proxy's superclass, against the model classes in a fixed order and
 * throw through RealmProxyMediator.f when none match. Method a turns plain or foreign objects into
 * managed ones and looks rows up by primary key when typedCopy is set. Methods l and m write
 * objects straight into tables and return row keys, l only inserting and m inserting or
 * overwriting, while c builds unmanaged copies. A caller-supplied HashMap passes through all of
 * these and their nested calls, keyed by source object, so each source is handled once per call
 * tree; its values are proxies in a, CacheData depth records in c and Long row keys in l and m.
 * Each proxy built here is constructed after the thread-local context from BaseRealm.u is filled
 * with b and before it is cleared with a.
 */
package io.realm;

import model.AttendeeDraft;
import model.CheckInRecord;
import app.events.CurrentEventData;
import app.models.AttendeeRecord;
import app.models.KioskModeEntity;
import app.models.LinkRecord;
import app.models.PrinterRecord;
import app.models.SegmentEntity;
import app.models.SegmentRecord;
import app.models.TextRecord;
import app.models.TicketTypeEntity;
import app.models.TicketTypeRecord;
import app.survey.ExternalReference;
import app.survey.Question;
import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSet;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Marked as a Realm module, the mediator holds no instance state, and every answer it gives comes
 * from static data here or from static members of the proxy classes it names. A new model class
 * has to be added to MODEL_CLASSES, to the equality chain in every dispatch method and to the name
 * pairs in d and j; otherwise those methods reach their final throw for it.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the fixed set of fourteen model classes handed out by g. It is wrapped read-only, so
     * any attempt to add or remove a class through it throws UnsupportedOperationException.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        // Filled once, when the class loads. The raw HashSet holds the class objects themselves,
        // and only the read-only wrapper built below ever leaves this class.
        HashSet modelClasses = new HashSet<>(14);
        modelClasses.add(AttendeeRecord.class);
        modelClasses.add(TextRecord.class);
        modelClasses.add(SegmentRecord.class);
        modelClasses.add(PrinterRecord.class);
        modelClasses.add(LinkRecord.class);
        modelClasses.add(TicketTypeRecord.class);
        modelClasses.add(CurrentEventData.class);
        modelClasses.add(Question.class);
        modelClasses.add(ExternalReference.class);
        modelClasses.add(AttendeeDraft.class);
        modelClasses.add(CheckInRecord.class);
        modelClasses.add(KioskModeEntity.class);
        modelClasses.add(SegmentEntity.class);
        modelClasses.add(TicketTypeEntity.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Takes no arguments because every lookup relies on static data, so any number of instances
     * behave the same.
     */
    public DefaultRealmModuleMediator() {}

    /**
     * Returns a managed counterpart of obj in realm. Six classes go straight to static methods of
     * their proxy classes and the other eight are written out here. An object managed by a realm
     * with equal o.c comes back unchanged, one managed by a realm with a different n throws, and a
     * source already in cache yields its cached proxy. Otherwise, for keyed classes, typedCopy
     * decides whether a row with the same primary key is looked up and overwritten or a new row is
     * built; flags goes to every OsObjectBuilder unchanged.
     */
    @Override
    public final RealmModel a(Realm realm, RealmModel obj, boolean typedCopy, HashMap cache, Set flags) {
        // Dispatch needs the model class, and a RealmObjectProxy instance's class is a subclass of
        // it, so the superclass is taken for proxies and getClass for plain objects. Example: a
        // proxy whose superclass is SegmentRecord takes the SegmentRecord branch, while a class
        // outside the fourteen reaches the throw at the end.
        Class clazz = obj instanceof RealmObjectProxy ? obj.getClass().getSuperclass() : obj.getClass();
        // AttendeeRecord is the widest inline branch. It has primary key s0 in column e, scalar
        // columns f through r plus v and w, a Question list in column s and two SegmentEntity sets
        // in columns t and u.
        if (clazz.equals(AttendeeRecord.class)) {
            // Column keys come from the schema held in realm.v. Each field of the cast column info
            // object, e through w, names one column that is passed to the lookup or to the builder
            // below.
            x1_2.a_2 columnInfo = (x1_2.a_2) realm.v.a(AttendeeRecord.class);
            AttendeeRecord record = (AttendeeRecord) obj;
            OsObjectSchemaInfo expectedObjectSchemaInfo = x1_2.y;
            // Objects already managed by this Realm are returned as they are
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                // A proxy whose Q1().e is null has no realm to compare against, so it skips both
                // checks below and is copied like a plain object.
                if (proxy.Q1().e != null) {
                    BaseRealm sourceRealm = proxy.Q1().e;
                    // Realms whose n fields differ are rejected here, before the cache or any
                    // table is touched, with the message about other threads.
                    if (sourceRealm.n != realm.n) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // The object comes back unchanged only when o.c of both realms is equal. A
                    // proxy from a different realm with the same n goes on and is copied into this
                    // one as a new or updated row.
                    if (sourceRealm.o.c.equals(realm.o.c)) {
                        return (RealmModel) clazz.cast(record);
                    }
                }
            }
            // objectContext is read once here and serves the primary key lookup below. The insert
            // path reads the same ThreadLocal again before it builds its own proxy.
            ThreadLocal contextHolder = BaseRealm.u;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            // Sources already handled in this call tree map to their proxy in cache. If a nested
            // copy passes the same AttendeeRecord back in, it gets the existing proxy instead of a
            // second row.
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(record);
            if (cachedRealmObject != null) {
                record = (AttendeeRecord) cachedRealmObject;
            } else {
                boolean canUpdate;
                x1_2 realmObject;
                y1_2 source;
                // With typedCopy set, the primary key value s0 is searched in column e of the
                // AttendeeRecord table, and the key returned decides between overwriting the found
                // row and inserting.
                if (typedCopy) {
                    Table table = realm.O(AttendeeRecord.class);
                    long objKey = table.i(columnInfo.e, record.s0());
                    // A result of -1 sends the record to the insert path with canUpdate false
                    // while typedCopy stays true, so a missing key never fails the copy; the row
                    // is simply created.
                    if (objKey == -1L) {
                        canUpdate = false;
                        realmObject = null;
                        source = record;
                    } else {
                        // For a found row, a proxy is built while objectContext holds that row and
                        // the AttendeeRecord column info, with no excluded fields. It is cached
                        // under the source before any field is written, so nested copies that meet
                        // this source again get this proxy. The finally clears the context even if
                        // construction throws, so the next proxy built on this thread does not
                        // start from this row.
                        try {
                            UncheckedRow row = table.t(objKey);
                            List<String> excludeFields = Collections.emptyList();
                            source = record;
                            objectContext.b(realm, row, columnInfo, false, excludeFields);
                            realmObject = new x1_2();
                            cache.put(source, realmObject);
                        } finally {
                            objectContext.a();
                        }
                        // canUpdate is true only when typedCopy was set and the key search found a
                        // row; in the else branch below typedCopy is false, so canUpdate is false
                        // too.
                        canUpdate = typedCopy;
                    }
                } else {
                    source = record;
                    realmObject = null;
                    canUpdate = typedCopy;
                }
                // schema gives the column info for Question and SegmentEntity elements on both
                // paths and, on the insert path, for the new AttendeeRecord proxy.
                RealmSchema schema = realm.v;
                // On the update path, every column, including the list and both sets, goes to one
                // OsObjectBuilder on the table, which finishes with builder.K(). The method then
                // returns the proxy already made for the found row rather than a new one.
                if (canUpdate) {
                    Table table = realm.O(AttendeeRecord.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    // Column e receives the same key s0 that located the row, so the primary key
                    // written matches the row it is written to.
                    builder.w(columnInfo.e, source.s0());
                    builder.w(columnInfo.f, source.m2());
                    builder.w(columnInfo.g, source.e2());
                    builder.w(columnInfo.h, source.x0());
                    builder.w(columnInfo.i, source.l1());
                    builder.w(columnInfo.j, source.M());
                    builder.w(columnInfo.k, source.J0());
                    builder.w(columnInfo.l, source.q0());
                    builder.w(columnInfo.m, source.G());
                    builder.w(columnInfo.n, source.F0());
                    builder.w(columnInfo.o, source.H());
                    // Columns p and q take q1 and d2 through builder.c, the call also used for v
                    // and w below; l writes these same getters as booleans.
                    builder.c(columnInfo.p, source.q1());
                    builder.c(columnInfo.q, source.d2());
                    builder.w(columnInfo.r, source.o0());
                    // A non-null source list is rebuilt as a new RealmList in source order. A
                    // cached element is reused, and any other is replaced by the result of v2_2.A2
                    // with the Question column info, true, the cache and flags. The literal true
                    // equals typedCopy, which must be set to reach this path.
                    RealmList<Question> questions = source.O();
                    if (questions != null) {
                        RealmList managedQuestions = new RealmList<>();
                        for (int i = 0; i < questions.size(); i++) {
                            Question question = questions.get(i);
                            Question cachedQuestion = (Question) cache.get(question);
                            if (cachedQuestion != null) {
                                managedQuestions.add(cachedQuestion);
                            } else {
                                managedQuestions.add(v2_2.A2(realm, (v2_2.a_2) schema.a(Question.class), question, true, cache, flags));
                            }
                        }
                        builder.q(columnInfo.s, managedQuestions);
                    } else {
                        builder.q(columnInfo.s, new RealmList<>());
                    }
                    // Column t is built the same way from the set Z0: each element is looked up in
                    // cache or replaced by the result of l2_2.B2 with true, in the set's own
                    // iteration order, and a null set writes an empty RealmSet.
                    RealmSet<SegmentEntity> tSegments = source.Z0();
                    if (tSegments != null) {
                        RealmSet managedTSegments = new RealmSet<>();
                        for (SegmentEntity segment : tSegments) {
                            SegmentEntity cachedSegment = (SegmentEntity) cache.get(segment);
                            if (cachedSegment != null) {
                                managedTSegments.add(cachedSegment);
                                continue;
                            }
                            managedTSegments.add(l2_2.B2(realm, (l2_2.a_2) schema.a(SegmentEntity.class), segment, true, cache, flags));
                        }
                        builder.r(columnInfo.t, managedTSegments);
                    } else {
                        builder.r(columnInfo.t, new RealmSet<>());
                    }
                    // Column u repeats the handling of column t for the set b0. Both sets share
                    // the cache, so a SegmentEntity present in both resolves to the same managed
                    // element.
                    RealmSet<SegmentEntity> uSegments = source.b0();
                    if (uSegments != null) {
                        RealmSet managedUSegments = new RealmSet<>();
                        for (SegmentEntity segment : uSegments) {
                            SegmentEntity cachedSegment = (SegmentEntity) cache.get(segment);
                            if (cachedSegment != null) {
                                managedUSegments.add(cachedSegment);
                                continue;
                            }
                            managedUSegments.add(l2_2.B2(realm, (l2_2.a_2) schema.a(SegmentEntity.class), segment, true, cache, flags));
                        }
                        builder.r(columnInfo.u, managedUSegments);
                    } else {
                        builder.r(columnInfo.u, new RealmSet<>());
                    }
                    // Columns v and w, from B0 and l0, are the last values set before builder.K().
                    builder.c(columnInfo.v, source.B0());
                    builder.c(columnInfo.w, source.l0());
                    builder.K();
                    // record now refers to the proxy built for the found row, and that proxy is
                    // what the clazz.cast at the end of the branch returns.
                    record = realmObject;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(source);
                    if (cachedCopy != null) {
                        record = (AttendeeRecord) cachedCopy;
                    } else {
                        // The insert path gives the builder only the scalar columns and takes the
                        // new UncheckedRow from builder.A(); the list and both sets are filled
                        // afterwards through the new proxy.
                        Table table = realm.O(AttendeeRecord.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.w(columnInfo.e, source.s0());
                        builder.w(columnInfo.f, source.m2());
                        builder.w(columnInfo.g, source.e2());
                        builder.w(columnInfo.h, source.x0());
                        builder.w(columnInfo.i, source.l1());
                        builder.w(columnInfo.j, source.M());
                        builder.w(columnInfo.k, source.J0());
                        builder.w(columnInfo.l, source.q0());
                        builder.w(columnInfo.m, source.G());
                        builder.w(columnInfo.n, source.F0());
                        builder.w(columnInfo.o, source.H());
                        builder.c(columnInfo.p, source.q1());
                        builder.c(columnInfo.q, source.d2());
                        builder.w(columnInfo.r, source.o0());
                        builder.c(columnInfo.v, source.B0());
                        builder.c(columnInfo.w, source.l0());
                        UncheckedRow row = builder.A();
                        // The proxy for the new row is built between b and a on the thread-local
                        // context, using the AttendeeRecord column info from schema and no
                        // excluded fields.
                        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) contextHolder.get();
                        context.b(realm, row, schema.a(AttendeeRecord.class), false, Collections.emptyList());
                        x1_2 realmObjectCopy = new x1_2();
                        context.a();
                        // The new proxy is cached before the collections are copied, so any nested
                        // call that reaches the same source gets this proxy instead of inserting
                        // another row.
                        cache.put(source, realmObjectCopy);
                        RealmList<Question> questions = source.O();
                        if (questions != null) {
                            // Elements go through the managed list returned by O on the new proxy:
                            // it is cleared, then filled in source order with cached proxies or
                            // results of v2_2.A2. Here A2 receives typedCopy as passed in, which
                            // is still true when this path was reached through a failed key
                            // search.
                            RealmList<Question> managedQuestions = realmObjectCopy.O();
                            managedQuestions.clear();
                            for (int i = 0; i < questions.size(); i++) {
                                Question question = questions.get(i);
                                Question cachedQuestion = (Question) cache.get(question);
                                if (cachedQuestion != null) {
                                    managedQuestions.add(cachedQuestion);
                                } else {
                                    managedQuestions.add(v2_2.A2(realm, (v2_2.a_2) schema.a(Question.class), question, typedCopy, cache, flags));
                                }
                            }
                        }
                        // The two sets follow the same clear-and-fill pattern on the proxy's Z0
                        // and b0 sets. A null source set skips its block, so the proxy's set is
                        // neither cleared nor filled.
                        RealmSet<SegmentEntity> tSegments = source.Z0();
                        if (tSegments != null) {
                            RealmSet<SegmentEntity> managedTSegments = realmObjectCopy.Z0();
                            managedTSegments.clear();
                            for (SegmentEntity segment : tSegments) {
                                SegmentEntity cachedSegment = (SegmentEntity) cache.get(segment);
                                if (cachedSegment != null) {
                                    managedTSegments.add(cachedSegment);
                                    continue;
                                }
                                managedTSegments.add(l2_2.B2(realm, (l2_2.a_2) schema.a(SegmentEntity.class), segment, typedCopy, cache, flags));
                            }
                        }
                        RealmSet<SegmentEntity> uSegments = source.b0();
                        if (uSegments != null) {
                            RealmSet<SegmentEntity> managedUSegments = realmObjectCopy.b0();
                            managedUSegments.clear();
                            for (SegmentEntity segment : uSegments) {
                                SegmentEntity cachedSegment = (SegmentEntity) cache.get(segment);
                                if (cachedSegment != null) {
                                    managedUSegments.add(cachedSegment);
                                    continue;
                                }
                                managedUSegments.add(l2_2.B2(realm, (l2_2.a_2) schema.a(SegmentEntity.class), segment, typedCopy, cache, flags));
                            }
                        }
                        record = realmObjectCopy;
                    }
                }
            }
            // clazz.cast types the result as the model class found at the start. Every path in
            // this branch yields either an AttendeeRecord or a proxy assignable to it.
            return (RealmModel) clazz.cast(record);
        }
        // TextRecord has no primary key, since k leaves it out, so typedCopy is never read here.
        // The object is returned unchanged, taken from cache, or inserted as a new row whose
        // single column e comes from W.
        if (clazz.equals(TextRecord.class)) {
            z1_2.a_2 columnInfo = (z1_2.a_2) realm.v.a(TextRecord.class);
            TextRecord record = (TextRecord) obj;
            OsObjectSchemaInfo expectedObjectSchemaInfo = z1_2.d;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null) {
                    BaseRealm sourceRealm = proxy.Q1().e;
                    if (sourceRealm.n != realm.n) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (sourceRealm.o.c.equals(realm.o.c)) {
                        return (RealmModel) clazz.cast(record);
                    }
                }
            }
            ThreadLocal contextHolder = BaseRealm.u;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(record);
            if (cachedRealmObject != null) {
                record = (TextRecord) cachedRealmObject;
            } else {
                RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(record);
                if (cachedCopy != null) {
                    record = (TextRecord) cachedCopy;
                } else {
                    // Each insert adds a row even when an equal TextRecord is already stored,
                    // because there is no key to match on.
                    Table table = realm.O(TextRecord.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.w(columnInfo.e, record.W());
                    UncheckedRow row = builder.A();
                    BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) contextHolder.get();
                    context.b(realm, row, realm.v.a(TextRecord.class), false, Collections.emptyList());
                    z1_2 realmObjectCopy = new z1_2();
                    context.a();
                    // Caching the source against its proxy lets a later reference to the same
                    // source in this call tree reuse the row.
                    cache.put(record, realmObjectCopy);
                    record = realmObjectCopy;
                }
            }
            return (RealmModel) clazz.cast(record);
        }
        // SegmentRecord has primary key d in column e, a TicketTypeEntity list in column i and a
        // single PrinterRecord link in column o, alongside its other scalar columns.
        if (clazz.equals(SegmentRecord.class)) {
            b2_2.a_2 columnInfo = (b2_2.a_2) realm.v.a(SegmentRecord.class);
            SegmentRecord record = (SegmentRecord) obj;
            OsObjectSchemaInfo expectedObjectSchemaInfo = b2_2.o;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null) {
                    BaseRealm sourceRealm = proxy.Q1().e;
                    if (sourceRealm.n != realm.n) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (sourceRealm.o.c.equals(realm.o.c)) {
                        return (RealmModel) clazz.cast(record);
                    }
                }
            }
            ThreadLocal contextHolder = BaseRealm.u;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(record);
            if (cachedRealmObject != null) {
                record = (SegmentRecord) cachedRealmObject;
            } else {
                boolean canUpdate;
                b2_2 realmObject;
                // Here record itself is the source, with no separate variable. The lookup keeps
                // the order used above: fill the context, build and cache the proxy, then clear
                // the context in finally.
                if (typedCopy) {
                    Table table = realm.O(SegmentRecord.class);
                    long objKey = table.i(columnInfo.e, record.d());
                    if (objKey != -1L) {
                        try {
                            objectContext.b(realm, table.t(objKey), columnInfo, false, Collections.emptyList());
                            realmObject = new b2_2();
                            cache.put(record, realmObject);
                        } finally {
                            objectContext.a();
                        }
                        canUpdate = typedCopy;
                    } else {
                        // A missing key sets canUpdate false, and the record is inserted below
                        // with typedCopy still true, which is then passed on to its nested
                        // elements.
                        canUpdate = false;
                        realmObject = null;
                    }
                } else {
                    canUpdate = typedCopy;
                    realmObject = null;
                }
                RealmSchema schema = realm.v;
                if (canUpdate) {
                    Table table = realm.O(SegmentRecord.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.w(columnInfo.e, record.d());
                    builder.w(columnInfo.f, record.c());
                    builder.w(columnInfo.g, record.a());
                    builder.w(columnInfo.h, record.a0());
                    // ticketTypes is a raw list. Each element is cast to TicketTypeEntity and
                    // either taken from cache or replaced by the result of n2_2.B2 with true, and
                    // a null list writes an empty list to column i.
                    RealmList ticketTypes = record.u();
                    if (ticketTypes != null) {
                        RealmList managedTicketTypes = new RealmList<>();
                        for (int i = 0; i < ticketTypes.size(); i++) {
                            TicketTypeEntity ticketType = (TicketTypeEntity) ticketTypes.get(i);
                            TicketTypeEntity cachedTicketType = (TicketTypeEntity) cache.get(ticketType);
                            if (cachedTicketType != null) {
                                managedTicketTypes.add(cachedTicketType);
                            } else {
                                managedTicketTypes.add(n2_2.B2(realm, (n2_2.a_2) schema.a(TicketTypeEntity.class), ticketType, true, cache, flags));
                            }
                        }
                        builder.q(columnInfo.i, managedTicketTypes);
                    } else {
                        builder.q(columnInfo.i, new RealmList<>());
                    }
                    builder.w(columnInfo.j, record.K());
                    builder.w(columnInfo.k, record.p1());
                    builder.w(columnInfo.l, record.e0());
                    // Column m receives J through builder.k; l treats the same getter as a Number
                    // and stores its long value.
                    builder.k(columnInfo.m, record.J());
                    builder.w(columnInfo.n, record.r0());
                    // A null printer passes only column o to builder.n. A non-null one is taken
                    // from cache or replaced by the result of d2_2.A2, and is then handed to
                    // builder.o.
                    PrinterRecord printer = record.L0();
                    if (printer == null) {
                        builder.n(columnInfo.o);
                    } else {
                        PrinterRecord cachedPrinter = (PrinterRecord) cache.get(printer);
                        if (cachedPrinter != null) {
                            builder.o(columnInfo.o, cachedPrinter);
                        } else {
                            builder.o(columnInfo.o, d2_2.A2(realm, (d2_2.a_2) schema.a(PrinterRecord.class), printer, true, cache, flags));
                        }
                    }
                    builder.K();
                    record = realmObject;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(record);
                    if (cachedCopy != null) {
                        record = (SegmentRecord) cachedCopy;
                    } else {
                        // The insert path writes scalar columns e to h and j to n. The list in
                        // column i and the link in column o are set only after the proxy exists.
                        Table table = realm.O(SegmentRecord.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.w(columnInfo.e, record.d());
                        builder.w(columnInfo.f, record.c());
                        builder.w(columnInfo.g, record.a());
                        builder.w(columnInfo.h, record.a0());
                        builder.w(columnInfo.j, record.K());
                        builder.w(columnInfo.k, record.p1());
                        builder.w(columnInfo.l, record.e0());
                        builder.k(columnInfo.m, record.J());
                        builder.w(columnInfo.n, record.r0());
                        UncheckedRow row = builder.A();
                        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) contextHolder.get();
                        context.b(realm, row, schema.a(SegmentRecord.class), false, Collections.emptyList());
                        b2_2 realmObjectCopy = new b2_2();
                        context.a();
                        cache.put(record, realmObjectCopy);
                        // The list is reached through u on the new proxy, cleared and refilled in
                        // source order. Elements not in cache go to n2_2.B2 with typedCopy
                        // unchanged.
                        RealmList ticketTypes = record.u();
                        if (ticketTypes != null) {
                            RealmList<TicketTypeEntity> managedTicketTypes = realmObjectCopy.u();
                            managedTicketTypes.clear();
                            for (int i = 0; i < ticketTypes.size(); i++) {
                                TicketTypeEntity ticketType = (TicketTypeEntity) ticketTypes.get(i);
                                TicketTypeEntity cachedTicketType = (TicketTypeEntity) cache.get(ticketType);
                                if (cachedTicketType != null) {
                                    managedTicketTypes.add(cachedTicketType);
                                } else {
                                    managedTicketTypes.add(n2_2.B2(realm, (n2_2.a_2) schema.a(TicketTypeEntity.class), ticketType, typedCopy, cache, flags));
                                }
                            }
                        }
                        // f1 sets the link on the new proxy: a null printer is passed as null, a
                        // cached printer is reused, and any other is passed through d2_2.A2 with
                        // typedCopy.
                        PrinterRecord printer = record.L0();
                        if (printer == null) {
                            realmObjectCopy.f1(null);
                        } else {
                            PrinterRecord cachedPrinter = (PrinterRecord) cache.get(printer);
                            if (cachedPrinter != null) {
                                realmObjectCopy.f1(cachedPrinter);
                            } else {
                                realmObjectCopy.f1(d2_2.A2(realm, (d2_2.a_2) schema.a(PrinterRecord.class), printer, typedCopy, cache, flags));
                            }
                        }
                        record = realmObjectCopy;
                    }
                }
            }
            return (RealmModel) clazz.cast(record);
        }
        // PrinterRecord is handed to d2_2.A2 with its column info and the same realm, typedCopy,
        // cache and flags; nothing is checked here first.
        if (clazz.equals(PrinterRecord.class)) {
            return (RealmModel) clazz.cast(d2_2.A2(realm, (d2_2.a_2) realm.v.a(PrinterRecord.class), (PrinterRecord) obj, typedCopy, cache, flags));
        }
        // LinkRecord has primary key y in column e and one other column, f, filled from V.
        if (clazz.equals(LinkRecord.class)) {
            f2_2.a_2 columnInfo = (f2_2.a_2) realm.v.a(LinkRecord.class);
            LinkRecord record = (LinkRecord) obj;
            OsObjectSchemaInfo expectedObjectSchemaInfo = f2_2.e;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null) {
                    BaseRealm sourceRealm = proxy.Q1().e;
                    if (sourceRealm.n != realm.n) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (sourceRealm.o.c.equals(realm.o.c)) {
                        return (RealmModel) clazz.cast(record);
                    }
                }
            }
            ThreadLocal contextHolder = BaseRealm.u;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(record);
            if (cachedRealmObject != null) {
                record = (LinkRecord) cachedRealmObject;
            } else {
                f2_2 realmObject;
                // When the key search misses, typedCopy itself is set to false, so the single flag
                // then selects the insert path below. The AttendeeRecord and SegmentRecord
                // branches keep a separate canUpdate for this instead.
                if (typedCopy) {
                    Table table = realm.O(LinkRecord.class);
                    long objKey = table.i(columnInfo.e, record.y());
                    if (objKey == -1L) {
                        realmObject = null;
                        typedCopy = false;
                    } else {
                        try {
                            objectContext.b(realm, table.t(objKey), columnInfo, false, Collections.emptyList());
                            realmObject = new f2_2();
                            cache.put(record, realmObject);
                        } finally {
                            objectContext.a();
                        }
                    }
                } else {
                    realmObject = null;
                }
                // On the update path the builder receives both columns and ends with builder.K(),
                // and record becomes the proxy cached for the found row.
                if (typedCopy) {
                    Table table = realm.O(LinkRecord.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.w(columnInfo.e, record.y());
                    builder.w(columnInfo.f, record.V());
                    builder.K();
                    record = realmObject;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(record);
                    if (cachedCopy != null) {
                        record = (LinkRecord) cachedCopy;
                    } else {
                        // The insert path writes the same two columns, builds the proxy for the
                        // new row between b and a, and caches it under the source.
                        Table table = realm.O(LinkRecord.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.w(columnInfo.e, record.y());
                        builder.w(columnInfo.f, record.V());
                        UncheckedRow row = builder.A();
                        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) contextHolder.get();
                        context.b(realm, row, realm.v.a(LinkRecord.class), false, Collections.emptyList());
                        f2_2 realmObjectCopy = new f2_2();
                        context.a();
                        cache.put(record, realmObjectCopy);
                        record = realmObjectCopy;
                    }
                }
            }
            return (RealmModel) clazz.cast(record);
        }
        // TicketTypeRecord, like TextRecord, has no primary key. Its four columns, e, f and g from
        // A, m0 and W1 and h from z, always go to a new row unless the object is returned early or
        // found in cache.
        if (clazz.equals(TicketTypeRecord.class)) {
            h2_2.a_2 columnInfo = (h2_2.a_2) realm.v.a(TicketTypeRecord.class);
            TicketTypeRecord record = (TicketTypeRecord) obj;
            OsObjectSchemaInfo expectedObjectSchemaInfo = h2_2.g;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null) {
                    BaseRealm sourceRealm = proxy.Q1().e;
                    if (sourceRealm.n != realm.n) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (sourceRealm.o.c.equals(realm.o.c)) {
                        return (RealmModel) clazz.cast(record);
                    }
                }
            }
            ThreadLocal contextHolder = BaseRealm.u;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(record);
            if (cachedRealmObject != null) {
                record = (TicketTypeRecord) cachedRealmObject;
            } else {
                RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(record);
                if (cachedCopy != null) {
                    record = (TicketTypeRecord) cachedCopy;
                } else {
                    Table table = realm.O(TicketTypeRecord.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.w(columnInfo.e, record.A());
                    builder.w(columnInfo.f, record.m0());
                    builder.w(columnInfo.g, record.W1());
                    builder.c(columnInfo.h, record.z());
                    UncheckedRow row = builder.A();
                    BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) contextHolder.get();
                    context.b(realm, row, realm.v.a(TicketTypeRecord.class), false, Collections.emptyList());
                    h2_2 realmObjectCopy = new h2_2();
                    context.a();
                    cache.put(record, realmObjectCopy);
                    record = realmObjectCopy;
                }
            }
            return (RealmModel) clazz.cast(record);
        }
        // CurrentEventData keys on d in column e. Columns i and j use builder.d and column k uses
        // builder.h, matching the Date getters t and m and the Number getter a, which l writes as
        // timestamps and a long.
        if (clazz.equals(CurrentEventData.class)) {
            p2_2.a_2 columnInfo = (p2_2.a_2) realm.v.a(CurrentEventData.class);
            CurrentEventData record = (CurrentEventData) obj;
            OsObjectSchemaInfo expectedObjectSchemaInfo = p2_2.l;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null) {
                    BaseRealm sourceRealm = proxy.Q1().e;
                    if (sourceRealm.n != realm.n) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (sourceRealm.o.c.equals(realm.o.c)) {
                        return (RealmModel) clazz.cast(record);
                    }
                }
            }
            ThreadLocal contextHolder = BaseRealm.u;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(record);
            if (cachedRealmObject != null) {
                record = (CurrentEventData) cachedRealmObject;
            } else {
                p2_2 realmObject;
                if (typedCopy) {
                    Table table = realm.O(CurrentEventData.class);
                    long objKey = table.i(columnInfo.e, record.d());
                    if (objKey == -1L) {
                        realmObject = null;
                        // As in the LinkRecord branch, a missed key search clears typedCopy so
                        // that the insert path runs.
                        typedCopy = false;
                    } else {
                        try {
                            objectContext.b(realm, table.t(objKey), columnInfo, false, Collections.emptyList());
                            realmObject = new p2_2();
                            cache.put(record, realmObject);
                        } finally {
                            objectContext.a();
                        }
                    }
                } else {
                    realmObject = null;
                }
                // The update and insert paths write the same nine columns in the same order. They
                // differ only in whether the row comes from the key search or from builder.A().
                if (typedCopy) {
                    Table table = realm.O(CurrentEventData.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.w(columnInfo.e, record.d());
                    builder.c(columnInfo.f, record.k());
                    builder.w(columnInfo.g, record.c());
                    builder.w(columnInfo.h, record.n());
                    builder.d(columnInfo.i, record.t());
                    builder.d(columnInfo.j, record.m());
                    builder.h(columnInfo.k, record.a());
                    builder.w(columnInfo.l, record.w());
                    builder.w(columnInfo.m, record.r());
                    builder.K();
                    record = realmObject;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(record);
                    if (cachedCopy != null) {
                        record = (CurrentEventData) cachedCopy;
                    } else {
                        Table table = realm.O(CurrentEventData.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.w(columnInfo.e, record.d());
                        builder.c(columnInfo.f, record.k());
                        builder.w(columnInfo.g, record.c());
                        builder.w(columnInfo.h, record.n());
                        builder.d(columnInfo.i, record.t());
                        builder.d(columnInfo.j, record.m());
                        builder.h(columnInfo.k, record.a());
                        builder.w(columnInfo.l, record.w());
                        builder.w(columnInfo.m, record.r());
                        UncheckedRow row = builder.A();
                        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) contextHolder.get();
                        context.b(realm, row, realm.v.a(CurrentEventData.class), false, Collections.emptyList());
                        p2_2 realmObjectCopy = new p2_2();
                        context.a();
                        cache.put(record, realmObjectCopy);
                        record = realmObjectCopy;
                    }
                }
            }
            return (RealmModel) clazz.cast(record);
        }
        // Question goes to v2_2.A2, the same call used for list elements inside AttendeeRecord
        // copies, so top-level and nested Questions take one path.
        if (clazz.equals(Question.class)) {
            return (RealmModel) clazz.cast(v2_2.A2(realm, (v2_2.a_2) realm.v.a(Question.class), (Question) obj, typedCopy, cache, flags));
        }
        // ExternalReference keys on d. t0 and c fill string columns f and h, a goes through
        // builder.h into g, and b2 goes through builder.c into i.
        if (clazz.equals(ExternalReference.class)) {
            x2_2.a_2 columnInfo = (x2_2.a_2) realm.v.a(ExternalReference.class);
            ExternalReference record = (ExternalReference) obj;
            OsObjectSchemaInfo expectedObjectSchemaInfo = x2_2.h;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null) {
                    BaseRealm sourceRealm = proxy.Q1().e;
                    if (sourceRealm.n != realm.n) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (sourceRealm.o.c.equals(realm.o.c)) {
                        return (RealmModel) clazz.cast(record);
                    }
                }
            }
            ThreadLocal contextHolder = BaseRealm.u;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(record);
            if (cachedRealmObject != null) {
                record = (ExternalReference) cachedRealmObject;
            } else {
                x2_2 realmObject;
                if (typedCopy) {
                    Table table = realm.O(ExternalReference.class);
                    long objKey = table.i(columnInfo.e, record.d());
                    if (objKey == -1L) {
                        realmObject = null;
                        typedCopy = false;
                    } else {
                        try {
                            objectContext.b(realm, table.t(objKey), columnInfo, false, Collections.emptyList());
                            realmObject = new x2_2();
                            cache.put(record, realmObject);
                        } finally {
                            objectContext.a();
                        }
                    }
                } else {
                    realmObject = null;
                }
                // Both paths write the five columns in the same order. The update path returns the
                // proxy made for the found row, and the insert path returns the proxy built from
                // builder.A().
                if (typedCopy) {
                    Table table = realm.O(ExternalReference.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.w(columnInfo.e, record.d());
                    builder.w(columnInfo.f, record.t0());
                    builder.h(columnInfo.g, record.a());
                    builder.w(columnInfo.h, record.c());
                    builder.c(columnInfo.i, record.b2());
                    builder.K();
                    record = realmObject;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(record);
                    if (cachedCopy != null) {
                        record = (ExternalReference) cachedCopy;
                    } else {
                        Table table = realm.O(ExternalReference.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.w(columnInfo.e, record.d());
                        builder.w(columnInfo.f, record.t0());
                        builder.h(columnInfo.g, record.a());
                        builder.w(columnInfo.h, record.c());
                        builder.c(columnInfo.i, record.b2());
                        UncheckedRow row = builder.A();
                        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) contextHolder.get();
                        context.b(realm, row, realm.v.a(ExternalReference.class), false, Collections.emptyList());
                        x2_2 realmObjectCopy = new x2_2();
                        context.a();
                        cache.put(record, realmObjectCopy);
                        record = realmObjectCopy;
                    }
                }
            }
            return (RealmModel) clazz.cast(record);
        }
        // AttendeeDraft has the same nine columns, getters and builder calls as CurrentEventData
        // but its own proxy and column info, so a change to either branch needs checking against
        // the other.
        if (clazz.equals(AttendeeDraft.class)) {
            r2_2.a_2 columnInfo = (r2_2.a_2) realm.v.a(AttendeeDraft.class);
            AttendeeDraft record = (AttendeeDraft) obj;
            OsObjectSchemaInfo expectedObjectSchemaInfo = r2_2.l;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null) {
                    BaseRealm sourceRealm = proxy.Q1().e;
                    if (sourceRealm.n != realm.n) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (sourceRealm.o.c.equals(realm.o.c)) {
                        return (RealmModel) clazz.cast(record);
                    }
                }
            }
            ThreadLocal contextHolder = BaseRealm.u;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(record);
            if (cachedRealmObject != null) {
                record = (AttendeeDraft) cachedRealmObject;
            } else {
                r2_2 realmObject;
                if (typedCopy) {
                    Table table = realm.O(AttendeeDraft.class);
                    long objKey = table.i(columnInfo.e, record.d());
                    if (objKey == -1L) {
                        realmObject = null;
                        typedCopy = false;
                    } else {
                        try {
                            objectContext.b(realm, table.t(objKey), columnInfo, false, Collections.emptyList());
                            realmObject = new r2_2();
                            cache.put(record, realmObject);
                        } finally {
                            objectContext.a();
                        }
                    }
                } else {
                    realmObject = null;
                }
                if (typedCopy) {
                    Table table = realm.O(AttendeeDraft.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.w(columnInfo.e, record.d());
                    builder.c(columnInfo.f, record.k());
                    builder.w(columnInfo.g, record.c());
                    builder.w(columnInfo.h, record.n());
                    builder.d(columnInfo.i, record.t());
                    builder.d(columnInfo.j, record.m());
                    builder.h(columnInfo.k, record.a());
                    builder.w(columnInfo.l, record.w());
                    builder.w(columnInfo.m, record.r());
                    builder.K();
                    record = realmObject;
                } else {
                    RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(record);
                    if (cachedCopy != null) {
                        record = (AttendeeDraft) cachedCopy;
                    } else {
                        Table table = realm.O(AttendeeDraft.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.w(columnInfo.e, record.d());
                        builder.c(columnInfo.f, record.k());
                        builder.w(columnInfo.g, record.c());
                        builder.w(columnInfo.h, record.n());
                        builder.d(columnInfo.i, record.t());
                        builder.d(columnInfo.j, record.m());
                        builder.h(columnInfo.k, record.a());
                        builder.w(columnInfo.l, record.w());
                        builder.w(columnInfo.m, record.r());
                        UncheckedRow row = builder.A();
                        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) contextHolder.get();
                        context.b(realm, row, realm.v.a(AttendeeDraft.class), false, Collections.emptyList());
                        r2_2 realmObjectCopy = new r2_2();
                        context.a();
                        cache.put(record, realmObjectCopy);
                        record = realmObjectCopy;
                    }
                }
            }
            return (RealmModel) clazz.cast(record);
        }
        // CheckInRecord is handed to t2_2.A2. The branches below for KioskModeEntity and
        // SegmentEntity use B2 on their proxy classes instead.
        if (clazz.equals(CheckInRecord.class)) {
            return (RealmModel) clazz.cast(t2_2.A2(realm, (t2_2.a_2) realm.v.a(CheckInRecord.class), (CheckInRecord) obj, typedCopy, cache, flags));
        }
        // KioskModeEntity is delegated here, even though l writes it inline.
        if (clazz.equals(KioskModeEntity.class)) {
            return (RealmModel) clazz.cast(j2_2.B2(realm, (j2_2.a_2) realm.v.a(KioskModeEntity.class), (KioskModeEntity) obj, typedCopy, cache, flags));
        }
        if (clazz.equals(SegmentEntity.class)) {
            return (RealmModel) clazz.cast(l2_2.B2(realm, (l2_2.a_2) realm.v.a(SegmentEntity.class), (SegmentEntity) obj, typedCopy, cache, flags));
        }
        // TicketTypeEntity is the last class tested. Anything else, such as a RealmModel outside
        // this module, ends in the exception from RealmProxyMediator.f.
        if (!clazz.equals(TicketTypeEntity.class)) {
            throw RealmProxyMediator.f(clazz);
        }
        return (RealmModel) clazz.cast(n2_2.B2(realm, (n2_2.a_2) realm.v.a(TicketTypeEntity.class), (TicketTypeEntity) obj, typedCopy, cache, flags));
    }

    /**
     * Creates the column info object for one model class by calling the constructor of that
     * class's proxy column info type with the given OsSchemaInfo. A null class throws
     * NullPointerException before any comparison, and a class outside the fourteen throws through
     * RealmProxyMediator.f.
     */
    @Override
    public final ColumnInfo b(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        if (clazz.equals(AttendeeRecord.class)) {
            OsObjectSchemaInfo info = x1_2.y;
            return new x1_2.a_2(schemaInfo);
        }
        if (clazz.equals(TextRecord.class)) {
            OsObjectSchemaInfo info = z1_2.d;
            return new z1_2.a_2(schemaInfo);
        }
        if (clazz.equals(SegmentRecord.class)) {
            OsObjectSchemaInfo info = b2_2.o;
            return new b2_2.a_2(schemaInfo);
        }
        if (clazz.equals(PrinterRecord.class)) {
            OsObjectSchemaInfo info = d2_2.n;
            return new d2_2.a_2(schemaInfo);
        }
        if (clazz.equals(LinkRecord.class)) {
            OsObjectSchemaInfo info = f2_2.e;
            return new f2_2.a_2(schemaInfo);
        }
        if (clazz.equals(TicketTypeRecord.class)) {
            OsObjectSchemaInfo info = h2_2.g;
            return new h2_2.a_2(schemaInfo);
        }
        if (clazz.equals(CurrentEventData.class)) {
            OsObjectSchemaInfo info = p2_2.l;
            return new p2_2.a_2(schemaInfo);
        }
        if (clazz.equals(Question.class)) {
            OsObjectSchemaInfo info = v2_2.f;
            return new v2_2.a_2(schemaInfo);
        }
        if (clazz.equals(ExternalReference.class)) {
            OsObjectSchemaInfo info = x2_2.h;
            return new x2_2.a_2(schemaInfo);
        }
        if (clazz.equals(AttendeeDraft.class)) {
            OsObjectSchemaInfo info = r2_2.l;
            return new r2_2.a_2(schemaInfo);
        }
        if (clazz.equals(CheckInRecord.class)) {
            OsObjectSchemaInfo info = t2_2.e;
            return new t2_2.a_2(schemaInfo);
        }
        if (clazz.equals(KioskModeEntity.class)) {
            OsObjectSchemaInfo info = j2_2.D;
            return new j2_2.a_2(schemaInfo);
        }
        if (clazz.equals(SegmentEntity.class)) {
            OsObjectSchemaInfo info = l2_2.m;
            return new l2_2.a_2(schemaInfo);
        }
        if (!clazz.equals(TicketTypeEntity.class)) {
            throw RealmProxyMediator.f(clazz);
        }
        OsObjectSchemaInfo info = n2_2.i;
        return new n2_2.a_2(schemaInfo);
    }

    /**
     * Builds an unmanaged copy of a proxy object. The model class always comes from getSuperclass,
     * so the argument is expected to be a proxy. cache maps each source to a CacheData whose field
     * a is the depth at which its copy was filled and whose field b is the copy. Top-level objects
     * here are copied at depth 0, and their linked objects at depth 1, all sharing the one cache.
     */
    @Override
    public final RealmModel c(LinkRecord realmObject, HashMap cache) {
        Class superclass = realmObject.getClass().getSuperclass();
        boolean isAttendeeRecord = superclass.equals(AttendeeRecord.class);
        // Only one branch runs per call, so each loop below that counts with i starts it at zero.
        int i = 0;
        if (isAttendeeRecord) {
            y1_2 source = (AttendeeRecord) (Object) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = x1_2.y;
            // cache values here are CacheData entries, not the proxies that a stores or the Long
            // keys of l and m, so a map filled by those methods would fail this cast.
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(source);
            AttendeeRecord copy;
            // A first visit creates the copy and records it at depth 0 before any field is read,
            // so a link that leads back to this source returns the same, partly filled copy
            // instead of recursing again.
            if (cacheData == null) {
                copy = new AttendeeRecord();
                cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                int minDepth = cacheData.a;
                RealmModel cachedObject = cacheData.b;
                // Example: an entry with a = 0 from an earlier visit returns its copy untouched.
                // An entry with a = 1, left by a nested copy, is reused but refilled, and its a is
                // lowered to 0.
                if (minDepth <= 0) {
                    copy = (AttendeeRecord) cachedObject;
                    return (RealmModel) superclass.cast(copy);
                }
                copy = (AttendeeRecord) cachedObject;
                cacheData.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) source).Q1().e;
            copy.k2(source.s0());
            copy.O1(source.m2());
            copy.R0(source.e2());
            copy.t2(source.x0());
            copy.c2(source.l1());
            copy.D1(source.M());
            copy.S1(source.J0());
            copy.H1(source.q0());
            copy.n2(source.G());
            copy.S0(source.F0());
            copy.k1(source.H());
            copy.I(source.q1());
            copy.T(source.d2());
            copy.W0(source.o0());
            // The copy gets a fresh list before it is filled. Each Question is then added, in
            // source order, as returned by v2_2.B2 at depth 1 with the shared cache.
            RealmList<Question> questions = source.O();
            RealmList<Question> detachedQuestions = new RealmList<>();
            copy.x1(detachedQuestions);
            int size = questions.size();
            for (; i < size; i++) {
                detachedQuestions.add(v2_2.B2(questions.get(i), 1, cache));
            }
            // The two sets get new sets, and each element is copied through detachSegment at
            // depth 1, like the question list above.
            RealmSet<SegmentEntity> detachedTSegments = new RealmSet<>();
            for (SegmentEntity segment : source.Z0()) {
                detachedTSegments.add(detachSegment(segment, cache));
            }
            copy.D0(detachedTSegments);
            RealmSet<SegmentEntity> detachedUSegments = new RealmSet<>();
            for (SegmentEntity segment : source.b0()) {
                detachedUSegments.add(detachSegment(segment, cache));
            }
            copy.k0(detachedUSegments);
            copy.K1(source.B0());
            copy.p2(source.l0());
            return (RealmModel) superclass.cast(copy);
        }
        // TextRecord sets its single value W only for a new entry or for one cached deeper than 0.
        // An entry at depth 0 or less returns its cached copy as it is.
        if (superclass.equals(TextRecord.class)) {
            a2_2 source = (TextRecord) (Object) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = z1_2.d;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(source);
            TextRecord copy;
            if (cacheData == null) {
                copy = new TextRecord();
                cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).Q1().e;
                copy.o1(source.W());
            } else {
                int minDepth = cacheData.a;
                RealmModel cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    copy = (TextRecord) cachedObject;
                } else {
                    copy = (TextRecord) cachedObject;
                    cacheData.a = 0;
                    Realm sourceRealm = (Realm) ((RealmObjectProxy) source).Q1().e;
                    copy.o1(source.W());
                }
            }
            return (RealmModel) superclass.cast(copy);
        }
        // SegmentRecord copies four strings, then the TicketTypeEntity list element by element
        // through n2_2.C2 at depth 1, then five more values.
        if (superclass.equals(SegmentRecord.class)) {
            c2_2 source = (SegmentRecord) (Object) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = b2_2.o;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(source);
            SegmentRecord copy;
            if (cacheData == null) {
                copy = new SegmentRecord();
                cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                int minDepth = cacheData.a;
                RealmModel cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    copy = (SegmentRecord) cachedObject;
                    return (RealmModel) superclass.cast(copy);
                }
                copy = (SegmentRecord) cachedObject;
                cacheData.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) source).Q1().e;
            copy.e(source.d());
            copy.b(source.c());
            copy.f(source.a());
            copy.U1(source.a0());
            RealmList<TicketTypeEntity> ticketTypes = source.u();
            RealmList<TicketTypeEntity> detachedTicketTypes = new RealmList<>();
            copy.x(detachedTicketTypes);
            int size = ticketTypes.size();
            for (; i < size; i++) {
                detachedTicketTypes.add(n2_2.C2(ticketTypes.get(i), 1, cache));
            }
            copy.h1(source.K());
            copy.Y(source.p1());
            copy.e1(source.e0());
            copy.i1(source.J());
            copy.j1(source.r0());
            // The printer from L0 is passed to d2_2.B2 at depth 1 even when it is null, and
            // whatever that call returns is set with f1.
            copy.f1(d2_2.B2(source.L0(), 1, cache));
            return (RealmModel) superclass.cast(copy);
        }
        // PrinterRecord is copied entirely by d2_2.B2 at depth 0; Question and TicketTypeEntity
        // below go the same way through their own proxy classes.
        if (superclass.equals(PrinterRecord.class)) {
            return (RealmModel) superclass.cast(d2_2.B2((PrinterRecord) (Object) realmObject, 0, cache));
        }
        // LinkRecord uses the parameter directly, because the parameter is already declared as
        // LinkRecord, while the other branches cast it through Object first. Its two values y and
        // V are copied only for a new entry or one cached deeper than 0.
        if (superclass.equals(LinkRecord.class)) {
            OsObjectSchemaInfo expectedObjectSchemaInfo = f2_2.e;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(realmObject);
            LinkRecord copy;
            if (cacheData == null) {
                copy = new LinkRecord();
                cache.put(realmObject, new RealmObjectProxy.CacheData<>(0, copy));
                Realm sourceRealm = (Realm) ((RealmObjectProxy) realmObject).Q1().e;
                copy.r1(realmObject.y());
                copy.v1(realmObject.V());
            } else {
                int minDepth = cacheData.a;
                RealmModel cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    copy = (LinkRecord) cachedObject;
                } else {
                    copy = (LinkRecord) cachedObject;
                    cacheData.a = 0;
                    Realm sourceRealm = (Realm) ((RealmObjectProxy) realmObject).Q1().e;
                    copy.r1(realmObject.y());
                    copy.v1(realmObject.V());
                }
            }
            return (RealmModel) superclass.cast(copy);
        }
        // TicketTypeRecord copies four values and no links, returning early for an entry at depth
        // 0 or less.
        if (superclass.equals(TicketTypeRecord.class)) {
            i2_2 source = (TicketTypeRecord) (Object) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = h2_2.g;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(source);
            TicketTypeRecord copy;
            if (cacheData == null) {
                copy = new TicketTypeRecord();
                cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                int minDepth = cacheData.a;
                RealmModel cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    copy = (TicketTypeRecord) cachedObject;
                    return (RealmModel) superclass.cast(copy);
                }
                copy = (TicketTypeRecord) cachedObject;
                cacheData.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) source).Q1().e;
            copy.w1(source.A());
            copy.P(source.m0());
            copy.E(source.W1());
            copy.c0(source.z());
            return (RealmModel) superclass.cast(copy);
        }
        // CurrentEventData copies nine values, from the same getters that the table writes in l
        // and m use, and has no linked objects to follow.
        if (superclass.equals(CurrentEventData.class)) {
            q2_2 source = (CurrentEventData) (Object) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = p2_2.l;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(source);
            CurrentEventData copy;
            if (cacheData == null) {
                copy = new CurrentEventData();
                cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                int minDepth = cacheData.a;
                RealmModel cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    copy = (CurrentEventData) cachedObject;
                    return (RealmModel) superclass.cast(copy);
                }
                copy = (CurrentEventData) cachedObject;
                cacheData.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) source).Q1().e;
            copy.e(source.d());
            copy.F(source.k());
            copy.b(source.c());
            copy.v(source.n());
            copy.j(source.t());
            copy.o(source.m());
            copy.g(source.a());
            copy.p(source.w());
            copy.q(source.r());
            return (RealmModel) superclass.cast(copy);
        }
        if (superclass.equals(Question.class)) {
            return (RealmModel) superclass.cast(v2_2.B2((Question) (Object) realmObject, 0, cache));
        }
        // ExternalReference copies its five values once an entry is new or refilled, and returns
        // early for an entry at depth 0 or less.
        if (superclass.equals(ExternalReference.class)) {
            y2_2 source = (ExternalReference) (Object) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = x2_2.h;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(source);
            ExternalReference copy;
            if (cacheData == null) {
                copy = new ExternalReference();
                cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                int minDepth = cacheData.a;
                RealmModel cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    copy = (ExternalReference) cachedObject;
                    return (RealmModel) superclass.cast(copy);
                }
                copy = (ExternalReference) cachedObject;
                cacheData.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) source).Q1().e;
            copy.e(source.d());
            copy.H0(source.t0());
            copy.g(source.a());
            copy.b(source.c());
            copy.M1(source.b2());
            return (RealmModel) superclass.cast(copy);
        }
        // AttendeeDraft copies the same nine values as CurrentEventData, except that the value
        // from k is set with f0 rather than F.
        if (superclass.equals(AttendeeDraft.class)) {
            s2_2 source = (AttendeeDraft) (Object) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = r2_2.l;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(source);
            AttendeeDraft copy;
            if (cacheData == null) {
                copy = new AttendeeDraft();
                cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                int minDepth = cacheData.a;
                RealmModel cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    copy = (AttendeeDraft) cachedObject;
                    return (RealmModel) superclass.cast(copy);
                }
                copy = (AttendeeDraft) cachedObject;
                cacheData.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) source).Q1().e;
            copy.e(source.d());
            copy.f0(source.k());
            copy.b(source.c());
            copy.v(source.n());
            copy.j(source.t());
            copy.o(source.m());
            copy.g(source.a());
            copy.p(source.w());
            copy.q(source.r());
            return (RealmModel) superclass.cast(copy);
        }
        // CheckInRecord copies its key h and Y1, and like TextRecord and LinkRecord sets them only
        // on a new entry or a refill.
        if (superclass.equals(CheckInRecord.class)) {
            u2_2 source = (CheckInRecord) (Object) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = t2_2.e;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(source);
            CheckInRecord copy;
            if (cacheData == null) {
                copy = new CheckInRecord();
                cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
                Realm sourceRealm = (Realm) ((RealmObjectProxy) source).Q1().e;
                copy.i(source.h());
                copy.G0(source.Y1());
            } else {
                int minDepth = cacheData.a;
                RealmModel cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    copy = (CheckInRecord) cachedObject;
                } else {
                    copy = (CheckInRecord) cachedObject;
                    cacheData.a = 0;
                    Realm sourceRealm = (Realm) ((RealmObjectProxy) source).Q1().e;
                    copy.i(source.h());
                    copy.G0(source.Y1());
                }
            }
            return (RealmModel) superclass.cast(copy);
        }
        // KioskModeEntity copies twenty-one scalar values, then two TicketTypeEntity lists from u
        // and o2, each element by element through n2_2.C2 at depth 1, and then two more values.
        if (superclass.equals(KioskModeEntity.class)) {
            k2_2 source = (KioskModeEntity) (Object) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = j2_2.D;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(source);
            KioskModeEntity copy;
            if (cacheData == null) {
                copy = new KioskModeEntity();
                cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                int minDepth = cacheData.a;
                RealmModel cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    copy = (KioskModeEntity) cachedObject;
                    return (RealmModel) superclass.cast(copy);
                }
                copy = (KioskModeEntity) cachedObject;
                cacheData.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) source).Q1().e;
            copy.e(source.d());
            copy.b(source.c());
            copy.f(source.a());
            copy.a1(source.l2());
            copy.C0(source.u0());
            copy.g2(source.C1());
            copy.z1(source.J1());
            copy.j2(source.L1());
            copy.M0(source.C());
            copy.U0(source.q2());
            copy.N(source.j0());
            copy.V1(source.u1());
            copy.f2(source.n0());
            copy.E1(source.w0());
            copy.T1(source.s1());
            copy.I1(source.h2());
            copy.y1(source.P1());
            copy.K0(source.D());
            copy.U(source.B());
            copy.S(source.Y0());
            copy.X0(source.R());
            RealmList<TicketTypeEntity> zTicketTypes = source.u();
            RealmList<TicketTypeEntity> detachedZTicketTypes = new RealmList<>();
            copy.x(detachedZTicketTypes);
            int size = zTicketTypes.size();
            // The first list counts with its own index variable, which leaves i at zero for the
            // second list.
            for (int index = 0; index < size; index++) {
                detachedZTicketTypes.add(n2_2.C2(zTicketTypes.get(index), 1, cache));
            }
            RealmList<TicketTypeEntity> aTicketTypes = source.o2();
            RealmList<TicketTypeEntity> detachedATicketTypes = new RealmList<>();
            copy.n1(detachedATicketTypes);
            int aSize = aTicketTypes.size();
            for (; i < aSize; i++) {
                detachedATicketTypes.add(n2_2.C2(aTicketTypes.get(i), 1, cache));
            }
            copy.Q(source.h0());
            copy.R1(source.L());
            return (RealmModel) superclass.cast(copy);
        }
        // SegmentEntity copies eight values, then gives the copy a new list and adds the elements
        // of N0 to it as they are, without the cache or a depth, unlike the object lists in the
        // other branches.
        if (superclass.equals(SegmentEntity.class)) {
            m2_2 source = (SegmentEntity) (Object) realmObject;
            OsObjectSchemaInfo expectedObjectSchemaInfo = l2_2.m;
            RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(source);
            SegmentEntity copy;
            if (cacheData == null) {
                copy = new SegmentEntity();
                cache.put(source, new RealmObjectProxy.CacheData<>(0, copy));
            } else {
                int minDepth = cacheData.a;
                RealmModel cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    copy = (SegmentEntity) cachedObject;
                    return (RealmModel) superclass.cast(copy);
                }
                copy = (SegmentEntity) cachedObject;
                cacheData.a = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectProxy) source).Q1().e;
            copy.e(source.d());
            copy.g(source.a());
            copy.b(source.c());
            copy.l(source.s());
            copy.g1(source.E0());
            copy.O0(source.d0());
            copy.A0(source.c1());
            copy.X1(source.G1());
            copy.Z(new RealmList<>());
            copy.N0().addAll(source.N0());
            return (RealmModel) superclass.cast(copy);
        }
        // TicketTypeEntity is tried last, and any other superclass throws through
        // RealmProxyMediator.f.
        if (!superclass.equals(TicketTypeEntity.class)) {
            throw RealmProxyMediator.f(superclass);
        }
        return (RealmModel) superclass.cast(n2_2.C2((TicketTypeEntity) (Object) realmObject, 0, cache));
    }

    /**
     * Maps the name a class is stored under to its model class, the inverse of j. Stored names
     * differ from the Java names; for example "BadgeData" gives SegmentRecord. A null or empty
     * name throws NullPointerException, and an unknown name throws a RealmException that includes
     * it.
     */
    @Override
    public final Class<? extends RealmModel> d(String className) {
        if (className == null || className.isEmpty()) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        if (className.equals("AttendeeData")) {
            return AttendeeRecord.class;
        }
        if (className.equals("AuthAttendeeData")) {
            return TextRecord.class;
        }
        if (className.equals("BadgeData")) {
            return SegmentRecord.class;
        }
        if (className.equals("BadgeTypeData")) {
            return PrinterRecord.class;
        }
        if (className.equals("CacheImageInfo")) {
            return LinkRecord.class;
        }
        if (className.equals("CheckInOutSyncData")) {
            return TicketTypeRecord.class;
        }
        if (className.equals("CurrentEventData")) {
            return CurrentEventData.class;
        }
        if (className.equals("CustomAnswerData")) {
            return Question.class;
        }
        if (className.equals("CustomQuestionData")) {
            return ExternalReference.class;
        }
        if (className.equals("EventData")) {
            return AttendeeDraft.class;
        }
        if (className.equals("EventSettingsData")) {
            return CheckInRecord.class;
        }
        if (className.equals("KioskModeData")) {
            return KioskModeEntity.class;
        }
        if (className.equals("SegmentData")) {
            return SegmentEntity.class;
        }
        if (!className.equals("TicketTypeData")) {
            throw new RealmException(String.format("'%s' is not part of the schema for this Realm.", className));
        }
        return TicketTypeEntity.class;
    }

    /**
     * Builds a new map on each call, pairing each model class with the static OsObjectSchemaInfo
     * of its proxy class; these are the same fields that b reads. Because the map is fresh, a
     * caller may change it without affecting later calls.
     */
    @Override
    public final HashMap e() {
        HashMap infoMap = new HashMap<>(14);
        infoMap.put(AttendeeRecord.class, x1_2.y);
        infoMap.put(TextRecord.class, z1_2.d);
        infoMap.put(SegmentRecord.class, b2_2.o);
        infoMap.put(PrinterRecord.class, d2_2.n);
        infoMap.put(LinkRecord.class, f2_2.e);
        infoMap.put(TicketTypeRecord.class, h2_2.g);
        infoMap.put(CurrentEventData.class, p2_2.l);
        infoMap.put(Question.class, v2_2.f);
        infoMap.put(ExternalReference.class, x2_2.h);
        infoMap.put(AttendeeDraft.class, r2_2.l);
        infoMap.put(CheckInRecord.class, t2_2.e);
        infoMap.put(KioskModeEntity.class, j2_2.D);
        infoMap.put(SegmentEntity.class, l2_2.m);
        infoMap.put(TicketTypeEntity.class, n2_2.i);
        return infoMap;
    }

    /**
     * Returns the shared read-only set itself, not a copy, so every caller sees the same fourteen
     * classes.
     */
    @Override
    public final Set<Class<? extends RealmModel>> g() {
        return MODEL_CLASSES;
    }

    /**
     * Returns the stored name for a model class. Each pair must match d: for example
     * j(SegmentRecord.class) is "BadgeData" and d("BadgeData") is SegmentRecord.class, so a name
     * written through one resolves through the other. There is no null check, so a null class
     * fails at the first equals call.
     */
    @Override
    public final String j(Class<? extends RealmModel> clazz) {
        if (clazz.equals(AttendeeRecord.class)) {
            return "AttendeeData";
        }
        if (clazz.equals(TextRecord.class)) {
            return "AuthAttendeeData";
        }
        if (clazz.equals(SegmentRecord.class)) {
            return "BadgeData";
        }
        if (clazz.equals(PrinterRecord.class)) {
            return "BadgeTypeData";
        }
        if (clazz.equals(LinkRecord.class)) {
            return "CacheImageInfo";
        }
        if (clazz.equals(TicketTypeRecord.class)) {
            return "CheckInOutSyncData";
        }
        if (clazz.equals(CurrentEventData.class)) {
            return "CurrentEventData";
        }
        if (clazz.equals(Question.class)) {
            return "CustomAnswerData";
        }
        if (clazz.equals(ExternalReference.class)) {
            return "CustomQuestionData";
        }
        if (clazz.equals(AttendeeDraft.class)) {
            return "EventData";
        }
        if (clazz.equals(CheckInRecord.class)) {
            return "EventSettingsData";
        }
        if (clazz.equals(KioskModeEntity.class)) {
            return "KioskModeData";
        }
        if (clazz.equals(SegmentEntity.class)) {
            return "SegmentData";
        }
        if (!clazz.equals(TicketTypeEntity.class)) {
            throw RealmProxyMediator.f(clazz);
        }
        return "TicketTypeData";
    }

    // Classes with a primary key
    @Override
    public final boolean k(Class<? extends RealmModel> clazz) {
        // Twelve of the fourteen classes are listed; TextRecord and TicketTypeRecord are absent,
        // which matches l and m creating rows for those two with OsObject.createRow and no key.
        // isAssignableFrom also accepts subclasses, so a proxy class gives the same answer as its
        // model class.
        return AttendeeRecord.class.isAssignableFrom(clazz) || SegmentRecord.class.isAssignableFrom(clazz)
                || PrinterRecord.class.isAssignableFrom(clazz) || LinkRecord.class.isAssignableFrom(clazz)
                || CurrentEventData.class.isAssignableFrom(clazz) || Question.class.isAssignableFrom(clazz)
                || ExternalReference.class.isAssignableFrom(clazz) || AttendeeDraft.class.isAssignableFrom(clazz)
                || CheckInRecord.class.isAssignableFrom(clazz) || KioskModeEntity.class.isAssignableFrom(clazz)
                || SegmentEntity.class.isAssignableFrom(clazz) || TicketTypeEntity.class.isAssignableFrom(clazz);
    }

    /**
     * Writes an unmanaged object straight into its table and returns its row key without creating
     * a proxy. An object already managed by a realm with equal o.c returns its own row key. For a
     * keyed class, the row is created with its key only after a search for that key finds nothing,
     * and null values are skipped rather than written. cache maps each written source to its Long
     * row key, so linked objects met again reuse their row.
     */
    @Override
    public final long l(Realm realm, RealmObject object, HashMap cache) {
        Class superclass;
        // Class resolution is the same as in a: proxies dispatch on their superclass and plain
        // objects on their own class.
        if (object instanceof RealmObjectProxy) {
            superclass = object.getClass().getSuperclass();
        } else {
            superclass = object.getClass();
        }
        if (superclass.equals(AttendeeRecord.class)) {
            AttendeeRecord record = (AttendeeRecord) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = x1_2.y;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    // The key comes from the proxy's own row through Q1().c.I(), and nothing is
                    // written.
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(AttendeeRecord.class);
            // table.m is passed to the static native setters together with the column keys from
            // columnInfo and the new row key.
            long tableNativePtr = table.m;
            x1_2.a_2 columnInfo = (x1_2.a_2) realm.v.a(AttendeeRecord.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = record.s0();
            // A null key skips the search and counts as not found, so the row is then created with
            // a null primary key.
            if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue) : -1L) != -1L) {
                Table.I(primaryKeyValue);
                throw null;
            }
            // The row is created only after the search has come back empty. The cache entry
            // follows at once, before any link is followed, so links back to this record use its
            // new key.
            long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            cache.put(record, objKey);
            String fValue = record.m2();
            // Null strings are skipped, so each such column keeps whatever row creation left in
            // it; m writes null explicitly instead.
            if (fValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, fValue, false);
            }
            String gValue = record.e2();
            if (gValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, gValue, false);
            }
            String hValue = record.x0();
            if (hValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, hValue, false);
            }
            String iValue = record.l1();
            if (iValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, iValue, false);
            }
            String jValue = record.M();
            if (jValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, jValue, false);
            }
            String kValue = record.J0();
            if (kValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, kValue, false);
            }
            String lValue = record.q0();
            if (lValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, lValue, false);
            }
            String mValue = record.G();
            if (mValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, mValue, false);
            }
            String nValue = record.F0();
            if (nValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, nValue, false);
            }
            String oValue = record.H();
            if (oValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, objKey, oValue, false);
            }
            // q1 and d2 are primitive booleans, so they are always written.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.p, objKey, record.q1(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.q, objKey, record.d2(), false);
            String rValue = record.o0();
            if (rValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, objKey, rValue, false);
            }
            // A non-null list is filled on the new row's column s through OsList.k, one row key
            // per element in source order: the cached key if there is one, otherwise the key
            // returned by v2_2.C2. A null list writes nothing.
            RealmList questions = record.O();
            if (questions != null) {
                OsList osList = new OsList(table.t(objKey), columnInfo.s);
                for (Question question : (RealmList<Question>) questions) {
                    Long rowKey = (Long) cache.get(question);
                    if (rowKey == null) {
                        rowKey = v2_2.C2(realm, question, cache);
                    }
                    osList.k(rowKey);
                }
            }
            // Both sets follow the same pattern through OsSet.o, with keys from cache or l2_2.C2,
            // for columns t and u.
            RealmSet tSegments = record.Z0();
            if (tSegments != null) {
                OsSet osSet = new OsSet(table.t(objKey), columnInfo.t);
                for (SegmentEntity segment : (RealmSet<SegmentEntity>) tSegments) {
                    Long rowKey = (Long) cache.get(segment);
                    if (rowKey == null) {
                        rowKey = l2_2.C2(realm, segment, cache);
                    }
                    osSet.o(rowKey);
                }
            }
            RealmSet uSegments = record.b0();
            if (uSegments != null) {
                OsSet osSet = new OsSet(table.t(objKey), columnInfo.u);
                for (SegmentEntity segment : (RealmSet<SegmentEntity>) uSegments) {
                    Long rowKey = (Long) cache.get(segment);
                    if (rowKey == null) {
                        rowKey = l2_2.C2(realm, segment, cache);
                    }
                    osSet.o(rowKey);
                }
            }
            // B0 and l0 return Boolean objects, so unlike p and q these columns are skipped when
            // the value is null.
            Boolean vValue = record.B0();
            if (vValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.v, objKey, vValue, false);
            }
            Boolean wValue = record.l0();
            if (wValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.w, objKey, wValue, false);
            }
            return objKey;
        }
        // TextRecord has no primary key, so OsObject.createRow adds a row on every call; the same
        // unmanaged TextRecord inserted in two separate calls gives two rows.
        if (superclass.equals(TextRecord.class)) {
            TextRecord record = (TextRecord) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = z1_2.d;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(TextRecord.class);
            long tableNativePtr = table.m;
            z1_2.a_2 columnInfo = (z1_2.a_2) realm.v.a(TextRecord.class);
            long objectKey = OsObject.createRow(table);
            cache.put(record, objectKey);
            String eValue = record.W();
            if (eValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, objectKey, eValue, false);
            }
            return objectKey;
        }
        // SegmentRecord follows the same search-then-create order on key d. It then writes its
        // strings, the TicketTypeEntity list with keys from cache or n2_2.D2, the number J and the
        // printer link.
        if (superclass.equals(SegmentRecord.class)) {
            SegmentRecord record = (SegmentRecord) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = b2_2.o;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(SegmentRecord.class);
            long tableNativePtr = table.m;
            b2_2.a_2 columnInfo = (b2_2.a_2) realm.v.a(SegmentRecord.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = record.d();
            if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue) : -1L) != -1L) {
                Table.I(primaryKeyValue);
                throw null;
            }
            long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            cache.put(record, objKey);
            String fValue = record.c();
            if (fValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, fValue, false);
            }
            String gValue = record.a();
            if (gValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, gValue, false);
            }
            String hValue = record.a0();
            if (hValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, hValue, false);
            }
            RealmList ticketTypes = record.u();
            if (ticketTypes != null) {
                OsList osList = new OsList(table.t(objKey), columnInfo.i);
                for (TicketTypeEntity ticketType : (RealmList<TicketTypeEntity>) ticketTypes) {
                    Long rowKey = (Long) cache.get(ticketType);
                    if (rowKey == null) {
                        rowKey = n2_2.D2(realm, ticketType, cache);
                    }
                    osList.k(rowKey);
                }
            }
            String jValue = record.K();
            if (jValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, jValue, false);
            }
            String kValue = record.p1();
            if (kValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, kValue, false);
            }
            String lValue = record.e0();
            if (lValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, lValue, false);
            }
            // Only the longValue of J is stored; for example, a Number holding 2.7 is stored as 2.
            Number mValue = record.J();
            if (mValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, mValue.longValue(), false);
            }
            String nValue = record.r0();
            if (nValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, nValue, false);
            }
            // A non-null printer is linked by its row key, taken from cache or from d2_2.C2. A
            // null printer leaves column o as row creation left it.
            PrinterRecord printer = record.L0();
            if (printer != null) {
                Long cachedKey = (Long) cache.get(printer);
                Long printerKey = cachedKey == null ? Long.valueOf(d2_2.C2(realm, printer, cache)) : cachedKey;
                Table.nativeSetLink(tableNativePtr, columnInfo.o, objKey, printerKey, false);
            }
            return objKey;
        }
        if (superclass.equals(PrinterRecord.class)) {
            // PrinterRecord is handed to d2_2.C2 with the same realm and cache, so its row key
            // comes entirely from there.
            return d2_2.C2(realm, (PrinterRecord) object, cache);
        }
        // LinkRecord searches its key y in column e before creating the row, then writes V into f
        // when V is not null.
        if (superclass.equals(LinkRecord.class)) {
            LinkRecord record = (LinkRecord) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = f2_2.e;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(LinkRecord.class);
            long tableNativePtr = table.m;
            f2_2.a_2 columnInfo = (f2_2.a_2) realm.v.a(LinkRecord.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = record.y();
            if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue) : -1L) != -1L) {
                Table.I(primaryKeyValue);
                throw null;
            }
            long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            cache.put(record, objKey);
            String fValue = record.V();
            if (fValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, fValue, false);
            }
            return objKey;
        }
        // TicketTypeRecord has no key: a new row on every call, with three nullable strings and
        // one nullable Boolean.
        if (superclass.equals(TicketTypeRecord.class)) {
            TicketTypeRecord record = (TicketTypeRecord) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = h2_2.g;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(TicketTypeRecord.class);
            long tableNativePtr = table.m;
            h2_2.a_2 columnInfo = (h2_2.a_2) realm.v.a(TicketTypeRecord.class);
            long objectKey = OsObject.createRow(table);
            cache.put(record, objectKey);
            String eValue = record.A();
            if (eValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, objectKey, eValue, false);
            }
            String fValue = record.m0();
            if (fValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objectKey, fValue, false);
            }
            String gValue = record.W1();
            if (gValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objectKey, gValue, false);
            }
            Boolean hValue = record.z();
            if (hValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.h, objectKey, hValue, false);
            }
            return objectKey;
        }
        // CurrentEventData keys on d and writes a boolean, two strings, two dates, a number and
        // two more strings.
        if (superclass.equals(CurrentEventData.class)) {
            CurrentEventData record = (CurrentEventData) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = p2_2.l;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(CurrentEventData.class);
            long tableNativePtr = table.m;
            p2_2.a_2 columnInfo = (p2_2.a_2) realm.v.a(CurrentEventData.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = record.d();
            if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue) : -1L) != -1L) {
                Table.I(primaryKeyValue);
                throw null;
            }
            long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            cache.put(record, objKey);
            // k is a primitive boolean here and is written unconditionally, whereas
            // AttendeeDraft's k returns a Boolean and is skipped when null.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, record.k(), false);
            String gValue = record.c();
            if (gValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, gValue, false);
            }
            String hValue = record.n();
            if (hValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, hValue, false);
            }
            // Dates are stored as the milliseconds returned by getTime; a Date one and a half
            // seconds after the epoch is written as 1500.
            Date iValue = record.t();
            if (iValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, objKey, iValue.getTime(), false);
            }
            Date jValue = record.m();
            if (jValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.j, objKey, jValue.getTime(), false);
            }
            Number kValue = record.a();
            if (kValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, kValue.longValue(), false);
            }
            String lValue = record.w();
            if (lValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, lValue, false);
            }
            String mValue = record.r();
            if (mValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, mValue, false);
            }
            return objKey;
        }
        if (superclass.equals(Question.class)) {
            // Question rows are written by v2_2.C2, the same call the AttendeeRecord branch uses
            // for each element of its list.
            return v2_2.C2(realm, (Question) object, cache);
        }
        // ExternalReference keys on d, and its boolean b2 is written unconditionally after the
        // nullable string and number columns.
        if (superclass.equals(ExternalReference.class)) {
            ExternalReference record = (ExternalReference) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = x2_2.h;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(ExternalReference.class);
            long tableNativePtr = table.m;
            x2_2.a_2 columnInfo = (x2_2.a_2) realm.v.a(ExternalReference.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = record.d();
            if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue) : -1L) != -1L) {
                Table.I(primaryKeyValue);
                throw null;
            }
            long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            cache.put(record, objKey);
            String fValue = record.t0();
            if (fValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, fValue, false);
            }
            Number gValue = record.a();
            if (gValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, gValue.longValue(), false);
            }
            String hValue = record.c();
            if (hValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, hValue, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.i, objKey, record.b2(), false);
            return objKey;
        }
        // AttendeeDraft writes the same column layout as CurrentEventData, except that f comes
        // from a nullable Boolean.
        if (superclass.equals(AttendeeDraft.class)) {
            AttendeeDraft record = (AttendeeDraft) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = r2_2.l;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(AttendeeDraft.class);
            long tableNativePtr = table.m;
            r2_2.a_2 columnInfo = (r2_2.a_2) realm.v.a(AttendeeDraft.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = record.d();
            if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue) : -1L) != -1L) {
                Table.I(primaryKeyValue);
                throw null;
            }
            long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            cache.put(record, objKey);
            Boolean fValue = record.k();
            if (fValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, fValue, false);
            }
            String gValue = record.c();
            if (gValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, gValue, false);
            }
            String hValue = record.n();
            if (hValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, hValue, false);
            }
            Date iValue = record.t();
            if (iValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, objKey, iValue.getTime(), false);
            }
            Date jValue = record.m();
            if (jValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.j, objKey, jValue.getTime(), false);
            }
            Number kValue = record.a();
            if (kValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, kValue.longValue(), false);
            }
            String lValue = record.w();
            if (lValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, lValue, false);
            }
            String mValue = record.r();
            if (mValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, mValue, false);
            }
            return objKey;
        }
        // CheckInRecord takes its primary key from h, where most other keyed branches here use d,
        // and its only other column, f, from Y1.
        if (superclass.equals(CheckInRecord.class)) {
            CheckInRecord record = (CheckInRecord) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = t2_2.e;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(CheckInRecord.class);
            long tableNativePtr = table.m;
            t2_2.a_2 columnInfo = (t2_2.a_2) realm.v.a(CheckInRecord.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = record.h();
            if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue) : -1L) != -1L) {
                Table.I(primaryKeyValue);
                throw null;
            }
            long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            cache.put(record, objKey);
            Boolean fValue = record.Y1();
            if (fValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, fValue, false);
            }
            return objKey;
        }
        // KioskModeEntity is written inline here but handed to j2_2.C2 in m. Its columns run e to
        // y, then lists z and A, then strings B and C.
        if (superclass.equals(KioskModeEntity.class)) {
            KioskModeEntity record = (KioskModeEntity) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = j2_2.D;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(KioskModeEntity.class);
            long tableNativePtr = table.m;
            j2_2.a_2 columnInfo = (j2_2.a_2) realm.v.a(KioskModeEntity.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = record.d();
            if ((primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue) : -1L) != -1L) {
                Table.I(primaryKeyValue);
                throw null;
            }
            long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            cache.put(record, objKey);
            String fValue = record.c();
            if (fValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, fValue, false);
            }
            String gValue = record.a();
            if (gValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, gValue, false);
            }
            String hValue = record.l2();
            if (hValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, hValue, false);
            }
            String iValue = record.u0();
            if (iValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, iValue, false);
            }
            String jValue = record.C1();
            if (jValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, jValue, false);
            }
            String kValue = record.J1();
            if (kValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, kValue, false);
            }
            String lValue = record.L1();
            if (lValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, lValue, false);
            }
            String mValue = record.C();
            if (mValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, mValue, false);
            }
            Boolean nValue = record.q2();
            if (nValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.n, objKey, nValue, false);
            }
            Boolean oValue = record.j0();
            if (oValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.o, objKey, oValue, false);
            }
            Boolean pValue = record.u1();
            if (pValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.p, objKey, pValue, false);
            }
            Boolean qValue = record.n0();
            if (qValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.q, objKey, qValue, false);
            }
            Boolean rValue = record.w0();
            if (rValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.r, objKey, rValue, false);
            }
            Boolean sValue = record.s1();
            if (sValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.s, objKey, sValue, false);
            }
            Boolean tValue = record.h2();
            if (tValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.t, objKey, tValue, false);
            }
            String uValue = record.P1();
            if (uValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.u, objKey, uValue, false);
            }
            String vValue = record.D();
            if (vValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.v, objKey, vValue, false);
            }
            String wValue = record.B();
            if (wValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.w, objKey, wValue, false);
            }
            String xValue = record.Y0();
            if (xValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.x, objKey, xValue, false);
            }
            Number yValue = record.R();
            if (yValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.y, objKey, yValue.longValue(), false);
            }
            RealmList zTicketTypes = record.u();
            if (zTicketTypes != null) {
                // Both TicketTypeEntity lists are filled on the new row in source order, with keys
                // from cache or n2_2.D2; a null list is skipped.
                OsList osList = new OsList(table.t(objKey), columnInfo.z);
                for (TicketTypeEntity ticketType : (RealmList<TicketTypeEntity>) zTicketTypes) {
                    Long rowKey = (Long) cache.get(ticketType);
                    if (rowKey == null) {
                        rowKey = n2_2.D2(realm, ticketType, cache);
                    }
                    osList.k(rowKey);
                }
            }
            RealmList aTicketTypes = record.o2();
            if (aTicketTypes != null) {
                OsList osList = new OsList(table.t(objKey), columnInfo.A);
                for (TicketTypeEntity ticketType : (RealmList<TicketTypeEntity>) aTicketTypes) {
                    Long rowKey = (Long) cache.get(ticketType);
                    if (rowKey == null) {
                        rowKey = n2_2.D2(realm, ticketType, cache);
                    }
                    osList.k(rowKey);
                }
            }
            String bValue = record.h0();
            if (bValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.B, objKey, bValue, false);
            }
            String cValue = record.L();
            if (cValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.C, objKey, cValue, false);
            }
            return objKey;
        }
        // SegmentEntity goes to l2_2.C2 and TicketTypeEntity below to n2_2.D2, the same calls used
        // for their elements inside other classes' rows.
        if (superclass.equals(SegmentEntity.class)) {
            return l2_2.C2(realm, (SegmentEntity) object, cache);
        }
        if (!superclass.equals(TicketTypeEntity.class)) {
            throw RealmProxyMediator.f(superclass);
        }
        return n2_2.D2(realm, (TicketTypeEntity) object, cache);
    }

    /**
     * Writes an unmanaged object into its table like l, but a row already holding the same primary
     * key is reused and overwritten instead of reaching the duplicate-key path. Every column is
     * written: a null value becomes nativeSetNull and a null link becomes nativeNullifyLink, so
     * old values do not survive. Linked objects get their keys from cache or from static methods
     * of their proxy classes.
     */
    @Override
    public final long m(Realm realm, RealmObject object, HashMap cache) {
        Class superclass;
        if (object instanceof RealmObjectProxy) {
            superclass = object.getClass().getSuperclass();
        } else {
            superclass = object.getClass();
        }
        boolean isAttendeeRecord = superclass.equals(AttendeeRecord.class);
        // Only one branch runs per call, so the single loop counting with i starts it at zero.
        int i = 0;
        if (isAttendeeRecord) {
            AttendeeRecord record = (AttendeeRecord) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = x1_2.y;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(AttendeeRecord.class);
            long tableNativePtr = table.m;
            x1_2.a_2 columnInfo = (x1_2.a_2) realm.v.a(AttendeeRecord.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = record.s0();
            long objKey;
            // A found row is reused. A result of -1, whether from the search or from a null key,
            // creates the row with that key.
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            // The cache entry is written once the row is settled and before any list or set
            // element is followed, so an element that links back here reuses this key.
            cache.put(record, objKey);
            String fValue = record.m2();
            if (fValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, fValue, false);
            } else {
                // An explicit null replaces whatever the reused row held in column f; the same
                // pattern repeats for each nullable column below.
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            String gValue = record.e2();
            if (gValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, gValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            String hValue = record.x0();
            if (hValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, hValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            String iValue = record.l1();
            if (iValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, iValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
            String jValue = record.M();
            if (jValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, jValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            }
            String kValue = record.J0();
            if (kValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, kValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
            }
            String lValue = record.q0();
            if (lValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, lValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
            }
            String mValue = record.G();
            if (mValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, mValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
            }
            String nValue = record.F0();
            if (nValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, nValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, objKey, false);
            }
            String oValue = record.H();
            if (oValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, objKey, oValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.o, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.p, objKey, record.q1(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.q, objKey, record.d2(), false);
            String rValue = record.o0();
            if (rValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, objKey, rValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.r, objKey, false);
            }
            // The list wrapper is built even when questions is null, so the else branch below can
            // still run H on the stored list.
            OsList osList = new OsList(table.t(objKey), columnInfo.s);
            RealmList questions = record.O();
            // Lists of equal length are overwritten element by element
            if (questions != null && questions.size() == osList.V()) {
                // Example: with three stored elements and three in the source, S writes positions
                // 0, 1 and 2 with keys from cache or v2_2.D2.
                int size = questions.size();
                for (; i < size; i++) {
                    Question question = (Question) questions.get(i);
                    Long rowKey = (Long) cache.get(question);
                    if (rowKey == null) {
                        rowKey = v2_2.D2(realm, question, cache);
                    }
                    osList.S(i, rowKey);
                }
            } else {
                // A different length or a null source takes this branch: H runs on the stored
                // list, and a non-null source is then added in order through k. For example, three
                // stored elements against two in the source lead to H and two k calls.
                osList.H();
                if (questions != null) {
                    for (Question question : (RealmList<Question>) questions) {
                        Long rowKey = (Long) cache.get(question);
                        if (rowKey == null) {
                            rowKey = v2_2.D2(realm, question, cache);
                        }
                        osList.k(rowKey);
                    }
                }
            }
            // Both sets use the same size test against OsSet.Y. With equal sizes each key goes to
            // o directly; otherwise q runs first, and a null set only runs q.
            OsSet tOsSet = new OsSet(table.t(objKey), columnInfo.t);
            RealmSet tSegments = record.Z0();
            if (tSegments != null && tSegments.size() == tOsSet.Y()) {
                tSegments.size();
                for (SegmentEntity segment : (RealmSet<SegmentEntity>) tSegments) {
                    Long rowKey = (Long) cache.get(segment);
                    if (rowKey == null) {
                        rowKey = l2_2.D2(realm, segment, cache);
                    }
                    tOsSet.o(rowKey);
                }
            } else {
                tOsSet.q();
                if (tSegments != null) {
                    for (SegmentEntity segment : (RealmSet<SegmentEntity>) tSegments) {
                        Long rowKey = (Long) cache.get(segment);
                        if (rowKey == null) {
                            rowKey = l2_2.D2(realm, segment, cache);
                        }
                        tOsSet.o(rowKey);
                    }
                }
            }
            OsSet uOsSet = new OsSet(table.t(objKey), columnInfo.u);
            RealmSet uSegments = record.b0();
            if (uSegments != null && uSegments.size() == uOsSet.Y()) {
                uSegments.size();
                for (SegmentEntity segment : (RealmSet<SegmentEntity>) uSegments) {
                    Long rowKey = (Long) cache.get(segment);
                    if (rowKey == null) {
                        rowKey = l2_2.D2(realm, segment, cache);
                    }
                    uOsSet.o(rowKey);
                }
            } else {
                uOsSet.q();
                if (uSegments != null) {
                    for (SegmentEntity segment : (RealmSet<SegmentEntity>) uSegments) {
                        Long rowKey = (Long) cache.get(segment);
                        if (rowKey == null) {
                            rowKey = l2_2.D2(realm, segment, cache);
                        }
                        uOsSet.o(rowKey);
                    }
                }
            }
            // B0 and l0 are nullable Booleans, so a null becomes nativeSetNull rather than being
            // skipped as in l.
            Boolean vValue = record.B0();
            if (vValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.v, objKey, vValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.v, objKey, false);
            }
            Boolean wValue = record.l0();
            if (wValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.w, objKey, wValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.w, objKey, false);
            }
            return objKey;
        }
        // TextRecord has no key to match, so m also adds a new row each time, just as l does, and
        // writes null for a null W.
        if (superclass.equals(TextRecord.class)) {
            TextRecord record = (TextRecord) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = z1_2.d;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(TextRecord.class);
            long tableNativePtr = table.m;
            z1_2.a_2 columnInfo = (z1_2.a_2) realm.v.a(TextRecord.class);
            long objectKey = OsObject.createRow(table);
            cache.put(record, objectKey);
            String eValue = record.W();
            if (eValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, objectKey, eValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, objectKey, false);
            }
            return objectKey;
        }
        // SegmentRecord reuses or creates its row by key d, then writes every column, with list
        // elements keyed through n2_2.E2.
        if (superclass.equals(SegmentRecord.class)) {
            SegmentRecord record = (SegmentRecord) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = b2_2.o;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(SegmentRecord.class);
            long tableNativePtr = table.m;
            b2_2.a_2 columnInfo = (b2_2.a_2) realm.v.a(SegmentRecord.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = record.d();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(record, objKey);
            String fValue = record.c();
            if (fValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, fValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            String gValue = record.a();
            if (gValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, gValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            String hValue = record.a0();
            if (hValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, hValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            // The TicketTypeEntity list gets the same equal-length test as the Question list: S by
            // index when lengths match, otherwise H and then k.
            OsList osList = new OsList(table.t(objKey), columnInfo.i);
            RealmList ticketTypes = record.u();
            if (ticketTypes != null && ticketTypes.size() == osList.V()) {
                int size = ticketTypes.size();
                for (; i < size; i++) {
                    TicketTypeEntity ticketType = (TicketTypeEntity) ticketTypes.get(i);
                    Long rowKey = (Long) cache.get(ticketType);
                    if (rowKey == null) {
                        rowKey = n2_2.E2(realm, ticketType, cache);
                    }
                    osList.S(i, rowKey);
                }
            } else {
                osList.H();
                if (ticketTypes != null) {
                    for (TicketTypeEntity ticketType : (RealmList<TicketTypeEntity>) ticketTypes) {
                        Long rowKey = (Long) cache.get(ticketType);
                        if (rowKey == null) {
                            rowKey = n2_2.E2(realm, ticketType, cache);
                        }
                        osList.k(rowKey);
                    }
                }
            }
            String jValue = record.K();
            if (jValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, jValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            }
            String kValue = record.p1();
            if (kValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, kValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
            }
            String lValue = record.e0();
            if (lValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, lValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
            }
            Number mValue = record.J();
            if (mValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, mValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
            }
            String nValue = record.r0();
            if (nValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, objKey, nValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, objKey, false);
            }
            // A null printer runs nativeNullifyLink on column o, so a link left on a reused row
            // does not survive; a non-null printer is linked by its key from cache or d2_2.D2.
            PrinterRecord printer = record.L0();
            if (printer != null) {
                Long cachedKey = (Long) cache.get(printer);
                Long printerKey = cachedKey == null ? Long.valueOf(d2_2.D2(realm, printer, cache)) : cachedKey;
                Table.nativeSetLink(tableNativePtr, columnInfo.o, objKey, printerKey, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.o, objKey);
            }
            return objKey;
        }
        if (superclass.equals(PrinterRecord.class)) {
            // PrinterRecord is handed to d2_2.D2, the same call used for the printer link above.
            return d2_2.D2(realm, (PrinterRecord) object, cache);
        }
        // LinkRecord reuses or creates the row keyed by y and then writes f, writing null when V
        // is null.
        if (superclass.equals(LinkRecord.class)) {
            LinkRecord record = (LinkRecord) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = f2_2.e;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(LinkRecord.class);
            long tableNativePtr = table.m;
            f2_2.a_2 columnInfo = (f2_2.a_2) realm.v.a(LinkRecord.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = record.y();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(record, objKey);
            String fValue = record.V();
            if (fValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, fValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            return objKey;
        }
        // TicketTypeRecord still creates a new row on every call, since there is no key to find an
        // existing one.
        if (superclass.equals(TicketTypeRecord.class)) {
            TicketTypeRecord record = (TicketTypeRecord) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = h2_2.g;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(TicketTypeRecord.class);
            long tableNativePtr = table.m;
            h2_2.a_2 columnInfo = (h2_2.a_2) realm.v.a(TicketTypeRecord.class);
            long objectKey = OsObject.createRow(table);
            cache.put(record, objectKey);
            String eValue = record.A();
            if (eValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, objectKey, eValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, objectKey, false);
            }
            String fValue = record.m0();
            if (fValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objectKey, fValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objectKey, false);
            }
            String gValue = record.W1();
            if (gValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objectKey, gValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objectKey, false);
            }
            Boolean hValue = record.z();
            if (hValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.h, objectKey, hValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objectKey, false);
            }
            return objectKey;
        }
        // CurrentEventData writes all nine columns, turning nulls into explicit nulls except for
        // the primitive boolean f.
        if (superclass.equals(CurrentEventData.class)) {
            CurrentEventData record = (CurrentEventData) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = p2_2.l;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(CurrentEventData.class);
            long tableNativePtr = table.m;
            p2_2.a_2 columnInfo = (p2_2.a_2) realm.v.a(CurrentEventData.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = record.d();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(record, objKey);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, record.k(), false);
            String gValue = record.c();
            if (gValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, gValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            String hValue = record.n();
            if (hValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, hValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            Date iValue = record.t();
            if (iValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, objKey, iValue.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
            Date jValue = record.m();
            if (jValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.j, objKey, jValue.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            }
            Number kValue = record.a();
            if (kValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, kValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
            }
            String lValue = record.w();
            if (lValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, lValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
            }
            String mValue = record.r();
            if (mValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, mValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
            }
            return objKey;
        }
        // Question is handed to v2_2.D2, the call this method also uses for Question list
        // elements.
        if (superclass.equals(Question.class)) {
            return v2_2.D2(realm, (Question) object, cache);
        }
        // ExternalReference writes nulls explicitly for f, g and h, and always writes the
        // primitive b2.
        if (superclass.equals(ExternalReference.class)) {
            ExternalReference record = (ExternalReference) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = x2_2.h;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(ExternalReference.class);
            long tableNativePtr = table.m;
            x2_2.a_2 columnInfo = (x2_2.a_2) realm.v.a(ExternalReference.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = record.d();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(record, objKey);
            String fValue = record.t0();
            if (fValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, fValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            Number gValue = record.a();
            if (gValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, gValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            String hValue = record.c();
            if (hValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, hValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.i, objKey, record.b2(), false);
            return objKey;
        }
        // AttendeeDraft reuses or creates its row by key d and then writes all nine columns, with
        // explicit nulls.
        if (superclass.equals(AttendeeDraft.class)) {
            AttendeeDraft record = (AttendeeDraft) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = r2_2.l;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(AttendeeDraft.class);
            long tableNativePtr = table.m;
            r2_2.a_2 columnInfo = (r2_2.a_2) realm.v.a(AttendeeDraft.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = record.d();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(record, objKey);
            Boolean fValue = record.k();
            if (fValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, fValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            String gValue = record.c();
            if (gValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, objKey, gValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, objKey, false);
            }
            String hValue = record.n();
            if (hValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, hValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, objKey, false);
            }
            Date iValue = record.t();
            if (iValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, objKey, iValue.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
            }
            Date jValue = record.m();
            if (jValue != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.j, objKey, jValue.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
            }
            Number kValue = record.a();
            if (kValue != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.k, objKey, kValue.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
            }
            String lValue = record.w();
            if (lValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, objKey, lValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, objKey, false);
            }
            String mValue = record.r();
            if (mValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, objKey, mValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, objKey, false);
            }
            return objKey;
        }
        // CheckInRecord reuses or creates its row by key h and writes f, or an explicit null when
        // Y1 is null.
        if (superclass.equals(CheckInRecord.class)) {
            CheckInRecord record = (CheckInRecord) object;
            OsObjectSchemaInfo expectedObjectSchemaInfo = t2_2.e;
            if (record instanceof RealmObjectProxy && !RealmObject.x2(record)) {
                RealmObjectProxy proxy = (RealmObjectProxy) record;
                if (proxy.Q1().e != null && proxy.Q1().e.o.c.equals(realm.o.c)) {
                    return proxy.Q1().c.I();
                }
            }
            Table table = realm.O(CheckInRecord.class);
            long tableNativePtr = table.m;
            t2_2.a_2 columnInfo = (t2_2.a_2) realm.v.a(CheckInRecord.class);
            long pkColumnKey = columnInfo.e;
            String primaryKeyValue = record.h();
            long objKey;
            if (primaryKeyValue != null) {
                objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            } else {
                objKey = -1L;
            }
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(record, objKey);
            Boolean fValue = record.Y1();
            if (fValue != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.f, objKey, fValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
            }
            return objKey;
        }
        if (superclass.equals(KioskModeEntity.class)) {
            // KioskModeEntity is delegated to j2_2.C2 here, whereas l writes it column by column.
            return j2_2.C2(realm, (KioskModeEntity) object, cache);
        }
        if (superclass.equals(SegmentEntity.class)) {
            return l2_2.D2(realm, (SegmentEntity) object, cache);
        }
        // Any class past TicketTypeEntity throws through RealmProxyMediator.f, just as in l.
        if (!superclass.equals(TicketTypeEntity.class)) {
            throw RealmProxyMediator.f(superclass);
        }
        return n2_2.E2(realm, (TicketTypeEntity) object, cache);
    }

    /**
     * Returns false for each of the fourteen classes. A class outside them throws rather than
     * returning false.
     */
    @Override
    public final <E extends RealmModel> boolean n(Class<E> clazz) {
        if (clazz.equals(AttendeeRecord.class)) {
            return false;
        }
        if (clazz.equals(TextRecord.class)) {
            return false;
        }
        if (clazz.equals(SegmentRecord.class)) {
            return false;
        }
        if (clazz.equals(PrinterRecord.class)) {
            return false;
        }
        if (clazz.equals(LinkRecord.class)) {
            return false;
        }
        if (clazz.equals(TicketTypeRecord.class)) {
            return false;
        }
        if (clazz.equals(CurrentEventData.class)) {
            return false;
        }
        if (clazz.equals(Question.class)) {
            return false;
        }
        if (clazz.equals(ExternalReference.class)) {
            return false;
        }
        if (clazz.equals(AttendeeDraft.class)) {
            return false;
        }
        if (clazz.equals(CheckInRecord.class)) {
            return false;
        }
        if (clazz.equals(KioskModeEntity.class)) {
            return false;
        }
        if (clazz.equals(SegmentEntity.class)) {
            return false;
        }
        if (!clazz.equals(TicketTypeEntity.class)) {
            throw RealmProxyMediator.f(clazz);
        }
        return false;
    }

    /**
     * Creates the proxy for clazz over an existing row. The context is filled with the realm, row,
     * column info, acceptDefaultValue and excludeFields before the proxy constructor runs, and is
     * cleared in finally on every exit, including the throws for a null class or an unknown one.
     * baseRealm is declared Object and cast to BaseRealm inside the call to b, so a value of any
     * other type fails before the context is filled.
     */
    @Override
    public final <E extends RealmModel> E o(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo,
            boolean acceptDefaultValue, List<String> excludeFields) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.u.get();
        try {
            objectContext.b((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            if (clazz == null) {
                throw new NullPointerException("A class extending RealmObject must be provided");
            }
            if (clazz.equals(AttendeeRecord.class)) {
                return (E) clazz.cast(new x1_2());
            }
            if (clazz.equals(TextRecord.class)) {
                return (E) clazz.cast(new z1_2());
            }
            if (clazz.equals(SegmentRecord.class)) {
                return (E) clazz.cast(new b2_2());
            }
            if (clazz.equals(PrinterRecord.class)) {
                return (E) clazz.cast(new d2_2());
            }
            if (clazz.equals(LinkRecord.class)) {
                return (E) clazz.cast(new f2_2());
            }
            if (clazz.equals(TicketTypeRecord.class)) {
                return (E) clazz.cast(new h2_2());
            }
            if (clazz.equals(CurrentEventData.class)) {
                return (E) clazz.cast(new p2_2());
            }
            if (clazz.equals(Question.class)) {
                return (E) clazz.cast(new v2_2());
            }
            if (clazz.equals(ExternalReference.class)) {
                return (E) clazz.cast(new x2_2());
            }
            if (clazz.equals(AttendeeDraft.class)) {
                return (E) clazz.cast(new r2_2());
            }
            if (clazz.equals(CheckInRecord.class)) {
                return (E) clazz.cast(new t2_2());
            }
            if (clazz.equals(KioskModeEntity.class)) {
                return (E) clazz.cast(new j2_2());
            }
            if (clazz.equals(SegmentEntity.class)) {
                return (E) clazz.cast(new l2_2());
            }
            if (!clazz.equals(TicketTypeEntity.class)) {
                throw RealmProxyMediator.f(clazz);
            }
            return (E) clazz.cast(new n2_2());
        } finally {
            objectContext.a();
        }
    }

    /**
     * Returns the constant true; no argument or state affects it.
     */
    @Override
    public final boolean p() {
        return true;
    }

    // Unmanaged copy of a linked SegmentEntity at depth 1, following the same cache rules as c.
    private static SegmentEntity detachSegment(SegmentEntity segment, HashMap cache) {
        // Example: an entry stored at depth 0 by c has a = 0, which is at most 1, so the copy
        // comes back untouched. An entry with a = 2 is reused, refilled and lowered to 1. A first
        // visit stores depth 1 before any field is read, so a cycle back to this segment returns
        // the same copy.
        RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(segment);
        SegmentEntity copy;
        if (cacheData == null) {
            copy = new SegmentEntity();
            cache.put(segment, new RealmObjectProxy.CacheData<>(1, copy));
        } else {
            copy = (SegmentEntity) cacheData.b;
            if (cacheData.a <= 1) {
                return copy;
            }
            cacheData.a = 1;
        }
        copy.e(segment.d());
        copy.g(segment.a());
        copy.b(segment.c());
        copy.l(segment.s());
        copy.g1(segment.E0());
        copy.O0(segment.d0());
        copy.A0(segment.c1());
        copy.X1(segment.G1());
        // The copy gets a new list, and N0's elements are added to it as they are, without passing
        // through the cache.
        copy.Z(new RealmList<>());
        copy.N0().addAll(segment.N0());
        return copy;
    }

    // None of the model classes is embedded
    @Override
    public final void q(Realm realm, RealmModel unmanagedObject, RealmModel managedObject, HashMap cache, Set flags) {
        // The class comes from managedObject's superclass. Every model class here, and any other
        // class too, ends in a thrown exception: the fourteen through RealmProxyMediator.h with a
        // qualified class name, and others through RealmProxyMediator.f.
        Class superclass = managedObject.getClass().getSuperclass();
        if (superclass.equals(AttendeeRecord.class)) {
            throw RealmProxyMediator.h("com.draralin.guestlist.data.db.models.AttendeeData");
        }
        if (superclass.equals(TextRecord.class)) {
            throw RealmProxyMediator.h("com.draralin.guestlist.data.db.models.AuthAttendeeData");
        }
        if (superclass.equals(SegmentRecord.class)) {
            throw RealmProxyMediator.h("com.draralin.guestlist.data.db.models.BadgeData");
        }
        if (superclass.equals(PrinterRecord.class)) {
            throw RealmProxyMediator.h("com.draralin.guestlist.data.db.models.BadgeTypeData");
        }
        if (superclass.equals(LinkRecord.class)) {
            throw RealmProxyMediator.h("com.draralin.guestlist.data.db.models.CacheImageInfo");
        }
        if (superclass.equals(TicketTypeRecord.class)) {
            throw RealmProxyMediator.h("com.draralin.guestlist.data.db.models.CheckInOutSyncData");
        }
        if (superclass.equals(CurrentEventData.class)) {
            throw RealmProxyMediator.h("com.draralin.guestlist.data.db.models.event.CurrentEventData");
        }
        if (superclass.equals(Question.class)) {
            throw RealmProxyMediator.h("com.draralin.guestlist.data.db.models.question.CustomAnswerData");
        }
        if (superclass.equals(ExternalReference.class)) {
            throw RealmProxyMediator.h("com.draralin.guestlist.data.db.models.question.CustomQuestionData");
        }
        if (superclass.equals(AttendeeDraft.class)) {
            throw RealmProxyMediator.h("com.draralin.guestlist.data.db.models.event.EventData");
        }
        if (superclass.equals(CheckInRecord.class)) {
            throw RealmProxyMediator.h("com.draralin.guestlist.data.db.models.event.EventSettingsData");
        }
        if (superclass.equals(KioskModeEntity.class)) {
            throw RealmProxyMediator.h("com.draralin.guestlist.data.db.models.KioskModeData");
        }
        if (superclass.equals(SegmentEntity.class)) {
            throw RealmProxyMediator.h("com.draralin.guestlist.data.db.models.SegmentData");
        }
        if (superclass.equals(TicketTypeEntity.class)) {
            throw RealmProxyMediator.h("com.draralin.guestlist.data.db.models.TicketTypeData");
        }
        throw RealmProxyMediator.f(superclass);
    }
}
