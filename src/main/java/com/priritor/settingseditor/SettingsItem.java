/*
 * Immutable key/value pair that SettingsEditor's update and delete take and that get returns.
 */
package com.priritor.settingseditor;

public class SettingsItem {
	private final String key;
	private final String value;

	public SettingsItem(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
