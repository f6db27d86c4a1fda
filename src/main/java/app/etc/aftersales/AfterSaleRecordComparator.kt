/*
 * Orders after-sale records by applyTime in reverse natural order, so the largest value comes
 * first.
 */
package app.etc.aftersales

import com.app.library.remote.data.model.bean.AfterSaleRecord

class AfterSaleRecordComparator : Comparator<AfterSaleRecord> {
    override fun compare(o1: AfterSaleRecord, o2: AfterSaleRecord): Int {

        // Swapping o1 and o2 reverses the order; compareValues puts null values first in ascending
        // order.
        return compareValues(o2.applyTime, o1.applyTime)
    }
}
