package com.privevia.nmairrecharge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import app.ble.viewmodel.BoxCommandUtil;
import app.protocol.pboc.PbocCommand;

import stubs.device.SimulatedBox;

/** The pages that read a card or OBU over Bluetooth (load, balance, repair, renewal, OBU check, bind by reading) open on their device list and scan. */
public class BluetoothPagesTest extends SignedInTestBase {

    @Test
    public void readingPagesOpenScanningForTheDevice() throws Exception {
        SimulatedBox.install(context);
        shadowOf(context.getSystemService(LocationManager.class)).setLocationEnabled(true);
        for (String link : new String[] {"www.card.com/card/recharge", "www.card.com/card/balance",
                "www.card.com/card/repair", "www.aftersales.com/renewal", "www.obu.com/obu/read"}) {
            Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + link)));
            waitFor("the device list of " + link,
                    () -> activity.findViewById(R.id.rl_bluetooth_device).getVisibility() == View.VISIBLE);
            activity.finish();
        }
        Activity binding = launch(new Intent("com.app.features.etc.binding.open"));
        binding.findViewById(R.id.rl_read_card_layout).performClick();
        waitFor("the device list of bind by reading",
                () -> binding.findViewById(R.id.rl_bluetooth_device) != null
                        && binding.findViewById(R.id.rl_bluetooth_device).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aWeakerSignalRebindsTheDeviceRow() throws Exception {
        SimulatedBox box = SimulatedBox.install(context);   // at -45 dBm
        shadowOf(context.getSystemService(LocationManager.class)).setLocationEnabled(true);
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.card.com/card/balance")));
        RecyclerView list = activity.findViewById(R.id.rl_bluetooth_device);
        waitFor("the box in the device list", () -> { frames(); return list.getAdapter().getItemCount() == 1; });
        boolean[] changed = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeChanged(int start, int count, Object payload) { changed[0] = true; }
        });
        box.rssi = -90;
        box.advertise();
        waitFor("the row rebound for the weaker signal", () -> { frames(); return changed[0]; });
    }

    @Test
    public void repliesOf128BytesOrMoreAreReadWhole() {
        for (int size : new int[] {128, 130}) {
            byte[] reply = new byte[size];
            for (int i = 0; i < reply.length; i++) reply[i] = (byte) i;
            PbocCommand command = new PbocCommand(new byte[] {0x00}, true, false);
            byte[] entry = BoxCommandUtil.prependFrameHeader(command, 1, BoxCommandUtil.encodeBerLength(reply));
            byte[] frame = BoxCommandUtil.prependTag((byte) 0x81, BoxCommandUtil.encodeBerLength(entry));
            assertArrayEquals(reply, BoxCommandUtil.parseResponseList(frame, Collections.singletonList(command)).get(0).reply);
        }
    }

    @Test
    public void aReplyFlaggedToContinueKeepsItsPlace() {
        byte[] reply = {(byte) 0x90, 0x00};
        PbocCommand command = new PbocCommand(new byte[] {0x00}, true, true);
        byte[] entry = BoxCommandUtil.prependFrameHeader(command, 1, BoxCommandUtil.encodeBerLength(reply));
        byte[] frame = BoxCommandUtil.prependTag((byte) 0x81, BoxCommandUtil.encodeBerLength(entry));
        List<PbocCommand> replies = BoxCommandUtil.parseResponseList(frame, Collections.singletonList(command));
        assertEquals(1, replies.size());
        assertArrayEquals(reply, replies.get(0).reply);
    }
}
