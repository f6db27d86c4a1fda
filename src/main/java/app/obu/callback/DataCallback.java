/*
 * Callback that receives a list of PbocCommand results for the next step.
 */
package app.obu.callback;

import app.protocol.pboc.PbocCommand;

import java.util.List;

public interface DataCallback {
    void onData(List<PbocCommand> dataList);
}
