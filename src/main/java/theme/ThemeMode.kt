/*
 * The two theme choices, light and dark, with no system-default value.
 */
package theme

/** The app's theme. */
enum class ThemeMode {
    LIGHT_MODE,
    DARK_MODE
}
