/*
 * Pairs a request with a store so one suspend call loads it.
 */
package app.refresh

import B0.Request

class RefreshCoroutine(val store: RefreshStore, val request: Request) {
    /**
     * Calling the instance directly runs the store's fetcher, returning an untyped result.
     */
    suspend operator fun invoke(): Any? {
        return store.fetcher.load(request)
    }
}
