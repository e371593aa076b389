package network

/** The parsed response to a network request. */
class NetworkResponse(val result: Any?)
