/*
 * Registers the app with the Bmob backend and SMS SDKs at process start and creates one Volley
 * request queue that other classes reach through a static field.
 */
package com.project.xin.application;

import android.app.Application;

import cn.bmob.sms.BmobSMS;
import cn.bmob.v3.Bmob;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Map;

public class MyApplication extends Application{
	/**
	 * Null until onCreate runs; MyUtils.setPic reads it for every image load.
	 */
	public static RequestQueue queue;
	private static Map<String, Object> datas;
	@Override
	public void onCreate() {
		super.onCreate();
		//初始化 AppKey
		Bmob.initialize(this, "YOUR_BMOB_APP_ID");
		//短信SDK初始化
		BmobSMS.initialize(this, "YOUR_BMOB_APP_ID");
		//网络请求队列
		queue = Volley.newRequestQueue(this);
	}
}
