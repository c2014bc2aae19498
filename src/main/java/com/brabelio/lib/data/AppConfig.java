/*
 * Loads config.properties from the classpath on the first lookup and serves every key from that
 * cached set.
 */
package com.brabelio.lib.data;

import java.io.InputStream;
import java.util.Properties;

/** 读取config.properties中的设置 */
public class AppConfig {
	private static Properties properties;

	public static synchronized String getValue(String key) {
		// A failed load leaves an empty set, so this key and all later keys return null and
		// loading is not retried.
		if (properties == null) {
			properties = new Properties();
			try {
				InputStream in = AppConfig.class.getClassLoader().getResourceAsStream("config.properties");
				properties.load(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return properties.getProperty(key);
	}
}
