/*
 * Wraps one Baidu location request: locate builds a client that asks for GPS, bd09ll coordinates
 * and an address, registers a callback and starts it. Each non-null result is copied into the
 * static cacheLocation before the listener hears about it, so every helper instance shares the
 * last fix.
 */
package com.bm.app;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：locate 开始定位，每次定位结果回调给监听者，并把最后一次的经纬度保存下来，
 * 任何新的实例都能用 getCacheLocation 读到（还没有定位结果时为 null）
 */
public class BDLocationHelper {

	/**
	 * Static, so it is shared by every instance and kept for the life of the process.
	 */
	private static LocationInfo cacheLocation;
	private LocationClient client;

	public void locate(Context context, final MyLocationListener listener) {
		client = new LocationClient(context.getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// 小于 1000 毫秒：只定位一次
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		client.setLocOption(option);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// A null result neither updates the cache nor reaches the listener.
				if (location == null) {
					return;
				}
				LocationInfo info = new LocationInfo();
				info.lng = location.getLongitude();
				info.lat = location.getLatitude();
				cacheLocation = info;
				listener.success(location);
			}
		});
		client.start();
	}

	public void stopLocation() {
		// Does nothing if locate was never called.
		if (client != null) {
			client.stop();
		}
	}

	public LocationInfo getCacheLocation() {
		return cacheLocation;
	}

	public static class LocationInfo {
		public double lng;
		public double lat;
	}

	public interface MyLocationListener {
		void success(BDLocation location);
	}
}
