/*
 * Throws IllegalArgumentException, naming the function, when a call has too few or too many
 * arguments.
 */
package app.script

/** Checks the number of arguments that a script function is called with. */
object ArgumentChecks {
    fun checkMinArgs(arguments: List<*>, name: String, min: Int) {
        // A count equal to min passes. The two checks take their parameters in different orders.
        require(arguments.size >= min) { "$name requires at least $min arguments" }
    }

    fun checkMaxArgs(name: String, max: Int, arguments: List<*>) {
        require(arguments.size <= max) { "$name takes at most $max arguments" }
    }
}
