/*
 * Holds the data model version string as a public constant.
 */
package lanvivan.data;

// Version 1.0

public class LanviVanDataModel {

	public final static String VERSION_MODEL = "1.0";
}
