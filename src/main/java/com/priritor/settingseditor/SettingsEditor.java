/*
 * Wraps the application-wide global PluginSettings store in key-based get, update and delete
 * operations on SettingsItem objects, exported as a service. Reads return only String values: a
 * missing key yields null and any other type raises SettingsEditorException.
 */
package com.priritor.settingseditor;

import com.atlassian.plugin.spring.scanner.annotation.export.ExportAsService;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.pluginsettings.PluginSettings;
import com.atlassian.sal.api.pluginsettings.PluginSettingsFactory;

import javax.inject.Inject;
import javax.inject.Named;

@ExportAsService(SettingsEditor.class)
@Named("settingsEditor")
public class SettingsEditor {
    private PluginSettings pluginSettings;
    
    @Inject
    public SettingsEditor(@ComponentImport PluginSettingsFactory pluginSettingsFactory) {
    	pluginSettings = pluginSettingsFactory.createGlobalSettings();
    }
    
    public SettingsItem get(String key) throws SettingsEditorException {
    	Object valueObject = pluginSettings.get(key);
    	if (valueObject == null) {
    		return null;
    	} else if (valueObject instanceof String){
    		return new SettingsItem(key, (String) valueObject); 
    	} else {
    		// The message names the stored value's class so callers can report what type was
    		// found.
    		throw new SettingsEditorException("Value is no String but a " + valueObject.getClass().getName());
    	}
    }
    
    public void update(SettingsItem item) {
    	pluginSettings.put(item.getKey(), item.getValue());
    }

    public void delete(SettingsItem item) {
    	pluginSettings.remove(item.getKey());
    }
}
