/*
 * Camera list item giving a camera list type and its count.
 */
package app.viewmodel

import au.gov.pelvedex.velrenix.camera.CameraListType

data class CameraRegionItemViewModel(
	val cameraListType: CameraListType,
	val count: Int
): CameraListItem(3)
