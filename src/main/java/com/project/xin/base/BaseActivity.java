/*
 * Base activity that adds short helpers for trimmed EditText text, logging and toasts, plus a
 * background HTTP GET whose body comes back on the UI thread through an overridable callback.
 */
package com.project.xin.base;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseActivity extends Activity {
	//获取EditText中的内容.trim()
	public String getETText(EditText et){
		// Trims leading and trailing whitespace, so "  abc " yields "abc" and a field of only
		// spaces yields an empty string.
		return et.getText().toString().trim();
	}
	
	//通过httpget 获取的Json字符串
	public void HttpStringData(String json,int id){
		Log.i("Log", String.valueOf(json));
	}
	
	public void logI(String info){
		Log.i("17Test", info);
	}

	public void toastS(String info){
		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
	}

	public void toastL(String info){
		Toast.makeText(this, info, Toast.LENGTH_LONG).show();
	}
	
	//json
	public void httpGet(final String url,final int id){
		AsyncTask<Void,Void,String> task = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				StringBuffer json = new StringBuffer();
				HttpURLConnection con = null;
				try {
					URL url1 = new URL(url);//开启通道
					con = (HttpURLConnection) url1.openConnection();
					//设置超时
					con.setConnectTimeout(5*1000);
					//设置请求方式
					con.setRequestMethod("GET");
					con.connect();
					
					//如果连接成功了,就应该有获取到的内容了
					BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
					String line = "";
					// readLine drops line breaks, so a body "a\nb" arrives as "ab".
					while((line=br.readLine())!=null){
						//线程中用追加,而不是覆盖
						json.append(line);
					}
					br.close();
					return json.toString();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (con != null) {
						con.disconnect();
					}
				}
				// Reached after any exception, so the callback gets null rather than a partial
				// body.
				return null;
			}

			//DoInBackground 的返回就是onPostExecute 的参数
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Runs on the UI thread, so overrides may touch views directly.
				HttpStringData(result,id);
			}
		};
		task.execute();
	}
}
