/*
 * Registers a SyncViewModel listener with one of three registrars on WearableClientImpl, chosen by
 * the operation code fixed at construction. accept wraps the incoming d3.h_2 completion source in
 * a d3.n_2 and builds a ListenerCallback from the intent filters. It then hands the client,
 * callback, listener and ListenerCallback to that registrar. The same holder is stored in a
 * different ListenerCallback slot for each operation.
 */
package app.wearable;

import android.content.IntentFilter;

import app.sync.SyncViewModel;

public final class ListenerRegistrar implements z2.m_2 {
    public final int operation;
    public final SyncViewModel listener;
    public final e4.b_2 holder;
    public final IntentFilter[] filters;

    public ListenerRegistrar(SyncViewModel appEventListener, e4.b_2 listenerHolder, IntentFilter[] intentFilters, int operation) {
        this.operation = operation;
        this.listener = appEventListener;
        this.holder = listenerHolder;
        this.filters = intentFilters;
    }

    @Override
    public final void accept(Object client, Object taskSource) {
        int operation = this.operation;
        // The casts require the client to be a WearableClientImpl and the task source a d3.h_2;
        // any other type throws ClassCastException.
        WearableClientImpl wearableClientImpl = (WearableClientImpl) client;
        d3.h_2 completionSource = (d3.h_2) taskSource;
        // 0 selects the channel registrar and 1 the data registrar. Every other value, including
        // negatives, falls to the message registrar.
        switch (operation) {
            case 0:
                d3.n_2 channelCallback = new d3.n_2(completionSource);
                IntentFilter[] channelFilters = this.filters;
                ListenerCallback listenerCallback = new ListenerCallback(channelFilters);
                // Only the slot that matches this operation is set; the other two holder slots
                // keep whatever the ListenerCallback constructor gave them.
                listenerCallback.holderC = this.holder;
                wearableClientImpl.channelRegistrar.register(wearableClientImpl, channelCallback, this.listener, listenerCallback);
                return;
            case 1:
                d3.n_2 dataCallback = new d3.n_2(completionSource);
                IntentFilter[] dataFilters = this.filters;
                ListenerCallback dataListenerCallback = new ListenerCallback(dataFilters);
                // Data registrations store the holder in holderB, where channel uses holderC.
                dataListenerCallback.holderB = this.holder;
                wearableClientImpl.dataRegistrar.register(wearableClientImpl, dataCallback, this.listener, dataListenerCallback);
                return;
            default:
                d3.n_2 messageCallback = new d3.n_2(completionSource);
                IntentFilter[] messageFilters = this.filters;
                ListenerCallback messageListenerCallback = new ListenerCallback(messageFilters);
                // Message registrations store the holder in holderA.
                messageListenerCallback.holderA = this.holder;
                wearableClientImpl.messageRegistrar.register(wearableClientImpl, messageCallback, this.listener, messageListenerCallback);
                return;
        }
    }
}
