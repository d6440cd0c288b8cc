/*
 * Runs two video handlers on an AdWebView under Robolectric. One maps the "disabled" parameter
 * onto the view's enabled state. The other returns its pending result only once the web view holds
 * a video view.
 */
package app.core;

import static org.junit.Assert.*;

import android.view.View;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class VideoHandlersTest {
	private final AdWebView webView = new AdWebView(RuntimeEnvironment.getApplication());

	@Test
	public void disabledFlagSetsEnabled() {
		final var applier = new VideoDisabledApplier();
		applier.apply(webView, Map.of("disabled", "true"));
		assertFalse(webView.isEnabled());
		applier.apply(webView, Map.of("disabled", "false"));
		assertTrue(webView.isEnabled());
	}

	@Test
	public void extractNeedsVideoView() throws AdLoadException {
		final PendingResult result = new PendingResult() {};
		final var extractor = new VideoViewExtractor(result);
		// A web view without a video view fails with error code 1, and so does a null view.
		assertEquals(1, assertThrows(AdLoadException.class, () -> extractor.extract(webView)).code);
		assertEquals(1, assertThrows(AdLoadException.class, () -> extractor.extract(null)).code);
		webView.videoView = new View(RuntimeEnvironment.getApplication());
		assertSame(result, extractor.extract(webView));
	}
}
