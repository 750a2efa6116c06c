/*
 * Maps one input object to a computed output object.
 */
package function;

public interface Transform {
    Object compute(Object input);
}
