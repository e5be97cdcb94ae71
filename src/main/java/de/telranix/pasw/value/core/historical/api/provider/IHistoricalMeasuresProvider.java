package de.telranix.pasw.value.core.historical.api.provider;

import de.telranix.pasw.value.core.api.IValue;
import de.telranix.pasw.value.core.historical.api.IMeasureStatistics;
import de.telranix.pasw.value.core.historical.api.RetrieveException;
import de.telranix.pasw.value.core.measure.api.IMeasureList;

/**
 * Provides access to the historical data of a {@link IValue}.
 *
 */
public interface IHistoricalMeasuresProvider {
	
	/**
	 * @param value The {@code IValue} for which historical data should be retrieved.
	 * @param fromTime Beginning of start time. Format: UNIX time
	 * @param toTime End of end time. Format: UNIX time
	 * @return List of all measurements that are within the specified Interval.
	 * @throws IllegalArgumentException when value is not compatible with the historical service
	 */
	public IMeasureList getValues(IValue value, long fromTime, long toTime) throws RetrieveException;

	/**
	 * @param value The {@code IValue} for which historical data should be retrieved.
	 * @param fromTime Beginning of start time. Format: UNIX time
	 * @param toTime End of end time. Format: UNIX time
	 * @return {@code MeasureStatistics} object with statistics of measurements of the interval.
	 * @throws IllegalArgumentException when value is not compatible with the historical service
	 */
	public IMeasureStatistics getStatistics(IValue value, long fromTime, long toTime) throws RetrieveException;

}
