/*
 * Serialization exception that also lists the names of the missing fields.
 */
package app.serialization

import kotlinx.serialization.SerializationException

class SavedCameraWithMissingFields(
	val missingFields: List<String>,
	message: String?,
	cause: SavedCameraWithMissingFields?
) : SerializationException(message, cause)
