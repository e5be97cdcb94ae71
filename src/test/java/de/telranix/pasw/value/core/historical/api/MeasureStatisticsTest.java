/*
 * Exercises the immutable MeasureStatistics through its builder, its with-methods, copyOf,
 * equality, hash code and string form. Each test starts from the shared sample figures and reads
 * all six figures back through assertFigures, so a figure landing on the wrong accessor shows up.
 */
package de.telranix.pasw.value.core.historical.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class MeasureStatisticsTest {

	private static MeasureStatistics sample() {
		return MeasureStatistics.builder().average(1.5).maximumAverage(2.5).minimumAverage(0.5)
				.maximum(3.0).minimum(-1.0).count(4).build();
	}

	private static void assertFigures(IMeasureStatistics s, double average, double maximumAverage,
			double minimumAverage, double maximum, double minimum, long count) {
		assertEquals(average, s.getAverage());
		assertEquals(maximumAverage, s.getMaximumAverage());
		assertEquals(minimumAverage, s.getMinimumAverage());
		assertEquals(maximum, s.getMaximum());
		assertEquals(minimum, s.getMinimum());
		assertEquals(count, s.getCount());
	}

	@Test
	void building() {
		assertFigures(sample(), 1.5, 2.5, 0.5, 3.0, -1.0, 4);

		// Building with maximumAverage and count left unset throws, and the message names the
		// missing attributes in their declared order.
		IllegalStateException unset = assertThrows(IllegalStateException.class,
				() -> MeasureStatistics.builder().average(1).minimumAverage(1).maximum(1).minimum(1).build());
		assertEquals("Cannot build MeasureStatistics, some of required attributes are not set [maximumAverage, count]",
				unset.getMessage());

		// from copies every figure of an existing instance into a fresh builder, so building it at
		// once reproduces the sample.
		assertFigures(MeasureStatistics.builder().from(sample()).build(), 1.5, 2.5, 0.5, 3.0, -1.0, 4);
	}

	@Test
	void copying() {
		// A with-method returns the same instance when the new figure equals the old one; NaN
		// counts as equal to NaN here, while -0.0 and 0.0 count as different, so switching the
		// average from 0.0 to -0.0 yields a new instance.
		MeasureStatistics nan = sample().withMaximum(Double.NaN);
		assertSame(nan, nan.withMaximum(Double.NaN));
		MeasureStatistics zero = sample().withAverage(0.0);
		assertSame(zero, zero.withAverage(0.0));
		MeasureStatistics negativeZero = zero.withAverage(-0.0);
		assertNotSame(zero, negativeZero);
		assertFigures(negativeZero, -0.0, 2.5, 0.5, 3.0, -1.0, 4);
		assertFigures(sample().withMaximumAverage(9), 1.5, 9, 0.5, 3.0, -1.0, 4);
		assertFigures(sample().withMinimumAverage(9), 1.5, 2.5, 9, 3.0, -1.0, 4);
		assertFigures(sample().withMaximum(9), 1.5, 2.5, 0.5, 9, -1.0, 4);
		assertFigures(sample().withMinimum(9), 1.5, 2.5, 0.5, 3.0, 9, 4);
		assertFigures(sample().withCount(9), 1.5, 2.5, 0.5, 3.0, -1.0, 9);
		MeasureStatistics same = sample();
		assertSame(same, same.withCount(4));

		// copyOf hands back a MeasureStatistics unchanged, but builds an equal copy from any other
		// implementation of the interface.
		assertSame(same, MeasureStatistics.copyOf(same));
		IMeasureStatistics other = new IMeasureStatistics() {
			public double getAverage() { return 1.5; }
			public double getMaximumAverage() { return 2.5; }
			public double getMinimumAverage() { return 0.5; }
			public double getMaximum() { return 3.0; }
			public double getMinimum() { return -1.0; }
			public long getCount() { return 4; }
		};
		assertEquals(sample(), MeasureStatistics.copyOf(other));
	}

	@Test
	void comparingAndPrinting() {
		assertEquals(sample(), sample());
		assertEquals(sample().hashCode(), sample().hashCode());
		// Changing any single figure, such as minimum or count, breaks equality.
		assertNotEquals(sample(), sample().withMinimum(-2.0));
		assertNotEquals(sample(), sample().withCount(5));
		assertEquals("MeasureStatistics{average=1.5, maximumAverage=2.5, minimumAverage=0.5, maximum=3.0, minimum=-1.0, count=4}",
				sample().toString());
	}

}
