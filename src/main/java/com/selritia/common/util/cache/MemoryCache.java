package com.selritia.common.util.cache;

import android.support.v4.util.LruCache;
import com.selritia.common.util.Logger;

/**
 * 操控数据内存缓存类
 */
public class MemoryCache {
	
	/**
	 * 默认缓存池大小
	 */
	private static final int DEFAULT_MEM_CACHE_SIZE = 5 * 1024 * 1024;
	
	/**
	 * 内存缓存容量 ．
	 */
	public int memCacheSize = DEFAULT_MEM_CACHE_SIZE;

	/**
	 * 内存缓存
	 */
	private LruCache<String, byte[]> mMemoryCache;
	
	/**
	 * 构造
	 */
	public MemoryCache() {
		
	}
	
	/**
	 * 指定缓存池容量来进行构造
	 * 
	 * @param cacheSize
	 */
	public MemoryCache(int cacheSize) {
		// Takes effect only if set before initCache is called.
		memCacheSize = cacheSize;
	}
	
	
	/**
	 * 初始化缓存
	 */
	public void initCache() {
		// Capacity is counted in bytes through sizeOf. The default is 5 * 1024 * 1024 = 5,242,880
		// bytes.
		mMemoryCache = new LruCache<String, byte[]>(memCacheSize) {
			@Override
			protected int sizeOf(String key, byte[] bytes) {
				// The cache size will be measured in bytes rather than number
				// of items.
				return bytes.length;
			}
		};
	}
	
	/**
	 * 将数据添加到内存缓存中
	 * 
	 * @param data
	 * @param bytes
	 */
	public void addBufferToCache(String data, byte[] bytes) {
		// First write wins: an existing key is never overwritten. Before initCache, calls are
		// ignored.
		if (null != data && null != bytes && null != mMemoryCache) {
			if (null == mMemoryCache.get(data)) {
				mMemoryCache.put(data, bytes);
			}
		}
	}
	
	/**
	 * 从缓存中获取指定数据
	 * 
	 * @param data
	 * @return
	 */
	public byte[] getBufferFromMemCache(String data) {
		byte[] memValue = null;
		try {
			// Returns null before initCache or when the key is absent.
			if (null != mMemoryCache) {
				memValue = mMemoryCache.get(data);
			}
		} catch (Exception e) {
			Logger.exception("com.selritia.oa.util.cache.DiskCache ", e);
		}
		return memValue;
	}

	/**
	 * 清除缓存中所有元素
	 */
	public void clearCache() {
		if (null != mMemoryCache) {
			mMemoryCache.evictAll();
		}
	}
}
