// Stand-in for the host's API jar.
package com.atlassian.sal.api.pluginsettings;

public interface PluginSettings {
	Object get(String key);

	Object put(String key, Object value);

	Object remove(String key);
}
