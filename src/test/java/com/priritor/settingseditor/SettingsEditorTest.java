/*
 * Exercises SettingsEditor both directly and through the clear page, which a Jetty LocalConnector
 * fetches in memory from a server started by Host.serve; JUnit builds a fresh test instance, and
 * so a fresh Host map, for each test.
 */
package com.priritor.settingseditor;

import static org.junit.Assert.*;

import host.Host;

import java.util.Arrays;

import org.eclipse.jetty.server.LocalConnector;
import org.eclipse.jetty.server.Server;
import org.junit.Test;

public class SettingsEditorTest {
	private static final String SSO = "com.priritor.atlasplugins.samlsso:";
	private final Host host = new Host();
	private final SettingsEditor settingsEditor = new SettingsEditor(host);

	@Test
	public void clearPageRemovesEachKeyAndSaysWhat() throws Exception {
		// One plain String, one non-String under the 3: key and nothing under 2:, so the page must
		// report all three outcomes.
		host.put(SSO + "xmlConfiguration", "<config/>");
		host.put(SSO + "3:xmlConfiguration", Arrays.asList("<config/>"));
		Server server = new Server();
		LocalConnector connector = new LocalConnector(server);
		server.addConnector(connector);
		Host.serve(server, host, settingsEditor);
		String page = connector.getResponse("GET /plugins/servlet/clearssosettings HTTP/1.0\r\n\r\n");
		server.stop();
		// The whole page is the failure message, so a mismatch prints what was served.
		assertTrue(page, page.contains("Removed " + SSO + "xmlConfiguration. There was nothing under " + SSO
				+ "2:xmlConfiguration. " + SSO + "3:xmlConfiguration: Value is no String but a java.util.Arrays$ArrayList. "));
		assertNull(host.get(SSO + "xmlConfiguration"));
	}

	@Test
	public void updatesGetsAndDeletesASetting() throws Exception {
		settingsEditor.update(new SettingsItem("key", "value"));
		assertEquals("value", settingsEditor.get("key").getValue());
		settingsEditor.delete(new SettingsItem("key", null));
		assertNull(settingsEditor.get("key"));
	}
}
