/*
 * Gathers device, locale, telephony, Wi-Fi MAC and screen facts once and serves them through
 * getters, along with static helpers that classify the active network. The constructor reads
 * everything in a fixed order. It takes build and phone fields first, then system properties by
 * reflection, then the MAC (falling back to a shell read of the wlan0 address file), then the
 * display size. getInstance keeps the first instance in a static field, so later calls ignore
 * their Context and return the same snapshot. Several getters replace an empty field with a fixed
 * string and store it, so the first call settles the value for the instance.
 */
package com.ralvotix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.util.Locale;

public class MobileInfo 
{
	private static final String TAG = "MobileInfo";
	
	/**
	 * Codes returned by getAPNType. getAPNType returns -1, which has no constant here, when there
	 * is no active network, when the network type is neither mobile nor Wi-Fi, or when an
	 * exception occurs.
	 */
	public static int WIFI     = 1;
	public static int CMNET    = 3;
	public static int CMWAP    = 2;
	public static int UNINET   = 5;
	public static int UNIWAP   = 4;
    public static int G3WAP    = 6;
    public static int G3NET    = 7;
    public static int OTHER    = 10;
    public static int CTWAP    = 8;
    public static int CTNET    = 9;
	
	private String mobileVersion = "";
	private String mobileRelease = "";
	private String mobileModel   = "";
	private String oem           = "";
	private String product       = "";
	private String buildnumber   = "";
	private String language      = "";
	
	/**
	 * Fields left "" by the constructor get a fixed value from their getters on first read. IMEI
	 * works the other way: the constructor substitutes a value when the device id is null or
	 * empty, and its getter adds none.
	 */
	private String IMEI 			= "";
	private String IMSI 			= "";
	private String MSISDN 		= "";
	private String SIMSN 		= "";
	private String networkOperator = "";
	private String MAC 			= "";
	private String resolution 	= "";
	private String location 		= "";
	private String oper 			= "";
	private String calltime 		= "";
	private String SIMNum 		= "";

	/**
	 * Holds the instance created by the first getInstance call.
	 */
	private static MobileInfo info = null;
	
	/**
	 * An exception in the phone-state reads aborts the rest of them, so later phone fields keep
	 * their "" defaults. For example, a failure reading the IMEI skips the SIM steps. The device,
	 * MAC and resolution steps run in any case.
	 */
	public MobileInfo(Context context)
	{
		try
		{
			// SDK is the API level as a string, for example "19".
			mobileVersion = Build.VERSION.SDK;
			mobileRelease = Build.VERSION.RELEASE;
			mobileModel = Build.MODEL;
			// Joins language and country with an underscore, as in "en_US". A default locale with
			// no country gives a value ending in "_".
			language = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
					
			TelephonyManager telephonyManager = 
				(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			
			// TextUtils.isEmpty treats null and "" alike, so both results get the fixed IMEI
			// value.
			IMEI = telephonyManager.getDeviceId();
			if(TextUtils.isEmpty(IMEI)) {
				IMEI = "999999999999999";
			}

			int simState = telephonyManager.getSimState();
			// The SIM fields are read only when a SIM is ready. Otherwise they stay "" and their
			// getters supply placeholders.
			if (simState == TelephonyManager.SIM_STATE_READY)
			{
				IMSI = telephonyManager.getSubscriberId();
				if(TextUtils.isEmpty(IMSI)) {
					IMSI = "999999999999999";
				}

				SIMSN = telephonyManager.getSimSerialNumber();
				SIMNum = telephonyManager.getLine1Number();
				oper = telephonyManager.getSimOperator();
			}
			
			// This read sits outside the SIM check, so the network operator is taken even without
			// a ready SIM. An empty result becomes "00000" in its getter.
			networkOperator = telephonyManager.getNetworkOperator();
		}
		catch(Exception e)
		{
		}
			
		// These three calls come after the try block, so a telephony failure does not stop them.
		// setScreenResolution has no catch of its own, so an exception there propagates out of the
		// constructor.
		setDeviceVersionInfo();
		setLocalMacAddress(context);			
		setScreenResolution(context);			
	}
	
	private void setScreenResolution(Context context)
	{
		int Width = context.getResources().getDisplayMetrics().widthPixels;
		int Height = context.getResources().getDisplayMetrics().heightPixels;
		// Joins width and height in pixels with "*", so 1080 by 1920 gives "1080*1920".
		resolution = String.valueOf(Width)+"*"+String.valueOf(Height);
	}
	
	/**
	 * Reads system properties through reflection because SystemProperties is not public API. On
	 * any failure, the fields stay "" and their getters fall back to "android".
	 */
	private void setDeviceVersionInfo()
	{
		try
		{
			Class proobject = Class.forName("android.os.SystemProperties");
			Method methodget = proobject.getMethod("get", String.class);
			// invoke gets null as its receiver because get is static. Each key is read with the
			// same Method object.
			oem = (String)methodget.invoke(null, "ro.product.manufacturer");
			product = (String)methodget.invoke(null, "ro.product.device");
			buildnumber = (String)methodget.invoke(null, "ro.build.display.id");
		}
		catch(Exception e)
		{
			
		}
	}
	

	private void setLocalMacAddress(Context context)
	{
		try 
		{
			WifiManager wifiManager = 
				(WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			// If the service or connection info is unavailable, MAC keeps its initial "", and the
			// file fallback below runs.
			MAC = wifiInfo.getMacAddress();
		}
		catch(Exception e) 
		{
	 		
	 	}
	 
		// getMac may return null; getMacAddress later turns null or "" into "ff:ff:ff:ff:ff:ff".
		if ((MAC == null) || MAC.equals(""))  
		{
	        MAC = getMac();	   	       
	    }
	}
	
	private  String getMac() 
	{  
        String macSerial = null;  
        Process process = null;
            
        try 
        {  
            // exec(String) splits the command on whitespace, so the trailing space adds no
            // argument.
            process = Runtime.getRuntime().exec(  
                    "cat /sys/class/net/wlan0/address ");  
              
            InputStreamReader ir = new InputStreamReader(process.getInputStream());  
            LineNumberReader input = new LineNumberReader(ir);  
              
            String str = "";  
            // At most one line is used. str starts as "", so the first pass reads a line. A
            // non-null line ends the loop, and a null line loops once more only to reach the
            // break. The result is the first output line trimmed, or null when the output is
            // empty.
            do { 
            	if (str == null) 
            	{  
            		break;  
            	} 
            	
            	str = input.readLine();  
            } while (str == null);

            if (str != null) 
            {  
            	macSerial = str.trim();
            }  
        } 
        catch (Exception e) 
        {  
            // On any error the exception is logged and macSerial stays null.
            Log.e(TAG, "getMac Exception :" + e.getMessage());
        }  
        finally
        {
            // destroy also closes the process's streams, which the reader wraps
            if (process != null)
            {
                process.destroy();
            }
        }
        
        return macSerial;   
    }  

	public static MobileInfo getInstance(Context context)
	{
		if (info == null)
		{
			info = new MobileInfo(context);
		}
		
		return info;
	}
	
	/**
	 * Returns the lowercased APN name from the mobile network's extra info, or "wifi" on Wi-Fi. It
	 * returns "" with no active network, for another network type, or on an exception, such as
	 * extra info being null.
	 */
	public static String getAPN(Context context)
	{
		String strNetworkType = "";
		
		try
		{
	        ConnectivityManager connectivityManager = 
	        	(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        
	        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
	        if (networkInfo == null)
	        {
	        	return "";
	        }
	    	
	        if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
	        {
	            strNetworkType = networkInfo.getExtraInfo().toLowerCase();
	        }
	        else if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
	        {
	        	strNetworkType = "wifi";
	        }     
	        else
	        {
	        	strNetworkType = "";
	        }
		}
		catch(Exception e)
		{
		}
        
        return strNetworkType;
    }
	
	public static int getAPNType(Context context)
	{
		int netType = -1;
	
		try
		{
			ConnectivityManager connectivityManager = 
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		 
			if (networkInfo == null)
			{
			    return -1;
			}
			
			int nType = networkInfo.getType();
		 
			if (nType == ConnectivityManager.TYPE_MOBILE)
			{
			    // Matching is exact after lowercasing. "CMWAP" becomes "cmwap" and maps to CMWAP
			    // (2), while "cmnet:gprs" matches no name and gives OTHER. A null extra info
			    // throws, and -1 is returned.
			    String extraInfo = networkInfo.getExtraInfo().toLowerCase();
			    if (extraInfo.equals("cmnet"))
			    	netType = CMNET;
			    else if (extraInfo.equals("cmwap"))
			    	netType = CMWAP;
			    else if (extraInfo.equals("uninet"))
			    	netType = UNINET;
			    else if (extraInfo.equals("uniwap"))
			    	netType = UNIWAP;
			    else if (extraInfo.equals("3gnet"))
			    	netType = G3NET;
			    else if (extraInfo.equals("3gwap"))
			    	netType = G3WAP;
			    else if (extraInfo.equals("ctwap"))
			    	netType = CTWAP;
			    else if (extraInfo.equals("ctnet"))
			    	netType = CTNET;
			    else 
			    	netType = OTHER;
			}
			else if (nType == ConnectivityManager.TYPE_WIFI)
			{
			    netType = WIFI;
			}
		}
		catch(Exception e)
		{
		}
		
		return netType;
	}	
	
	/**
	 * For mobile connections, names the radio technology by comparing getNetworkType with
	 * TelephonyManager constants, and returns "WIFI" on Wi-Fi. It returns "" with no network, for
	 * other network types, for radio types not listed (such as LTE), and on exceptions.
	 */
	public static String mapNetworkTypeToType(Context context)
	{
		try
		{
			ConnectivityManager connect = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// This local variable shadows the static field info.
			NetworkInfo info = connect.getActiveNetworkInfo();
			
			if (info == null)
			{
			    return "";
			}
			
			int nType = info.getType();
			if (nType == ConnectivityManager.TYPE_MOBILE)
			{
				TelephonyManager teleManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);		
				int iNetWorkType = teleManager.getNetworkType();
				
				if (iNetWorkType == TelephonyManager.NETWORK_TYPE_CDMA)
				{
					return "CDMA";
				}
				else if (iNetWorkType == TelephonyManager.NETWORK_TYPE_EDGE)
				{
					return "EDGE";
				}
				else if (iNetWorkType == TelephonyManager.NETWORK_TYPE_GPRS)
				{
					return "GPRS";
				}
				else if (iNetWorkType == TelephonyManager.NETWORK_TYPE_UMTS)
				{
					return "UMTS";
				}
				else if (iNetWorkType == TelephonyManager.NETWORK_TYPE_HSDPA)
				{
					return "HSDPA";
				}
				else if (iNetWorkType == TelephonyManager.NETWORK_TYPE_HSUPA)
				{
					return "HSUPA";
				}
				else if (iNetWorkType == TelephonyManager.NETWORK_TYPE_HSPA)
				{
					return "HSPA";
				}
				else if (iNetWorkType == TelephonyManager.NETWORK_TYPE_UNKNOWN)
				{
					return "UNKNOWN";
				}
				else if (iNetWorkType == TelephonyManager.NETWORK_TYPE_IDEN)
				{
					return "IDEN";
				}
				else if (iNetWorkType == TelephonyManager.NETWORK_TYPE_EVDO_0)
				{
					return "EVDO_0";
				}
				else if (iNetWorkType == TelephonyManager.NETWORK_TYPE_EVDO_A)
				{
					return "EVDO_A";
				}
				else if (iNetWorkType == TelephonyManager.NETWORK_TYPE_EVDO_B)
				{
					return "EVDO_B";
				}
				else if (iNetWorkType == TelephonyManager.NETWORK_TYPE_1xRTT)
				{
					return "1xRTT";
				}
				else
				{
					return "";
				}
			}
			else if (nType == ConnectivityManager.TYPE_WIFI)
			{
			    return "WIFI";
			}
		}
		catch(Exception e)
		{
		}
		return "";
	}
	
	public String getMobileVersion() {
		return mobileVersion;
	}

	public String getMobileRelease() {
		return mobileRelease;
	}

	public String getMobileModel() {
		return mobileModel;
	}
	
	public String getOem() {
		if(TextUtils.isEmpty(oem)) {
			oem = "android";
		}
		
		return oem;
	}

	public String getProduct() {
		if(TextUtils.isEmpty(product)) {
			product = "android";
		}
		
		return product;
	}

	public String getBuildnumber() {
		if(TextUtils.isEmpty(buildnumber)) {
			buildnumber = "android";
		}
		
		return buildnumber;
	}

	public String getLanguage() {
		return language;
	}

	/**
	 * Unlike most phone getters, this one adds no fallback. It returns "" if an exception stopped
	 * the constructor before the device id was read.
	 */
	public String getIMEI() {
		return IMEI;
	}

	/**
	 * The same fixed value appears here whether the SIM was not ready or the read failed.
	 */
	public String getIMSI() {
		if(TextUtils.isEmpty(IMSI)) {
			IMSI = "999999999999999";
		}
		
		return IMSI;
	}

	/**
	 * MSISDN is assigned nowhere else in this class, so this returns "9999999999".
	 */
	public String getMSISDN() {
		if(TextUtils.isEmpty(MSISDN)) {
			MSISDN = "9999999999";
		}

		return MSISDN;
	}

	public String getSIMSN() {
		if(TextUtils.isEmpty(SIMSN)) {
			SIMSN = "9999999999";
		}
		
		return SIMSN;
	}

	public String getNetwrokOperator() {
		if(TextUtils.isEmpty(networkOperator)) {
			networkOperator = "00000";
		}
		return networkOperator;
	}

	public String getMacAddress() {
		if(TextUtils.isEmpty(MAC)) {
			MAC = "ff:ff:ff:ff:ff:ff";
		}
		
		return MAC;
	}

	public String getScreenResolution() {
		return resolution;
	}

	public String getLocation() {
		return location;
	}

	public String getOper() {
		if(TextUtils.isEmpty(oper)) {
			oper = "00000";
		}
		
		return oper;
	}

	public String getCalltime() {
		return calltime;
	}

	/**
	 * setSIMNum can overwrite this field. Setting null or "" brings the fixed value back on the
	 * next read.
	 */
	public String getSIMNum() {
		if(TextUtils.isEmpty(SIMNum)) {
			SIMNum = "99999999999";
		}
		return SIMNum;
	}

	/**
	 * Replaces the SIM operator code read by the constructor; getOper turns an empty value back
	 * into "00000".
	 */
	public void setOper(String oper) {
		this.oper = oper;
	}

	public void setCalltime(String calltime) {
		this.calltime = calltime;
	}
	
	public void setSIMNum(String sIMNum) {
		SIMNum = sIMNum;
	}
}
