package de.telranix.pasw.value.core.historical.api;

import de.telranix.pasw.annotation.api.TelranixStyle;

import org.immutables.value.Value;

/**
 * A structure containing statistics from the values of a {@link IMeasureList} but without the values themselves.
 *
 */
@Value.Immutable
@TelranixStyle
public interface IMeasureStatistics {

	/**
	 * @return average
	 */
	public double getAverage();

	/**
	 * @return maximum of averages
	 */
	public double getMaximumAverage();

	/**
	 * @return minimum of averages
	 */
	public double getMinimumAverage();

	/**
	 * @return maximum of values
	 */
	public double getMaximum();

	/**
	 * @return minimum of values
	 */
	public double getMinimum();

	/**
	 * @return count of values
	 */
	public long getCount();
	
}
