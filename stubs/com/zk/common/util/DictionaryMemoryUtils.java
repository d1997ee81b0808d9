/* Stand-in for the platform's com.zk.common.util.DictionaryMemoryUtils: the members the elevator module calls. */
package com.zk.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Dictionaries of command result codes: "commStatus" and "eleCommStatus", code to text, read from the
 * messages files (keys commStatus_<code> and eleCommStatus_<code>).
 */
public class DictionaryMemoryUtils {
    private static final String[] DICTIONARIES = { "commStatus", "eleCommStatus" };
    private static final String[] BUNDLES = { "i18n/platform", "i18n/ele" };
    private static DictionaryMemoryUtils instance;

    private final Map<String,Map<String,String>> dictionarys = new HashMap<String,Map<String,String>>();

    private DictionaryMemoryUtils() {
        for (String name : DICTIONARIES) {
            dictionarys.put(name, new HashMap<String,String>());
        }
        for (String bundleName : BUNDLES) {
            ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
            for (String key : bundle.keySet()) {
                for (String name : DICTIONARIES) {
                    if (key.startsWith(name + "_")) {
                        dictionarys.get(name).put(key.substring(name.length() + 1), bundle.getString(key));
                    }
                }
            }
        }
    }

    public Map<String,Map<String,String>> getDictionarysMap() {
        return dictionarys;
    }

    public static synchronized DictionaryMemoryUtils getInstance() {
        if (instance == null) {
            instance = new DictionaryMemoryUtils();
        }
        return instance;
    }
}
