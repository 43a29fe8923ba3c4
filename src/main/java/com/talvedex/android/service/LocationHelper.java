/*
 * Wraps a Baidu LocationClient for location updates. The constructor creates the client and
 * applies a lazily built default option. Callers register listeners, may swap in another option,
 * then start and stop updates. setOption stops a running client and does not restart it, so start
 * must be called again afterwards. getOption returns null until setOption succeeds, because the
 * default option is never stored in currentOption.
 */
package com.talvedex.android.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

public class LocationHelper {
    /**
     * Set only by setOption; stays null while the client uses the default option.
     */
    private LocationClientOption currentOption;
    /**
     * Built on the first getDefaultOption call and reused after that.
     */
    private LocationClientOption defaultOption;
    private LocationClient client = null;
    /**
     * Guards client creation, start and stop; addListener, removeListener and setOption do not
     * take it.
     */
    private Object lock = new Object();

    public LocationHelper(Context ctx) {
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(ctx);
                client.setLocOption(getDefaultOption());
            }
        }
    }

    /**
     * A null listener registers nothing and yields false; any other listener is handed to the
     * client and yields true.
     */
    public boolean addListener(BDLocationListener listener) {
        boolean flag = true;
        if (listener != null) {
            client.registerLocationListener(listener);
        } else {
            flag = false;
        }
        return flag;
    }

    public void removeListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * Null options are rejected with false and change nothing. Otherwise a running client is
     * stopped before the option is applied, and it stays stopped.
     */
    public boolean setOption(LocationClientOption option) {
        if (option != null) {
            if (client.isStarted())
                client.stop();
            this.currentOption = option;
            client.setLocOption(option);
            return true;
        }
        return false;
    }

    public LocationClientOption getOption() {
        return currentOption;
    }

    /**
     * Created once: high accuracy mode, gcj02 coordinates and a request every 3000 ms, with
     * address, location description and nearby POI list requested.
     */
    public LocationClientOption getDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            // 设置定位模式
            defaultOption
                    .setLocationMode(LocationMode.Hight_Accuracy);
            // 返回的坐标类型为gcj02
            defaultOption.setCoorType("gcj02");
            // 设置发起定位请求的间隔时间为3000ms
            defaultOption.setScanSpan(3000);
            // 返回位置信息
            defaultOption.setIsNeedAddress(true);
            // 返回位置语义化信息
            defaultOption.setIsNeedLocationDescribe(true);
            // 不返回方向信息
            defaultOption.setNeedDeviceDirect(false);
            defaultOption.setLocationNotify(false);
            defaultOption.setIgnoreKillProcess(true);
            defaultOption.setIsNeedLocationDescribe(true);
            // 返回当前位置周边的POI信息
            defaultOption.setIsNeedLocationPoiList(true);
            defaultOption.SetIgnoreCacheException(false);
        }
        return defaultOption;
    }

    /**
     * Both start and stop check isStarted first, so repeated calls do nothing.
     */
    public void start() {
        synchronized (lock) {
            if ((client != null) && (!client.isStarted()))
                client.start();
        }
    }

    public void stop() {
        synchronized (lock) {
            if ((client != null) && (client.isStarted()))
                client.stop();
        }
    }
}
