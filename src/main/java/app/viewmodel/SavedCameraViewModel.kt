/*
 * Camera list item holding one camera distance and an optional second.
 */
package app.viewmodel

import app.incident2.IncidentDistance

data class SavedCameraViewModel(
	val camera1: IncidentDistance,
	val camera2: IncidentDistance?
): CameraListItem(4)
