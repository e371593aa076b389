/*
 * Each constant pairs a feed source code with a display name and a website.
 */
package app.incident2

/**
 * The feed sources (an item's apiSource code), with the name shown for an item that has no
 * organisation and the website opened for it.
 */
enum class ApiSource(val code: String, val displayName: String, val website: String) {
    NSW("", "NSW Roads", "https://www.traffic-info.example"),
    RURAL_FIRE("rfsNSW", "NSW Rural Fire Service", "https://www.rural-fire.example"),
    COUNCIL("roadInfo", "Council road information", "https://www.council-roads.example"),
    SA("saRoadInfo", "SA Roads", "https://www.sa-roads.example"),
    ACT("actRoadInfo", "ACT Roads", "https://www.act-roads.example"),
    VIC("vicRoadInfo", "VIC Roads", "https://www.vic-roads.example"),
    QLD("qldRoad", "QLD Roads", "https://www.qld-roads.example")
}
