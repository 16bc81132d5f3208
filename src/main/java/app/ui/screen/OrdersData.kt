/*
 * Bundles the order list, phase, entry flag and two optional string resource ids.
 */
package app.ui.screen

import androidx.annotation.StringRes
import app.data.Order
import app.domain.Phase

data class OrdersData(val orders:List<Order>,val phase:Phase,val isEntering:Boolean,@StringRes val errorMessageRes:Int?,@StringRes val toastRes:Int?)
