/*
 * Bean with a name, a label and a visibility flag. Both strings start null and the item starts
 * hidden until the setters are called.
 */
package app.chart.williams.model;

public class ViewItem {
	private String name = null;
	private String label = null;
	private boolean visible = false;
	public String getName() {
		return name;
	}
	public String getLabel() {
		return label;
	}
	public boolean isVisible() {
		return visible;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	
}
