/*
 * An immutable record of one key type: its type URL, the primitive it yields, the catalogue to
 * look it up in, and whether new keys may be made; each getter returns its field unchanged.
 */
package app.core;

/** A key type that a keyset may use, and the catalogue that supplies it. */
public final class ConfigEntry
{
	private final String typeUrl;
	private final String primitiveName;
	private final String catalogueName;
	private final boolean newKeyAllowed;

	public ConfigEntry(final String typeUrl, final String primitiveName, final String catalogueName, final boolean newKeyAllowed) {
		this.typeUrl = typeUrl;
		this.primitiveName = primitiveName;
		this.catalogueName = catalogueName;
		this.newKeyAllowed = newKeyAllowed;
	}

	public String getTypeUrl() {
		return typeUrl;
	}

	public String getPrimitiveName() {
		return primitiveName;
	}

	public String getCatalogueName() {
		return catalogueName;
	}

	public boolean getNewKeyAllowed() {
		return newKeyAllowed;
	}
}
