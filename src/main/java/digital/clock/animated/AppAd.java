/*
 * Holds one ad's name, package and icon strings. It also keeps static home and exit lists, which
 * the setters replace by reference without copying.
 */
package digital.clock.animated;

import java.util.ArrayList;

public final class AppAd {

	String appName = "";

	String packageName = "";

	String appIcon = "";

	public static ArrayList homeAdList = new ArrayList();

	public static ArrayList exitAdList = new ArrayList();

	public static void setHomeAdList(ArrayList list) {
		homeAdList = list;
	}

	public static void setExitAdList(ArrayList list) {
		exitAdList = list;
	}
}
