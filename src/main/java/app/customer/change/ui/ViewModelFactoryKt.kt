/*
 * Extension that builds a CustomerServiceViewModelFactory for any activity by passing the activity
 * and the RemoteRepository instance to the factory's constructor.
 */
package app.customer.change.ui

import android.app.Activity
import app.customerservice.viewmodel.CustomerServiceViewModelFactory
import app.attrs.RemoteRepository

fun Activity.createViewModelFactory(): CustomerServiceViewModelFactory {
    val service = RemoteRepository.instance
    return CustomerServiceViewModelFactory(this, service)
}
