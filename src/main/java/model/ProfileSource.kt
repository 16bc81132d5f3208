package model

/** Where a profile comes from; its ordinal travels over the binder, so the order is fixed. */
enum class ProfileSource { File, Url, External }
