package app.state

/** The argument of PageView (CallbackDispatcher kind 13); nothing in the first commit reads it. */
class PageState
