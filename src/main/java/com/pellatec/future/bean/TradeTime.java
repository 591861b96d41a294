/*
 * Holds a start and end time as plain strings, with no parsing, format check or ordering check
 * between them.
 */
package com.pellatec.future.bean;

public class TradeTime  {

    private String Start;
    private String End;

    public String getEnd() {
        return End;
    }

    public String getStart() {
        return Start;
    }

    public void setEnd(String end) {
        End = end;
    }

    public void setStart(String start) {
        Start = start;
    }

    /**
     * Quotes both values, so an unset one prints as 'null', for example TradeTime{Start='null',
     * End='null'}.
     */
    @Override
    public String toString() {
        return "TradeTime{" +
                "Start='" + Start + '\'' +
                ", End='" + End + '\'' +
                '}';
    }
}
