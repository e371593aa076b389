package app.text

import au.gov.pelvedex.velrenix.network.trafficdata.Item
import java.util.Locale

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

/** True when there is some non-whitespace text (null and blank give false). */
fun CharSequence?.hasText(): Boolean = isText()

/** The same test as [hasText], under the name the list rows use. */
fun CharSequence?.hasValue(): Boolean = isText()

/** True for null, empty or whitespace-only text. */
fun CharSequence?.isBlankOrEmpty(): Boolean = isBlankText()

/** Whether [other] occurs in this text. */
fun String.containsText(other: String, ignoreCase: Boolean): Boolean = contains(other, ignoreCase)

/** Equal to [other] ignoring case; null equals only null. */
fun String?.equalsIgnoreCase(other: String?): Boolean = equals(other, ignoreCase = true)

/** Each word starts with a capital and goes on in lower case: "LOCAL ROAD" gives "Local Road". */
fun String.capitalizeWords(locale: Locale): String =
    split(" ").joinToString(" ") { word ->
        word.lowercase(locale).replaceFirstChar { it.titlecase(locale) }
    }

/** The suburb of an item's first road, or "". */
fun Item.suburb(): String = roads.firstOrNull()?.suburb.orEmpty()

/** The first road's street, with its qualifier and cross street where they have text. */
fun Item.address(): String = roads.firstOrNull()?.let { road ->
    listOf(road.mainStreet, road.locationQualifier, road.crossStreet)
        .filter { it.isText() }
        .joinToString(" ")
}.orEmpty()

/** The item's display name from the feed, or "". */
fun Item.propertyDisplayName(): String = properties.displayName.orEmpty()
