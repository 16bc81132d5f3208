package di

/** The singleton graph, as the application reads its providers. */
typealias AppComponent = app.di.AppGraph
