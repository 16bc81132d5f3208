package app.sources

/** A value's source as AuthScreens.canHandle is asked about it; nothing makes one. */
interface SourceInfo
