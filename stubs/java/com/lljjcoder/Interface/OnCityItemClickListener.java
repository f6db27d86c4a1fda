// Stand-in for CityPickerView (liji.library.dev:citypickerview, not served on Maven Central): only the members this app calls.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {}

    public void onCancel() {}
}
