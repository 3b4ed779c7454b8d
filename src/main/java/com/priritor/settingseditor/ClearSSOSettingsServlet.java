/*
 * Deletes saved single sign-on XML configuration under a fixed set of global plugin-settings keys
 * on each GET request, then renders a status page. doGet passes each key to removeConfiguration,
 * which looks it up through SettingsEditor, deletes it if present and adds one sentence per key to
 * a shared StringBuilder that becomes the template's message.
 */
package com.priritor.settingseditor;

import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.templaterenderer.TemplateRenderer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@Named
public class ClearSSOSettingsServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private final TemplateRenderer renderer;
	private final SettingsEditor settingsEditor;
	/**
	 * Upper bound of the versioned-key loop: with 3, the keys for versions 2 and 3 are tried after
	 * the unversioned one, three removals in all.
	 */
	private final static int CURRENT_VERSION = 3;
	
	@Inject
	public ClearSSOSettingsServlet(@ComponentImport final TemplateRenderer renderer, final SettingsEditor settingsEditor) {
        this.renderer = renderer;
		this.settingsEditor = settingsEditor;
	}
	
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    	StringBuilder messageBuilder = new StringBuilder();
    	// Remove the unversioned key and every versioned key up to the current version
        removeConfiguration(messageBuilder, "com.priritor.atlasplugins.samlsso:xmlConfiguration");
    	for (int i = 2 ; i <= CURRENT_VERSION ; i++) {
    		removeConfiguration(messageBuilder, "com.priritor.atlasplugins.samlsso:" + i + ":xmlConfiguration");
    	}
    	
    	// Set before getWriter is called so the UTF-8 charset applies to the writer.
    	response.setContentType("text/html;charset=utf-8");
    	Map<String, Object> ctx = new HashMap<String, Object>();
		ctx.put("message", messageBuilder.toString());
        renderer.render("status.vm", ctx, response.getWriter());
    }

	private void removeConfiguration(StringBuilder messageBuilder, String settingsKey) {
		try {
			// A stored value that is not a String makes get throw, so that key is left in place
			// and the exception text is reported instead.
			SettingsItem ssoConfig = settingsEditor.get(settingsKey);
    		if (ssoConfig == null) {
    			messageBuilder.append("There was nothing under " + settingsKey + ". ");
    		} else {
    			settingsEditor.delete(new SettingsItem(settingsKey, null));
    			messageBuilder.append("Removed " + settingsKey + ". ");
    		}
    	} catch(SettingsEditorException e) {
    		messageBuilder.append(settingsKey + ": " + e.getMessage() + ". ");
    	}
	}
}
