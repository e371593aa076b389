package app.incident.list

/** An incident list that the region filter refreshes after the regions change. */
interface IncidentListRefresher
