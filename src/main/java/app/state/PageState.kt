package app.state

/** The argument of PageView (CallbackDispatcher kind 13); nothing reads it. */
class PageState
