/*
 * Joins plate and color with an underscore, so A123 and 1 give A123_1.
 */
package app.blacklist.query

import com.app.library.remote.data.model.bean.CardBindBean

val PlateColorMapper: (to: CardBindBean) -> String =
    { item ->
        "${item.vehiclePlate}_${item.vehicleColor}"
    }
