package app.core;

import static app.core.CryptoHelpers.*;
import static org.junit.Assert.*;

import java.io.StringReader;
import java.util.HexFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import android.util.Xml;

/**
 * Robolectric supplies Android classes such as Xml on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoHelpersAndroidTest
{
	/** 44.1 kHz (rate key 9), stereo, 16 bits (key 4), blocks of up to 4096. */
	private static final StreamMetadata stream = new StreamMetadata(44100, 9, 2, 4, 4096);

	/**
	 * Each call reads the frame from position 0; a match writes the first sample number into
	 * holder.
	 */
	private static boolean matches(final String frame, final StreamMetadata metadata, final int marker, final SampleNumberHolder holder) {
		return matchesHeader(new ByteReader(HexFormat.of().parseHex(frame)), metadata, marker, holder);
	}

	@Test
	public void matchesHeaderChecksFrameAgainstStream() {
		// One holder serves every case; each match overwrites sampleNumber.
		final SampleNumberHolder holder = new SampleNumberHolder();
		// Fixed blocks of 4096 (key 12): frame 3 starts at sample 12288. The last byte is the CRC-8.
		assertTrue(matches("fff8c91803cb", stream, 0xFFF8, holder));
		assertEquals(12288, holder.sampleNumber);
		// Variable blocks: coded sample 128, block size in a byte, any depth, rate as a short in Hz.
		assertTrue(matches("fff96d10c280ffac443a", new StreamMetadata(44100, 0, 2, 4, 256), 0xFFF9, holder));
		assertEquals(128, holder.sampleNumber);
		// Channel key 10 (stereo), rate in tens of Hz.
		assertTrue(matches("fff89ea000113ad8", stream, 0xFFF8, holder));
		// Bad CRC, wrong marker, mono, reserved bit, bad coded number, block over 4096, rate key 10, 44101 Hz.
		for (final String frame : new String[] {"fff8c91803ca", "fff9c91803cb", "fff8c90803", "fff8c91903", "fff8c91880", "fff8d91803", "fff8ca1803", "fff8cd1803ac45"}) {
			assertFalse(matches(frame, stream, 0xFFF8, holder));
		}
	}

	@Test
	public void xmlHelpersReadParser() throws Exception {
		final XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader("<item name=\"a\" value=\"b\"/>"));
		// The first next() moves onto the start tag.
		parser.next();
		assertEquals("b", findAttributeValue(parser, "value"));
		// A missing attribute gives null.
		assertNull(findAttributeValue(parser, "other"));
		assertTrue(isStartTag(parser, "item") && !isStartTag(parser, "other") && !isEndTag(parser, "item"));
		// The self-closing tag then reports its end tag.
		parser.next();
		assertTrue(isEndTag(parser, "item") && !isStartTag(parser, "item"));
	}
}
