package model

/** A list's rows (a LazyColumn content taking the LazyListScope) under the name ScreenContentLambda2 imports. */
typealias ListItems = app.ui.list.ListItems
