/*
 * Carries coordinates nested three lists deep, empty by default, and passes "Polygon" to the
 * Collection base.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

class Polygon(var coordinates: List<List<List<Double>>> = emptyList()) : Collection("Polygon")
