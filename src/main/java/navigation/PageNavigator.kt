package navigation

import home.HomeSection

/**
 * The host's section requests: [enterPage] asks for a section (pushed once its data loads), [cancel] drops the
 * request. It is the pair L.q that DispatchAction kind 2 reads ([cancel] as b).
 */
class PageNavigator(
    val enterPage: (HomeSection) -> Unit,
    val cancel: () -> Unit,
) : L.q(enterPage, cancel)
