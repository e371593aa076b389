package incidentlist

import incidentselect.IncidentSelectListener

/** The incident list page's name for whoever is told that an incident was picked (the map). */
typealias IncidentViewCallBack = IncidentSelectListener
