/*
 * Stand-in for the platform's historical service, which on a device holds the logged measurements
 * of its values and serves the provider interfaces. This one keeps the measurements in memory.
 */
package de.telranix.pasw.value.core.historical.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.DoubleSummaryStatistics;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.telranix.pasw.value.core.api.IValue;
import de.telranix.pasw.value.core.historical.api.IMeasureStatistics;
import de.telranix.pasw.value.core.historical.api.MeasureStatistics;
import de.telranix.pasw.value.core.historical.api.RetrieveException;
import de.telranix.pasw.value.core.historical.api.provider.IHistoricalEnergyProvider;
import de.telranix.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;
import de.telranix.pasw.value.core.measure.api.IMeasureList;
import de.telranix.pasw.value.core.measure.api.MeasureEntry;

/**
 * Serves the history of the values whose measurements were recorded here.
 *
 */
public class HistoricalService implements IHistoricalMeasuresProvider, IHistoricalEnergyProvider {

	private final Map<IValue, List<MeasureEntry>> histories = new HashMap<>();

	/**
	 * Keeps a measurement in the history of a value.
	 * @param value The {@code IValue} that was measured.
	 * @param entry The measurement.
	 */
	public void record(IValue value, MeasureEntry entry) {
		histories.computeIfAbsent(value, v -> new ArrayList<>()).add(entry);
	}

	@Override
	public IMeasureList getValues(IValue value, long fromTime, long toTime) {
		List<MeasureEntry> history = histories.get(value);
		if (history == null) {
			throw new IllegalArgumentException("value is not compatible with the historical service: nothing is recorded for it");
		}
		List<MeasureEntry> entries = new ArrayList<>();
		for (MeasureEntry entry : history) {
			if (fromTime <= entry.getTime() && entry.getTime() <= toTime) {
				entries.add(entry);
			}
		}
		entries.sort(Comparator.comparingLong(MeasureEntry::getTime));
		return () -> entries;
	}

	@Override
	public IMeasureStatistics getStatistics(IValue value, long fromTime, long toTime) {
		List<MeasureEntry> entries = getValues(value, fromTime, toTime).getEntries();
		DoubleSummaryStatistics averages = entries.stream().mapToDouble(MeasureEntry::getAverage).summaryStatistics();
		return MeasureStatistics.builder()
				.average(averages.getAverage())
				.maximumAverage(averages.getMax())
				.minimumAverage(averages.getMin())
				.maximum(entries.stream().mapToDouble(MeasureEntry::getMaximum).summaryStatistics().getMax())
				.minimum(entries.stream().mapToDouble(MeasureEntry::getMinimum).summaryStatistics().getMin())
				.count(entries.size())
				.build();
	}

	@Override
	@Deprecated
	public float getEnergy(IValue value, long fromTime, long toTime) throws RetrieveException {
		return (float) getEnergyDouble(value, fromTime, toTime);
	}

	@Override
	public double getEnergyDouble(IValue value, long fromTime, long toTime) throws RetrieveException {
		List<MeasureEntry> entries = getValues(value, fromTime, toTime).getEntries();
		if (entries.isEmpty()) {
			throw new RetrieveException("no measurement between " + fromTime + " and " + toTime);
		}
		return entries.get(entries.size() - 1).getEnergy() - entries.get(0).getEnergy();
	}

}
