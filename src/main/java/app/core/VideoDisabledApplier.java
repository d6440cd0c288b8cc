/*
 * Enables the web view unless the map's "disabled" entry parses as true; a missing entry leaves
 * the view enabled.
 */
package app.core;

import java.util.Map;

public final class VideoDisabledApplier implements MessageHandler {
	@Override
	public final void apply(final Object o, final Map map) {
		((AdWebView)o).setEnabled(!Boolean.parseBoolean((String)map.get("disabled")));
	}
}
