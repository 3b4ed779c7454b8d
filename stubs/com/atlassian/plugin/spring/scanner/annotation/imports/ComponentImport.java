// Stand-in for the host's API jar.
package com.atlassian.plugin.spring.scanner.annotation.imports;

public @interface ComponentImport {
}
