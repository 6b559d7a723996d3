/*
 * Records every status event and every tag carried by read events, so tests can wait on them. The
 * callbacks append on the event thread while tests read on their own thread, hence the
 * copy-on-write lists. of() filters the recorded statuses by type, await() waits until the
 * count-th event of a type exists, and waitFor() polls any condition every 10 ms until
 * TIMEOUT_MILLIS, then asserts it.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Test listener: keeps every status event and every tag the read events carried. */
final class EventRecorder implements RfidEventsListener {

    /** Generous, for loaded machines. */
    static final long TIMEOUT_MILLIS = 20000;

    final List<Events.StatusEventData> statuses = new CopyOnWriteArrayList<>();
    final List<TagData> tags = new CopyOnWriteArrayList<>();

    @Override
    public void eventReadNotify(RfidReadEvents readEvents) {
        // Read events without data are skipped, so tags holds only real tag data.
        if (readEvents.getReadEventData() != null) {
            tags.add(readEvents.getReadEventData().tagData);
        }
    }

    @Override
    public void eventStatusNotify(RfidStatusEvents statusEvents) {
        statuses.add(statusEvents.getStatusEventData());
    }

    List<Events.StatusEventData> of(STATUS_EVENT_TYPE type) {
        List<Events.StatusEventData> found = new ArrayList<>();
        for (Events.StatusEventData status : statuses) {
            if (status.getStatusEventType() == type) {
                found.add(status);
            }
        }
        return found;
    }

    /** Waits for the count-th status event of the type and returns it. */
    Events.StatusEventData await(STATUS_EVENT_TYPE type, int count) throws InterruptedException {
        // count starts at 1: await(type, 1) returns the first event of that type, so count must be
        // at least 1.
        waitFor(() -> of(type).size() >= count, type.toString());
        return of(type).get(count - 1);
    }

    static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so it still passes if it becomes true
        // right at the deadline; the message names what was awaited.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }
}
