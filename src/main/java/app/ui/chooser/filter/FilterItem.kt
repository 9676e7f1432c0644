package app.ui.chooser.filter

/** One choice of a filter or sort drop-down: the key sent to the server and the title shown. */
class FilterItem(val key: String, val title: String)
