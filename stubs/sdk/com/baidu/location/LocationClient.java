// Stand-in for the Baidu location SDK (no GPS or location service here): the device's position is the setting
// baidu.location.lat / baidu.location.lng (system properties, bd09ll; default the centre of Shanghai).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable locate = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = new BDLocation(Double.parseDouble(System.getProperty("baidu.location.lat", "31.2304")),
					Double.parseDouble(System.getProperty("baidu.location.lng", "121.4737")));
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (option.scanSpan >= 1000) {
				mainHandler.postDelayed(this, option.scanSpan);
			} else {
				started = false;
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/** Reports a fix to the registered listeners on the main thread. */
	public void start() {
		if (started) {
			return;
		}
		started = true;
		mainHandler.post(locate);
	}

	public void stop() {
		started = false;
		mainHandler.removeCallbacks(locate);
	}
}
