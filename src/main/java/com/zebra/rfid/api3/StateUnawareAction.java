package com.zebra.rfid.api3;

/**
 * Action a state-unaware prefilter takes on matching and non-matching tags.
 */
public class StateUnawareAction {
    /**
     * Only code in this package sets this, so the getter returns null until then.
     */
    STATE_UNAWARE_ACTION stateUnawareAction;

    public STATE_UNAWARE_ACTION getStateUnawareAction() {
        return stateUnawareAction;
    }
}
