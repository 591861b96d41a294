/*
 * Callback base class whose seven handlers all do nothing; a subclass overrides just the events it
 * cares about.
 */
package app.chart.williams.listener;

public class TimeListener{
	public void onLabelChanged(String label){}
	public void onVolumeChanged(double volume){}
	public void onTimeChanged(long timeStamp){}
	public void onIndexChanged(int index){}
	public void onCountChanged(int count){}
	public void onAmountChanged(double amount){}
	public void onPriceChanged(double price){}
}
