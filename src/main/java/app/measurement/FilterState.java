/*
 * Holds the filter results gathered for one app id, keyed by an integer filter index. apply()
 * merges one FilterUpdate at a time into two bitsets, a map of the largest timestamp per index and
 * a map of timestamp lists per index. toProto(i) then turns all of that into one result message.
 * The first constructor starts an empty, complete state. The second rebuilds a state from earlier
 * data and marks it not complete. Flag checks in apply() read the configuration through the
 * owner's host, using this state's app id.
 */
package app.measurement;

import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.A1_2;
import com.google.android.gms.internal.measurement.U2_2;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class FilterState {
    public final FilterOwner owner;
    public final String appId;
    /**
     * Set to true only by the fresh-state constructor and false by the rebuild constructor;
     * toProto copies it into the output.
     */
    public final boolean complete;
    /**
     * Bit k holds the last value reported for filter index k; bits never reported stay false.
     */
    public final BitSet filterValues;
    public final BitSet filterPresence;
    /**
     * Filter index to the largest timestamp seen, already divided by 1000.
     */
    public final ArrayMap timestamps;
    /**
     * Filter index to a list of event timestamps divided by 1000; toProto sorts each list in
     * place.
     */
    public final ArrayMap timestampLists;
    /**
     * Earlier summary, set only by the rebuild constructor; toProto attaches it to the output when
     * it is not null.
     */
    public com.google.android.gms.internal.measurement.S0_2 summary;

    public FilterState(FilterOwner owner, String appId) {
        this.owner = owner;
        this.appId = appId;
        this.complete = true;
        this.filterValues = new BitSet();
        this.filterPresence = new BitSet();
        this.timestamps = new ArrayMap();
        this.timestampLists = new ArrayMap();
    }

    /**
     * Builds the output for filter id i: the id and complete flag, the earlier summary if present,
     * then a new summary built from the bitsets, the timestamp map and the timestamp lists.
     * Reading the stored lists also sorts them, so this call changes state.
     */
    public final com.google.android.gms.internal.measurement.D0_2 toProto(int i) {
        A1_2 filterBuilder = com.google.android.gms.internal.measurement.D0_2.m();
        // Every write to a builder's b is preceded by this same check of its c flag, which calls
        // f() and clears c while c is set.
        if (filterBuilder.c) {
            filterBuilder.f();
            filterBuilder.c = false;
        }
        com.google.android.gms.internal.measurement.D0_2.p((com.google.android.gms.internal.measurement.D0_2) filterBuilder.b, i);
        if (filterBuilder.c) {
            filterBuilder.f();
            filterBuilder.c = false;
        }
        com.google.android.gms.internal.measurement.D0_2.s((com.google.android.gms.internal.measurement.D0_2) filterBuilder.b, this.complete);
        com.google.android.gms.internal.measurement.S0_2 summary = this.summary;
        if (summary != null) {
            if (filterBuilder.c) {
                filterBuilder.f();
                filterBuilder.c = false;
            }
            com.google.android.gms.internal.measurement.D0_2.r((com.google.android.gms.internal.measurement.D0_2) filterBuilder.b, summary);
        }
        A1_2 summaryBuilder = com.google.android.gms.internal.measurement.S0_2.q();
        // Each bitset is turned into a list by BitSetUtils before it is stored in the summary.
        ArrayList valueWords = BitSetUtils.toList(this.filterValues);
        if (summaryBuilder.c) {
            summaryBuilder.f();
            summaryBuilder.c = false;
        }
        com.google.android.gms.internal.measurement.S0_2.z((com.google.android.gms.internal.measurement.S0_2) summaryBuilder.b, valueWords);
        ArrayList presenceWords = BitSetUtils.toList(this.filterPresence);
        if (summaryBuilder.c) {
            summaryBuilder.f();
            summaryBuilder.c = false;
        }
        com.google.android.gms.internal.measurement.S0_2.x((com.google.android.gms.internal.measurement.S0_2) summaryBuilder.b, presenceWords);
        Object obj = null;
        ArrayMap map = this.timestamps;
        ArrayList timestampProtos;
        if (map == null) {
            timestampProtos = null;
        } else {
            timestampProtos = new ArrayList(map.size());
            for (Integer id : (Set<Integer>) map.keySet()) {
                int index = id.intValue();
                Long timestamp = (Long) this.timestamps.get(id);
                // An index whose stored timestamp is null produces no entry.
                if (timestamp != null) {
                    A1_2 timestampBuilder = com.google.android.gms.internal.measurement.F0_2.n();
                    if (timestampBuilder.c) {
                        timestampBuilder.f();
                        timestampBuilder.c = false;
                    }
                    com.google.android.gms.internal.measurement.F0_2.o((com.google.android.gms.internal.measurement.F0_2) timestampBuilder.b, index);
                    long timestampValue = timestamp.longValue();
                    if (timestampBuilder.c) {
                        timestampBuilder.f();
                        timestampBuilder.c = false;
                    }
                    com.google.android.gms.internal.measurement.F0_2.p((com.google.android.gms.internal.measurement.F0_2) timestampBuilder.b, timestampValue);
                    timestampProtos.add((com.google.android.gms.internal.measurement.F0_2) timestampBuilder.d());
                }
            }
        }
        if (timestampProtos != null) {
            if (summaryBuilder.c) {
                summaryBuilder.f();
                summaryBuilder.c = false;
            }
            com.google.android.gms.internal.measurement.S0_2.B((com.google.android.gms.internal.measurement.S0_2) summaryBuilder.b, timestampProtos);
        }
        ArrayMap map2 = this.timestampLists;
        if (map2 == null) {
            obj = Collections.EMPTY_LIST;
        } else {
            ArrayList listProtos = new ArrayList(map2.size());
            for (Integer id2 : (Set<Integer>) map2.keySet()) {
                A1_2 listBuilder = com.google.android.gms.internal.measurement.U0_2.o();
                int index2 = id2.intValue();
                if (listBuilder.c) {
                    listBuilder.f();
                    listBuilder.c = false;
                }
                com.google.android.gms.internal.measurement.U0_2.q((com.google.android.gms.internal.measurement.U0_2) listBuilder.b, index2);
                List values = (List) this.timestampLists.get(id2);
                if (values != null) {
                    // Sorts the stored list itself, so later apply() calls append to a sorted
                    // list.
                    Collections.sort(values);
                    if (listBuilder.c) {
                        listBuilder.f();
                        listBuilder.c = false;
                    }
                    com.google.android.gms.internal.measurement.U0_2.r((com.google.android.gms.internal.measurement.U0_2) listBuilder.b, values);
                }
                // An entry is added even when the list is null, carrying only the index.
                listProtos.add((com.google.android.gms.internal.measurement.U0_2) listBuilder.d());
            }
            obj = listProtos;
        }
        List list4 = (List) obj;
        if (summaryBuilder.c) {
            summaryBuilder.f();
            summaryBuilder.c = false;
        }
        com.google.android.gms.internal.measurement.S0_2.E((com.google.android.gms.internal.measurement.S0_2) summaryBuilder.b, list4);
        if (filterBuilder.c) {
            filterBuilder.f();
            filterBuilder.c = false;
        }
        // The summary is finished only after all of its parts are set, and then attached to the
        // filter output.
        com.google.android.gms.internal.measurement.D0_2.q((com.google.android.gms.internal.measurement.D0_2) filterBuilder.b, (com.google.android.gms.internal.measurement.S0_2) summaryBuilder.d());
        return (com.google.android.gms.internal.measurement.D0_2) filterBuilder.d();
    }

    /**
     * The update's type picks which filter kind gives the index, and only the non-null fields of
     * the update are merged. Presence and value overwrite a bit, the timestamp keeps the maximum,
     * and the event timestamp is appended to a list.
     */
    public final void apply(FilterUpdate update) {
        int i;
        // Type 0 reads the index through m(), and every other type reads it through l().
        switch (update.type) {
            case 0:
                i = ((com.google.android.gms.internal.measurement.l0_2) update.filter).m();
                break;
            default:
                i = ((com.google.android.gms.internal.measurement.s0_2) update.filter).l();
                break;
        }
        Boolean presence = update.presence;
        // A null presence or value leaves the existing bit alone rather than clearing it.
        if (presence != null) {
            this.filterPresence.set(i, presence.booleanValue());
        }
        Boolean value = update.value;
        if (value != null) {
            this.filterValues.set(i, value.booleanValue());
        }
        Long timestamp = update.timestamp;
        if (timestamp != null) {
            Integer key = Integer.valueOf(i);
            ArrayMap map = this.timestamps;
            Long previous = (Long) map.get(key);
            // Timestamps are stored divided by 1000.
            long scaled = timestamp.longValue() / 1000;
            // Keeps the larger value. For example, 1,500,999 scales to 1500; it replaces a stored
            // 1400 but leaves a stored 1600 in place.
            if (previous == null || scaled > previous.longValue()) {
                map.put(key, Long.valueOf(scaled));
            }
        }
        Long eventTimestamp = update.eventTimestamp;
        if (eventTimestamp != null) {
            ArrayMap arrayMap = this.timestampLists;
            Integer key2 = Integer.valueOf(i);
            List list = (List) arrayMap.get(key2);
            // The list is created on first use and stored, so later updates for the same index
            // append to it.
            if (list == null) {
                list = new ArrayList();
                arrayMap.put(key2, list);
            }
            int clearList;
            switch (update.type) {
                case 0:
                    clearList = 0;
                    break;
                default:
                    clearList = 1;
                    break;
            }
            // For every type except 0 the list is emptied first, so it ends up holding only the
            // newest timestamp.
            if (clearList != 0) {
                list.clear();
            }
            U2_2.a();
            FilterOwner filterOwner = this.owner;
            MeasurementConfig config = ((MeasurementHost) filterOwner.host).config;
            ConfigFlag flag = FlagRegistry.dedupeTimestamps;
            String str = this.appId;
            // With the dedupe flag on for this app id, a type-0 filter whose x() is true also
            // empties the list before adding.
            if (config.isFlagEnabled(str, flag)) {
                boolean clearOnMatch = false;
                switch (update.type) {
                    case 0:
                        clearOnMatch = ((com.google.android.gms.internal.measurement.l0_2) update.filter).x();
                        break;
                }
                if (clearOnMatch) {
                    list.clear();
                }
            }
            U2_2.a();
            if (((MeasurementHost) filterOwner.host).config.isFlagEnabled(str, flag)) {
                Long scaledValue = Long.valueOf(eventTimestamp.longValue() / 1000);
                // Under the flag a value is added only if it is not already present. For example,
                // 2,000,400 and 2,000,900 both scale to 2000, so the second one is skipped.
                if (!list.contains(scaledValue)) {
                    list.add(scaledValue);
                    return;
                }
                return;
            }
            // With the flag off, the scaled value is always appended, so duplicates are kept.
            list.add(Long.valueOf(eventTimestamp.longValue() / 1000));
        }
    }

    /**
     * Rebuilds a state from earlier data. The bitsets and timestamp map are stored as the given
     * references, and each value in timestampMap becomes a one-element list under its index.
     */
    public FilterState(FilterOwner owner, String appId, com.google.android.gms.internal.measurement.S0_2 summary, BitSet filterValues, BitSet filterPresence, ArrayMap timestamps, ArrayMap timestampMap) {
        this.owner = owner;
        this.appId = appId;
        this.filterValues = filterValues;
        this.filterPresence = filterPresence;
        this.timestamps = timestamps;
        this.timestampLists = new ArrayMap();
        for (Integer id : (Set<Integer>) timestampMap.keySet()) {
            ArrayList arrayList = new ArrayList();
            arrayList.add((Long) timestampMap.get(id));
            this.timestampLists.put(id, arrayList);
        }
        this.complete = false;
        this.summary = summary;
    }
}
