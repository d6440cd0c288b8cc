/*
 * Checks that the loaded web view exists and has a video view, throwing AdLoadException with code
 * 1 otherwise, then returns the pending result given at construction rather than the view itself.
 */
package app.core;

public final class VideoViewExtractor implements AsyncTransform {

	public final PendingResult videoView;

	public VideoViewExtractor(final PendingResult videoView) {
		this.videoView = videoView;
	}

	@Override
	public final PendingResult extract(final Object o) throws AdLoadException {
		final AdWebView webView = (AdWebView) o;
		if (webView == null || webView.getVideoView() == null) {
			throw new AdLoadException(1, "Retrieve video view in html5 ad response failed.");
		}
		return videoView;
	}
}
