/* Stand-in for the platform's com.zk.base.entity.BaseMail: the members the elevator module calls. */
package com.zk.base.entity;

import java.sql.Timestamp;

public class BaseMail {
    private Integer id;

    public BaseMail(String str, String str2, String str3, String str4, Timestamp timestamp, Timestamp timestamp2, Short num) {
    }

    public Integer getId() {
        return id;
    }
}
