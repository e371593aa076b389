/*
 * A one-method listener, implemented by PlacesSearchActionCallBack to reset the area form's
 * centre.
 */
package callback

/** Told when the clear icon of a ClearableTextView empties it. */
interface ViewCallBack {
    fun onClearClicked()
}
