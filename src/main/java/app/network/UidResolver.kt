package app.network

import android.net.ConnectivityManager

/** Finds the uid that owns a connection (ConnectionOwnerFunction asks it) through the system's connectivity service. */
class UidResolver(@JvmField val connectivityManager: ConnectivityManager)
