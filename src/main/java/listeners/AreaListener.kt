package listeners

/**
 * The receiver of a created or edited area (the map screen): once the area is saved the form
 * casts it to the map fragment to show the area details.
 */
interface AreaListener
