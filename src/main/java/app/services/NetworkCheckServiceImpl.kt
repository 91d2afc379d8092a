package app.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.draralin.guestlist.domain.service.NetworkCheckService

/**
 * Reports whether the active network offers cellular or Wi-Fi transport.
 */
class NetworkCheckServiceImpl(
	private val context: Context
) : NetworkCheckService {

	override fun isOnline(): Boolean {
		val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		// No active network or no capabilities gives false. Other transports such as Ethernet also
		// give false, and only the transport is checked, not whether the internet is reachable.
		connectivityManager.activeNetwork?.let { network ->
			connectivityManager.getNetworkCapabilities(network)?.let { networkCapabilities ->
				return (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
					networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
			}
		}
		return false
	}
}
