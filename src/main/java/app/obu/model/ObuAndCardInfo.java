/*
 * Serializable, mutable holder for vehicle info, a vehicle string, card info and OBU system info,
 * filled in over several steps. ObuSystemInfoHandler, for one, sets obuSystemInfo before
 * authentication starts.
 */
package app.obu.model;

import app.protocol.card.CardInfoGuoBiao;
import app.protocol.obu.ObuSystemInfo;

import com.app.library.remote.data.model.bean.VehilceInfo;

import java.io.Serializable;

public class ObuAndCardInfo implements Serializable {
    public VehilceInfo vehicleInfo;
    public String vehicleString;
    public CardInfoGuoBiao cardInfo;
    public ObuSystemInfo obuSystemInfo;
    @Override
    public String toString() {
        return "ObuAndCardInfo{" + "cardInfo=" + cardInfo + ", obuSystemInfo=" + obuSystemInfo + ", vehilceInfo=" + vehicleInfo + ", vehicleString='" + vehicleString + '\'' + '}';
    }
}
