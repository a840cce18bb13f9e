/*
 * Lazily creates one five-thread pool shared by every caller, using double-checked locking on the
 * volatile field; nothing here shuts it down.
 */
package com.miremex.quan.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SinglePool {

	private static volatile ExecutorService instance = null;
	
	public static ExecutorService getInstance(){	
		if (instance == null) {	
			synchronized (SinglePool.class) {	
				if (instance == null) {
					DebugUtil.d("singlepool", "new");
					instance = Executors.newFixedThreadPool(5);	
				}		
			}
		}
		return instance;		
	}
}
