package de.telranix.pasw.value.core.api;

/**
 * A value of the platform: a data point of a device, whose history the historical service holds.
 *
 */
public interface IValue {
}
