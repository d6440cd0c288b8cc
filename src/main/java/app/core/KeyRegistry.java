package app.core;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The registered wrappers, which KeyHandle uses, and key managers; it holds no catalogues. */
public final class KeyRegistry
{
	/**
	 * CopyOnWriteArrayList lets KeyHandle iterate while another thread registers; a wrapper added
	 * twice appears twice.
	 */
	static final List<Object> wrappers = new CopyOnWriteArrayList<>();
	// Each key manager, mapped to whether it may make new keys.
	static final Map<Object, Boolean> keyManagers = new ConcurrentHashMap<>();

	public static KeyCatalogue getCatalogue(final String name) throws GeneralSecurityException {
		throw new GeneralSecurityException("No catalogue named ".concat(name));
	}

	public static void registerWrapper(final Object wrapper) {
		wrappers.add(wrapper);
	}

	/**
	 * ConcurrentHashMap refuses a null manager; registering one again replaces its flag.
	 */
	public static void registerKeyManager(final Object keyManager, final boolean newKeyAllowed) {
		keyManagers.put(keyManager, newKeyAllowed);
	}
}
