package app.scan;

import androidx.lifecycle.LiveData;

/**
 * The value is this object itself, so observers get the same instance on each post.
 */
public class FlagLiveData extends LiveData<FlagLiveData> {
    public boolean started;
    public int state;
    public boolean enabled;
    public boolean active;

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

    /**
     * Based on state, not on the active field.
     */
    public boolean isActive() {
        return this.state == 1;
    }
}
