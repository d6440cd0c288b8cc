package app.core;

/** The keys of the flags in FlagSource. */
public final class Flags
{
	/**
	 * Renaming a string changes the key FlagSource seeds and the tests reset.
	 */
	public static final String useAlternateExecutor = "useAlternateExecutor";
	public static final String useDefaultExecutor = "useDefaultExecutor";
	public static final String encodedKeyset = "encodedKeyset";
}
