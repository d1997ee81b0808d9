/*
 * Extends TimeSeg with a name and a remark, and offers one constructor that fills every inherited
 * schedule field in a single call. The schedule holds up to three start and end pairs for each
 * weekday and for three holiday types, sixty Time values in all. These are stored directly in
 * fields inherited from TimeSeg.
 */
package com.zk.ele.entity;

import com.zk.bll.entity.TimeSeg;

import java.io.Serializable;
import java.sql.Time;

public class EleTimeSeg extends TimeSeg implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Name and remark are the only fields this subclass declares; all schedule data lives in
     * TimeSeg.
     */
    private String name;
    private String remark;
    /**
     * Sets nothing itself, so name and remark stay null.
     */
    public EleTimeSeg() {
    }
    /**
     * Takes name, remark and initCode, then sixty Time values ordered Sunday through Saturday and
     * then holiday types 1 to 3. Each group runs start1, end1, start2, end2, start3, end3. Because
     * every one of them is a Time, a swapped argument still compiles. For example, Monday windows
     * 08:00–12:00 and 13:00–17:00 go in positions 10 to 13 as 08:00, 12:00, 13:00, 17:00.
     */
    public EleTimeSeg(String name, String remark, String initCode, Time sundayStart1, Time sundayEnd1, Time sundayStart2, Time sundayEnd2, Time sundayStart3, Time sundayEnd3, Time mondayStart1, Time mondayEnd1, Time mondayStart2, Time mondayEnd2, Time mondayStart3, Time mondayEnd3, Time tuesdayStart1, Time tuesdayEnd1, Time tuesdayStart2, Time tuesdayEnd2, Time tuesdayStart3, Time tuesdayEnd3, Time wednesdayStart1, Time wednesdayEnd1, Time wednesdayStart2, Time wednesdayEnd2, Time wednesdayStart3, Time wednesdayEnd3, Time thursdayStart1, Time thursdayEnd1, Time thursdayStart2, Time thursdayEnd2, Time thursdayStart3, Time thursdayEnd3, Time fridayStart1, Time fridayEnd1, Time fridayStart2, Time fridayEnd2, Time fridayStart3, Time fridayEnd3, Time saturdayStart1, Time saturdayEnd1, Time saturdayStart2, Time saturdayEnd2, Time saturdayStart3, Time saturdayEnd3, Time holidayType1Start1, Time holidayType1End1, Time holidayType1Start2, Time holidayType1End2, Time holidayType1Start3, Time holidayType1End3, Time holidayType2Start1, Time holidayType2End1, Time holidayType2Start2, Time holidayType2End2, Time holidayType2Start3, Time holidayType2End3, Time holidayType3Start1, Time holidayType3End1, Time holidayType3Start2, Time holidayType3End2, Time holidayType3Start3, Time holidayType3End3) {
        this.name = name;
        this.remark = remark;
        // initCode is the only inherited field set here that is not a Time.
        this.initCode = initCode;
        // Values are stored as given. Nothing checks that a start precedes its end, that slots do
        // not overlap, or that unused slots are null.
        this.sundayStart1 = sundayStart1;
        this.sundayEnd1 = sundayEnd1;
        this.sundayStart2 = sundayStart2;
        this.sundayEnd2 = sundayEnd2;
        this.sundayStart3 = sundayStart3;
        this.sundayEnd3 = sundayEnd3;
        this.mondayStart1 = mondayStart1;
        this.mondayEnd1 = mondayEnd1;
        this.mondayStart2 = mondayStart2;
        this.mondayEnd2 = mondayEnd2;
        this.mondayStart3 = mondayStart3;
        this.mondayEnd3 = mondayEnd3;
        this.tuesdayStart1 = tuesdayStart1;
        this.tuesdayEnd1 = tuesdayEnd1;
        this.tuesdayStart2 = tuesdayStart2;
        this.tuesdayEnd2 = tuesdayEnd2;
        this.tuesdayStart3 = tuesdayStart3;
        this.tuesdayEnd3 = tuesdayEnd3;
        this.wednesdayStart1 = wednesdayStart1;
        this.wednesdayEnd1 = wednesdayEnd1;
        this.wednesdayStart2 = wednesdayStart2;
        this.wednesdayEnd2 = wednesdayEnd2;
        this.wednesdayStart3 = wednesdayStart3;
        this.wednesdayEnd3 = wednesdayEnd3;
        this.thursdayStart1 = thursdayStart1;
        this.thursdayEnd1 = thursdayEnd1;
        this.thursdayStart2 = thursdayStart2;
        this.thursdayEnd2 = thursdayEnd2;
        this.thursdayStart3 = thursdayStart3;
        this.thursdayEnd3 = thursdayEnd3;
        this.fridayStart1 = fridayStart1;
        this.fridayEnd1 = fridayEnd1;
        this.fridayStart2 = fridayStart2;
        this.fridayEnd2 = fridayEnd2;
        this.fridayStart3 = fridayStart3;
        this.fridayEnd3 = fridayEnd3;
        this.saturdayStart1 = saturdayStart1;
        this.saturdayEnd1 = saturdayEnd1;
        this.saturdayStart2 = saturdayStart2;
        this.saturdayEnd2 = saturdayEnd2;
        this.saturdayStart3 = saturdayStart3;
        this.saturdayEnd3 = saturdayEnd3;
        // The holiday type slots follow the same six-field pattern as the weekdays, in the same
        // order.
        this.holidayType1Start1 = holidayType1Start1;
        this.holidayType1End1 = holidayType1End1;
        this.holidayType1Start2 = holidayType1Start2;
        this.holidayType1End2 = holidayType1End2;
        this.holidayType1Start3 = holidayType1Start3;
        this.holidayType1End3 = holidayType1End3;
        this.holidayType2Start1 = holidayType2Start1;
        this.holidayType2End1 = holidayType2End1;
        this.holidayType2Start2 = holidayType2Start2;
        this.holidayType2End2 = holidayType2End2;
        this.holidayType2Start3 = holidayType2Start3;
        this.holidayType2End3 = holidayType2End3;
        this.holidayType3Start1 = holidayType3Start1;
        this.holidayType3End1 = holidayType3End1;
        this.holidayType3Start2 = holidayType3Start2;
        this.holidayType3End2 = holidayType3End2;
        this.holidayType3Start3 = holidayType3Start3;
        this.holidayType3End3 = holidayType3End3;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
