/*
 * The constants in declaration order have ordinals 0 to 2, from off to both alerts.
 */
package driving

/**
 * Driver alert setting, saved by name in PREF_DRIVERS_STATE: off, read aloud, or read aloud and
 * also posted as a notification.
 */
enum class DriverAlertState {
    STATE_OFF,
    STATE_DRIVER_ALERT_ON,
    STATE_DRIVER_PASSENGER_ALERT_ON
}
