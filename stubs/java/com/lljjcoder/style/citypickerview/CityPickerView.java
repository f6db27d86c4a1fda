// Stand-in for CityPickerView (liji.library.dev:citypickerview, not served on Maven Central): only the members this app calls.
package com.lljjcoder.style.citypickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/** A bottom sheet with province, city and district wheels over a small built-in region table. */
public class CityPickerView {
    // province:city=district,district;city=...|province:...
    private static final String REGIONS = "北京市:北京市=东城区,西城区,朝阳区,海淀区,丰台区"
            + "|内蒙古自治区:呼和浩特市=新城区,回民区,玉泉区,赛罕区;包头市=昆都仑区,青山区,东河区,九原区;"
            + "鄂尔多斯市=东胜区,康巴什区,达拉特旗;赤峰市=红山区,元宝山区,松山区;通辽市=科尔沁区"
            + "|河北省:石家庄市=长安区,桥西区,新华区;唐山市=路南区,路北区"
            + "|山西省:太原市=小店区,迎泽区,杏花岭区;大同市=平城区,云冈区"
            + "|辽宁省:沈阳市=和平区,沈河区,大东区;大连市=中山区,西岗区";
    private static final String GAT = "|香港特别行政区:香港=中西区,湾仔区|澳门特别行政区:澳门=澳门半岛|台湾省:台北市=中正区,大同区";

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) { this.context = context; }

    public void setConfig(CityConfig config) { this.config = config; }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) { this.listener = listener; }

    static List<ProvinceBean> regions(boolean gat) {
        List<ProvinceBean> out = new ArrayList<>();
        for (String p : (REGIONS + (gat ? GAT : "")).split("\\|")) {
            String[] pc = p.split(":");
            ProvinceBean province = new ProvinceBean(String.valueOf(out.size() + 1), pc[0]);
            for (String c : pc[1].split(";")) {
                String[] cd = c.split("=");
                CityBean city = new CityBean(province.getId() + province.getCityList().size(), cd[0]);
                for (String d : cd[1].split(",")) city.getCityList().add(new DistrictBean(city.getId() + city.getCityList().size(), d));
                province.getCityList().add(city);
            }
            out.add(province);
        }
        return out;
    }

    private static <T> int indexOf(List<T> list, String name) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).toString().equals(name)) return i;
        return 0;
    }

    public void showCityPicker() {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        TextView cancel = text(config.cancelText, config.cancelTextColor, config.cancelTextSize, 0);
        TextView title = text(config.title, config.titleTextColor, config.titleTextSize, 1);
        TextView confirm = text(config.confirmText, config.confirmTextColor, config.confirmTextSize, 0);
        bar.addView(cancel);
        bar.addView(title);
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        WheelView<ProvinceBean> pw = new WheelView<>(context);
        WheelView<CityBean> cw = new WheelView<>(context);
        WheelView<DistrictBean> dw = new WheelView<>(context);
        for (View w : new View[]{pw, cw, dw}) wheels.addView(w, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        cw.setVisibility(config.wheelType == CityConfig.WheelType.PRO ? View.GONE : View.VISIBLE);
        dw.setVisibility(config.wheelType == CityConfig.WheelType.PRO_CITY_DIS ? View.VISIBLE : View.GONE);
        root.addView(wheels);
        cw.setOnItemSelectedListener((w, city, i) -> dw.setData(city.getCityList()));
        pw.setOnItemSelectedListener((w, province, i) -> { cw.setData(province.getCityList()); cw.setSelectedItemPosition(0); });
        List<ProvinceBean> provinces = regions(config.showGAT);
        pw.setData(provinces);
        pw.setSelectedItemPosition(indexOf(provinces, config.province));
        cw.setSelectedItemPosition(indexOf(cw.getData(), config.city));
        dw.setSelectedItemPosition(indexOf(dw.getData(), config.district));
        cancel.setOnClickListener(v -> { dialog.dismiss(); if (listener != null) listener.onCancel(); });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener == null) return;
            boolean city = config.wheelType != CityConfig.WheelType.PRO, district = config.wheelType == CityConfig.WheelType.PRO_CITY_DIS;
            listener.onSelected(pw.getSelectedItemData(), city ? cw.getSelectedItemData() : null, district ? dw.getSelectedItemData() : null);
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private TextView text(String s, String color, int sizeSp, float weight) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(Color.parseColor(color));
        t.setTextSize(sizeSp);
        t.setPadding(32, 24, 32, 24);
        t.setLayoutParams(new LinearLayout.LayoutParams(weight > 0 ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        return t;
    }
}
