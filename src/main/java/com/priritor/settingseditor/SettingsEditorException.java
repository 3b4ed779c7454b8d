/*
 * Checked exception whose message explains why SettingsEditor could not return a value.
 */
package com.priritor.settingseditor;

public class SettingsEditorException extends Exception {
	private static final long serialVersionUID = 1L;

	public SettingsEditorException(String message) {
		super(message);
	}
}
