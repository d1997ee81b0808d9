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

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setHolidayType(Short holidayType) {
        this.holidayType = holidayType;
    }

    public void setIsLoopByYear(Boolean isLoopByYear) {
        this.isLoopByYear = isLoopByYear;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
