/*
 * Three mutable static strings, empty at start, shared across the process by any code that assigns
 * them.
 */
package belviRel.util;

public class StringConstants {
	public static String firstValue = "";
	public static String secondValue = "";
	public static String thirdValue = "";
}
