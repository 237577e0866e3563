/*
 * Keeps arbitrary objects under string keys in one process-wide least-recently-used cache. The
 * static add and get methods use the shared cache directly, so getInstance is not needed to use
 * them.
 */
package com.jalreria.erp.mvp.base.util;

import android.util.LruCache;

public class MemoryCacheManager {

   /**
    * Heap limit in KB divided by eight. LruCache counts entries here because sizeOf is not
    * overridden, so a 256 MB heap allows 32768 entries.
    */
   private  static  final  int cacheSize = (int) (Runtime.getRuntime().maxMemory()/1024) / 8;
   private static LruCache<String,Object> mMemoryCache = new LruCache<String, Object>(cacheSize);


    private static class Holder{
            static final  MemoryCacheManager instance = new MemoryCacheManager();

    }
    public static MemoryCacheManager getInstance(){ return Holder.instance;  }

    private MemoryCacheManager() {

    }


    public static void add(String key,Object obj){
        mMemoryCache.put(key, obj);
    }

     public static Object get(String key){
         return mMemoryCache.get(key);
     }


}
