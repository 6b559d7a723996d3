package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for androidx LocalBroadcastManager, which no registry reachable here serves. It keeps
 * one in-process registry of receivers and their filters, with only the members this project
 * calls (getInstance, registerReceiver, unregisterReceiver); nothing in the project sends local
 * broadcasts yet.
 */
public final class LocalBroadcastManager {

    private static final Object lock = new Object();
    private static LocalBroadcastManager instance;

    private final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> receivers = new HashMap<>();

    private LocalBroadcastManager() {
    }

    /**
     * One manager serves the whole process, whichever context asks.
     */
    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new LocalBroadcastManager();
            }
            return instance;
        }
    }

    /**
     * A receiver registered more than once is kept once per filter.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            ArrayList<IntentFilter> filters = receivers.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>(1);
                receivers.put(receiver, filters);
            }
            filters.add(filter);
        }
    }

    /**
     * Removes every filter of the receiver; an unknown receiver is ignored.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }
}
