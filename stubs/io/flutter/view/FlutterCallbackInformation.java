// Stand-in for the Flutter engine's FlutterCallbackInformation (the engine is a host program, not rebuilt).
package io.flutter.view;

/** The Dart callback a handle names. */
public final class FlutterCallbackInformation {
    public final String callbackName;
    public final String callbackClassName;
    public final String callbackLibraryPath;

    /**
     * Public here, unlike the engine's class, whose constructor is private and reached through
     * lookupCallbackInformation.
     */
    public FlutterCallbackInformation(String callbackName, String callbackClassName, String callbackLibraryPath) {
        this.callbackName = callbackName;
        this.callbackClassName = callbackClassName;
        this.callbackLibraryPath = callbackLibraryPath;
    }
}
