package app.refresh

import B0.Request

/** Where a refresh loads from: its fetcher answers a request. */
class RefreshStore(val fetcher: Fetcher) {
    fun interface Fetcher {
        suspend fun load(request: Request): Any?
    }
}
