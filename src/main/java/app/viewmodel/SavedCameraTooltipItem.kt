package app.viewmodel

/** The "save cameras" tip of the camera home list (view type 0), shown until it is closed. */
open class SavedCameraTooltipItem : CameraListItem(0)
