/*
 * Holds one traffic incident's properties as Jackson reads them from the feed, with defaults for
 * every field the feed leaves out. Raw date strings stay as given and become Date values only when
 * first asked for, each through the same fallback parser. Web links come through a private Jackson
 * property whose setter accepts either one object or an array and appends parsed links to a list
 * exposed read-only. A few derived getters answer display questions such as the icon, whether
 * extra info exists and whether the incident is planned.
 */
package au.gov.pelvedex.velrenix.network.trafficdata

import app.util2.DateFormats
import au.gov.pelvedex.velrenix.network.emergency.EmergencyType
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeParseException
import java.text.ParseException
import java.util.Date

/**
 * Only the constructor parameters take part in equals, hashCode, toString and copy, so web links
 * held in the class body are not carried into a copy.
 */
data class Properties(

    val headline: String = "",
    val heading: String? = "",
    val periods: List<Period?> = listOf(),
    val speedLimit: Int? = 0,
    val expectedDelay: Int? = 0,
    val ended: Boolean? = false,
    @JsonProperty("isNewIncident")
    val newIncident: Boolean? = false,
    val publicTransport: String = "",
    val impactingNetwork: Boolean? = null,
    val subCategoryB: String? = "",
    val arrangementAttachments: List<ArrangementAttachment?> = listOf(),
    @JsonProperty("isInitialReport")
    val initialReport: Boolean? = false,
    @JsonProperty("isMajor")
    val major: Boolean? = false,

    val name: String? = "",
    val subCategoryA: String? = "",

    val adviceA: String? = "",
    val adviceB: String? = "",
    val adviceC: String? = "",
    val hideEndDate: Boolean? = false,
    val incidentKind: String? = "",
    val mainCategory: String = "",
    val organisation: Organisation = Organisation(),
    val otherAdvice: String? = "",

    val arrangementElements: List<ArrangementElement?> = listOf(),
    val diversions: String? = "",

    val additionalInfo: List<String>? = listOf(),
    val attendingGroups: List<String?>? = listOf(),
    val encodedPolylines: List<EncodedPolylines?>? = listOf(),
    val displayName: String? = "",
    val media: List<Media?> = listOf(),
    val roads: List<Roads?> = listOf(),

    val region: String? = "",
    val title: String? = "",
    val view: String? = "",

    val direction: String? = "",
    val href: String? = "",
    val lastUpdated: String? = "",
    val created: String? = "",
    val start: String? = "",
    val end: String? = "",
    val accessibility: String? = "",
    val parking: String? = "",
    val disabledToilet: Boolean? = false,
    val facilities: String? = "",
    val locationadvice1: String? = "",
    val locationadvice2: String? = "",
    @JsonProperty("CategoryIcon")
    val categoryIcon: String? = "",
    // Latitude the feed gives for the middle of the incident, used to sort region lists by
    // latitude; null when the feed leaves it out.
    val midPointLatitude: Double? = null,
) {

    // Parsed once on first access and cached; a null or empty start gives Date(0), the epoch.
    val startDate: Date by lazy { parseDateString(start ?: "") }

    val endDate: Date by lazy { parseDateString(end ?: "") }

    val createdDate: Date by lazy { parseDateString(created ?: "") }

    val lastUpdatedDate: Date by lazy { parseDateString(lastUpdated ?: "") }


    // Tries epoch milliseconds, then an ISO zoned date-time, then the US date-time format,
    // stopping at the first that succeeds; if none succeeds the result is Date(0).
    private fun parseDateString(dateString: String): Date {
        if (dateString.isNotEmpty()) {
                val format = DateFormats.dateTimeFormat

                var parsedDate: Date? = null

                // try as epoch milliseconds
                try {
                    // A digit-only string such as 1500 becomes 1500 ms after the epoch; any other
                    // text makes toLong throw and leaves parsedDate null for the next attempt.
                    parsedDate = Date(dateString.toLong())
                } catch (ignored: NumberFormatException) {
                }

                if (parsedDate == null) {
                    // Try parsing as a zoned date-time
                    try {
                        // Seconds are multiplied by 1000, so any fraction of a second in the
                        // string is dropped.
                        parsedDate = ZonedDateTime.parse(dateString).let { Date(it.toEpochSecond()*1000) }
                    } catch (ignored: DateTimeParseException) {
                    }

                    if (parsedDate == null) {
                        // Try fallback format
                        try {
                            // A failed parse here throws ParseException, which is ignored so the
                            // epoch fallback below can apply.
                            parsedDate = DateFormats.usDateTimeFormat.parse(dateString)
                        } catch (ignored: ParseException) {
                        }

                        // Use fallback date
                        if (parsedDate == null) {
                            parsedDate = Date(0)
                        }
                    }
                }
                return parsedDate ?: Date(0)

        } else {
            return Date(0)
        }
    }

    // Filled only by the webLinksNode setter; webLinks returns this same list typed as read-only.
    private val webLinkList = mutableListOf<WebLink>()

    val webLinks: List<WebLink>
        get() = webLinkList

    // A missing key, or a value that is not text, becomes an empty string instead of null.
    private fun parseWebLink(node: JsonNode): WebLink {
        val driverFatigue = node.get("Driver fatigue")?.textValue() ?: ""
        val heavyVehicles = node.get("Heavy vehicles")?.textValue() ?: ""
        val linkText = node.get("linkText")?.textValue() ?: ""
        val linkUrl = node.get("linkURL")?.textValue() ?: ""

        return WebLink(driverFatigue, heavyVehicles, linkText, linkUrl)
    }

    // Web links arrive either as a single object or as an array of objects
    @JsonProperty("webLinks")
    private var webLinksNode: JsonNode? = null
        set(node) {
            // The setter appends and never clears, so setting the node twice keeps the links from
            // both calls.
            if (node != null) {
                if (node.isArray) {
                    val arrayNode = node as ArrayNode
                    for (i in 0 until arrayNode.size()) {
                        val elementNode = arrayNode[i]
                        parseWebLink(elementNode).let { webLinkList.add(it) }
                    }
                } else if (node.isObject) {
                    parseWebLink(node).let { webLinkList.add(it) }
                }
            }
        }


    // True when additionalInfo holds at least one non-blank entry; null or empty gives false.
    val hasAdditionalInfo: Boolean
        get() {
            return if (additionalInfo != null) {
                for (s in additionalInfo) {
                    if (s.isNotBlank()) {
                        return true
                    }
                }
                false
            } else {
                false
            }
        }

    // The category icon text is looked up as an EmergencyType; when the lookup gives null there is
    // no drawable, otherwise its drawable resource is returned.
    val icon: Int? get() = when (val type = EmergencyType.fromValue(categoryIcon)) {
            null -> null
            else -> type.drawableRes
        }

    // Compares ignoring case, so "Planned" also counts; a null incidentKind gives false.
    fun isPlanned() : Boolean = incidentKind.equals("planned", true)
}
