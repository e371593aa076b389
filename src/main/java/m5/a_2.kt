package m5

/** Marker interface of ConfigurableCallback; it declares no members. */
interface a_2
