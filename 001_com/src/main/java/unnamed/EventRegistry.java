/*
 * Keeps handlers grouped under string keys and answers type queries in key order. register appends
 * a Registration to its key's list. The key joins the ordered key list the first time it is used.
 * findHandlers and findTargetTypes walk keys in that order, and each key's registrations in
 * insertion order. They return the handlers, or the distinct output types, whose declared types
 * fit the query. reorderKeys changes which key's registrations come first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 按key的顺序保存注册项的注册器
 */
public class EventRegistry {

    public final List orderedKeys;
    public final Map entriesByKey;

    public EventRegistry() {
        orderedKeys = new ArrayList();
        entriesByKey = new HashMap();
    }

    public synchronized void register(String key, EventHandler handler, Class inType, Class outType) {
        List entries = getOrCreateEntries(key);
        entries.add(new Registration(inType, outType, handler));
    }

    /**
     * The labelled block only exits to the outer loop to take the next key. The result is every
     * matching handler, grouped by key order and then registration order.
     */
    public synchronized List findHandlers(Class inType, Class outType) {
        List handlers = new ArrayList();
        ListIterator keyIterator = orderedKeys.listIterator();

        while (true) {
            List entries;
            label50:
            {
                String key;
                do {
                    if (!keyIterator.hasNext()) {
                        return handlers;
                    }

                    key = (String) keyIterator.next();
                    entries = (List) entriesByKey.get(key);
                } while (entries == null);

                ListIterator entryIterator = entries.listIterator();

                while (true) {
                    if (!entryIterator.hasNext()) {
                        break label50;
                    }

                    Registration entry = (Registration) entryIterator.next();
                    if (entry.matches(inType, outType)) {
                        handlers.add(entry.handler);
                    }
                }
            }
        }
    }

    /**
     * Same walk as findHandlers, but it collects each matching registration's outType once, in
     * first-seen order.
     */
    public synchronized List findTargetTypes(Class in, Class out) {
        List found = new ArrayList();
        ListIterator iterator = orderedKeys.listIterator();

        while (true) {
            List entries;
            label53:
            {
                String key;
                do {
                    if (!iterator.hasNext()) {
                        return found;
                    }

                    key = (String) iterator.next();
                    entries = (List) entriesByKey.get(key);
                } while (entries == null);

                ListIterator entryIterator = entries.listIterator();

                while (true) {
                    if (!entryIterator.hasNext()) {
                        break label53;
                    }

                    Registration entry = (Registration) entryIterator.next();
                    if (entry.matches(in, out) && !found.contains(entry.outType)) {
                        found.add(entry.outType);
                    }
                }
            }
        }
    }

    /**
     * A key is appended to the order only on first use, so repeated registrations keep its
     * original position.
     */
    public final synchronized List getOrCreateEntries(String key) {
        if (!orderedKeys.contains(key)) {
            orderedKeys.add(key);
        }

        List entries = (List) entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList();
            entriesByKey.put(key, entries);
        }

        return (List) entries;
    }


    /**
     * Puts the given keys first in the given order, then the previously ordered keys not in that
     * list. For example [a,b,c] reordered with [c,x] becomes [c,x,a,b]. Keys in the argument are
     * added even if nothing is registered under them.
     */
    public synchronized void reorderKeys(List keys) {
        ArrayList originalKeys = new ArrayList(orderedKeys);
        orderedKeys.clear();
        ListIterator keyIterator = keys.listIterator();


        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();

            orderedKeys.add(key);
        }

        keyIterator = originalKeys.listIterator();

        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            //遍历不存在于Key列表中的元素
            if (!keys.contains(key)) {
                orderedKeys.add(key);
            }
        }
    }

    public static class Registration {
        public final Class inType;
        public final Class outType;
        public final EventHandler handler;

        public Registration(Class inType, Class outType, EventHandler handler) {
            this.inType = inType;
            this.outType = outType;
            this.handler = handler;
        }

        /**
         * Matches when the query's input can be passed where this registration expects its inType,
         * and this registration's outType can be used as the query's outType. For example
         * in=Object,out=String matches a query with in=Integer,out=CharSequence.
         */
        public boolean matches(Class inType, Class outType) {
            return this.inType.isAssignableFrom(inType) && outType.isAssignableFrom(this.outType);
        }
    }
}
