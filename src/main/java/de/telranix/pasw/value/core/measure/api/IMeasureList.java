package de.telranix.pasw.value.core.measure.api;

import java.util.List;

/**
 * A list of measurements of a value.
 *
 */
public interface IMeasureList {

	/**
	 * @return the measurements, oldest first
	 */
	public List<MeasureEntry> getEntries();

}
