/*
 * Describes one device operation: a name, an enabling constraint, a command with its message,
 * expected OK and error responses with their messages, and an integer interval.
 */
package com.cyteno.senautil.data;

public class SenaUtilDeviceSettingOperation {

    public String name;
    public SenaUtilDeviceSettingConstraint constraint;
    public String command;
    public String commandMessage;
    public String responseOK;
    public String responseOKMessage;
    public String responseError;
    public String responseErrorMessage;
    public int interval;

    public SenaUtilDeviceSettingOperation() {
        initialize();
    }

    public void initialize() {
        this.name = null;

        // Reuses an existing constraint by resetting it rather than replacing it; every other
        // field returns to null or 0.
        if (this.constraint == null) {
            this.constraint = new SenaUtilDeviceSettingConstraint();
        }
        else {
            this.constraint.initialize();
        }

        this.command = null;
        this.commandMessage = null;
        this.responseOK = null;
        this.responseOKMessage = null;
        this.responseError = null;
        this.responseErrorMessage = null;
        this.interval = 0;
    }
}
