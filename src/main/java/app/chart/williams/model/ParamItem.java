/*
 * Mutable bean pairing a name with a count, a value and an enabled flag. Until set, name is null,
 * count and value are 0 and enabled is false.
 */
package app.chart.williams.model;

public class ParamItem {
	private String name;
	
	private int count = 0;
	
	private double value = 0;
	
	private boolean enabled = false;

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public double getValue() {
		return value;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	
}
