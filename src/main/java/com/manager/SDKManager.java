/*
 * Connects a Cocos2d-x game activity to a list of plugin SDKs and offers static device, app and
 * screen helpers to the game. applicationInit runs first: it parses assets/project.json, reads the
 * "SDKManager" section for the channel id, design size, permission flag and the plugin class names
 * in "loadSdks", creates each plugin by reflection and calls its applicationInit. activityInit
 * comes later: it stores the activity, measures the screen, calls each plugin's activityInit, then
 * loads the server config, which ends by calling every plugin's loadServerCfgFinish. Lifecycle,
 * permission and activity-result calls are passed to the plugins in list order. onPause, onResume
 * and onDestroy also run a script function registered by name. Most static helpers reach the
 * activity or application through getInstance, so they throw a NullPointerException if called
 * before those init methods have stored them.
 */
package com.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import b.i.a.a.a_2;
import b.i.a.a.b.b_2;

import com.manager.service.SDKClass;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.nio.MappedByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.okhttp3.Call;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance, created lazily by getInstance, holds the activity, the application and the
 * plugin list. Configuration, screen sizes and the script callback name are static fields, so they
 * are shared no matter which instance is used.
 */
public class SDKManager {
	private static final String TAG = "SDKManager";
	/**
	 * Set only by getInstance on first use. The constructor is public, but the static state below
	 * is shared either way.
	 */
	private static SDKManager mInstace=null;
	//cocos 主activity
	private Cocos2dxActivity mainActive=null;
	//主进程application
	private Application mApplication=null;
	//主界面打开的activity
	private Class mActivityClass=null;
	
	//渠道号
	private static String mChannel_id = null;
	
	/**
	 * The whole parsed project.json. getLocalCfg and getLocalCfgByJSONArray give callers one
	 * top-level section by key, such as "SDKManager" for this class.
	 */
	private static JSONObject mLocalCfgJsonObject = null;
	/**
	 * Replaced on each parsed server response. It is null before any response and after a response
	 * that fails to parse, and then getServerCfg returns null for any key.
	 */
	private static JSONObject mServerCfgJsonObject = null;
	
	//设计分辨率
	private static int mDesignWidth = 0;
	/**
	 * Read from "designWidth" and "designHeight" in the "SDKManager" section. Both stay 0 if that
	 * section is missing or fails to parse.
	 */
	private static int mDesignHeight = 0;
	
	//屏幕宽度
	private static int m_screenWidth=0;
	//屏幕高度
	private static int m_screenHeight=0;
	
	/**
	 * The name of a script function. appStateCallBack wraps it into a call expression, and it
	 * stays null until registerAppStateCallBack sets it.
	 */
	private static String mAppStateCallBack=null;
	
	/**
	 * Only replaced when the "SDKManager" section has an "isCanRequestPermission" key, so a config
	 * without that key leaves it true.
	 */
	private static boolean mIsCanRequestPermission = true;
	
	//sdk请求权限使用的请求码
	private static final int mCheckPermissionRequestCodeBySdks = 102;
	
	//注册的sdk插件
	private List<SDKClass> sdkClasses=new ArrayList<SDKClass>();
	
	/**
	 * Posts to the UI thread with runOnUiThread and builds a short toast centred on screen. It
	 * needs the activity from activityInit or setGLSurfaceView.
	 */
	public static void ToastShow(final String toastStr) {
        getInstance().getContext().runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(SDKManager.getInstance().getContext(), toastStr, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
	}
	
	/**
	 * Does nothing until a callback name is registered, so lifecycle events before registration
	 * are not reported to script.
	 */
	private void appStateCallBack(String state) {
		if (mAppStateCallBack == null)
			return;
		
		// With the callback "onAppState" and the state "onPause", this builds the script text
		// onAppState("onPause"); and evalString queues it for the GL thread.
		final String callbackStr = String.format("%s(\"%s\");", mAppStateCallBack, state);
		Log.e(TAG, "appStateCallBack:" + callbackStr);
		evalString(callbackStr);
	}
	
	//dp转px
	public static int dp2px(float dpVal) {
		// Multiplies by the screen density and adds 0.5 before truncating, which rounds to the
		// nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
		DisplayMetrics dm=getInstance().getContext().getResources().getDisplayMetrics();
		return (int)(dpVal * dm.density + 0.5f);
	}
	
	public static String getAndroidID()
	{
		// Reads ANDROID_ID through Settings.System. A null result or any exception gives an empty
		// string, so callers never receive null.
		String androidID = "";
		try 
		{
			androidID = android.provider.Settings.System
					.getString(getInstance().getContext().getContentResolver(),Settings.System.ANDROID_ID);
			
			Log.e(TAG, "androidID=" + androidID);
			
			if(androidID == null)
				androidID = "";
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e);
		}
		
		return androidID;
	}
	
	public static String getAppName(){
		String appName = null;
		try{
			// labelRes is the string resource id of the app label. If the label is a literal and
			// not a resource, the id is 0, getString throws, and the method returns null after
			// logging.
			int stringID = getInstance().getApplication().getPackageManager()
					.getPackageInfo(getInstance().getApplication().getPackageName(), 0).applicationInfo.labelRes;
			appName = getInstance().getApplication().getResources().getString(stringID);
			Log.e(TAG, "appName:" + appName);
			return appName;
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e);
		}
		
		return null;
	}
	
	public static String getBrand()
	{
		Log.e(TAG, "getBrand:" + android.os.Build.BRAND);
		return android.os.Build.BRAND;
	}
	
	/**
	 * Null until applicationInit reads "channel_id" from the config.
	 */
	public static String getChannelID()
	{
		Log.e(TAG, "getChannelID:" + mChannel_id);
		return mChannel_id;
	}
	
	public static String getCpuAbi()
	{
		Log.e(TAG, "getCpuAbi:" + android.os.Build.CPU_ABI);
		return android.os.Build.CPU_ABI;
	}
	
	/**
	 * Finds the running process whose pid matches this one and returns its name. If none matches
	 * it returns "", which applicationInit then treats as a non-main process.
	 */
	private String getCurrentProcessName(Context context){
		final int pid = android.os.Process.myPid();
		final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) { 
				return appProcess.processName;
			}
		}
		
		return "";
	}
	
	public static int getDesignHeight()
	{
		return mDesignHeight;
	}

	public static int getDesignWidth()
	{
		return mDesignWidth;
	}
	
	/**
	 * Returns the install time in milliseconds from PackageInfo, or 0 if the lookup throws.
	 */
	public static long getFirstInstallTime()
	{
		long firstInstallTime = 0;
		try
		{
			PackageInfo packageInfo = getInstance().getApplication().getPackageManager().getPackageInfo(getPackgeName(), 0);
			firstInstallTime = packageInfo.firstInstallTime;
			Log.e(TAG, "getFirstInstallTime:" + firstInstallTime);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return firstInstallTime;
	}
	
	/**
	 * Reads the device id from TelephonyManager. A SecurityException, for example when the
	 * phone-state permission is missing, and a null id both give "".
	 */
	public static String getIMEI(int cardIndex)
	{
		String deviceId = "";
		try
		{
			TelephonyManager tm = (TelephonyManager) getInstance().getApplication().getSystemService(Context.TELEPHONY_SERVICE);
	        deviceId = tm.getDeviceId();
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e);
		}
		
		if(deviceId == null)
			deviceId = "";
		
		Log.e(TAG, "getIMEI:" + deviceId);
		return deviceId;
	}
	
	/**
	 * Creates the instance on the first call and returns the same object after that.
	 */
	public static SDKManager getInstance(){
		if(mInstace==null)
			mInstace=new SDKManager();
		return mInstace;
	}
	
	/**
	 * Joins all lines of the asset with no separators, so line breaks are dropped. On an
	 * IOException any partial text is discarded and "" is returned, which makes the JSON parse in
	 * applicationInit fail.
	 */
	public static String getJson(Context context, String fileName) {
		StringBuilder sb = new StringBuilder();  
		AssetManager am = context.getAssets();  
		try (BufferedReader bf = new BufferedReader(new InputStreamReader(  
				    am.open(fileName)))) {  
			    String line;  
			    while ((line = bf.readLine()) != null) {  
			        sb.append(line);  
			    }
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e);
			sb.delete(0, sb.length());
		}  

		return sb.toString().trim();
	}

	public static long getLastUpdateTime()
	{
		long lastUpdateTime = 0;
		try
		{
			PackageInfo packageInfo = getInstance().getApplication().getPackageManager().getPackageInfo(getPackgeName(), 0);
			lastUpdateTime = packageInfo.lastUpdateTime;
			Log.e(TAG, "getLastUpdateTime:" + lastUpdateTime);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return lastUpdateTime;
	}
	
	/**
	 * Chooses a source by API level: below M it asks WifiManager, on M it reads the wlan0 sysfs
	 * file, and on N or later it walks the network interfaces. The fixed default string is kept
	 * only if no branch replaces it.
	 */
	public static String getMacAddress() {
		String mac = "02:00:00:00:00:00";
		int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.M) {
            mac = getMacDefault();
        } else if (sdkVersion >= Build.VERSION_CODES.M && sdkVersion < Build.VERSION_CODES.N) {
            mac = getMacAddressFromFile();
        } else if(sdkVersion >= Build.VERSION_CODES.N) {
            mac = getMacFromHardware();
        }

        Log.e(TAG, "getMacAddress:" + mac);
        return mac;
	}
	
	/**
	 * Returns the first line of the file. An empty file makes readLine return null, and that null
	 * is returned to the caller.
	 */
	private static String getMacAddressFromFile() {
    	String strMacAddr = "02:00:00:00:00:00";
    	try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            strMacAddr = reader.readLine();
        }catch (IOException e) {
            e.printStackTrace();
        }

        return strMacAddr;
    }
	
	/**
	 * Falls back to the fixed default when there is no Wi-Fi service or no connection info.
	 * Otherwise it upper-cases the address, which may itself be null or empty and is returned as
	 * is.
	 */
	private static String getMacDefault() {
        String mac = "02:00:00:00:00:00";
        WifiManager wifi = (WifiManager) getInstance().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return mac;
        }
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return mac;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * Only the interface named wlan0, compared without case, is used. It returns "" if that
     * interface has no hardware address, and the fixed default if there is no wlan0 or the lookup
     * throws.
     */
    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits and a colon. For example, bytes
                    // 0x1A and 0x2B build "1A:2B:", and the trailing colon is removed below.
                    res.append(String.format("%02X:",b));
                }
                if (res.length() > 0) {
                    res.deleteCharAt(res.length() - 1);
                }
                return res.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
	
	/**
	 * Reads one string from the application's manifest meta-data. If there is no meta-data,
	 * metaData is null and the exception is caught. A value that is not a string makes getString
	 * return null. Both cases give "".
	 */
	public static String getMetaData(String key)
	{
        String value = "";
        try
        {
        	Log.e(TAG, "getMetaData:key " + key);
        	
            Context context = getInstance().getContext();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getInstance().getContext().getPackageName(), PackageManager.GET_META_DATA);

            value = applicationInfo.metaData.getString(key);
            
            Log.e(TAG, "getMetaData:value " + value);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getMetaData:Exception:" + e);
        }
        
        if(value == null)
        	value = "";
        
        return value;
    }
	
	/**
	 * Returns null if the window manager or default display is missing. These metrics can leave
	 * out system decorations, unlike getRealScreenSize.
	 */
	public static DisplayMetrics getMetrics() {
		
		WindowManager wm = (WindowManager) getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
		if(wm == null)
			return null;
		
		Display display = wm.getDefaultDisplay();
		if(display == null)
			return null;
		
		DisplayMetrics dm = new DisplayMetrics();  
		display.getMetrics(dm);
		
		return dm;
	}
	
	public static String getModel()
	{
		Log.e(TAG, "getModel:" + android.os.Build.MODEL);
		return android.os.Build.MODEL;
	}
	
	public static String getOsVersion()
	{
		Log.e(TAG, "getOsVersion:" + android.os.Build.VERSION.RELEASE);
		return android.os.Build.VERSION.RELEASE;
	}
	
	/**
	 * Reads from the stored Application, so it needs applicationInit to have run first.
	 */
	public static String getPackgeName()
	{
		return getInstance().getApplication().getPackageName();
	}
	
	/**
	 * Returns null for null bytes. With null options it decodes with defaults, and BitmapFactory
	 * itself returns null for data it cannot decode.
	 */
	public static Bitmap getPicFromBytes(byte[] bytes,
            BitmapFactory.Options opts) {
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0,
                        bytes.length, opts);
            }
            else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }
	
	/**
	 * If the window manager lookup or anything else throws, the outer catch returns the point
	 * unchanged at (0, 0).
	 */
	private Point getRealScreenSize(){
        Point screenSize = new Point();
		try {
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Log.e(TAG, "SDK_INT:" + Build.VERSION.SDK_INT + " JELLY_BEAN_MR1:" + Build.VERSION_CODES.JELLY_BEAN_MR1);
			// JELLY_BEAN_MR1 is the first version with getRealSize. Older versions try the hidden
			// raw-size methods by reflection, and fall back to the plain width and height, which
			// exclude decorations.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				// Android 4.2 or newer
				display.getRealSize(screenSize);
				Log.e(TAG, "1 screenSize.x:" + screenSize.x + " screenSize.y:" + screenSize.y);
			} else {
				// Android 4.1 , 4.0 , 3.x , or 2.x
				try {
					Method mGetRawW = Display.class.getMethod("getRawWidth");
					Method mGetRawH = Display.class.getMethod("getRawHeight");
					screenSize.set((Integer) mGetRawW.invoke(display), (Integer) mGetRawH.invoke(display));
					Log.e(TAG, "2 screenSize.x:" + screenSize.x + " screenSize.y:" + screenSize.y);
				} catch (Exception e) {
					screenSize.set(display.getWidth(), display.getHeight());
					Log.e(TAG, "3 screenSize.x:" + screenSize.x + " screenSize.y:" + screenSize.y);
					e.printStackTrace();
					Log.e(TAG, "Exception:" + e);
				}
			}
		}catch (Exception e)
		{
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e);
		}
        
		return screenSize;
    }
	
	/**
	 * Refreshes the cached size from the Cocos renderer first. If that refresh fails, it returns
	 * the value left by activityInit.
	 */
	public static int getScreenHeight()
	{
		getInstance().syncCocosScreenWidthHeight();
		Log.e(TAG, "getScreenHeight:" + m_screenHeight);
		return m_screenHeight;
	}
	
	/**
	 * Uses getMetrics directly, not the cached size, and returns 0 when metrics are unavailable.
	 */
	public static int getScreenHeightPixels()
	{
		int screenHeightPixels = 0;
		DisplayMetrics dm = getMetrics();
		if(dm == null)
			return screenHeightPixels;
		
		screenHeightPixels = dm.heightPixels;
		
		Log.e(TAG, "getScreenHeightPixels:" + screenHeightPixels);
		
		return screenHeightPixels;
	}
	
	/**
	 * Same refresh-then-read path as getScreenHeight, for the width.
	 */
	public static int getScreenWidth()
	{
		getInstance().syncCocosScreenWidthHeight();
		Log.e(TAG, "getScreenWidth:" + m_screenWidth);
		return m_screenWidth;
	}
	
	/**
	 * Same as getScreenHeightPixels, for the width in display metrics.
	 */
	public static int getScreenWidthPixels()
	{
		int screenWidthPixels = 0;
		DisplayMetrics dm = getMetrics();
		if(dm == null)
			return screenWidthPixels;
		
		screenWidthPixels = dm.widthPixels;
		
		Log.e(TAG, "getScreenWidthPixels:" + screenWidthPixels);
		
		return screenWidthPixels;
	}
	
	/**
	 * Physical pixels per inch along X from display metrics, or 0 when metrics are unavailable.
	 */
	public static float getScreenXdpi()
	{
		float screenXdpi = 0.0f;
		DisplayMetrics dm = getMetrics();
		if(dm == null)
			return screenXdpi;
		
		screenXdpi = dm.xdpi;
		
		Log.e(TAG, "getScreenXdpi:" + screenXdpi);
		
		return screenXdpi;
	}
	
	/**
	 * Same as getScreenXdpi, for the Y axis.
	 */
	public static float getScreenYdpi()
	{
		float screenYdpi = 0.0f;
		DisplayMetrics dm = getMetrics();
		if(dm == null)
			return screenYdpi;
		
		screenYdpi = dm.ydpi;
		
		Log.e(TAG, "getScreenYdpi:" + screenYdpi);
		
		return screenYdpi;
	}
	
	/**
	 * Returns the SIM operator code from TelephonyManager. A null value or an exception gives "".
	 */
	public static String getSimOperator()
	{
		String simOperator = "";
		try
		{
			TelephonyManager tm = (TelephonyManager) getInstance().getApplication().getSystemService(Context.TELEPHONY_SERVICE);
	        simOperator = tm.getSimOperator();
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e);
		}
		
		if(simOperator == null)
			simOperator = "";
		
		Log.e(TAG, "getSimOperator:" + simOperator);
		return simOperator;
	}
	/**
	 * Looks up the system dimension "status_bar_height" by name in the "android" package and
	 * converts it to pixels.
	 */
	public static int getStatusBarHeight() {
		Resources resources = getInstance().getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.e(TAG, "getStatusBarHeight:" + height);
        return height;
	}
	
	/**
	 * Returns -1 when the package lookup throws.
	 */
	public static int getVersionCode()
	{
		int version = -1;
		try{
			version = getInstance().getApplication().getPackageManager()
					.getPackageInfo(getInstance().getApplication().getPackageName(), 0).versionCode;
			Log.e(TAG, "versionCode:" + version);
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e);
		}
		
		return version;
		
	}
	
	/**
	 * Returns null when the package lookup throws.
	 */
	public static String getVersionName()
	{
		String versionName = null;
		try{
			versionName = getInstance().getApplication().getPackageManager()
					.getPackageInfo(getInstance().getApplication().getPackageName(), 0).versionName;
			Log.e(TAG, "versionName:" + versionName);
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e);
		}
		
		return versionName;
		
	}
	
	public static boolean isApkDebugable() {
		try {
			getInstance().getContext().getApplicationInfo();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Only packages with at least one launcher activity are found, because the list comes from
	 * querying the MAIN/LAUNCHER intent. The scan stops at the first match.
	 */
	public static boolean isAppInstalled(String packageName)
	{
		boolean result = false;
		
		PackageManager packageManager = getInstance().getContext().getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		// 查询所有匹配Intent的Activity
		List<ResolveInfo> list  = packageManager.queryIntentActivities(mainIntent, PackageManager.GET_ACTIVITIES);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).activityInfo.packageName.equals(packageName))
			{
				result = true;
				break;
			}
		}
		
		return result;
	}
	/**
	 * Reports true when the mobile network is connected or connecting, not merely switched on.
	 */
	public static boolean isMobileDataEnable(){
		boolean isMobileDataEnable = false;

		ConnectivityManager cm = (ConnectivityManager) getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// 无移动网络的设备返回null
		isMobileDataEnable = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		
		Log.e(TAG, "isMobileDataEnable:" + isMobileDataEnable);
		return isMobileDataEnable;
	}
	
	/**
	 * Uses the active network only. It reports whether that network is available, which is not the
	 * same as connected.
	 */
	public static boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		
		boolean isAvailable = false;
		if (networkInfo != null && networkInfo.isAvailable())
			isAvailable = true;
		
		Log.e(TAG, "isAvailable:" + isAvailable);
		return isAvailable;
	}
	
	/**
	 * On O and later it first checks the app-wide notification importance and returns false only
	 * for IMPORTANCE_NONE. Every other level still goes on to the AppOps check below. Any failure
	 * in that check gives false.
	 */
	public static boolean isNotificationEnabled() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = notificationManager.getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }

        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager appOps = (AppOpsManager) getInstance().getContext().getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = getInstance().getContext().getApplicationInfo();
        String pkg = getInstance().getContext().getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
		try {
			appOpsClass = Class.forName(AppOpsManager.class.getName());
			// checkOpNoThrow and the OP_POST_NOTIFICATION constant are reached by reflection, so a
			// platform without them throws and the method returns false.
			Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to get is ignored, and the op number is
            // read directly.
            int value = (int)opPostNotificationValue.get(Integer.class);
            // Notifications count as enabled only when the op mode for this uid and package is
            // exactly MODE_ALLOWED.
            return ((int)checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e);
		}
		
		return false;
	}
	
	public static boolean isWifiDataEnable(){
		boolean isWifiDataEnable = false;

		ConnectivityManager cm = (ConnectivityManager) getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Devices with no Wi-Fi network return null here, which counts as disabled.
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		isWifiDataEnable = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
		
		Log.e(TAG, "isWifiDataEnable:" + isWifiDataEnable);
		return isWifiDataEnable;
	}
	
	/**
	 * The key is appended as is after an inner URL that is already percent-encoded. It returns
	 * true once startActivity returns, and false if it throws, for example when no app handles the
	 * scheme.
	 */
	public static boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            getInstance().getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
	
	/**
	 * Every path through this method is meant to end in loadServerCfgFinish: no config, an empty
	 * URL, a network error, a good reply, or unparsable JSON. Plugins can therefore rely on
	 * receiving that callback once per call. A missing "loadServerCfgUrl" key counts as an empty
	 * URL.
	 */
	private void loadServerCfg() throws JSONException {
		// TAG is "SDKManager", so the server URL is read from that section of project.json.
		JSONObject localCfg = getInstance().getLocalCfg(TAG);
		if(localCfg == null)
		{
			Log.e(TAG, "read" + TAG + " not exist");
			
			getInstance().loadServerCfgFinish();
			
			return ;
		}
		
		String url = localCfg.optString("loadServerCfgUrl");
		Log.e(TAG, "loadServerCfg url:" + url);
		
		if(TextUtils.isEmpty(url)){
			getInstance().loadServerCfgFinish();
			return ;
		}
		
		// The URL is passed to the request builder chain. The callback object's onError and
		// onResponse each end in loadServerCfgFinish.
		b_2 requestBuilder = a_2.b();
		requestBuilder.a(url);
		((b.i.a.a.b.a_2) requestBuilder).c()
				.b(new b.i.a.a.c.b_2() {
					@Override
					public void onError(Call call, Exception e, int id) {
						e.printStackTrace();
						Log.e(TAG, "Exception:" + e);

						getInstance().loadServerCfgFinish();
					}

					@Override
					public void onResponse(String response, int id) {
						Log.e(TAG, "onResponse json:" + response);

						try {
							// A successful parse replaces any server config stored by an earlier
							// call.
							mServerCfgJsonObject = new JSONObject(response);

							getInstance().loadServerCfgFinish();
						}
						catch(JSONException e)
						{
							Log.e(TAG, "onResponse parse json:" + response + " fail");
							
							// Cleared on a parse failure so that plugins do not read a previous,
							// now stale, config.
							mServerCfgJsonObject = null;

							getInstance().loadServerCfgFinish();
						}
					}
				});
	}
	
	/**
	 * Plugins are told in the order their class names appear in "loadSdks".
	 */
	private void loadServerCfgFinish() {
		for (SDKClass sdkc : this.sdkClasses) {
			
			sdkc.loadServerCfgFinish();
			
		}
	}
	
	//md5
	public static String md5(String inputString) {
		return md5(inputString, null);
	}
	/**
	 * With a null or empty charset, getBytes uses the platform default charset. So the same text
	 * can hash differently from a UTF-8 hash if the default differs.
	 */
	public static String md5(String inputString, String inputCharSet) {
		String result = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");

			if(inputCharSet == null || "".equals(inputCharSet))
				result = new BigInteger(1, digest.digest(inputString.getBytes())).toString(16);
			else
				result = new BigInteger(1, digest.digest(inputString.getBytes(inputCharSet))).toString(16);
			
		} catch (Exception ex) {

		}

		// BigInteger.toString(16) drops leading zeros, so the hex is padded back to 32 characters.
		// For example, a digest starting 0x0a gives "a..." of 31 characters, which becomes
		// "0a...".
		while (result.length() < 32) {
			result = "0" + result;
		}

		Log.e(TAG, "md5code " + result);

		return result;
	}
	
	/**
	 * Hashes the bytes from the buffer's position to its limit and moves the position to the
	 * limit. A second call on the same buffer without resetting it hashes nothing. Returns null on
	 * failure.
	 */
	public static String md5(MappedByteBuffer buffer) {
		String result = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(buffer);
			result = new BigInteger(1, digest.digest()).toString(16);

			while (result.length() < 32) {
				result = "0" + result;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e(TAG, "Exception:" + ex);
		}

		return result;
	}
	
	/**
	 * Shows the dialog only when isNotificationEnabled reports false. The confirm button opens the
	 * settings screen that matches the API level.
	 */
	public static void notificationEnabled() {
		boolean enabled = SDKManager.isNotificationEnabled();
		Log.e(TAG, "enabled:" + enabled);
		
		if (enabled)
            return;

        showTips("未开启通知权限", "前往设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//8.0以下版本
                    // API 21 to 25 use the notification settings action with the "app_package" and
                    // "app_uid" extras. O and later use the EXTRA_APP_PACKAGE extra in the else
                    // branch below.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//5.0以上
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra("app_package", getInstance().getContext().getPackageName());
                        intent.putExtra("app_uid", getInstance().getContext().getApplicationInfo().uid);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + getInstance().getContext().getPackageName()));
                        } else {
                            // Reached only below Lollipop and not on KitKat. Gingerbread and later
                            // open the app details page; older versions open the settings app's
                            // details activity by class name.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getInstance().getContext().getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", getInstance().getContext().getPackageName());
                            }
                        }
                    }
                } else {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getInstance().getContext().getPackageName());
                }
                getInstance().getContext().startActivity(intent);
            }
        });
	}
	
	//px转dp
	public static int px2dp(float pxVal) {
		DisplayMetrics dm=getInstance().getContext().getResources().getDisplayMetrics();
		return (int)(pxVal / dm.density + 0.5f);
	}
	
	/**
	 * Stores one name and replaces any earlier one. Only the last registered function receives app
	 * state changes.
	 */
	public static void registerAppStateCallBack(String callBack) {
		mAppStateCallBack = callBack;
	}

	/**
	 * The copy runs later on the UI thread, so the "done" log can print before the clipboard is
	 * set. A success toast follows the copy.
	 */
	public static void setPrimaryClip(final String copyStr) {
		Log.e(TAG, "copyStr:" + copyStr + " enter");
		getInstance().getContext().runOnUiThread(new Runnable() {
			public void run() {
				try
				{
					ClipboardManager cm = (ClipboardManager) getInstance().getContext().getSystemService(Activity.CLIPBOARD_SERVICE);
					ClipData mClipData = ClipData.newPlainText("Label", copyStr);
					cm.setPrimaryClip(mClipData);
					SDKManager.ToastShow("复制成功");
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Log.e(TAG, "Exception:" + e);
				}
			}
		});
		Log.e(TAG, "copyStr:" + copyStr + " done");
	}
	
	/**
	 * Returns null for null or empty input and for any failure. Otherwise it returns 40 lower-case
	 * hex characters from the 20-byte SHA-1 digest of the UTF-8 bytes.
	 */
	public static String sha1Encrypt(String str) {
		if (str == null || str.length() == 0) {
			return null;
		}
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("SHA1");
			mdTemp.update(str.getBytes("UTF-8"));
			byte[] md = mdTemp.digest();
			int j = md.length;
			char buf[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended to int, but masking with 0xf after the shift keeps
				// only the high nibble. For example, byte -1 (0xff) gives index 15 for both
				// digits, so "ff". Leading zeros survive because each byte always writes two
				// characters.
				buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
				buf[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(buf);
		} catch (Exception e) {
			return null;
		}
    }
	
	/**
	 * The dialog cannot be dismissed by back or an outside touch. The caller's listener is
	 * attached to the negative button, and the positive button has an empty handler that only
	 * closes the dialog.
	 */
	public static void showTips(String title, String confirmBtnName, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getInstance().getContext());
        builder.setCancelable(false);
        builder.setMessage(title);
        builder.setTitle("温馨提示");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton(confirmBtnName, listener);
        builder.create().show();
    }
	
	public static void skipAppStore(){
		Log.e(TAG, "skipAppStore");
		Uri uri = Uri.parse("market://details?id="+getPackgeName());
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
		getInstance().getContext().startActivity(marketIntent);
	}
	
	/**
	 * Finds the first launcher activity that belongs to the package and starts it with an explicit
	 * component. If there is none, it logs and returns without starting anything.
	 */
	public static void startAppByPackName(String packageName)
	{
		PackageManager packageManager = getInstance().getContext().getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		String className = null;

		// 查询所有匹配Intent的Activity
		List<ResolveInfo> list  = packageManager.queryIntentActivities(mainIntent, PackageManager.GET_ACTIVITIES);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).activityInfo.packageName.equals(packageName))
			{
				className = list.get(i).activityInfo.name;
				break;
			}
		}

		if(TextUtils.isEmpty(className))
		{
			Log.e(TAG, "startAppByPackName:isEmpty packageName "+ packageName);
			return ;
		}

		// 通过包名与类名创建组件
		ComponentName componentName = new ComponentName(packageName, className);
		// 设置组件
		mainIntent.setComponent(componentName);

		getInstance().getContext().startActivity(mainIntent);

		Log.e(TAG, "startAppByPackName: success packageName "+ packageName);
	}

	public static void unRegisterAppStateCallBack(String callBack) {
		mAppStateCallBack = null;
	}
	
	public SDKManager() {
	
	}
	
	/**
	 * Must run after applicationInit, because the plugin list is filled there. The activity is
	 * stored first since getMetrics and getRealScreenSize go through getContext.
	 */
	public void activityInit(Context context, Class classActivity)
	{
		this.mainActive=(Cocos2dxActivity)context;
		this.mActivityClass = classActivity;

		DisplayMetrics metrics = SDKManager.getMetrics();
		float density = mainActive.getResources().getDisplayMetrics().density;
		// These display-metrics values are replaced just below by the real size and then by the
		// renderer's size, so here they only feed the log.
		m_screenWidth = metrics.widthPixels;
		m_screenHeight = metrics.heightPixels;
		Log.e(TAG, "widthPixels:" + metrics.widthPixels + " heightPixels:" + metrics.heightPixels + " density:" + density);
		Log.e(TAG, "m_screenWidth:" + m_screenWidth + " m_screenHeight:" + m_screenHeight);
				
		Point point = getRealScreenSize();
		m_screenWidth = point.x;
		m_screenHeight = point.y;
		
		// If the renderer already has a positive size, it replaces the real size just stored.
		getInstance().syncCocosScreenWidthHeight();

		for (SDKClass sdkc : this.sdkClasses) {
			Log.e(TAG, "init sdk:" + sdkc.getClass().getSimpleName());
			sdkc.activityInit(context);
		}

		// Called only for their logging; the return values are discarded.
		SDKManager.getVersionName();
		SDKManager.getVersionCode();
		SDKManager.getAppName();

		// 加载服务器配置
		try
		{
			// loadServerCfg runs after every plugin's activityInit, so plugins are set up before
			// loadServerCfgFinish reaches them.
			loadServerCfg();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e);
		}
	}
	
	public void applicationInit(Application application) {
		String currentProcess = getCurrentProcessName(application);
		String mainProcess = application.getPackageName();
		// Plugins are told whether this is the main process, found by comparing the process name
		// with the package name.
		boolean isMainProcess = TextUtils.equals(currentProcess, mainProcess);
		
		Log.e(TAG, "sdkmanager version 1.0.0.0"
				+ " currentProcessName:" + currentProcess 
				+ " packageName:" + mainProcess
				+ " isMainProcess:" + isMainProcess);
		
		this.mApplication = application;
	
		List<SDKClass> sdks = new ArrayList<SDKClass>();
		try
		{
			String jsonString = getJson(this.mApplication, "project.json");   //获得assets目录下的project.json数据
	        // An empty or invalid project.json throws here, and the outer catch returns with no
	        // plugins loaded.
	        mLocalCfgJsonObject = new JSONObject(jsonString);
	        
	        JSONObject localCfg = getInstance().getLocalCfg(TAG);
			if(localCfg == null)
			{
				Log.e(TAG, "read" + TAG + " not exist");
				
				return ;
			}
	        
	        // getString and getInt throw if these keys are missing, which also ends in the outer
	        // catch with no plugins.
	        mChannel_id = localCfg.getString("channel_id");
	        mDesignWidth = localCfg.getInt("designWidth");
	        mDesignHeight = localCfg.getInt("designHeight");
	        if(localCfg.has("isCanRequestPermission"))
	        	mIsCanRequestPermission = localCfg.getBoolean("isCanRequestPermission");
	        Log.e(TAG, "mChannel_id:" + mChannel_id + " mDesignWidth:" + mDesignWidth + " mDesignHeight:" + mDesignHeight + " mIsCanRequestPermission:" + mIsCanRequestPermission);
	        //get sdk plugin list
	        JSONArray jsonArray = localCfg.getJSONArray("loadSdks");
			if(jsonArray == null)
	        {
	        	Log.e(TAG, "getJSONArray SDKManagerClassPath not exist");
	        	
	        	return ;
	        }
			
			for(int i = 0; i < jsonArray.length(); ++i)
			{
				String sdkClassName = jsonArray.getString(i);
				
				try
				{
					// Each plugin needs a public no-argument constructor. Only
					// ClassNotFoundException skips just that entry. A cast or instantiation
					// failure goes to the outer catch and drops every plugin.
					SDKClass sdk = (SDKClass) Class.forName(sdkClassName).newInstance();
					sdks.add(sdk);

					Log.e(TAG, "add sdk:" + sdk.getClass().getSimpleName());
				}
				catch(ClassNotFoundException e)
				{
					e.printStackTrace();
					Log.e(TAG, "Exception:" + e);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e);
			
			return ;
		}
		
		// The plugin list is only assigned after config parsing succeeds. On any early return
		// above, sdkClasses stays empty, so the activity and its lifecycle run with no plugins.
		this.sdkClasses = sdks;
		
		for (SDKClass sdkc : sdks) {
			
			sdkc.applicationInit(application, isMainProcess);
			
		}
	}
	
	/**
	 * Queues the script on the Cocos GL thread with runOnGLThread and returns before it runs. It
	 * needs the activity stored by activityInit or setGLSurfaceView.
	 */
	public void evalString(final String callback)
	{
		mainActive.runOnGLThread(new Runnable() {
			@Override
			public void run()
			{
				Log.e(TAG, "evalString:" + callback);
				Cocos2dxJavascriptJavaBridge.evalString(callback);
			}
		});
	}
	
	public Application getApplication() {
		return mApplication;
	}
	
	/**
	 * Adds each plugin's requested permissions into the given set and returns that same set.
	 * Duplicates collapse, and a plugin that returns null adds nothing.
	 */
	public Set<String> getCheckPermissions(Set<String> permissions) {
		
		for (SDKClass sdkc : this.sdkClasses) {
			
			String[] list = sdkc.getCheckPermissions();
			if(list == null)
				continue;
			
			for (int i=0;i<list.length;i++) {
				permissions.add(list[i]);
			}
			
		}
		
		return permissions;
	}
	
	public Activity getContext()
	{
		return mainActive;
	}
	
	/**
	 * Returns null when no config is loaded or the key is absent. If the key holds something other
	 * than an object, getJSONObject throws JSONException.
	 */
	public JSONObject getLocalCfg(String sdkName) throws JSONException
	{
		if(mLocalCfgJsonObject != null && mLocalCfgJsonObject.has(sdkName))
			return mLocalCfgJsonObject.getJSONObject(sdkName);
		
		return null;
	}

	/**
	 * Same lookup as getLocalCfg, but the value must be a JSON array.
	 */
	public JSONArray getLocalCfgByJSONArray(String sdkName) throws JSONException
	{
		if(mLocalCfgJsonObject != null && mLocalCfgJsonObject.has(sdkName))
			return mLocalCfgJsonObject.getJSONArray(sdkName);

		return null;
	}
	
	/**
	 * Same rules as getLocalCfg, applied to the server config, which may be null until a response
	 * is parsed.
	 */
	public JSONObject getServerCfg(String sdkName) throws JSONException
	{
		if(mServerCfgJsonObject != null && mServerCfgJsonObject.has(sdkName))
			return mServerCfgJsonObject.getJSONObject(sdkName);
		
		return null;
	}

	/**
	 * Array form of getServerCfg, with the same null and exception rules.
	 */
	public JSONArray getServerCfgByJSONArray(String sdkName) throws JSONException
	{
		if(mServerCfgJsonObject != null && mServerCfgJsonObject.has(sdkName))
			return mServerCfgJsonObject.getJSONArray(sdkName);

		return null;
	}
	
	/**
	 * Returns null when the key was never saved in that preferences file.
	 */
	public String getSettingNote(String SettingNoteName,String key)
    {
        SharedPreferences share=mainActive.getSharedPreferences(SettingNoteName, Context.MODE_PRIVATE);
        return share.getString(key, null);
    }
	
	/**
	 * Starts the activity class stored by activityInit, brought to the front and excluded from
	 * recents.
	 */
	public void goToMainActivity() {
		Intent intent = new Intent();
		intent.setClass(mainActive, mActivityClass);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		mainActive.startActivity(intent);
	}
	
	public boolean isCanRequestPermission() {
		Log.e(TAG, "mIsCanRequestPermission:" + mIsCanRequestPermission);
		return mIsCanRequestPermission;
	}
	
	/**
	 * Compares simple class names only. For example, a plugin loaded as com.example.FooSdk matches
	 * "FooSdk".
	 */
	public boolean isExistSdk(String sdkName)
	{
		for (SDKClass sdk : this.sdkClasses) {
			if(sdk.getClass().getSimpleName().equals(sdkName))
			{
				Log.e(TAG, "sdkName:" + sdkName + " exist");
				return true;
			}
		}
		
		Log.e(TAG, "sdkName:" + sdkName + "not exist");
		
		return false;
	}
	
	/**
	 * Every plugin receives every result whatever the request code, so each must filter by its own
	 * code.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		for (SDKClass sdkc : this.sdkClasses) {
			sdkc.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	public void onBackPressed(){
		for (SDKClass sdkc : this.sdkClasses) {
			sdkc.onBackPressed();
		}
    }
	
	public void onConfigurationChanged(Configuration newConfig) {
		for (SDKClass sdkc : this.sdkClasses) {
			sdkc.onConfigurationChanged(newConfig);
		}
    }
	
	/**
	 * Plugins are notified before the script callback, the same order as onPause and onResume.
	 */
	public void onDestroy(){
		for (SDKClass sdkc : this.sdkClasses) {
			sdkc.onDestroy();
		}
		
		appStateCallBack("onDestroy");
    }

	public void onNewIntent(Intent intent) {
		for (SDKClass sdkc : this.sdkClasses) {
			sdkc.onNewIntent(intent);
		}
    }
	
	public void onPause(){
		for (SDKClass sdkc : this.sdkClasses) {
			sdkc.onPause();
		}
		
		appStateCallBack("onPause");
    }

	/**
	 * The caller's callback from the latest startRequestSdksPermissions call. A later call
	 * replaces it.
	 */
	static PermissionsUtils.IPermissionsResult sLogicPermissionsResult = null;
	
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// PermissionsUtils always gets the result. Plugins get it only for the shared request code
		// 102 used by startRequestSdksPermissions.
		PermissionsUtils.getInstance().onRequestPermissionsResult(getContext(), requestCode, permissions, grantResults);

		if (requestCode == mCheckPermissionRequestCodeBySdks) {
			for (SDKClass sdkc : this.sdkClasses) {
				sdkc.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	/**
	 * Runs after PermissionsUtils finishes a check. Plugins hear the outcome first, then the
	 * caller's callback, if one was given.
	 */
	static PermissionsUtils.IPermissionsResult sSdksPermissionsResult = new PermissionsUtils.IPermissionsResult() {
		@Override
		public void permissionsResult(boolean isAllGranted)
		{
			Log.e(TAG, "sSdksPermissionsResult:权限是否通过:" + isAllGranted);

			SDKManager.getInstance().permissionsResult(isAllGranted);

			if(sLogicPermissionsResult != null)
				sLogicPermissionsResult.permissionsResult(isAllGranted);
		}
	};
	
	public void onRestart(){
		for (SDKClass sdkc : this.sdkClasses) {
			sdkc.onRestart();
		}
    }

	public void onRestoreInstanceState(Bundle savedInstanceState){
		for (SDKClass sdkc : this.sdkClasses) {
			sdkc.onRestoreInstanceState(savedInstanceState);
		}
    }
	
	public void onResume(){
		for (SDKClass sdkc : this.sdkClasses) {
			sdkc.onResume();
		}
		
		appStateCallBack("onResume");
    }

	public void onSaveInstanceState(Bundle outState) {
		for (SDKClass sdkc : this.sdkClasses) {
			sdkc.onSaveInstanceState(outState);
		}
    }

	public void onStart() {
		for (SDKClass sdkc : this.sdkClasses) {
			sdkc.onStart();
		}
    }

	public void onStop() {
		for (SDKClass sdkc : this.sdkClasses) {
			sdkc.onStop();
		}
    }
	
	/**
	 * Passes the combined outcome, all granted or not, to every plugin in list order.
	 */
	public void permissionsResult(boolean isAllGranted)
	{
		for (SDKClass sdkc : this.sdkClasses) {
			sdkc.permissionsResult(isAllGranted);
		}
	}
	
	/**
	 * Writes every entry into the named private preferences file, replacing existing keys. commit
	 * writes synchronously, and its boolean result is not checked.
	 */
	public void saveSettingNote(String SettingNoteName, Map<String , String> values) {
		SharedPreferences share=mainActive.getSharedPreferences(SettingNoteName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=share.edit();
        for(Map.Entry<String, String> s:values.entrySet()) {
        	edit.putString(s.getKey(), s.getValue());
        }
        edit.commit();
	}
	
	/**
	 * Also replaces the stored activity, so the context-dependent helpers can work from here on.
	 */
	public void setGLSurfaceView(GLSurfaceView glSurfaceView, Context context) {
		this.mainActive=(Cocos2dxActivity)context;
		for (SDKClass sdkc : this.sdkClasses) {
			sdkc.setGLSurfaceView(glSurfaceView);
		}
	}
	
	/**
	 * Merges the caller's permissions with every plugin's list into one HashSet, so duplicates are
	 * removed and the order is not kept. It then runs one check under request code 102.
	 */
	public void startRequestSdksPermissions(String[] permissions, boolean isShowSystemSetting, PermissionsUtils.IPermissionsResult permissionsResult)
	{
		sLogicPermissionsResult = permissionsResult;

		Set<String> checkPermissionsBySdks = new HashSet<>();
		if (permissions != null) {
			for (int i = 0; i < permissions.length; i++) {
				checkPermissionsBySdks.add(permissions[i]);
			}
		}
		checkPermissionsBySdks = getInstance().getCheckPermissions(checkPermissionsBySdks);

		String[] allPermission = new String[checkPermissionsBySdks.size()];

		checkPermissionsBySdks.toArray(allPermission);

		PermissionsUtils.showSystemSetting = isShowSystemSetting;
		PermissionsUtils.getInstance().checkPermissions(mainActive, mCheckPermissionRequestCodeBySdks, allPermission, sSdksPermissionsResult);
	}
	
	/**
	 * Reads the private mScreenWidth and mScreenHeight fields of the Cocos renderer by reflection.
	 * Only positive values replace the cache, so a renderer that has not been sized yet and
	 * reports 0 keeps the earlier size. Any failure, such as a null activity or a missing field,
	 * is logged and leaves both values unchanged.
	 */
	public void syncCocosScreenWidthHeight()
	{
		try
		{
			Field field = Class.forName("org.cocos2dx.lib.Cocos2dxGLSurfaceView").getDeclaredField("mCocos2dxRenderer");
			field.setAccessible(true);

			Cocos2dxRenderer cocos2dxRenderer = (Cocos2dxRenderer)field.get(mainActive.getGLSurfaceView());

			Class classRenderer = Class.forName("org.cocos2dx.lib.Cocos2dxRenderer");
			Field fieldScreenWidth = classRenderer.getDeclaredField("mScreenWidth");
			fieldScreenWidth.setAccessible(true);
			Field fieldScreenHeight = classRenderer.getDeclaredField("mScreenHeight");
			fieldScreenHeight.setAccessible(true);

			int screenWidth = (int)fieldScreenWidth.get(cocos2dxRenderer);
			if(screenWidth > 0)
				m_screenWidth = screenWidth;

			int screenHeight = (int)fieldScreenHeight.get(cocos2dxRenderer);
			if(screenHeight > 0)
				m_screenHeight = screenHeight;

			Log.e(TAG, "syncCocosScreenWidthHeight:cocos mScreenWidth:" + m_screenWidth + " mScreenHeight:" + m_screenHeight);
		}
		catch(Exception e) {
			e.printStackTrace();
			Log.e(TAG, "syncCocosScreenWidthHeight:Exception:" + e);
		}
	}
}
