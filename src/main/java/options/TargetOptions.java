/*
 * Setting keys that name a use case's target.
 */
package options;

public abstract class TargetOptions {
    public static final String TARGET_CLASS = "camera.target.class";
    public static final String TARGET_NAME = "camera.target.name";
}
