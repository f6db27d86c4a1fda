package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class FeerateQueryTest extends AppTestBase {

    private static void pickStation(Activity activity, int layout, int index) throws Exception {
        activity.findViewById(layout).performClick();
        waitFor("the stations", () -> {
            RecyclerView list = activity.findViewById(R.id.rl_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > index;
        });
        RecyclerView list = activity.findViewById(R.id.rl_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(index).performClick();
        waitFor("the query form", () -> activity.findViewById(R.id.next_btn) != null);
    }

    @Test
    public void stationPairGivesItsFee() throws Exception {
        Activity activity = launch(new Intent("com.app.features.query.service.feerate.open"));
        pickStation(activity, R.id.starting_toll_station_layout, 0);   // 呼和浩特东, km 0
        pickStation(activity, R.id.terminal_toll_station_layout, 1);   // 包头东, km 60
        activity.findViewById(R.id.vehicle_class_layout).performClick();
        idle();
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment form = host.getChildFragmentManager().getPrimaryNavigationFragment();
        DialogFragment classes = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("CommonSelectDialog");
        classes.requireView().findViewById(R.id.tv_confirm).performClick();   // the first class: 一型客车
        idle();
        activity.findViewById(R.id.next_btn).performClick();
        waitFor("the fee", () -> activity.findViewById(R.id.minimum_money) != null);
        // 60 km at 0.50 yuan a km for class 1, as the backend prices it
        assertEquals("30.00元", ((TextView) activity.findViewById(R.id.minimum_money)).getText().toString());
    }
}
