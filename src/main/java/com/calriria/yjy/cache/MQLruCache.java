/*
 * Keeps key-value pairs in an access-ordered map and adds each entry's size on put. It then evicts
 * from the least recently used end until the total is within the maximum. get and put share one
 * lock.
 */
package com.calriria.yjy.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按大小淘汰最久未用项的内存缓存；子类用 sizeOfObj 给出每项的大小
 */
public class MQLruCache<K, V> {
	/**
	 * The true flag orders entries by access, so get moves a key to the end and iteration starts
	 * at the least recently used entry.
	 */
	private final LinkedHashMap<K, V> mMap = new LinkedHashMap<K, V>(0, 0.75f, true);
	private final int mMaxSize;
	private int mSize;

	public MQLruCache(int maxSize) {
		mMaxSize = maxSize;
	}

	public synchronized V get(K key) {
		return mMap.get(key);
	}

	public synchronized V put(K key, V value) {
		int size = sizeOfObj(key, value);
		// One item over a quarter of the cache pushes out much of the rest.
		if (size > mMaxSize / 4) {
			warningLargeItem(key, size);
		}
		mSize += size;
		V previous = mMap.put(key, value);
		if (previous != null) {
			mSize -= sizeOfObj(key, previous);
		}
		Iterator<Map.Entry<K, V>> eldest = mMap.entrySet().iterator();
		// The entry just put is last in order, so it goes only after all the others; an item
		// larger than the whole maximum is evicted as well.
		while (mSize > mMaxSize && eldest.hasNext()) {
			Map.Entry<K, V> entry = eldest.next();
			mSize -= sizeOfObj(entry.getKey(), entry.getValue());
			eldest.remove();
		}
		return previous;
	}

	protected int sizeOfObj(K key, V value) {
		return 1;
	}

	public void warningLargeItem(K key, int size) {
	}
}
