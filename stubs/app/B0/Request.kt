/*
 * Stand-in for B0.Request, a library type whose public name cannot be told
 * from its one use (RefreshCoroutine): a request that a RefreshStore's fetcher loads.
 */
package B0

class Request
