/*
 * Holds one InitialLoginState in a final field that is set once by the constructor and never
 * reassigned.
 */
package crashlytics.tasks;

public final class ControllerHolder {
    public final InitialLoginState controller;

    public ControllerHolder(InitialLoginState initialLoginState) {
        this.controller = initialLoginState;
    }
}
