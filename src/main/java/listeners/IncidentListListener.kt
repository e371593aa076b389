package listeners

import incidentselect.IncidentSelectListener

/** An incident list's name for whoever is told that one of its incidents was picked. */
typealias IncidentListListener = IncidentSelectListener
