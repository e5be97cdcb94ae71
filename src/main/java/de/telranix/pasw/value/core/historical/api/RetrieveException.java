package de.telranix.pasw.value.core.historical.api;

/**
 * Thrown when historical data can't be retrieved.
 *
 */
public class RetrieveException extends Exception {

	/**
	 * Exception is Serializable, so a fixed stream version is declared.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @param message Why the historical data can't be retrieved.
	 */
	public RetrieveException(String message) {
		super(message);
	}

}
