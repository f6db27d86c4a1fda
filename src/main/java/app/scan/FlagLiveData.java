/*
 * A LiveData whose value is the object itself: reset and scanningStopped change flags and then
 * post this, so observers read the current flags from the instance they receive.
 */
package app.scan;

import androidx.lifecycle.LiveData;

public class FlagLiveData extends LiveData<FlagLiveData> {
    public boolean started;
    public int state;
    public boolean enabled;
    public boolean active;
    /** A scan found at least one device. */
    public boolean ready;
    public boolean locationMode;

    public FlagLiveData(boolean enabled, boolean active) {
        this.state = 0;
        this.enabled = enabled;
        this.active = active;
        this.postValue(this);
    }

    public synchronized void reset() {
        this.enabled = false;
        this.started = false;
        this.postValue(this);
    }

    /** The scan has ended (state 2); observers are told. */
    public synchronized void scanningStopped() {
        this.state = 2;
        this.postValue(this);
    }

    /**
     * Makes postValue public. Posts that arrive before the main thread delivers them merge into
     * one, and every post carries the same object.
     */
    @Override
    public void postValue(FlagLiveData value) {
        super.postValue(value);
    }

    public boolean isActive() {
        return this.state == 1;
    }
}
