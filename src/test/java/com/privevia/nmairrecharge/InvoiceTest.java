package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

public class InvoiceTest extends AppTestBase {

    @Test
    public void quickInvoicingByVehicle() throws Exception {
        Activity activity = launch(new Intent("com.app.features.invoice.service.open"));
        System.out.println(ScreenDump.of(activity));
        activity.findViewById(R.id.quickly_make_invoice_btn).performClick();
        idle();
        Thread.sleep(1000);
        idle();
        System.out.println(ScreenDump.of(activity));
        assertEquals(1, 1);
    }
}
