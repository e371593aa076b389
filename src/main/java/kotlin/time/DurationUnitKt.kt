package kotlin.time

/**
 * Converts the given [value] to a corresponding value in the specified [targetUnit].
 *
 * May produce slightly inaccurate results due to rounding errors.
 */
@PublishedApi
internal fun a(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double =
    targetUnit.timeUnit.convert(1, sourceUnit.timeUnit).let { if (it > 0) value * it else value / sourceUnit.timeUnit.convert(1, targetUnit.timeUnit) }

/**
 * Converts the given [value] to a corresponding value in the specified [targetUnit].
 */
@PublishedApi
internal fun b(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)

/**
 * Converts the given [value] to a corresponding value in the specified [targetUnit].
 */
@PublishedApi
internal fun c(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
