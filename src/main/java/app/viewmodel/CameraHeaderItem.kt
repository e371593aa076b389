package app.viewmodel

import androidx.annotation.StringRes

/**
 * The header above the camera search results or the recent camera searches (view type 2);
 * showClear shows its clear button.
 */
class CameraHeaderItem(@StringRes val title: Int = 0, val showClear: Boolean = false) : CameraListItem(2)
