/*
 * Runnable that loads the work spec for one id. Only when that spec exists and has constraints
 * does it record the spec on the processor, while holding the processor's o lock.
 */
package app.work.foreground;

import androidx.work.impl.WorkDatabase;

import app.work.spec.WorkSpec;
import app.work.spec.WorkSpecDaoImpl;

public final class ForegroundWorkTracker implements Runnable {
    public final androidx.work.impl.foreground.a_2 processor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public ForegroundWorkTracker(androidx.work.impl.foreground.a_2 processor, WorkDatabase workDatabase, String workSpecId) {
        this.processor = processor;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkSpec workSpec = ((WorkSpecDaoImpl) this.workDatabase.n()).getWorkSpec(this.workSpecId);
        if (workSpec != null && workSpec.hasConstraints()) {
            // While this lock is held, the spec goes into r keyed by id and is added to s, and all
            // of s is then passed to t.c.
            synchronized (this.processor.o) {
                this.processor.r.put(this.workSpecId, workSpec);
                this.processor.s.add(workSpec);
                androidx.work.impl.foreground.a_2 tracker = this.processor;
                tracker.t.c(tracker.s);
            }
        }
    }
}
