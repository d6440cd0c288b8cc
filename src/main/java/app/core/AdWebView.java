package app.core;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/** A web view showing an ad; it hands each named message to the handler registered for that name. */
public final class AdWebView extends WebView implements MessageHost {
	/**
	 * One handler per name; a later registration for a name replaces the earlier one.
	 */
	public final Map<String, MessageHandler> handlers = new HashMap<>();
	/** The video view of the ad, or null. */
	public View videoView;

	public AdWebView(final Context context) {
		super(context);
	}

	public final View getVideoView() {
		return this.videoView;
	}

	@Override
	public final void addMessageHandler(final String name, final MessageHandler handler) {
		this.handlers.put(name, handler);
	}

	/** Messages with no handler for their name are ignored. */
	public final void receiveMessage(final String name, final Map params) {
		final MessageHandler handler = this.handlers.get(name);
		if (handler != null) {
			// The handler gets this view as its host and params unchanged.
			handler.apply(this, params);
		}
	}
}
