package home

/** The home page's data under the name the home composables use. */
typealias HomeData = app.dashboard.DashboardData
