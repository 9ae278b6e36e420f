// Stand-in for the AIR runtime's Java API: what the runtime calls on a native extension.
package com.adobe.fre;

public interface FREExtension {

	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
