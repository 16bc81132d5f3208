package app.model

typealias ProxyNode = com.cyravex.app.domain.info.ProxyNode
typealias EmailCodePurpose = com.cyravex.app.domain.info.EmailCodePurpose

/** A choice-list entry as ActionHandler kind 5 reads it (the one OptionItem). */
typealias Option = app.options.OptionItem
