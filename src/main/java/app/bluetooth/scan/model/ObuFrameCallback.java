/*
 * Packs the replies of a command batch into one framed byte array and posts its hex on frameEvent.
 * After entry 0 is dropped, a first pass sizes the buffer from each entry whose back flag is set,
 * and a second pass writes each such entry with its header. The whole buffer is then
 * length-wrapped and prefixed with one byte.
 */
package app.bluetooth.scan.model;

import app.ble.viewmodel.BoxCommandUtil;
import app.obu.callback.DataCallback;
import app.protocol.pboc.PbocCommand;

import com.app.library.tools.components.utils.Event;

import java.util.List;

public final class ObuFrameCallback implements DataCallback {

    public final ObuBleViewModel viewModel;

    @Override
    public final void onData(List list) {
        ObuBleViewModel obuBleViewModel = viewModel;
        // Removes entry 0 from the caller's own list, so that list is shorter after this call.
        list.remove(0);
        int size = list.size();
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < size; i3++) {
            if (((PbocCommand) list.get(i3)).back) {
                // The sizing assumes each header adds exactly one byte to the encodeBerLengthAlt
                // output, since the copy below fills the buffer with prependFrameHeader's result.
                i += BoxCommandUtil.encodeBerLengthAlt(((PbocCommand) list.get(i3)).reply).length + 1;
            }
        }
        byte[] bArr = new byte[i];
        int size2 = list.size();
        for (int i4 = 0; i4 < size2; i4++) {
            if (((PbocCommand) list.get(i4)).back) {
                // The index passed is i4 + 1 and counts every entry, so entries without back leave
                // gaps: with back set on entries 0 and 2, the headers get 1 and 3.
                byte[] prependFrameHeader = BoxCommandUtil.prependFrameHeader((PbocCommand) list.get(i4), i4 + 1,
                        BoxCommandUtil.encodeBerLengthAlt(((PbocCommand) list.get(i4)).reply));
                System.arraycopy(prependFrameHeader, 0, bArr, i2, prependFrameHeader.length);
                i2 += prependFrameHeader.length;
            }
        }
        byte[] encodeBerLengthAlt = BoxCommandUtil.encodeBerLengthAlt(bArr);
        byte[] bArr2 = new byte[encodeBerLengthAlt.length + 1];
        bArr2[0] = -127;
        System.arraycopy(encodeBerLengthAlt, 0, bArr2, 1, encodeBerLengthAlt.length);
        obuBleViewModel.frameEvent.postValue(new Event<>(BoxCommandUtil.toHex(bArr2)));
    }

    public ObuFrameCallback(ObuBleViewModel obuBleViewModel) {
        this.viewModel = obuBleViewModel;
    }
}
