/*
 * A list row of type 0 for a summary. summaryLine joins the heading and the text with a bullet, or
 * returns "" when the text is blank.
 */
package app.incident2

import app.text.isBlankOrEmpty

class SummaryItem(
    val summaryText: String,
    val heading: String?,
    val extra: String?,
    val numberIncidentsText: String,
    val position: Int,
    val size: Int
) :
    ListItem(0) {

    fun summaryLine(): String {
        return if (summaryText.isBlankOrEmpty())
            ""
        else "$heading • $summaryText"
    }
}
