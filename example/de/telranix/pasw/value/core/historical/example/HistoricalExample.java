package de.telranix.pasw.value.core.historical.example;

import de.telranix.pasw.value.core.api.IValue;
import de.telranix.pasw.value.core.historical.api.RetrieveException;
import de.telranix.pasw.value.core.historical.api.provider.IHistoricalEnergyProvider;
import de.telranix.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;
import de.telranix.pasw.value.core.historical.stub.HistoricalService;
import de.telranix.pasw.value.core.measure.api.MeasureEntry;

/**
 * Reads the history of a value through the provider interfaces, served by the stand-in for the
 * platform's historical service.
 *
 */
public class HistoricalExample {

	/**
	 * @param args not used
	 * @throws RetrieveException when the energy can't be retrieved
	 */
	public static void main(String[] args) throws RetrieveException {
		// The host's part: the historical service and a value with its logged measurements.
		HistoricalService service = new HistoricalService();
		IValue power = new IValue() {
		};
		// Energy is a running total, so the energy over 1000..1120 is the last entry's minus the
		// first's: 17.5 - 10.0 = 7.5.
		service.record(power, new MeasureEntry(1000, 2.0, 1.0, 3.0, 10.0));
		service.record(power, new MeasureEntry(1060, 4.0, 3.5, 5.0, 14.0));
		service.record(power, new MeasureEntry(1120, 3.0, 2.0, 4.5, 17.5));

		// HistoricalService implements both provider interfaces, so one instance serves both
		// views.
		IHistoricalMeasuresProvider measures = service;
		IHistoricalEnergyProvider energy = service;
		for (MeasureEntry entry : measures.getValues(power, 1000, 1120).getEntries()) {
			System.out.println("time=" + entry.getTime() + " average=" + entry.getAverage() + " minimum="
					+ entry.getMinimum() + " maximum=" + entry.getMaximum() + " energy=" + entry.getEnergy());
		}
		// Both bounds are inclusive, so all three entries count: average (2+4+3)/3 = 3.0, maximum
		// 5.0, minimum 1.0, count 3.
		System.out.println(measures.getStatistics(power, 1000, 1120));
		System.out.println("energy=" + energy.getEnergyDouble(power, 1000, 1120));
	}

}
