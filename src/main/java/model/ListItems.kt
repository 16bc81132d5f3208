package model

/** A list's rows (a LazyColumn content taking the LazyListScope) under the name ScreenPartLambda imports. */
typealias ListItems = app.ui.list.ListItems
