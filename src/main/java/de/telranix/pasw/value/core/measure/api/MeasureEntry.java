package de.telranix.pasw.value.core.measure.api;

/**
 * One measurement of a value over a period.
 *
 */
public final class MeasureEntry {

	/**
	 * Every field is final and set once in the constructor, which checks nothing, so an entry
	 * never changes and may hold any figures.
	 */
	private final long time;
	private final double average;
	private final double minimum;
	private final double maximum;
	/**
	 * This is a running total, not the amount for the period; energy between two entries is their
	 * difference, e.g. 17.5 - 10.0 = 7.5.
	 */
	private final double energy;

	/**
	 * @param time Time of the measurement. Format: UNIX time
	 * @param average Average value over the period
	 * @param minimum Least value over the period
	 * @param maximum Greatest value over the period
	 * @param energy Accumulated energy to this time
	 */
	public MeasureEntry(long time, double average, double minimum, double maximum, double energy) {
		this.time = time;
		this.average = average;
		this.minimum = minimum;
		this.maximum = maximum;
		this.energy = energy;
	}

	/**
	 * @return time of the measurement. Format: UNIX time
	 */
	public long getTime() {
		return time;
	}

	/**
	 * @return average value over the period
	 */
	public double getAverage() {
		return average;
	}

	/**
	 * @return least value over the period
	 */
	public double getMinimum() {
		return minimum;
	}

	/**
	 * @return greatest value over the period
	 */
	public double getMaximum() {
		return maximum;
	}

	/**
	 * @return accumulated energy to this time
	 */
	public double getEnergy() {
		return energy;
	}

}
