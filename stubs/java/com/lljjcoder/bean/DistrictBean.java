// Stand-in for CityPickerView (liji.library.dev:citypickerview, not served on Maven Central): only the members this app calls.
package com.lljjcoder.bean;

public class DistrictBean {
    private final String id, name;

    public DistrictBean(String id, String name) { this.id = id; this.name = name; }

    public String getId() { return id; }
    public String getName() { return name; }
    @Override public String toString() { return name; }
}
