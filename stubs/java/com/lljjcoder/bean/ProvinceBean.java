// Stand-in for CityPickerView (liji.library.dev:citypickerview, not served on Maven Central): only the members this app calls.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceBean {
    private final String id, name;
    private final List<CityBean> cityList = new ArrayList<>();

    public ProvinceBean(String id, String name) { this.id = id; this.name = name; }

    public String getId() { return id; }
    public String getName() { return name; }
    public List<CityBean> getCityList() { return cityList; }
    @Override public String toString() { return name; }
}
