package app.text

/** True for null, empty or whitespace-only text (works for String and Editable alike). */
fun CharSequence?.isBlankText(): Boolean = this == null || isBlank()

/** True when there is some non-whitespace text. */
fun CharSequence?.isText(): Boolean = !isBlankText()

/**
 * Whether a road's second location is worth adding to the driver alert text. The feed's own rule
 * is not known; this keeps any value holding a letter or digit and drops placeholders such as
 * "-" or the text "null".
 */
fun String?.shouldIncludeSecondLocation(): Boolean =
    this != null && !equals("null", ignoreCase = true) && any { it.isLetterOrDigit() }
