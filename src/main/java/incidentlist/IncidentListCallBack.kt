package incidentlist

/** Told the sort chosen in the incident list's sort panel. */
interface IncidentListCallBack {
    /** Most recently updated first. */
    fun sortByRecentlyUpdated()

    /** Back to the default sort (nearest first). */
    fun resetSorting()
}
