/*
 * Pairs a Source for reading with a Sink for writing.
 */
package fenvotro;

public interface DuplexStream {
    Source getSource();
    Sink sink();
}
