/*
 * Its one constant, Following, falls to the default branch of a4_2.k's tip match.
 */
package filters

/** Which tip card an incident list shows. */
enum class ListFilter {
    Following
}
