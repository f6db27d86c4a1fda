package app.mine.etcorder.ui

/** Tab 1 (not yet activated orders) of the ETC-order pager: the page EtcOrderRecordListFragment3. */
typealias EtcOrderRecordFragment3 = EtcOrderRecordListFragment3
