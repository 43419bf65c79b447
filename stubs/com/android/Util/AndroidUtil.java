/*
 * Stand-in for the porting layer's AndroidUtil (not served by any registry): resources come from
 * the class path, as the MIDlet's JAR held them.
 */
package com.android.Util;

import java.io.InputStream;

public class AndroidUtil {

	/** The class-path resource at path, or null when there is none. */
	public static InputStream getResourceAsStream(String path) {
		return AndroidUtil.class.getResourceAsStream(path);
	}
}
