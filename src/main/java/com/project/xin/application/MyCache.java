package com.project.xin.application;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * In-memory picture cache for Volley's ImageLoader, keyed by the loader's cache key.
 */
public class MyCache implements ImageLoader.ImageCache {
	private LruCache<String, Bitmap> cache;

	public MyCache() {
		//最多缓存 10M 的图片
		cache = new LruCache<String, Bitmap>(10 * 1024 * 1024) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
