package incidentdetail

/** The map screen, as the host of the incident detail sheet. */
interface IncidentDetailListener
