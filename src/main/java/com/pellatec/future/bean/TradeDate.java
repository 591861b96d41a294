/*
 * Holds a start and end Date pair. There is no no-arg constructor, so both values must be given up
 * front. Nothing checks that start precedes end, and the Date objects are kept by reference, so
 * mutating one later changes this pair.
 */
package com.pellatec.future.bean;

import java.util.Date;

public class TradeDate {

    private Date Start;
    private Date End;

    public TradeDate(Date start, Date end) {
        Start = start;
        End = end;
    }

    public Date getEnd() {
        return End;
    }

    public Date getStart() {
        return Start;
    }

    public void setEnd(Date end) {
        End = end;
    }

    public void setStart(Date start) {
        Start = start;
    }

    /**
     * Each Date is printed through Date.toString, which formats it in the JVM's default time zone.
     */
    @Override
    public String toString() {
        return "TradeDate{" +
                "Start=" + Start +
                ", End=" + End +
                '}';
    }
}
