/*
 * Lists vehicle types with numeric codes and Chinese labels: 0 to 4 for passenger vehicles, 11 to
 * 16 for trucks, and 21 to 26 for special-operation vehicles. Code 0's label says the type could
 * not be determined from seats or length. A static block fills labelsByCode once the constants
 * exist, and nameOf looks codes up there.
 */
package app.vehicle.type;

import java.util.HashMap;
import java.util.Map;

/**
 * 车型
 */
public enum VehicleType {

    KE_0(0, "座位数/车长有误，无法判定车型") //客0
    , KE_1(1, "一型客车") //客1
    , KE_2(2, "二型客车") //客2
    , KE_3(3, "三型客车") //客3
    , KE_4(4, "四型客车") //客4

    , HUO_1(11, "一型货车") //货1
    , HUO_2(12, "二型货车") //货2
    , HUO_3(13, "三型货车") //货3
    , HUO_4(14, "四型货车") //货4
    , HUO_5(15, "五型货车") //货5
    , HUO_6(16, "六型货车") //货6

    , ZUOYE_1(21, "一型专项作业车") //作业1
    , ZUOYE_2(22, "二型专项作业车") //作业2
    , ZUOYE_3(23, "三型专项作业车") //作业3
    , ZUOYE_4(24, "四型专项作业车") //作业4
    , ZUOYE_5(25, "五型专项作业车") //作业5
    , ZUOYE_6(26, "六型专项作业车") //作业6
    ;

    public Integer code;
    public String label;

    VehicleType(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Maps each code to its label only, so the enum constant itself cannot be reached from here.
     */
    public static Map<Integer, String> labelsByCode = new HashMap<>();

    static {
        VehicleType[] items = VehicleType.values();
        int len = items.length;
        for (int i = 0; i < len; i++) {
            VehicleType t = items[i];
            labelsByCode.put(t.code, t.label);
        }
    }

    public static String nameOf(Integer vehicleType) {
        // Returns null both for a null code and for a code with no constant. For example,
        // nameOf(13) returns "三型货车" and nameOf(5) returns null.
        return vehicleType == null ? null : labelsByCode.get(vehicleType);
    }
}
