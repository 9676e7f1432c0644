/*
 * Reads the cache version that ApiCache stores under the HOME_TOPIC_JSON key.
 */
package com.obtaren.topic.cache;

import com.obtaren.api.cache.ApiCache;

public class HomeTopicCache {
    public static int getVersion(){
        return ApiCache.getCacheVersion("HOME_TOPIC_JSON");
    }
}
