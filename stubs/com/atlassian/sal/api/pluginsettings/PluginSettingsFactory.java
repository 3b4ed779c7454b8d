// Stand-in for the host's API jar.
package com.atlassian.sal.api.pluginsettings;

public interface PluginSettingsFactory {
	PluginSettings createGlobalSettings();
}
