/*
 * Captures thirteen arguments at construction and passes them, unchanged and in the same order, to
 * the static p5.a.c when run. This lets that call be deferred to whichever thread or executor runs
 * this Runnable.
 */
package unnamed;

import com.ironsource.m5;
import com.ironsource.p5;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {

    public final p5 owner;
    public final com.ironsource.d0 settings;
    public final com.ironsource.yv session;
    public final List items;
    public final Map extras;
    public final String name;
    public final m5 listener;
    public final JSONObject payload;
    public final JSONObject metadata;
    public final int attempt;
    public final long timestamp;
    public final int priority;
    public final String tag;

    /**
     * Every field is final and set only here. The List, Map and JSONObject arguments are stored by
     * reference, so changes made to those objects before run executes are seen by p5.a.c.
     */
    public DispatchRunnable(p5 owner, com.ironsource.d0 settings, com.ironsource.yv session, List items, Map extras, String name, m5 listener, JSONObject payload, JSONObject metadata, int attempt, long timestamp, int priority, String tag) {
        this.owner = owner;
        this.settings = settings;
        this.session = session;
        this.items = items;
        this.extras = extras;
        this.name = name;
        this.listener = listener;
        this.payload = payload;
        this.metadata = metadata;
        this.attempt = attempt;
        this.timestamp = timestamp;
        this.priority = priority;
        this.tag = tag;
    }

    @Override
    public final void run() {
        p5.a.c(this.owner, this.settings, this.session, this.items, this.extras, this.name, this.listener, this.payload, this.metadata, this.attempt, this.timestamp, this.priority, this.tag);
    }
}
