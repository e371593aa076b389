package header

/**
 * The owner of a trip or area summary header in an incident list: the detail sheet
 * (TripsDetailView), whose save, edit and delete buttons the header's click listeners drive.
 */
interface TripsHeaderListener
