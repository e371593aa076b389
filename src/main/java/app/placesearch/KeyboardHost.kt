/*
 * The soft keyboard is shown or hidden only when these methods are called.
 */
package app.placesearch

/** A search panel that opens the soft keyboard when it shows and closes it when it goes. */
interface KeyboardHost {
    fun showKeyboard()

    fun hideKeyboard()
}
