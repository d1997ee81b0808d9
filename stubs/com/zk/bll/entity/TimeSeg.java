/* Stand-in for the platform's com.zk.bll.entity.TimeSeg: the time-segment entity base the elevator module extends. */
package com.zk.bll.entity;

import java.io.Serializable;
import java.sql.Time;

public class TimeSeg implements Serializable {
    protected Integer id;
    protected String initCode;
    protected Time sundayStart1;
    protected Time sundayEnd1;
    protected Time sundayStart2;
    protected Time sundayEnd2;
    protected Time sundayStart3;
    protected Time sundayEnd3;
    protected Time mondayStart1;
    protected Time mondayEnd1;
    protected Time mondayStart2;
    protected Time mondayEnd2;
    protected Time mondayStart3;
    protected Time mondayEnd3;
    protected Time tuesdayStart1;
    protected Time tuesdayEnd1;
    protected Time tuesdayStart2;
    protected Time tuesdayEnd2;
    protected Time tuesdayStart3;
    protected Time tuesdayEnd3;
    protected Time wednesdayStart1;
    protected Time wednesdayEnd1;
    protected Time wednesdayStart2;
    protected Time wednesdayEnd2;
    protected Time wednesdayStart3;
    protected Time wednesdayEnd3;
    protected Time thursdayStart1;
    protected Time thursdayEnd1;
    protected Time thursdayStart2;
    protected Time thursdayEnd2;
    protected Time thursdayStart3;
    protected Time thursdayEnd3;
    protected Time fridayStart1;
    protected Time fridayEnd1;
    protected Time fridayStart2;
    protected Time fridayEnd2;
    protected Time fridayStart3;
    protected Time fridayEnd3;
    protected Time saturdayStart1;
    protected Time saturdayEnd1;
    protected Time saturdayStart2;
    protected Time saturdayEnd2;
    protected Time saturdayStart3;
    protected Time saturdayEnd3;
    protected Time holidayType1Start1;
    protected Time holidayType1End1;
    protected Time holidayType1Start2;
    protected Time holidayType1End2;
    protected Time holidayType1Start3;
    protected Time holidayType1End3;
    protected Time holidayType2Start1;
    protected Time holidayType2End1;
    protected Time holidayType2Start2;
    protected Time holidayType2End2;
    protected Time holidayType2Start3;
    protected Time holidayType2End3;
    protected Time holidayType3Start1;
    protected Time holidayType3End1;
    protected Time holidayType3Start2;
    protected Time holidayType3End2;
    protected Time holidayType3Start3;
    protected Time holidayType3End3;

    public TimeSeg() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Time getSundayStart1() {
        return sundayStart1;
    }

    public Time getSundayEnd1() {
        return sundayEnd1;
    }

    public Time getSundayStart2() {
        return sundayStart2;
    }

    public Time getSundayEnd2() {
        return sundayEnd2;
    }

    public Time getSundayStart3() {
        return sundayStart3;
    }

    public Time getSundayEnd3() {
        return sundayEnd3;
    }

    public Time getMondayStart1() {
        return mondayStart1;
    }

    public Time getMondayEnd1() {
        return mondayEnd1;
    }

    public Time getMondayStart2() {
        return mondayStart2;
    }

    public Time getMondayEnd2() {
        return mondayEnd2;
    }

    public Time getMondayStart3() {
        return mondayStart3;
    }

    public Time getMondayEnd3() {
        return mondayEnd3;
    }

    public Time getTuesdayStart1() {
        return tuesdayStart1;
    }

    public Time getTuesdayEnd1() {
        return tuesdayEnd1;
    }

    public Time getTuesdayStart2() {
        return tuesdayStart2;
    }

    public Time getTuesdayEnd2() {
        return tuesdayEnd2;
    }

    public Time getTuesdayStart3() {
        return tuesdayStart3;
    }

    public Time getTuesdayEnd3() {
        return tuesdayEnd3;
    }

    public Time getWednesdayStart1() {
        return wednesdayStart1;
    }

    public Time getWednesdayEnd1() {
        return wednesdayEnd1;
    }

    public Time getWednesdayStart2() {
        return wednesdayStart2;
    }

    public Time getWednesdayEnd2() {
        return wednesdayEnd2;
    }

    public Time getWednesdayStart3() {
        return wednesdayStart3;
    }

    public Time getWednesdayEnd3() {
        return wednesdayEnd3;
    }

    public Time getThursdayStart1() {
        return thursdayStart1;
    }

    public Time getThursdayEnd1() {
        return thursdayEnd1;
    }

    public Time getThursdayStart2() {
        return thursdayStart2;
    }

    public Time getThursdayEnd2() {
        return thursdayEnd2;
    }

    public Time getThursdayStart3() {
        return thursdayStart3;
    }

    public Time getThursdayEnd3() {
        return thursdayEnd3;
    }

    public Time getFridayStart1() {
        return fridayStart1;
    }

    public Time getFridayEnd1() {
        return fridayEnd1;
    }

    public Time getFridayStart2() {
        return fridayStart2;
    }

    public Time getFridayEnd2() {
        return fridayEnd2;
    }

    public Time getFridayStart3() {
        return fridayStart3;
    }

    public Time getFridayEnd3() {
        return fridayEnd3;
    }

    public Time getSaturdayStart1() {
        return saturdayStart1;
    }

    public Time getSaturdayEnd1() {
        return saturdayEnd1;
    }

    public Time getSaturdayStart2() {
        return saturdayStart2;
    }

    public Time getSaturdayEnd2() {
        return saturdayEnd2;
    }

    public Time getSaturdayStart3() {
        return saturdayStart3;
    }

    public Time getSaturdayEnd3() {
        return saturdayEnd3;
    }

    public Time getHolidayType1Start1() {
        return holidayType1Start1;
    }

    public Time getHolidayType1End1() {
        return holidayType1End1;
    }

    public Time getHolidayType1Start2() {
        return holidayType1Start2;
    }

    public Time getHolidayType1End2() {
        return holidayType1End2;
    }

    public Time getHolidayType1Start3() {
        return holidayType1Start3;
    }

    public Time getHolidayType1End3() {
        return holidayType1End3;
    }

    public Time getHolidayType2Start1() {
        return holidayType2Start1;
    }

    public Time getHolidayType2End1() {
        return holidayType2End1;
    }

    public Time getHolidayType2Start2() {
        return holidayType2Start2;
    }

    public Time getHolidayType2End2() {
        return holidayType2End2;
    }

    public Time getHolidayType2Start3() {
        return holidayType2Start3;
    }

    public Time getHolidayType2End3() {
        return holidayType2End3;
    }

    public Time getHolidayType3Start1() {
        return holidayType3Start1;
    }

    public Time getHolidayType3End1() {
        return holidayType3End1;
    }

    public Time getHolidayType3Start2() {
        return holidayType3Start2;
    }

    public Time getHolidayType3End2() {
        return holidayType3End2;
    }

    public Time getHolidayType3Start3() {
        return holidayType3Start3;
    }

    public Time getHolidayType3End3() {
        return holidayType3End3;
    }
}
