/*
 * Alert path prefixes; each one starts and ends with a slash.
 */
package au.gov.pelvedex.velrenix.network.pushnotification

const val TRIPS_PREFIX = "/alerts/trips/"

const val INCIDENT_PREFIX = "/alerts/incidents/"

const val AREA_PREFIX = "/alerts/areas/"
