/* Stand-in for the platform's com.zk.pers.util.PersPersonUtil: the members the elevator module calls. */
package com.zk.pers.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class PersPersonUtil {
    /** dateToLong: the date is the first day of validity (from 00:00:00) or the last (to 23:59:59) */
    public static final int START_DATE = 0;
    public static final int END_DATE = 1;

    /** ids per chunk of cutToArray */
    private static final int IDS_PER_CHUNK = 500;

    /** the card number written in radix fromRadix, rewritten in radix toRadix (e.g. 10 to 16) */
    public static String convertCardNo(String cardNo, int fromRadix, int toRadix) {
        return new BigInteger(cardNo, fromRadix).toString(toRadix);
    }

    /** a comma-separated id list cut into comma-separated chunks of at most IDS_PER_CHUNK ids */
    public static List<String> cutToArray(String ids) {
        List<String> chunkList = new ArrayList<String>();
        String[] idArray = ids.split(",");
        StringBuilder chunk = new StringBuilder();
        for (int i = 0; i < idArray.length; i++) {
            chunk.append(chunk.length() == 0 ? "" : ",").append(idArray[i]);
            if ((i + 1) % IDS_PER_CHUNK == 0 || i == idArray.length - 1) {
                chunkList.add(chunk.toString());
                chunk = new StringBuilder();
            }
        }
        return chunkList;
    }

    /**
     * The day of the date text ("yyyy-MM-dd..."), from 00:00:00 (START_DATE) or to 23:59:59 (END_DATE), in the
     * controllers' time code: seconds since 2000-01-01 counting every month as 31 days.
     */
    public static String dateToLong(String date, int dateType) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            long days = ((cal.get(Calendar.YEAR) - 2000) * 12L + cal.get(Calendar.MONTH)) * 31 + cal.get(Calendar.DAY_OF_MONTH) - 1;
            long seconds = days * 86400 + (dateType == END_DATE ? 86399 : 0);
            return String.valueOf(seconds);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** calls target.methodName(params) */
    public static void invokeMethod(Object target, String methodName, Map<String,Object> params) {
        try {
            Method method = target.getClass().getMethod(methodName, Map.class);
            method.invoke(target, params);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
