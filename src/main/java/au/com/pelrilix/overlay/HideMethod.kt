package au.com.pelrilix.overlay

/** What asked for an overlay to be hidden. */
enum class HideMethod {
    /** Code closed it, e.g. a close button. */
    DEFAULT,
    /** The Back button; the overlay's hide-by-back function may keep it open. */
    BACK_PRESSED,
    /** A tap on the overlay's background view. */
    BACKGROUND_CLICK,
}
