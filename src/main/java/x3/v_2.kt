package x3

/** Marker interface of the measurement flag suppliers. */
interface v_2
