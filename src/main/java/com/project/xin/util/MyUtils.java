/*
 * Loads a remote image into a NetworkImageView through the shared Volley queue, with placeholder
 * and error drawables.
 */
package com.project.xin.util;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.project.xin.R;
import com.project.xin.application.MyApplication;
import com.project.xin.application.MyCache;

public class MyUtils {
	//设置服务器图片
	public static void setPic(NetworkImageView img,String storePicUrl) {
		// Built anew with a fresh MyCache on each call, so calls share no cache; needs
		// MyApplication.queue, set in onCreate.
		ImageLoader loader = new ImageLoader(MyApplication.queue, new MyCache());
		img.setDefaultImageResId(R.drawable.loading);
		img.setErrorImageResId(R.drawable.no);
		// Shows the loading drawable until the fetch ends, then the image or, on failure, the no
		// drawable.
		img.setImageUrl(storePicUrl, loader);
	}
}
