package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for androidx LocalBroadcastManager, which no registry reachable here serves. It keeps
 * one in-process registry of receivers and their filters, with only the members this project
 * calls (getInstance, registerReceiver, unregisterReceiver, sendBroadcast). As the androidx class
 * does, it delivers a broadcast on the main thread, to every receiver with a filter that matches.
 */
public final class LocalBroadcastManager {

    private static final Object lock = new Object();
    private static LocalBroadcastManager instance;

    private final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> receivers = new HashMap<>();
    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LocalBroadcastManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * One manager serves the whole process, whichever context asks.
     */
    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new LocalBroadcastManager(context);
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

    /**
     * Queues the intent for the receivers whose filters match it; false when none does.
     */
    public boolean sendBroadcast(final Intent intent) {
        final ArrayList<BroadcastReceiver> matching = new ArrayList<>();
        synchronized (receivers) {
            for (BroadcastReceiver receiver : receivers.keySet()) {
                for (IntentFilter filter : receivers.get(receiver)) {
                    if (filter.match(intent.getAction(), intent.getType(), intent.getScheme(), intent.getData(),
                            intent.getCategories(), "LocalBroadcastManager") >= 0) {
                        matching.add(receiver);
                        // A receiver with several matching filters is queued once here. AndroidX
                        // queues it once per matching filter.
                        break;
                    }
                }
            }
        }
        for (final BroadcastReceiver receiver : matching) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receiver.onReceive(appContext, intent);
                }
            });
        }
        return !matching.isEmpty();
    }
}
