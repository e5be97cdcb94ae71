package de.telranix.pasw.value.core.historical.api;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link IMeasureStatistics}.
 * <p>
 * Use the builder to create immutable instances: {@code MeasureStatistics.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class MeasureStatistics implements IMeasureStatistics {
  /**
   * All fields are final and primitive, so an instance cannot change after construction and may be
   * shared between threads.
   */
  private final double average;
  private final double maximumAverage;
  private final double minimumAverage;
  private final double maximum;
  private final double minimum;
  private final long count;

  /**
   * No relation between the fields is checked here. Minimum is not required to be at most maximum,
   * the average is not required to lie between them, and count may be zero or negative; any
   * combination passes through unchanged.
   */
  private MeasureStatistics(
      double average,
      double maximumAverage,
      double minimumAverage,
      double maximum,
      double minimum,
      long count) {
    this.average = average;
    this.maximumAverage = maximumAverage;
    this.minimumAverage = minimumAverage;
    this.maximum = maximum;
    this.minimum = minimum;
    this.count = count;
  }

  /**
   * @return average
   */
  @Override
  public double getAverage() {
    return average;
  }

  /**
   * @return maximum of averages
   */
  @Override
  public double getMaximumAverage() {
    return maximumAverage;
  }

  /**
   * @return minimum of averages
   */
  @Override
  public double getMinimumAverage() {
    return minimumAverage;
  }

  /**
   * @return maximum of values
   */
  @Override
  public double getMaximum() {
    return maximum;
  }

  /**
   * @return minimum of values
   */
  @Override
  public double getMinimum() {
    return minimum;
  }

  /**
   * @return count of values
   */
  @Override
  public long getCount() {
    return count;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link IMeasureStatistics#getAverage() average} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for average
   * @return A modified copy or the {@code this} object
   */
  public final MeasureStatistics withAverage(double value) {
    // The comparison is on raw bits, not ==, so that it matches equals(). NaN therefore counts as
    // the same value and returns this, while 0.0 and -0.0 count as different and yield a new copy.
    if (Double.doubleToLongBits(this.average) == Double.doubleToLongBits(value)) return this;
    // Only average changes; the other five fields are carried over from this instance, which
    // itself stays unchanged.
    return new MeasureStatistics(value, this.maximumAverage, this.minimumAverage, this.maximum, this.minimum, this.count);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link IMeasureStatistics#getMaximumAverage() maximumAverage} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maximumAverage
   * @return A modified copy or the {@code this} object
   */
  public final MeasureStatistics withMaximumAverage(double value) {
    if (Double.doubleToLongBits(this.maximumAverage) == Double.doubleToLongBits(value)) return this;
    return new MeasureStatistics(this.average, value, this.minimumAverage, this.maximum, this.minimum, this.count);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link IMeasureStatistics#getMinimumAverage() minimumAverage} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minimumAverage
   * @return A modified copy or the {@code this} object
   */
  public final MeasureStatistics withMinimumAverage(double value) {
    if (Double.doubleToLongBits(this.minimumAverage) == Double.doubleToLongBits(value)) return this;
    return new MeasureStatistics(this.average, this.maximumAverage, value, this.maximum, this.minimum, this.count);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link IMeasureStatistics#getMaximum() maximum} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maximum
   * @return A modified copy or the {@code this} object
   */
  public final MeasureStatistics withMaximum(double value) {
    if (Double.doubleToLongBits(this.maximum) == Double.doubleToLongBits(value)) return this;
    return new MeasureStatistics(this.average, this.maximumAverage, this.minimumAverage, value, this.minimum, this.count);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link IMeasureStatistics#getMinimum() minimum} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minimum
   * @return A modified copy or the {@code this} object
   */
  public final MeasureStatistics withMinimum(double value) {
    if (Double.doubleToLongBits(this.minimum) == Double.doubleToLongBits(value)) return this;
    return new MeasureStatistics(this.average, this.maximumAverage, this.minimumAverage, this.maximum, value, this.count);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link IMeasureStatistics#getCount() count} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for count
   * @return A modified copy or the {@code this} object
   */
  public final MeasureStatistics withCount(long value) {
    // Count is a plain long, so ordinary equality is enough here; the bit comparison is needed
    // only for the double fields.
    if (this.count == value) return this;
    return new MeasureStatistics(this.average, this.maximumAverage, this.minimumAverage, this.maximum, this.minimum, value);
  }

  /**
   * This instance is equal to all instances of {@code MeasureStatistics} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // The identity check short-circuits the field comparison when an instance is compared with
    // itself.
    if (this == another) return true;
    // Only MeasureStatistics instances can be equal. Another IMeasureStatistics implementation
    // with the same six values is not equal to this one.
    return another instanceof MeasureStatistics
        && equalTo((MeasureStatistics) another);
  }

  private boolean equalTo(MeasureStatistics another) {
    // Doubles are compared by their bit patterns, so two instances holding NaN are equal and 0.0
    // differs from -0.0. This keeps equals consistent with hashCode, which hashes the same bits
    // via Double.hashCode.
    return Double.doubleToLongBits(average) == Double.doubleToLongBits(another.average)
        && Double.doubleToLongBits(maximumAverage) == Double.doubleToLongBits(another.maximumAverage)
        && Double.doubleToLongBits(minimumAverage) == Double.doubleToLongBits(another.minimumAverage)
        && Double.doubleToLongBits(maximum) == Double.doubleToLongBits(another.maximum)
        && Double.doubleToLongBits(minimum) == Double.doubleToLongBits(another.minimum)
        && count == another.count;
  }

  /**
   * Computes a hash code from attributes: {@code average}, {@code maximumAverage}, {@code minimumAverage}, {@code maximum}, {@code minimum}, {@code count}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h * 33 + fieldHash, starting from 5381; for example, a first field hash
    // of 1 gives 5381 * 33 + 1 = 177574. Overflow simply wraps around in int arithmetic. Field
    // order matters: swapping two fields' values generally changes the hash.
    int h = 5381;
    h += (h << 5) + Double.hashCode(average);
    h += (h << 5) + Double.hashCode(maximumAverage);
    h += (h << 5) + Double.hashCode(minimumAverage);
    h += (h << 5) + Double.hashCode(maximum);
    h += (h << 5) + Double.hashCode(minimum);
    h += (h << 5) + Long.hashCode(count);
    return h;
  }

  /**
   * Prints the immutable value {@code MeasureStatistics} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Doubles print in Java's default format, so NaN and Infinity appear as the literal words NaN
    // and Infinity.
    return "MeasureStatistics{"
        + "average=" + average
        + ", maximumAverage=" + maximumAverage
        + ", minimumAverage=" + minimumAverage
        + ", maximum=" + maximum
        + ", minimum=" + minimum
        + ", count=" + count
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link IMeasureStatistics} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MeasureStatistics instance
   */
  public static MeasureStatistics copyOf(IMeasureStatistics instance) {
    // An existing MeasureStatistics is returned as the same reference rather than copied. Callers
    // may therefore get back identically the object they passed in.
    if (instance instanceof MeasureStatistics) {
      return (MeasureStatistics) instance;
    }
    // Other implementations are read once through their accessors, so the result holds a snapshot
    // of those six values at this moment.
    return MeasureStatistics.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link MeasureStatistics MeasureStatistics}.
   * <pre>
   * MeasureStatistics.builder()
   *    .average(double) // required {@link IMeasureStatistics#getAverage() average}
   *    .maximumAverage(double) // required {@link IMeasureStatistics#getMaximumAverage() maximumAverage}
   *    .minimumAverage(double) // required {@link IMeasureStatistics#getMinimumAverage() minimumAverage}
   *    .maximum(double) // required {@link IMeasureStatistics#getMaximum() maximum}
   *    .minimum(double) // required {@link IMeasureStatistics#getMinimum() minimum}
   *    .count(long) // required {@link IMeasureStatistics#getCount() count}
   *    .build();
   * </pre>
   * @return A new MeasureStatistics builder
   */
  public static MeasureStatistics.Builder builder() {
    // Each call returns a new builder with all bits set, so builders never share state.
    return new MeasureStatistics.Builder();
  }

  /**
   * Builds instances of type {@link MeasureStatistics MeasureStatistics}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * The mask values must stay distinct single bits, and the initial mask must be their union;
     * adding an attribute requires updating both.
     */
    private static final long INIT_BIT_AVERAGE = 0x1L;
    private static final long INIT_BIT_MAXIMUM_AVERAGE = 0x2L;
    private static final long INIT_BIT_MINIMUM_AVERAGE = 0x4L;
    private static final long INIT_BIT_MAXIMUM = 0x8L;
    private static final long INIT_BIT_MINIMUM = 0x10L;
    private static final long INIT_BIT_COUNT = 0x20L;
    /**
     * All six low bits start set, one per required attribute (0x1 through 0x20, so 0x3f). Each
     * setter clears its own bit, and build() accepts only when every bit has been cleared.
     */
    private long initBits = 0x3fL;

    private double average;
    private double maximumAverage;
    private double minimumAverage;
    private double maximum;
    private double minimum;
    private long count;

    /**
     * The constructor is private so that builders are obtained only through
     * MeasureStatistics.builder().
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code IMeasureStatistics} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(IMeasureStatistics instance) {
      // The null check runs before any setter, so a null instance fails without leaving the
      // builder partly overwritten.
      Objects.requireNonNull(instance, "instance");
      // Every attribute is overwritten and its bit cleared, so a builder filled by from() can be
      // built at once. Later setter calls may still replace single values.
      average(instance.getAverage());
      maximumAverage(instance.getMaximumAverage());
      minimumAverage(instance.getMinimumAverage());
      maximum(instance.getMaximum());
      minimum(instance.getMinimum());
      count(instance.getCount());
      return this;
    }

    /**
     * Initializes the value for the {@link IMeasureStatistics#getAverage() average} attribute.
     * @param average The value for average 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder average(double average) {
      this.average = average;
      // Calling a setter again is allowed; the last value wins, and clearing an already cleared
      // bit has no further effect.
      initBits &= ~INIT_BIT_AVERAGE;
      return this;
    }

    /**
     * Initializes the value for the {@link IMeasureStatistics#getMaximumAverage() maximumAverage} attribute.
     * @param maximumAverage The value for maximumAverage 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder maximumAverage(double maximumAverage) {
      this.maximumAverage = maximumAverage;
      initBits &= ~INIT_BIT_MAXIMUM_AVERAGE;
      return this;
    }

    /**
     * Initializes the value for the {@link IMeasureStatistics#getMinimumAverage() minimumAverage} attribute.
     * @param minimumAverage The value for minimumAverage 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder minimumAverage(double minimumAverage) {
      this.minimumAverage = minimumAverage;
      initBits &= ~INIT_BIT_MINIMUM_AVERAGE;
      return this;
    }

    /**
     * Initializes the value for the {@link IMeasureStatistics#getMaximum() maximum} attribute.
     * @param maximum The value for maximum 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder maximum(double maximum) {
      this.maximum = maximum;
      initBits &= ~INIT_BIT_MAXIMUM;
      return this;
    }

    /**
     * Initializes the value for the {@link IMeasureStatistics#getMinimum() minimum} attribute.
     * @param minimum The value for minimum 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder minimum(double minimum) {
      this.minimum = minimum;
      initBits &= ~INIT_BIT_MINIMUM;
      return this;
    }

    /**
     * Initializes the value for the {@link IMeasureStatistics#getCount() count} attribute.
     * @param count The value for count 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder count(long count) {
      this.count = count;
      initBits &= ~INIT_BIT_COUNT;
      return this;
    }

    /**
     * Builds a new {@link MeasureStatistics MeasureStatistics}.
     * @return An immutable instance of MeasureStatistics
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public MeasureStatistics build() {
      // A non-zero mask means at least one setter was never called. No instance is created in that
      // case, so a half-filled value can never escape the builder.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Arguments are passed in the same order as the constructor parameters; swapping two doubles
      // here would still compile but would store values in the wrong fields.
      return new MeasureStatistics(average, maximumAverage, minimumAverage, maximum, minimum, count);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Names are listed in bit order. For example, a builder where only count was set still has
      // mask 0x1f, and the message lists average, maximumAverage, minimumAverage, maximum and
      // minimum.
      if ((initBits & INIT_BIT_AVERAGE) != 0) attributes.add("average");
      if ((initBits & INIT_BIT_MAXIMUM_AVERAGE) != 0) attributes.add("maximumAverage");
      if ((initBits & INIT_BIT_MINIMUM_AVERAGE) != 0) attributes.add("minimumAverage");
      if ((initBits & INIT_BIT_MAXIMUM) != 0) attributes.add("maximum");
      if ((initBits & INIT_BIT_MINIMUM) != 0) attributes.add("minimum");
      if ((initBits & INIT_BIT_COUNT) != 0) attributes.add("count");
      return "Cannot build MeasureStatistics, some of required attributes are not set " + attributes;
    }
  }
}
