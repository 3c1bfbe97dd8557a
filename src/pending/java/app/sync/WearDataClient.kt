package app.sync

import B2.o_2
import T2.Z2_2
import android.content.Context
import app.wearable.M0
import app.wearable.f0_2
import app.wearable.q_2
import y2.e_2

class WearDataClient(context: Context) {

    val dataClient: g3.f_2
    val messageClient: g3.f_2
    val capabilityClient: g3.f_2

    init {
        dataClient = g3.f_2(context, e_2.c, 1)
        messageClient = g3.f_2(context, e_2.c, 2)
        capabilityClient = g3.f_2(context, e_2.c, 0)
    }

    suspend fun putData(req: f3.g_2): f3.d_2 {
        val client = dataClient
        val apiClient = client.h
        val call = q_2(apiClient, req)
        // Each call is passed to the client's h before its task is built; putData, sendMessage2
        // and getCapability2 all follow this same order.
        apiClient.a(call)
        val task = o_2.o(call, g3.d_2.c)
        return Z2_2.a(task)
    }

    suspend fun sendMessage2(nodeId: String, path: String, data: ByteArray?): Any {
        val client = messageClient
        val apiClient = client.h
        val call = f0_2(apiClient, nodeId, path, data)
        apiClient.a(call)
        val task = o_2.o(call, g3.d_2.d)
        return Z2_2.a(task)
    }

    // filter must be 0 or 1
    suspend fun getCapability2(capability: String, filter: Int): f3.a_2 {
        val client = capabilityClient
        if (capability == null) {
            throw IllegalArgumentException("capability must not be null")
        }
        // Only 0 and 1 pass this check; any other filter fails here, before any call is built or
        // passed to the client.
        o_2.b(filter == 0 || filter == 1)
        val apiClient = client.h
        val call = M0(apiClient, capability, filter)
        apiClient.a(call)
        val task = o_2.o(call, g3.d_2.b)
        return Z2_2.a(task)
    }
}
