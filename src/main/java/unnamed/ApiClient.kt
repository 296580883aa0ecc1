package unnamed

/**
 * The regional screen's station request holder.
 */
class ApiClient(val request: AllDataRequest)
