/*
 * Holds summary figures (income rate, maximum retrace, net profit and total lot count) with start
 * and end time strings, and computes nothing itself. Unset numbers read as 0 and unset times as
 * null, and no time format is checked.
 */
package com.pellatec.future.bean;

public class DataStatistics {
	
	private String EndTime;
	private double IncomeRate;
	private double MaxRetrace;
	private double NetProfit;
	private String StartTime;
	private int TotalLot;
	
	public String getEndTime() {
		return EndTime;
	}

	public double getIncomeRate() {
		return IncomeRate;
	}

	public double getMaxRetrace() {
		return MaxRetrace;
	}

	public double getNetProfit() {
		return NetProfit;
	}

	public String getStartTime() {
		return StartTime;
	}

	public int getTotalLot() {
		return TotalLot;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setIncomeRate(double d) {
		IncomeRate = d;
	}

	public void setMaxRetrace(double d) {
		MaxRetrace = d;
	}

	public void setNetProfit(double d) {
		NetProfit = d;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public void setTotalLot(int totalLot) {
		TotalLot = totalLot;
	}

}
