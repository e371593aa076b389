package app.viewmodel

import androidx.annotation.StringRes

/** A section header of the camera home list, such as saved cameras, all cameras or regions. */
class HeaderItem(@StringRes title: Int) : CameraSectionHeaderItem(title)
