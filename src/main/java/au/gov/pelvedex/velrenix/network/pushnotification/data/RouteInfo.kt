/*
 * Holds a route's start, destination, bounding-box corners, encoded polylines and waypoints, each
 * defaulting to an empty list.
 */
package au.gov.pelvedex.velrenix.network.pushnotification.data

data class RouteInfo(
  val startLatLong: List<Double> = listOf(),
  val destLatLong: List<Double> = listOf(),
  val bbNELatLong: List<Double> = listOf(),
  val bbSWLatLong: List<Double> = listOf(),
  val encodedPolylines: List<String> = listOf(),
  val waypoints: List<List<Double>> = listOf(),
)
