package q5

/** A view binding handed to IncidentFilters' kind-7 constructor, which keeps nothing of it. */
class b
