package app.dashboard

import com.cyravex.app.R

/** A choice of the proxy-mode sheet: [key] the mode as the core names it, with its title and description. */
data class SheetOption(val key: String, val titleRes: Int, val descriptionRes: Int)

/** The proxy modes, in the order the sheet lists them. */
val sheetOptions: List<SheetOption> = listOf(
    SheetOption("\u89c4\u5219", R.string.proxy_mode_rule, R.string.proxy_mode_rule_desc),
    SheetOption("\u5168\u5c40", R.string.proxy_mode_global, R.string.proxy_mode_global_desc),
    SheetOption("\u76f4\u8fde", R.string.proxy_mode_direct, R.string.proxy_mode_direct_desc),
    SheetOption("\u811a\u672c", R.string.proxy_mode_script, R.string.proxy_mode_script_desc),
)
