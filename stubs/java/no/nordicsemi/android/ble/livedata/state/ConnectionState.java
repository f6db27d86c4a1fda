// Stand-in for Nordic ble-livedata (no.nordicsemi.android:ble-livedata, not served on Maven Central): only the members this app calls.
package no.nordicsemi.android.ble.livedata.state;

/** The BLE connection's state (the enum order is CONNECTING, INITIALIZING, READY, DISCONNECTING, DISCONNECTED). */
public class ConnectionState {
    public enum State { CONNECTING, INITIALIZING, READY, DISCONNECTING, DISCONNECTED }

    private final State state;

    ConnectionState(State state) { this.state = state; }

    public State getState() { return state; }
    public boolean isConnected() { return state == State.INITIALIZING || state == State.READY; }
    public boolean isReady() { return state == State.READY; }

    public static final class Connecting extends ConnectionState {
        public static final Connecting INSTANCE = new Connecting();
        private Connecting() { super(State.CONNECTING); }
    }

    public static final class Initializing extends ConnectionState {
        public static final Initializing INSTANCE = new Initializing();
        private Initializing() { super(State.INITIALIZING); }
    }

    public static final class Ready extends ConnectionState {
        public static final Ready INSTANCE = new Ready();
        private Ready() { super(State.READY); }
    }

    public static final class Disconnecting extends ConnectionState {
        public static final Disconnecting INSTANCE = new Disconnecting();
        private Disconnecting() { super(State.DISCONNECTING); }
    }

    /** Disconnected, with the ConnectionObserver REASON_* code. */
    public static final class Disconnected extends ConnectionState {
        private final int reason;
        public Disconnected(int reason) { super(State.DISCONNECTED); this.reason = reason; }
        public int getReason() { return reason; }
    }
}
