package app.viewmodel

/** The camera search box row at the top of the camera home list (view type 6). */
open class SyteVelBoxItem(viewType: Int = 6) : CameraListItem(viewType)
