/*
 * A handle whose resources are released by calling close.
 */
package camera;

public interface CloseableHandle {
    void close();
}
