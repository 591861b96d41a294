/*
 * Callback base class whose six price-related handlers all do nothing, so subclasses override only
 * the events they need.
 */
package app.chart.williams.listener;

public class PriceListener{
	public void onOffsetChanged(double offset){}
	public void onWindowChanged(int window){}
	public void onScaleChanged(double scale){}
	public void onLowerBoundChanged(double lowerBound){}
	public void onUpperBoundChanged(double upperBound){}
	public void onStepChanged(int step){}
	

}
