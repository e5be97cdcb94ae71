package de.telranix.pasw.value.core.historical.api.provider;

import de.telranix.pasw.value.core.api.IValue;
import de.telranix.pasw.value.core.historical.api.RetrieveException;

/**
 * Provides access to the historical energy data of a {@link IValue}.
 *
 */
public interface IHistoricalEnergyProvider {
	
	/**
	 * @param value The {@code IValue} for which historical data should be retrieved.
	 * @param fromTime Beginning of start time. Format: UNIX time
	 * @param toTime End of end time. Format: UNIX time
	 * @return Accumulated energy to the current time at this MeasureEntry.
	 * @deprecated This method changes the energy reading to a {@code float}. Please use {@link #getEnergyDouble(IValue, long, long)}.
	 * @throws IllegalArgumentException when value is not compatible with the historical service
	 */
	@Deprecated
	public float getEnergy(IValue value, long fromTime, long toTime) throws RetrieveException;

	/**
	 * @param value The {@code IValue} for which historical data should be retrieved.
	 * @param fromTime Beginning of start time. Format: UNIX time
	 * @param toTime End of end time. Format: UNIX time
	 * @return Accumulated energy to the current time at this MeasureEntry.
	 * @throws IllegalArgumentException when value is not compatible with the historical service
	 */
	public double getEnergyDouble(IValue value, long fromTime, long toTime) throws RetrieveException;

}
