package app.viewmodel

/**
 * A row of the camera home list or the camera search list. viewType picks the row layout: 0 save
 * camera tooltip, 1 section header, 2 recent searches header, 3 camera list (region), 4 saved
 * cameras, 5 search result, 6 search box.
 */
abstract class CameraListItem(val viewType: Int)
