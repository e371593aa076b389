package app.viewmodel

/** The save-camera tip as the home list builds it. */
class SaveCameraAlertItem : SavedCameraTooltipItem()
