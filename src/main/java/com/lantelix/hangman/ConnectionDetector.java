/*
 * Reports whether the device has an active network that is connected, asking the system
 * ConnectivityManager afresh on each call to isConnectingToInternet.
 */
package com.lantelix.hangman;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionDetector {

	Context mContext;

	public ConnectionDetector(Context context) {
		mContext = context;
	}

	// ---------------------------------------------------------------------
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// getActiveNetworkInfo yields null when no network is active, so the null check comes
		// first; an active network that is not yet connected also gives false.
		return info != null && info.isConnected();
	}
}
