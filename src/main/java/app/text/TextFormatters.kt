package app.text

import android.content.res.Resources
import app.util2.DateFormats
import au.gov.pelvedex.velrenix.network.trafficdata.Item

/** The texts of the incident detail panel that come straight from the item. */
object TextFormatters {
    /** The headline, else the display name, else the title. */
    fun getTitle(item: Item): String = listOf(item.properties.headline, item.displayName, item.title)
        .firstOrNull { it.isText() }.orEmpty()

    /** Where the item is: its first road's street and suburb, e.g. "Main St at King St, Newtown". */
    fun getAdviceField(item: Item): String = listOf(item.address(), item.suburb())
        .filter { it.isText() }
        .joinToString(", ")

    /** For planned items, the dates they run, e.g. "12 Jan 2026 to 14 Jan 2026"; else "". */
    @Suppress("UNUSED_PARAMETER")
    fun getDatePeriodText(resources: Resources, item: Item): String =
        if (item.properties.isPlanned()) {
            DateFormats.formatDate(item.properties.startDate.time) + " to " +
                DateFormats.formatDate(item.properties.endDate.time)
        } else ""
}
