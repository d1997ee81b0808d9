/* Stand-in for the platform's com.zk.bll.entity.Holiday: the members the elevator module calls. */
package com.zk.bll.entity;

import java.util.Date;

public class Holiday {
    private Integer id;
    private String name;
    private Date endDate;
    private Short holidayType;
    private Boolean isLoopByYear;
    private Date startDate;

    public Holiday() {
    }

    public Date getEndDate() {
        return endDate;
    }

    public Short getHolidayType() {
        return holidayType;
    }

    public Boolean getIsLoopByYear() {
        return isLoopByYear;
    }

    public Date getStartDate() {
        return startDate;
    }
}
