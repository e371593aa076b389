package app.viewmodel

/** The first row of the camera home list: the search box row, built with its view type (6). */
class SpacerItem(viewType: Int) : SyteVelBoxItem(viewType)
