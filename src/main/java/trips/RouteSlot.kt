/*
 * Ordinal order matters: TripViewCallBack maps slot numbers 0 to 2 onto these constants by index.
 */
package trips

/** The three place fields of the create-trip form: A (start), B (stop or end) and C (end). */
enum class RouteSlot {
    ROUTE_A,
    ROUTE_B,
    ROUTE_C
}
