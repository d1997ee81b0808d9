/* Stand-in for the platform's com.zk.common.util.DictionaryMemoryUtils: the members the elevator module calls. */
package com.zk.common.util;

import java.util.Map;

public class DictionaryMemoryUtils {
    public Map<String,Map<String,String>> getDictionarysMap() {
        throw new UnsupportedOperationException("DictionaryMemoryUtils.getDictionarysMap");
    }

    public static DictionaryMemoryUtils getInstance() {
        throw new UnsupportedOperationException("DictionaryMemoryUtils.getInstance");
    }
}
