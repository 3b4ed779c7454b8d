// Stand-in for the host application: settings in memory, Velocity templates, the clear page served with Jetty.
package host;

import com.atlassian.sal.api.pluginsettings.PluginSettings;
import com.atlassian.sal.api.pluginsettings.PluginSettingsFactory;
import com.atlassian.templaterenderer.TemplateRenderer;
import com.priritor.settingseditor.ClearSSOSettingsServlet;
import com.priritor.settingseditor.SettingsEditor;
import com.priritor.settingseditor.SettingsItem;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public class Host implements PluginSettingsFactory, PluginSettings, TemplateRenderer {
	private final Map<String, Object> settings = new HashMap<String, Object>();
	private final VelocityEngine velocity = new VelocityEngine();

	public Host() {
		velocity.setProperty("resource.loaders", "class");
		velocity.setProperty("resource.loader.class.class", ClasspathResourceLoader.class.getName());
		velocity.init();
	}

	public PluginSettings createGlobalSettings() {
		// Returns this same in-memory map each time; the host's global settings are persisted.
		return this;
	}

	public Object get(String key) {
		return settings.get(key);
	}

	public Object put(String key, Object value) {
		// Stores any value, null too; SAL accepts only String, List, Properties or Map, and
		// removes the key on null.
		return settings.put(key, value);
	}

	public Object remove(String key) {
		return settings.remove(key);
	}

	public void render(String templateName, Map<String, Object> context, Writer writer) {
		velocity.getTemplate(templateName).merge(new VelocityContext(context), writer);
	}

	public static Server serve(Server server, Host host, SettingsEditor settingsEditor) throws Exception {
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new ClearSSOSettingsServlet(host, settingsEditor)), "/plugins/servlet/clearssosettings");
		server.setHandler(context);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		Host host = new Host();
		SettingsEditor settingsEditor = new SettingsEditor(host);
		for (String arg : args) {
			String[] keyValue = arg.split("=", 2);
			settingsEditor.update(new SettingsItem(keyValue[0], keyValue[1]));
		}
		serve(new Server(8080), host, settingsEditor).join();
	}
}
