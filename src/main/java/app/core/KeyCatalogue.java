package app.core;

/** Supplies the wrapper and key manager of a catalogue's key type. */
public interface KeyCatalogue
{
	/**
	 * Both return Object; callers cast to the wrapper or manager type.
	 */
	Object getWrapper();

	Object getKeyManager();
}
