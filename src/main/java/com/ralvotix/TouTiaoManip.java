/*
 * Implements the statistics interface on top of the imported event classes. activityInit registers
 * this object with StatisticsManager, reads this TAG's local config (an app id and two report
 * URLs) and initialises a_2 with the app id and channel id. Most callbacks only log; pause,
 * resume, registration, payment and argument events call into a_2 or b_2. Event arguments build up
 * in a static JSON object until clearArgs. Each sendArgsEvent also runs checkActive, which sends
 * an activation request and, on the day after registration, a retention request, saving setting
 * notes so that neither is repeated after it succeeds.
 */
package com.ralvotix;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.bytedance.applog.a_2;
import com.bytedance.applog.b_2;
import com.bytedance.applog.l;
import com.manager.SDKManager;
import com.manager.service.SDKClass;
import com.statistics.StatisticsInterface;
import com.statistics.StatisticsManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TouTiaoManip extends SDKClass implements StatisticsInterface {
	private static final String TAG = "TouTiaoManip";
	
	/**
	 * activityInit sets these, and the static SendHttp and checkActive read them. Before
	 * activityInit the URLs are null, so SendHttp returns false.
	 */
	static Activity m_activity;
	static String  m_url_active;
	static String  m_url_retention;
	
	@Override
	public void onPageStart(String str) {
		Log.e(TAG, "onPageStart viewName=" + str);
	}

	@Override
	public void onPageEnd(String str) {
		Log.e(TAG, "onPageEnd viewName=" + str);
	}

	@Override
	public void onPause() {
		Log.d(TAG, "onPause");
		a_2.s(m_activity);	
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume");
		a_2.t(m_activity);
	}
	
	public static void setUserUniqueID(String str){
		a_2.x(str);
	}
	
	/**
	 * appendArg fills this, and every later sendArgsEvent sends it until clearArgs replaces it. A
	 * repeated key overwrites its value but still raises m_arg_count, so appending "lv" twice
	 * counts 2 with one key.
	 */
	static JSONObject m_args = new JSONObject();
	static int  m_arg_count = 0;
	
	@Override
	public void startLevel(String str) {
		Log.d(TAG, "startLevel level=" + str);
	}

	@Override
	public void finishLevel(String str) {
		Log.d(TAG, "finishLevel level=" + str);
	}

	@Override
	public void failLevel(String str) {
		Log.d(TAG, "failLevel level=" + str);
	}

	@Override
	public void use(String item, int number, int price) {
		Log.d(TAG, "use"+" item=" + item + "number=" + number + "price=" + price );
	}
	
	/**
	 * Each registration therefore also makes the b_2.a call in pay.
	 */
	@Override
	public void accountReister() {
		Log.d(TAG, "accountReister");
		b_2.b("mobile", true);
		pay();
		
	}

	@Override
	public void pay() {
		Log.d(TAG, "pay");
		b_2.a(null, null, null, 1, null, null, true, 6);
	}

	@Override
	public void appendArg(String key, String value) {
		Log.d(TAG, "appendArg" + " =" + key + "value=" + value);
		try {
			m_args.put(key, value);
			m_arg_count++;
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e);
		}
	}
	
	public int argCount(){
		Log.d(TAG, "argCount =" + m_arg_count);
		return m_arg_count;
	}
	
	@Override
	public void clearArgs() {
		Log.d(TAG, "clearArgs");
		m_args = new JSONObject();
		m_arg_count = 0;
	}
	
	@Override
	public void sendEvent(String str) {
		Log.d(TAG, "sendEvent" + " event =" + str);
	}

	@Override
	public void sendArgsEvent(String str) {
		Log.d(TAG, "sendArgsEvent"+" event =" +str);
		// checkActive runs after every argument event, so activation and retention reports happen
		// only when the app sends such events.
		a_2.r(str, m_args);
		
		checkActive();
	}

	@Override
	public void sendArgsCounterEvent(String str, int number) {
		Log.d(TAG, "sendArgsCounterEvent"+" event =" + str + "counter=" + number);
	}
	
	@Override
	public void activityInit(Context context) {
	
		StatisticsManager.getInstance().AddStatisticsObj(this);
		// The cast requires an Activity. m_activity is set before the config read, so onPause and
		// onResume still have it when the config is missing.
		m_activity = (Activity) context;
		
		try {
			JSONObject jsonobject = SDKManager.getInstance().getLocalCfg(TAG);
			if (jsonobject == null) {
				Log.e(TAG, "read" + TAG + " not exist");
				return;
			}
			
			// getString throws on an absent key, which skips initialisation. For example, a
			// missing url_retention leaves m_url_active set.
			String app_id = jsonobject.getString("appid");
			m_url_active    = jsonobject.getString("url_active");
			m_url_retention = jsonobject.getString("url_retention");
			
			String channel = SDKManager.getInstance().getChannelID();
			l config = new l(app_id, channel);
			config.V(0);
			config.S(true);
			config.T(null);
			config.R(true);
			a_2.n(context, config);
			
			Log.e(TAG, "init appid =" + app_id + "m_url_active = " + m_url_active + "m_url_retention = " + m_url_retention + "getChannelID= " + SDKManager.getInstance().getChannelID());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e);
		}
	}
	
	/**
	 * Sends one GET to url_in with app and device identifiers appended, and returns true only if
	 * the response was read without an exception. The body is only logged.
	 */
	public static boolean SendHttp(String url_in) {
		
		if (  url_in == null){
			Log.e(TAG, "url_in == null");
			return false;
		}
		
		if ( url_in.equals("")  ){
			Log.e(TAG, "url_in=" + url_in);
			return false;
		}
		
		HttpURLConnection connection = null;
		try {
			String pName           = m_activity.getPackageName();
			String versionName     = m_activity.getPackageManager().getPackageInfo(pName, 0).versionName;
			int    versionCode     = m_activity.getPackageManager().getPackageInfo(pName, 0).versionCode;
			String imei            = MobileInfo.getInstance(m_activity).getIMEI(); 
			
			if(imei.equals("")){
				Log.e(TAG, "imei=" + imei);
			}
			
			// The query is appended as is, so url_in is expected to end with "?" or "&". key is
			// always 1.
			String realUrl = url_in + String.format("pkgName=%s&key=%d&versionName=%s&versionCode=%d&channel=%s&imei=%s&mac=%s&android_id=%s",
					pName,
					1,
					versionName,
					versionCode,
					SDKManager.getInstance().getChannelID(),
					imei,
					MobileInfo.getInstance(m_activity).getMacAddress(),
					Settings.System.getString(m_activity.getContentResolver(),
							Settings.System.ANDROID_ID));
	
			Log.e(TAG, "UrlStr="+realUrl); 
			
			URL url = new URL(realUrl);
			connection = (HttpURLConnection)url.openConnection();  
			connection.setDoOutput(false);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");  
			
				
			// getInputStream throws for HTTP error statuses such as 404, so those statuses return
			// false.
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),"utf-8"));
			String line =  "";  
			StringBuilder html = new StringBuilder();          
			while ( (line = reader.readLine()) != null) {  
				html.append(line+"\n");      
			}             
			reader.close();
			Log.e(TAG, "result="+html.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Exception:" + e);
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		
		return true; 
	}
	
	public static void checkActive(){
		 // A missing register_time means activation has not been reported yet. It is saved only
		 // after SendHttp succeeds, so a failed request is retried on the next event.
		 String local_register_time = SDKManager.getInstance().getSettingNote(TAG, "register_time");
		 if ( null == local_register_time ){
			 if(SendHttp(m_url_active) == false){
				 return;
			 }
			 
			 Map<String, String> datamap = new HashMap<String, String>();
			 
		 	 String register_time = String.valueOf(System.currentTimeMillis());
			 datamap.put("register_time", register_time);
			 SDKManager.getInstance().saveSettingNote(TAG, datamap);
			 Log.e(TAG, "记录首次激活" + "register_time=" + register_time);
		 }else {
			String nextdayleft = SDKManager.getInstance().getSettingNote(TAG, "nextdayleft");
			if ( null != nextdayleft ){
				Log.e(TAG, "次留已经记录过了" + " nextdayleft=" + nextdayleft);
				return;
			}
			
				
			Date date = new Date(Long.parseLong(local_register_time)); 
			Calendar Cal_register = Calendar.getInstance();
			Cal_register.setTime(date);
			Cal_register.set(Calendar.MINUTE, 0);
			Cal_register.set(Calendar.SECOND, 0);
			Cal_register.set(Calendar.HOUR_OF_DAY, 0);
			
			Cal_register.add(Calendar.DAY_OF_MONTH, 1);
			
			Calendar Cal_cur = Calendar.getInstance();
			Cal_cur.set(Calendar.MINUTE, 0);
			Cal_cur.set(Calendar.SECOND, 0);
			Cal_cur.set(Calendar.HOUR_OF_DAY, 0);
			
			// Both calendars are moved to local midnight, but milliseconds are not cleared, hence
			// the comparison in whole seconds. registerTimeSec is the midnight after registration,
			// so retention is sent only on that next calendar day. A user registered at 23:50 on
			// day N qualifies with an event at 00:10 on day N+1, but not on day N+2.
			long curTimeSec      = Cal_cur.getTimeInMillis()/1000;
			long registerTimeSec = Cal_register.getTimeInMillis()/1000 ;
			Log.e(TAG, "curTimeSec=" + curTimeSec 
					+ "registerTimeSec= " + registerTimeSec);
			if ( !(curTimeSec == registerTimeSec)){
				return;
			}
			
			Log.e(TAG, "记录次留 开始时间等于结束时间");
			if(SendHttp(m_url_retention) == false){
				 return;
			}
			
		    Map<String, String> datamap = new HashMap<String, String>();
		    datamap.put("nextdayleft", "1"); 
		    SDKManager.getInstance().saveSettingNote(TAG, datamap);	 
		}
	}
}
