package app.sources

/** A value's source as AuthScreens.canHandle is asked about it; nothing in the build makes one. */
interface SourceInfo
