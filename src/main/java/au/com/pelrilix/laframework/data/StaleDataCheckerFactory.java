package au.com.pelrilix.laframework.data;

/**
 * Creates a StaleDataChecker for the given url.
 */
public interface StaleDataCheckerFactory {
    /**
     * Lets each URL get its own staleness rule.
     */
    StaleDataChecker create(String url);
}
