/*
 * Settings of a camera use case.
 */
package config;

public interface UseCaseSettings extends Settings {
    String CAPTURE_KIND = "camera.useCase.captureKind";
}
