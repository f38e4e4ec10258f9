/* Stand-in for the Baidu location SDK's LocationClient: delivers the device's current fix, as set
 * by setFix, once per start() on the main thread. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location client. Each start() posts one delivery of the current fix (null when none was set)
 * to the listeners registered when it runs. A delivery that runs after stop() is dropped.
 */
public class LocationClient {
	/** The device's current fix, shared by all clients. */
	private static volatile BDLocation fix;

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	/**
	 * Sets the device's current fix; null means no fix.
	 */
	public static void setFix(BDLocation location) {
		fix = location;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * Starts the client and posts one delivery of the current fix.
	 */
	public void start() {
		started = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				deliver();
			}
		});
	}

	/**
	 * Stops the client; deliveries not yet run are dropped.
	 */
	public void stop() {
		started = false;
	}

	private void deliver() {
		if (!started) {
			return;
		}
		BDLocation location = fix;
		// A copy, because listeners unregister themselves while being called.
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}
}
