package mapevents

/** The map screen, as the receiver of the map's marker and shape events. */
interface MapEventListener
