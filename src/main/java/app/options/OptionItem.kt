package app.options

/** An entry of a choice list; [value] is what choosing it hands on (null for "none"). */
class OptionItem(val value: Int?)
