// Stand-in for the SIMalliance Open Mobile API (a device library, not served on Maven Central): only the members this app calls.
package org.simalliance.openmobileapi;

/** The secure-element service; this build has no secure element. */
public class SEService {
    public interface CallBack {
        void serviceConnected(SEService service);
    }
}
