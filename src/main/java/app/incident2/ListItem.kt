package app.incident2

/**
 * A row of an incident list. viewType picks the row layout: 0 a trip summary header, 1 an
 * incident row (2 is kept for the list's search header).
 */
open class ListItem(val viewType: Int)
