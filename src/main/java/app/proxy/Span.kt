package app.proxy

/** The span an [EntrySpan] names; nothing in the tree constructs one or reads its parts. */
class Span
