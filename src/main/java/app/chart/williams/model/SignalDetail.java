/*
 * Mutable bean holding a unit, name, code, count, average, value, selected flag and index. The
 * fields are private, so they are read and written only through the getters and setters.
 */
package app.chart.williams.model;

public class SignalDetail{
	private String unit; 
	
	private String name;
	
	private String code; 
	
	/**
	 * The numeric fields start at 0, the strings at null and selected at false.
	 */
	private int count = 0; 
	
	private double average = 0;
	
	private double value = 0;
	
	private boolean selected = false;
	
	/**
	 * Starts at -1 rather than 0 until setIndex is called.
	 */
	private int index = -1; 
	
	public String getName() {
		return name;
	}

	public String getUnit() {
		return unit;
	}

	public double getValue() {
		return value;
	}

	public int getCount() {
		return count;
	}

	public int getIndex() {
		return index;
	}

	public String getCode() {
		return code;
	}

	public double getAverage() {
		return average;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setAverage(double average) {
		this.average = average;
	}
	
	
}
