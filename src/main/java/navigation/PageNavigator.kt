package navigation

import home.HomeSection

/** The host's section requests: [enterPage] asks for a section (pushed once its data loads), [cancel] drops the request. */
class PageNavigator(
    val enterPage: (HomeSection) -> Unit,
    val cancel: () -> Unit,
)
