package app.model

/** The arguments of the composables that CallbackDispatcher kinds 2 and 3 restart; nothing reads them. */
class DetailModel

class SummaryModel
