/*
 * Checks the in-memory historical service through both provider interfaces: range filtering, time
 * ordering, statistics, energy differences and the two failure cases.
 */
package de.telranix.pasw.value.core.historical.api.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import de.telranix.pasw.value.core.api.IValue;
import de.telranix.pasw.value.core.historical.api.MeasureStatistics;
import de.telranix.pasw.value.core.historical.api.RetrieveException;
import de.telranix.pasw.value.core.historical.stub.HistoricalService;
import de.telranix.pasw.value.core.measure.api.MeasureEntry;

class HistoricalProvidersTest {

	@Test
	@SuppressWarnings("deprecation")
	void readingHistory() throws RetrieveException {
		HistoricalService service = new HistoricalService();
		IValue value = new IValue() {
		};
		// Recorded out of time order so getValues must sort; the entries at 100 and 400 fall
		// outside the queried range, and their extreme figures would skew the statistics if
		// included.
		service.record(value, new MeasureEntry(400, 9.0, 0.0, 99.0, 50.0));
		service.record(value, new MeasureEntry(300, 4.0, 3.0, 6.0, 25.5));
		service.record(value, new MeasureEntry(100, 9.0, -9.0, 99.0, 5.0));
		service.record(value, new MeasureEntry(200, 2.0, 1.0, 7.0, 20.0));
		IHistoricalMeasuresProvider measures = service;
		IHistoricalEnergyProvider energy = service;

		List<Long> times = new ArrayList<>();
		for (MeasureEntry entry : measures.getValues(value, 200, 300).getEntries()) {
			times.add(entry.getTime());
		}
		assertEquals(Arrays.asList(200L, 300L), times);
		// From the entries at 200 and 300: averages 2 and 4 give 3, the maximum is 7, the minimum
		// is 1, the count is 2.
		assertEquals(MeasureStatistics.builder().average(3.0).maximumAverage(4.0).minimumAverage(2.0)
				.maximum(7.0).minimum(1.0).count(2).build(), MeasureStatistics.copyOf(measures.getStatistics(value, 200, 300)));
		// Energy is last minus first within range: 25.5 - 20.0 = 5.5.
		assertEquals(5.5, energy.getEnergyDouble(value, 200, 300));
		assertEquals(5.5f, energy.getEnergy(value, 200, 300));

		// No entry lies between 201 and 299, so the energy can't be computed.
		assertThrows(RetrieveException.class, () -> energy.getEnergyDouble(value, 201, 299));
		assertThrows(IllegalArgumentException.class, () -> measures.getValues(new IValue() {
		}, 0, 1000));
	}

}
