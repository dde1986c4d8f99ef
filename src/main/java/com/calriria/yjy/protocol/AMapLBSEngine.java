/*
 * Provides one lazily created engine that wraps an AMap location client set up for a single
 * high-accuracy fix with address details. startLocation clears the previous cell and Wi-Fi
 * snapshot, starts the client and attaches the internal listener. When a result arrives, that
 * listener stops the client, passes the result to weakly held external listeners, and then saves
 * non-empty, non-zero fields to memory and persistent preferences. The constructor reloads the
 * saved fields, so getLbsData can build an LbsData protobuf right away. The message holds
 * coordinates, address, serving and neighbouring cells, and Wi-Fi access points gathered by
 * readCell and readWifi.
 */
package com.calriria.yjy.protocol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.utils.SharePrefUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.LBSProto;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AMapLBSEngine {

    private static final String TAG = "LBSEngine";

    /**
     * Preference keys for each cached location field. The ad code uses the literal key "ad_code"
     * in both saveBaseLbsInfo and initBaseLbsInfo instead.
     */
    private static final String KEY_CITY = "lbs_city";
    private static final String KEY_STREET = "lbs_street";
    private static final String KEY_ADDRESS = "lbs_address";
    private static final String KEY_ADCODE = "lbs_adcode";
    private static final String KEY_LATITUDE = "lbs_latitude";
    private static final String KEY_LONGITUDE = "lbs_longitude";

    private Context mContext;

    /**
     * Listeners are held weakly, so registering one here does not keep it alive. Entries whose
     * referent has been collected stay in the list and are skipped at dispatch.
     */
    private List<WeakReference<AMapLocationListener>> mListeners;

    /**
     * 锁
     */
    private Object mWifiLock = new Object();

    /**
     * 电话管理器
     */
    private TelephonyManager mTelManager = null;
    /**
     * WIFI管理器
     */
    private WifiManager mWifiManager = null;

    /**
     * Created by readWifi the first time it starts a scan, then reused. Each broadcast of scan
     * results calls onReceiveWifi.
     */
    private BroadcastReceiver mWifiReceiver = null;

    /**
     * Last known address and coordinates. They are restored from preferences in the constructor
     * and replaced only by non-empty or non-zero values from a location result.
     */
    private String city;
    private String street;
    private String address;
    private String province;//保留字段，地图未提供获取省信息
    private double latitude;
    private double longitude;

    /**
     * Kept as a string. getLbsData converts it to an int, so "123456" becomes 123456.
     */
    private String mAdCode;

    /**
     * 基站数据
     */
    private int mcc;
    private int mnc;
    private int lac;
    private int cellid;
    /**
     * Neighbouring cells are appended by readCell in the GSM case and cleared by resetData.
     */
    private ArrayList<NeighboringCellInfo> mNeighboringCell = null;

    /**
     * 是否开启WIFI扫描
     */
    private boolean isWifiStarted = false;
    /**
     * Access points from scan results, appended by readWifiList and cleared by resetData.
     * getLbsData copies the whole list into the message.
     */
    private ArrayList<LBSProto.LbsWifiMac> mWifiList = null;

    private static AMapLBSEngine sInstance;

    //定位客户端
    private AMapLocationClient mLocationClient;

    private boolean mIsLocating;

    private AMapLBSEngine(Context context) {
        mContext = context;
        mListeners = new ArrayList<>();

        initLocationClient();
        // Loads the persisted city, address, ad code and coordinates, so they are available before
        // any location result arrives.
        initBaseLbsInfo();

        mTelManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        mNeighboringCell = new ArrayList<>();
        mWifiList = new ArrayList<>();
    }

    public static AMapLBSEngine getInstance() {
        if (sInstance == null) {
            // Built from BaseApplication.getContext() on the first call. Every later call returns
            // the same object.
            sInstance = new AMapLBSEngine(BaseApplication.getContext());
        }
        return sInstance;
    }

    private void initLocationClient() {
        mLocationClient = new AMapLocationClient(mContext);

        AMapLocationClientOption option = new AMapLocationClientOption();
        // Requests high-accuracy mode, a 20000 ms (20 * 1000) HTTP timeout, one fix per start, no
        // cached fix, and address fields so city, street and ad code can be filled in.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setHttpTimeOut(20 * 1000);
        option.setOnceLocation(true);
        option.setLocationCacheEnable(false);
        option.setInterval(5000);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);

    }

    public boolean hasLocation() {
        // Coordinates count as known only when both are non-zero and neither equals
        // Double.MIN_VALUE. With nothing persisted, initBaseLbsInfo parses the default "0" for
        // both, so this stays false until a result with non-zero coordinates is saved.
        return latitude != 0 && longitude != 0 && latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE;
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        ULog.i(TAG, "start location.");

        mIsLocating = true;

        //重置数据
        resetData();

        if (mLocationClient == null) {
            initLocationClient();
        }

        mLocationClient.startLocation();
        // The internal listener is attached on every start because stopLocation unregisters it
        // after each result.
        mLocationClient.setLocationListener(myLocationListener);

        ULog.i(TAG, "start bd location");

    }

    public void stopLocation() {
        ULog.i(TAG, "stop location.");
        mIsLocating = false;

        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            // After this, the client has no internal listener until startLocation attaches
            // myLocationListener again.
            mLocationClient.unRegisterLocationListener(myLocationListener);
        }
    }

    public void addLocationListener(AMapLocationListener listener) {
        if (mLocationClient == null) {
            initLocationClient();
        }

        // Duplicates are found by reference identity, so adding the same listener twice keeps a
        // single entry.
        for (WeakReference<AMapLocationListener> w : mListeners) {
            AMapLocationListener l = w.get();
            if (l == listener) {
                return;
            }
        }
        mListeners.add(new WeakReference<>(listener));
    }

    public void removeLocationListener(AMapLocationListener listener) {
        if (mLocationClient == null) {
            initLocationClient();
        }

        Iterator<WeakReference<AMapLocationListener>> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<AMapLocationListener> wl = iterator.next();
            AMapLocationListener l = wl.get();

            // Removes only the first matching entry, then stops. Entries whose referent was
            // collected are left in place.
            if (l != null && l == listener) {
                iterator.remove();
                break;
            }
        }

    }

    public boolean hasCity() {
        // True once any non-empty city has been loaded from preferences or saved from a result.
        return !TextUtils.isEmpty(city);
    }

    private void resetData() {
        mcc = 0;
        mnc = 0;
        lac = 0;
        cellid = 0;

        if (mNeighboringCell == null) {
            mNeighboringCell = new ArrayList<>();
        } else {
            mNeighboringCell.clear();
        }

        if (mWifiList == null) {
            mWifiList = new ArrayList<>();
        } else {
            mWifiList.clear();
        }

    }


    public String getAdCode() {
        return mAdCode;
    }

    /**
     * 构建LBSData
     */
    public LBSProto.LbsData getLbsData() {
        // Builds the message from the current fields only; it triggers no location request and no
        // scan. The cell and Wi-Fi parts are whatever was collected since the last resetData.
        LBSProto.LbsData.Builder builder = LBSProto.LbsData.newBuilder();

        LBSProto.LbsLocation.Builder locBuilder = LBSProto.LbsLocation.newBuilder();
        locBuilder.setLongitude(longitude);
        locBuilder.setLatitude(latitude);
        // Skips the ad code only when it is the empty string, which is the default initBaseLbsInfo
        // reads when nothing was saved.
        if (!"".equals(mAdCode)) {
            locBuilder.setAdCode(Integer.valueOf(mAdCode));
        }
        builder.setLocation(locBuilder);

        LBSProto.AddrInfo.Builder addBuilder = LBSProto.AddrInfo.newBuilder();
        // Null address fields are left unset in the message. Empty strings loaded from preferences
        // are still written.
        if (address != null) {
            addBuilder.setAddrStr(address);
        }
        if (province != null) {
            addBuilder.setProvince(province);
        }
        if (city != null) {
            addBuilder.setCity(city);
        }
        builder.setAddrInfo(addBuilder);


        // The serving cell is always the first entry in cells, even when all its values are 0
        // after a reset.
        LBSProto.LbsCell.Builder cellBuilder = LBSProto.LbsCell.newBuilder();
        cellBuilder.setMcc(mcc);
        cellBuilder.setMnc(mnc);
        cellBuilder.setLac(lac);
        cellBuilder.setCellId(cellid);
        builder.addCells(cellBuilder);

        // Each neighbour reuses the serving cell's mcc, mnc and lac and adds its own cell id and
        // signal strength. For example, with two neighbours the message holds three cells.
        for (NeighboringCellInfo info : mNeighboringCell) {
            cellBuilder = LBSProto.LbsCell.newBuilder();
            cellBuilder.setMcc(mcc);
            cellBuilder.setMnc(mnc);
            cellBuilder.setLac(lac);
            cellBuilder.setCellId(info.getCid());
            cellBuilder.setRssi(info.getRssi());
            builder.addCells(cellBuilder);
        }

        builder.addAllWifis(mWifiList);
        return builder.build();
    }

    private boolean isCellEnabled() {
        boolean bCell = false;
        // Shares mWifiLock with readWifi, so this check and a Wi-Fi read never run at the same
        // time.
        synchronized (mWifiLock) {
            if (mTelManager != null) {
                int nAirFlightMode = 0;
                try {
                    // If reading the setting throws, the value stays 0 and the cell network counts
                    // as enabled. Any non-zero value means airplane mode is on, and the result is
                    // false.
                    nAirFlightMode = Settings.System.getInt(mContext.getContentResolver(),
                            Settings.System.AIRPLANE_MODE_ON, 0);
                } catch (Exception e) {

                }

                bCell = nAirFlightMode == 0 ? true : false;
            }
            return bCell;
        }
    }

    private boolean isWifiEnabled() {
        boolean isWifi = false;
        if (mWifiManager != null) {
            try {
                // Anything thrown by the Wi-Fi manager is printed, and Wi-Fi is reported as
                // disabled.
                isWifi = mWifiManager.isWifiEnabled();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        return isWifi;
    }

    private void readCell() {
        ULog.i(TAG, "request Cell location ");
        String networkOperator = null;

        int phoneType = mTelManager.getPhoneType();
        // Cell data is read by radio type. Any other phone type leaves mcc, mnc, lac and cellid
        // unchanged.
        switch (phoneType) {
            case TelephonyManager.PHONE_TYPE_GSM: {
                try {
                    GsmCellLocation sm = (GsmCellLocation) mTelManager.getCellLocation();
                    if (sm != null) {
                        lac = sm.getLac();
                        cellid = sm.getCid();

                        // If neither lac nor cellid is above zero, the location counts as no cell
                        // and both are zeroed.
                        if (lac > 0 || cellid > 0) {
                            networkOperator = mTelManager.getNetworkOperator();
                            if (networkOperator != null) {
                                try {
                                    // The operator string is split after its third character. For
                                    // example, "12345" gives mcc 123 and mnc 45.
                                    mcc = Integer.parseInt(networkOperator.substring(0, 3));
                                    mnc = Integer.parseInt(networkOperator.substring(3));
                                } catch (Exception e) {
                                    mcc = 0;
                                    mnc = 0;
                                    lac = 0;
                                    cellid = 0;
                                    // On a parse failure all four values are zeroed, and this
                                    // break leaves the switch, so neighbouring cells are not
                                    // collected.
                                    break;
                                }
                            }

                            List<NeighboringCellInfo> list = mTelManager.getNeighboringCellInfo();

                            if (list != null) {
                                mNeighboringCell.addAll(list);
                            }
                        } else {
                            lac = 0;
                            cellid = 0;
                        }
                    }
                } catch (Exception e) {
                }
                break;
            }

            case TelephonyManager.PHONE_TYPE_CDMA: {
                try {
                    // The CDMA location class is reached by reflection. Its system id, network id
                    // and base station id are stored as mnc, lac and cellid in that order.
                    Class<?> cdmaCellLocationClass = Class.forName("android.telephony.cdma.CdmaCellLocation");

                    if (cdmaCellLocationClass != null) {
                        cdmaCellLocationClass.getConstructor();
                        CellLocation obj = mTelManager.getCellLocation();

                        Method localMethod = cdmaCellLocationClass.getMethod("getSystemId");
                        if (localMethod != null) {
                            mnc = ((Integer) localMethod.invoke(obj));
                        }

                        localMethod = cdmaCellLocationClass.getMethod("getNetworkId");
                        if (localMethod != null) {
                            lac = ((Integer) localMethod.invoke(obj));
                        }

                        localMethod = cdmaCellLocationClass.getMethod("getBaseStationId");
                        if (localMethod != null) {
                            cellid = ((Integer) localMethod.invoke(obj));
                        }

                        networkOperator = mTelManager.getNetworkOperator();
                        if (networkOperator != null) {
                            try {
                                // Only the first three characters are parsed here, since mnc
                                // already came from the system id.
                                mcc = Integer.parseInt(networkOperator.substring(0, 3));
                            } catch (Exception e) {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // A reflection or cast failure is printed and leaves any fields set before it
                    // in place.
                    e.printStackTrace();
                }
                break;
            }
        }
    }


    private boolean readWifi() {
        ULog.i(TAG, "request wifi location ");
        // Returns false only when reading results or starting the scan throws. Otherwise it
        // returns true, including when a scan is already pending and nothing is done.
        boolean needRescan = true;
        synchronized (mWifiLock) {
            // While a scan started here is pending, later calls neither read results nor start
            // another scan.
            if (!isWifiStarted) {
                try {
                    readWifiList();
                    // Existing scan results are used directly. Only when there are none is the
                    // receiver registered and a scan started, and isWifiStarted records whether
                    // the scan request was accepted.
                    if (mWifiList.size() == 0) {
                        // 一次都没扫描，需要启动WIFI扫描
                        if (mWifiReceiver == null) {
                            mWifiReceiver = new BroadcastReceiver() {

                                @Override
                                public void onReceive(Context context, Intent intent) {
                                    onReceiveWifi();
                                }
                            };
                        }

                        IntentFilter filter = new IntentFilter();
                        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                        mContext.registerReceiver(mWifiReceiver, filter);
                        isWifiStarted = mWifiManager.startScan();
                    } else {
                        isWifiStarted = false;
                    }
                } catch (Exception e) {
                    needRescan = false;
                }
            }

            return needRescan;
        }
    }

    private void readWifiList() {
        // Appends to mWifiList without clearing it, relying on resetData to prevent duplicates
        // across runs. Each entry keeps the access point's BSSID and signal level.
        List<ScanResult> list = mWifiManager.getScanResults();
        if (list != null) {
            for (ScanResult res : list) {
                LBSProto.LbsWifiMac.Builder b = LBSProto.LbsWifiMac.newBuilder();
                b.setMac(res.BSSID);
                b.setRssi(res.level);
                mWifiList.add(b.build());
            }
        }
    }

    private void onReceiveWifi() {
        // Results are read only for a scan this engine started. The flag is cleared in finally, so
        // a failed read still lets readWifi start a new scan.
        if (isWifiStarted) {
            try {
                readWifiList();
            } catch (Exception e) {
                return;
            } finally {
                isWifiStarted = false;
            }
        }
    }

    private void saveBaseLbsInfo(String cityNew, String streetNew, String addrNew, double latitudeNew, double longitudeNew, String adCode) {

        // Empty strings and zero coordinates are treated as missing, so a partial result keeps
        // earlier values. Each accepted value updates the field and is persisted under its key.
        if (!TextUtils.isEmpty(cityNew)) {
            city = cityNew;
            SharePrefUtil.putStringPersist(KEY_CITY, city);
        }

        if (!TextUtils.isEmpty(streetNew)) {
            street = streetNew;
            SharePrefUtil.putStringPersist(KEY_STREET, street);
        }

        if (!TextUtils.isEmpty(addrNew)) {
            address = addrNew;
            SharePrefUtil.putStringPersist(KEY_ADDRESS, address);
        }

        if (latitudeNew != 0) {
            latitude = latitudeNew;
            SharePrefUtil.putStringPersist(KEY_LATITUDE, String.valueOf(latitude));
        }

        if (longitudeNew != 0) {
            longitude = longitudeNew;
            SharePrefUtil.putStringPersist(KEY_LONGITUDE,String.valueOf(longitude));
        }

        if (!TextUtils.isEmpty(adCode)) {
            mAdCode = adCode;
            SharePrefUtil.putStringPersist("ad_code",adCode);
        }
    }

    private void initBaseLbsInfo(){

        // Empty strings are the defaults when nothing has been saved, so hasCity returns false and
        // the ad code is left out of getLbsData.
        city = SharePrefUtil.getStringPersist(KEY_CITY,"");
        street = SharePrefUtil.getStringPersist(KEY_STREET,"");
        address = SharePrefUtil.getStringPersist(KEY_ADDRESS,"");
        mAdCode = SharePrefUtil.getStringPersist("ad_code","");

        try {
            // A stored value that fails to parse leaves the field at its default of 0.
            latitude = Double.parseDouble(SharePrefUtil.getStringPersist(KEY_LATITUDE,"0"));
        }catch (Exception e){

        }
        try {
            longitude = Double.parseDouble(SharePrefUtil.getStringPersist(KEY_LONGITUDE,"0"));
        }catch (Exception e){

        }
    }

    public AMapLocationListener myLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {

            // A non-zero error code is only logged. The result still goes to the listeners, and
            // its fields still pass through saveBaseLbsInfo, which ignores empty and zero values.
            if (null != location && location.getErrorCode() != 0) {
                //解析定位结果，
                Log.d(TAG, "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }

            // Stops the client and unregisters this listener before dispatching the result.
            stopLocation();

            // Iterates over a copy, so a listener can add or remove listeners from inside its
            // callback without disturbing this loop.
            for (WeakReference<AMapLocationListener> w : new ArrayList<WeakReference<AMapLocationListener>>(mListeners)) {
                AMapLocationListener l = w.get();
                if (l != null) {
                    // Listeners run before saveBaseLbsInfo. During the callback, the getters and
                    // getLbsData still report the previous values, and listeners may receive a
                    // null location.
                    l.onLocationChanged(location);
                }
            }

            if (location == null) {
                ULog.i(TAG, "onReceive, location is null.");
            } else {
                Log.i(TAG, "onReceive locType: " + location.getLocationType());

                String cityNew = location.getCity();
                String streetNew = location.getStreet();
                String addressNew = location.getAddress();
                String adCode = location.getAdCode();
                double latitudeNew = location.getLatitude();
                double longitudeNew = location.getLongitude();
                // cityCode is only written to the log; it is not stored.
                String cityCode = location.getCityCode();

                saveBaseLbsInfo(cityNew, streetNew, addressNew, latitudeNew, longitudeNew, adCode);
                ULog.i(TAG, "on receive location, city: " + city + " | adCode:" + mAdCode + " | street:" + street + " | address: "
                        + address + " | latitude: " + latitude + " | longitude: " + longitude + " | cityCode: " + cityCode + "  | all:  " + location.toString());

                stopLocation();

            }
        }
    };
}
