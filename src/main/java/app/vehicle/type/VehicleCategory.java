/*
 * Lists vehicle categories (passenger vehicle, truck and special-operation vehicle), each with a
 * numeric code and a Chinese label. Lookup maps from code and from label are built when the class
 * loads.
 */
package app.vehicle.type;

import java.util.HashMap;
import java.util.Map;

/**
 * 车型类型
 */
public enum VehicleCategory {
    KECHE(1, "客车"), HUOCHE(2, "货车"), SPECIAL(3, "专项作业车");

    public Integer code;
    public String label;

    VehicleCategory(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Filled by the static block below. get returns null for a code or label that has no constant.
     */
    public static Map<Integer, VehicleCategory> byCode = new HashMap<>();
    /**
     * Keyed by label, not by the constant's name: byName.get("货车") returns HUOCHE.
     */
    public static Map<String, VehicleCategory> byName = new HashMap<>();

    static {
        VehicleCategory[] items = VehicleCategory.values();
        int len = items.length;
        for (int i = 0; i < len; i++) {
            VehicleCategory c = items[i];
            byCode.put(c.code, c);
            byName.put(c.label, c);
        }
    }
}
