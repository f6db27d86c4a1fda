package app.invoice.ui

import com.privevia.invoiceservice.invoicerecord.InvoiceDetailFragment
import com.privevia.invoiceservice.invoicerecord.MergeInvoiceDetailFragment
import com.privevia.invoiceservice.invoicerecord.MergeInvoiceListFragment
import com.privevia.invoiceservice.invoicerecord.MyInvoiceListFragment

/** The invoice screens that the split-out actions and handlers of this package act on. */
interface MyInvoiceListNavHost { val fragment: MyInvoiceListFragment }

interface MyInvoiceListCodeHost { val fragment: MyInvoiceListFragment }

interface InvoiceListNavHost { val fragment: MergeInvoiceListFragment }

interface MergeInvoiceListCodeHost { val fragment: MergeInvoiceListFragment }

interface InvoiceDetailNavHost { val fragment: InvoiceDetailFragment }

interface MergeInvoiceDetailNavHost { val fragment: MergeInvoiceDetailFragment }
