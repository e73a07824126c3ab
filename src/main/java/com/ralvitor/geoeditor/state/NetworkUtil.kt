package com.ralvitor.geoeditor.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Whether a network with internet access is connected, starting from the current state and
 * following every change.
 */
class NetworkUtil(context: Context) {

    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val state = MutableLiveData(connectivity.activeNetworkInfo?.isConnected == true)

    val networkState: LiveData<Boolean> = state

    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivity.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = state.postValue(true)

            // Another network may still be up when one is lost.
            override fun onLost(network: Network) =
                state.postValue(connectivity.activeNetworkInfo?.isConnected == true)
        })
    }
}
