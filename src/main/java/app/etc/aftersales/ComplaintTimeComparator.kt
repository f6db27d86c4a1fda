/*
 * Sorts complaint subjects by createTime descending, newest first, because the arguments reach
 * compareValues in reversed order.
 */
package app.etc.aftersales

import com.app.library.remote.data.model.bean.ComplainListSubject

class ComplaintTimeComparator<T> : Comparator<ComplainListSubject> {
    override fun compare(first: ComplainListSubject, second: ComplainListSubject): Int {
        return compareValues(second.createTime, first.createTime)
    }
}
