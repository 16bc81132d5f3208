package app.data

/** The arguments of the composables that CallbackDispatcher kinds 4 and 6 restart; nothing reads them. */
class CardItem

class ListItem

/** The argument of the order status chip (app.ui.components.AppWidgets.orderStatusChip), CallbackDispatcher kind 11. */
typealias RowItem = app.billing.model.OrderStatus
