/*
 * Base type for geometry collections: Jackson reads the JSON "type" property to build a Polygon or
 * Point, and visible = true also fills the type field.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type", visible = true)
@JsonSubTypes(
        JsonSubTypes.Type(name = "Polygon", value = Polygon::class),
        JsonSubTypes.Type(name = "Point", value = Point::class)
)
abstract class Collection(val type: String)
