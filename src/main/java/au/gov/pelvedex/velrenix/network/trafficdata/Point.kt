/*
 * Carries one coordinate list, empty by default, and passes "Point" to the Collection base.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

class Point(var coordinates: List<Double> = emptyList()) : Collection("Point")
