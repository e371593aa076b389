package app.viewmodel

import androidx.annotation.StringRes

/** A section header of the camera home list (view type 1); title is a string resource. */
open class CameraSectionHeaderItem(@StringRes val title: Int) : CameraListItem(1)
