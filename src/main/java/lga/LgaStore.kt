/*
 * Holds the loaded council list, which items reads.
 */
package lga

/** The councils (local government areas) read from the asset AllLGAs.json at start-up. */
class LgaStore {
    var lgas: List<Lga> = emptyList()
    val items get() = lgas
}
