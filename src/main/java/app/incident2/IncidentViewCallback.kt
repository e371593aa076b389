package app.incident2

import incidentselect.IncidentSelectListener

/** The incident list's name for whoever is told that an incident was picked (the map). */
typealias IncidentViewCallback = IncidentSelectListener
