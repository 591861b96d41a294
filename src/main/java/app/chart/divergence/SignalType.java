/*
 * Signal codes for the divergence classes: NONE (-1) means no signal, and REQUIRED_COUNT bounds
 * the status check in countSwings.
 */
package app.chart.divergence;

public class SignalType {

	public static int NONE = -1;

	public static int REQUIRED_COUNT = 2;

	public static int TOP_SIGNAL_UP = 30;

	public static int TOP_SIGNAL_DOWN = 31;

	public static int BOTTOM_SIGNAL_UP = 32;

	public static int BOTTOM_SIGNAL_DOWN = 33;

}
