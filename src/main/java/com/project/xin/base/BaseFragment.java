/*
 * Base fragment with the same logging, toast and background GET helpers as BaseActivity, plus view
 * lookups scoped to the fragment's own layout and cast to Button or TextView.
 */
package com.project.xin.base;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseFragment extends Fragment{
	/**
	 * Searches only this fragment's view, which getView returns only after onCreateView; calling
	 * it earlier throws a NullPointerException.
	 */
	public View findViewById(int id){
		return getView().findViewById(id);
	}
	
	/**
	 * Receives httpGet results; override it and switch on id to route several requests.
	 */
	public void HttpStringData(String json,int id){
		Log.i("Log", String.valueOf(json));
	}
	
	public void logI(String info){
		Log.i("17Test", info);
	}

	/**
	 * The cast throws ClassCastException if id names a view that is not a Button.
	 */
	public Button butById(int id){
		return (Button) findViewById(id);
	}

	public TextView tvById(int id){
		return (TextView) findViewById(id);
	}

	public void toastS(String info){
		// Uses the hosting activity as context, so the fragment must be attached when this runs.
		Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
	}

	public void toastL(String info){
		Toast.makeText(getActivity(), info, Toast.LENGTH_LONG).show();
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
				return null;
			}

			//DoInBackground 的返回就是onPostExecute 的参数
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Delivered on the UI thread; the fragment may have been detached by then, so
				// overrides that use getActivity or getView need it attached.
				HttpStringData(result,id);
			}
		};
		task.execute();
	}
}
